package cn.jpush.im.android.tasks;

/**
 * The next step of a {@link Task}: gets the finished task, returns the next result.
 */
public interface Continuation<TTaskResult, TContinuationResult> {

    TContinuationResult then(Task<TTaskResult> task) throws Exception;
}
