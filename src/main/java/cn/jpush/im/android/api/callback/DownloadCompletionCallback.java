/*
 * Adapts BasicCallback's untyped results to onComplete with a File. The first extra result is cast
 * to File, and a call without results passes null.
 */
package cn.jpush.im.android.api.callback;

import cn.jpush.im.api.BasicCallback;

import java.io.File;

public abstract class DownloadCompletionCallback extends BasicCallback {

    public DownloadCompletionCallback() {
    }

    public DownloadCompletionCallback(boolean runInUIThread) {
        super(runInUIThread);
    }

    public abstract void onComplete(int responseCode, String responseMessage, File file);

    @Override
    public void gotResult(int responseCode, String responseMessage) {
        onComplete(responseCode, responseMessage, null);
    }

    @Override
    public void gotResult(int responseCode, String responseMessage, Object... result) {
        // A first result that is not a File throws ClassCastException here.
        onComplete(responseCode, responseMessage, result.length > 0 ? (File) result[0] : null);
    }
}
