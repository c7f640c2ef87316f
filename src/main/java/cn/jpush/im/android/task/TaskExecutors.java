package cn.jpush.im.android.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread pools of the task library.
 */
public final class TaskExecutors {

    private TaskExecutors() {
    }

    /**
     * A pool sized by the processor count whose idle threads end after a second.
     */
    public static ExecutorService newThreadPool() {
        int cpus = Runtime.getRuntime().availableProcessors();
        ThreadPoolExecutor pool = new ThreadPoolExecutor(cpus + 1, cpus + 1, 1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
