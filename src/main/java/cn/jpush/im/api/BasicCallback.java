package cn.jpush.im.api;

/**
 * Result callback of the IM calls. {@link #isRunInUIThread()} tells on which thread it wants its result.
 */
public abstract class BasicCallback {
    private final boolean runInUIThread;

    public BasicCallback() {
        this(true);
    }

    public BasicCallback(boolean runInUIThread) {
        this.runInUIThread = runInUIThread;
    }

    public abstract void gotResult(int responseCode, String responseMessage);

    /**
     * Delivers a result that carries values; the typed callbacks pass them on to their own gotResult.
     */
    public void gotResult(int responseCode, String responseMessage, Object... result) {
        gotResult(responseCode, responseMessage);
    }

    public boolean isRunInUIThread() {
        return runInUIThread;
    }
}
