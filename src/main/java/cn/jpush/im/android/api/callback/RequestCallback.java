/*
 * Adapts BasicCallback's untyped results to a typed gotResult, passing the first extra result as T
 * or null when there is none.
 */
package cn.jpush.im.android.api.callback;

import cn.jpush.im.api.BasicCallback;

public abstract class RequestCallback<T> extends BasicCallback {

    public RequestCallback() {
    }

    public RequestCallback(boolean runInUIThread) {
        super(runInUIThread);
    }

    public abstract void gotResult(int responseCode, String responseMessage, T result);

    @Override
    public void gotResult(int responseCode, String responseMessage) {
        gotResult(responseCode, responseMessage, (T) null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void gotResult(int responseCode, String responseMessage, Object... result) {
        // The cast to T is erased at runtime, so a wrong result type only fails where the subclass
        // uses the value as its real type.
        gotResult(responseCode, responseMessage, result.length > 0 ? (T) result[0] : null);
    }
}
