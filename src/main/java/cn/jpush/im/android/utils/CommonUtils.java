package cn.jpush.im.android.utils;

import android.os.Looper;

import cn.jpush.im.android.ImCore;
import cn.jpush.im.android.UnreadCounter;
import cn.jpush.im.android.chatroom.InternalMessage;
import cn.jpush.im.android.message.Logger;
import cn.jpush.im.android.protocol.proto.event.SyncEventMessage;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.api.BasicCallback;

import java.util.Comparator;

/**
 * Guards that an IM session is on, and callback delivery.
 */
public final class CommonUtils {
    /** Result code when a call is made without an IM session. */
    public static final int ERROR_NO_SESSION = -2;
    private static final String TAG = "CommonUtils";

    private CommonUtils() {
    }

    /**
     * Orders messages by their time.
     */
    public static class MessageComparator implements Comparator<InternalMessage> {
        @Override
        public int compare(InternalMessage a, InternalMessage b) {
            return Long.compare(a.getCreateTime(), b.getCreateTime());
        }
    }

    /**
     * Orders sync events by their time; events of the same time keep their order.
     */
    public static class EventComparator implements Comparator<SyncEventMessage> {
        @Override
        public int compare(SyncEventMessage a, SyncEventMessage b) {
            return Long.compare(a.getCtime(), b.getCtime());
        }
    }

    /**
     * @return whether an IM session is on: a context and a signed-in user; logs the caller's text when not
     */
    public static boolean checkInitialized(String caller) {
        if (UnreadCounter.appContext != null && ImCore.getMyUid() != 0) {
            return true;
        }
        Logger.warn(TAG, "no IM session: " + caller);
        return false;
    }

    /**
     * As {@link #checkInitialized(String)}; when there is no session the callback gets {@link #ERROR_NO_SESSION}.
     */
    public static boolean checkInitialized(String caller, BasicCallback callback) {
        if (checkInitialized(caller)) {
            return true;
        }
        invokeCallback(callback, ERROR_NO_SESSION, "no IM session");
        return false;
    }

    public static boolean checkState(String caller) {
        return checkInitialized(caller);
    }

    public static boolean checkState(String caller, BasicCallback callback) {
        return checkInitialized(caller, callback);
    }

    public static boolean isReady(String caller) {
        return checkInitialized(caller);
    }

    public static boolean isDbReady(String caller) {
        return checkInitialized(caller);
    }

    public static void invokeCallback(final BasicCallback callback, final int code, final String desc) {
        if (callback != null) {
            deliver(callback, new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(code, desc);
                }
            });
        }
    }

    public static void invokeCallback(final BasicCallback callback, final int code, final String desc, final Object... result) {
        if (callback != null) {
            deliver(callback, new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(code, desc, result);
                }
            });
        }
    }

    // runs the delivery on the main thread when the callback asks for it and this is another thread
    private static void deliver(BasicCallback callback, Runnable delivery) {
        if (callback.isRunInUIThread() && Looper.myLooper() != Looper.getMainLooper()) {
            Task.uiExecutor.execute(delivery);
        } else {
            delivery.run();
        }
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
