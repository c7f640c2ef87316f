/*
 * A one-shot promise: each Task completes once, with a result or an exception, and runnables
 * queued before that run on the finishing thread. call runs a Callable on a given executor.
 * continueWith queues a step that receives the finished task on a chosen executor and completes a
 * new Task with the step's return value. continueWithTask lets the step return another Task and
 * completes the outer one when that inner task does. Without an executor argument, steps run on
 * whichever thread finishes the previous task.
 */
package cn.jpush.im.android.tasks;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.task.TaskExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * The result of some work that finishes later, with steps chained after it.
 * A step that throws makes its task faulted: its result is then null.
 */
public class Task<TResult> {
    /** Runs work in the background. */
    public static final ExecutorService executor = TaskExecutors.newThreadPool();
    /** Runs work on the main thread. */
    public static final Executor uiExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            // A new Handler on the main looper per command, so the command always runs later on
            // the main thread, even when posted from it.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };
    private static final Executor immediate = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    /**
     * Guards complete, result, error and continuations; finish runs queued steps only after
     * leaving it.
     */
    private final Object lock = new Object();
    private boolean complete;
    private TResult result;
    private Exception error;
    private List<Runnable> continuations = new ArrayList<Runnable>();

    private Task() {
    }

    public static <TResult> Task<TResult> forResult(TResult value) {
        Task<TResult> task = new Task<TResult>();
        task.finish(value, null);
        return task;
    }

    public static <TResult> Task<TResult> call(final Callable<TResult> callable, Executor executor) {
        final Task<TResult> task = new Task<TResult>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.finish(callable.call(), null);
                } catch (Exception e) {
                    task.finish(null, e);
                }
            }
        });
        return task;
    }

    public static <TResult> Task<TResult> callInBackground(Callable<TResult> callable) {
        return call(callable, executor);
    }

    public TResult getResult() {
        synchronized (lock) {
            return result;
        }
    }

    private Exception getError() {
        synchronized (lock) {
            return error;
        }
    }

    public <R> Task<R> continueWith(Continuation<TResult, R> continuation) {
        return continueWith(continuation, immediate);
    }

    public <R> Task<R> continueAsync(Continuation<TResult, R> continuation) {
        return continueWith(continuation, executor);
    }

    public <R> Task<R> continueWith(final Continuation<TResult, R> continuation, final Executor executor) {
        final Task<R> next = new Task<R>();
        whenDone(new Runnable() {
            @Override
            public void run() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The step gets this task whether it succeeded or threw; outside this
                            // class only getResult is readable, and it is null after a failure.
                            next.finish(continuation.then(Task.this), null);
                        } catch (Exception e) {
                            next.finish(null, e);
                        }
                    }
                });
            }
        });
        return next;
    }

    public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> continuation) {
        return continueWithTask(continuation, immediate);
    }

    public <R> Task<R> continueWithTask(final Continuation<TResult, Task<R>> continuation, Executor executor) {
        final Task<R> next = new Task<R>();
        // The wrapper step returns null; next is completed by the inner task, not by the step's
        // own result.
        final Task<Void> step = continueWith(new Continuation<TResult, Void>() {
            @Override
            public Void then(Task<TResult> task) throws Exception {
                final Task<R> inner = continuation.then(task);
                // A null inner task completes next with a null result and no error.
                if (inner == null) {
                    next.finish(null, null);
                } else {
                    inner.whenDone(new Runnable() {
                        @Override
                        public void run() {
                            next.finish(inner.getResult(), inner.getError());
                        }
                    });
                }
                return null;
            }
        }, executor);
        // If the continuation itself throws, nothing above completes next, so the step's error is
        // forwarded here; on success the inner path finishes next.
        step.whenDone(new Runnable() {
            @Override
            public void run() {
                if (step.getError() != null) {
                    next.finish(null, step.getError());
                }
            }
        });
        return next;
    }

    private void whenDone(Runnable r) {
        synchronized (lock) {
            // Checking and queuing under the same lock as finish means a runnable is either queued
            // before completion or run here, never lost.
            if (!complete) {
                continuations.add(r);
                return;
            }
        }
        r.run();
    }

    private void finish(TResult value, Exception e) {
        List<Runnable> pending;
        synchronized (lock) {
            // A second finish is ignored, so the first result or error stays.
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            error = e;
            pending = continuations;
            continuations = null;
        }
        // Queued runnables run in the order added, on the thread that called finish.
        for (Runnable r : pending) {
            r.run();
        }
    }
}
