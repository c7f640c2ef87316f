package cn.jpush.im.android.tasks;

import cn.jpush.im.android.utils.CommonUtils;
import cn.jpush.im.api.BasicCallback;

import java.util.concurrent.Callable;

/**
 * A request to the IM server. This build has no connection to an IM server (the push core is a
 * stand-in), so every request ends with {@link #ERROR_NO_CONNECTION}, given to the callback on the
 * thread it asks for.
 */
abstract class ServerTask {
    static final int ERROR_NO_CONNECTION = -1;

    private final BasicCallback callback;

    ServerTask(BasicCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        if (callback == null) {
            return;
        }
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                CommonUtils.invokeCallback(callback, ERROR_NO_CONNECTION, "no connection to the IM server");
                return null;
            }
        }, callback.isRunInUIThread() ? Task.uiExecutor : Task.executor);
    }
}
