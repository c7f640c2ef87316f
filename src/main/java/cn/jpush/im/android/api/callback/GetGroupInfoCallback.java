/*
 * Adapts BasicCallback's untyped results to a gotResult overload that takes a GroupInfo, which
 * subclasses implement.
 */
package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.api.BasicCallback;

public abstract class GetGroupInfoCallback extends BasicCallback {

    public GetGroupInfoCallback() {
    }

    public GetGroupInfoCallback(boolean runInUIThread) {
        super(runInUIThread);
    }

    public abstract void gotResult(int responseCode, String responseMessage, GroupInfo groupInfo);

    @Override
    public void gotResult(int responseCode, String responseMessage) {
        // The cast to GroupInfo selects the abstract three-argument overload instead of the
        // varargs one.
        gotResult(responseCode, responseMessage, (GroupInfo) null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void gotResult(int responseCode, String responseMessage, Object... result) {
        // An empty result array gives null; otherwise only the first element is used.
        gotResult(responseCode, responseMessage, result.length > 0 ? (GroupInfo) result[0] : null);
    }
}
