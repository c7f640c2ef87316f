/*
 * Adapts BasicCallback's untyped results to a gotResult overload that takes a UserInfo, which
 * subclasses implement.
 */
package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public abstract class GetUserInfoCallback extends BasicCallback {

    public GetUserInfoCallback() {
    }

    public GetUserInfoCallback(boolean runInUIThread) {
        super(runInUIThread);
    }

    public abstract void gotResult(int responseCode, String responseMessage, UserInfo info);

    @Override
    public void gotResult(int responseCode, String responseMessage) {
        // The cast to UserInfo selects the abstract three-argument overload instead of the varargs
        // one.
        gotResult(responseCode, responseMessage, (UserInfo) null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void gotResult(int responseCode, String responseMessage, Object... result) {
        // An empty result array gives null; otherwise only the first element is used.
        gotResult(responseCode, responseMessage, result.length > 0 ? (UserInfo) result[0] : null);
    }
}
