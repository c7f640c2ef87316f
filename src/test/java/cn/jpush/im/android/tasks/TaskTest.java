/*
 * Checks how Task chains steps. Each result passes to the next step, the first step runs off the
 * test thread, and a failing step leaves a null result without stopping the steps after it. await
 * is also used by other tests to block until a task has finished.
 */
package cn.jpush.im.android.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TaskTest {

    /** Waits until the task has finished and gives its result. */
    public static <T> T await(Task<T> task) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The continuation runs once the task is done, whatever its outcome, so counting down in
        // it signals completion; five seconds bounds the wait.
        task.continueWith(t -> {
            done.countDown();
            return null;
        });
        assertTrue("task not finished in time", done.await(5, TimeUnit.SECONDS));
        // For a failed task this gives null, as the second test shows.
        return task.getResult();
    }

    @Test
    public void stepsRunInOrderAndHandTheirResultOn() throws Exception {
        List<String> threads = Collections.synchronizedList(new ArrayList<>());
        // 2 times 10 plus 1 gives 21, with the middle step run on Task.executor.
        Task<Integer> last = Task.callInBackground(() -> {
            threads.add(Thread.currentThread().getName());
            return 2;
        }).continueWith(t -> t.getResult() * 10, Task.executor)
                .continueWithTask(t -> Task.forResult(t.getResult() + 1));
        assertEquals(Integer.valueOf(21), await(last));
        // The first step recorded a thread other than the test's own.
        assertNotEquals(Thread.currentThread().getName(), threads.get(0));
    }

    @Test
    public void anErrorLeavesNoResultAndTheFollowingStepsStillRun() throws Exception {
        List<Object> seen = Collections.synchronizedList(new ArrayList<>());
        Task<Integer> failed = Task.callInBackground(() -> {
            throw new IOException("down");
        });
        Task<String> last = failed.continueWith(t -> {
            seen.add(t.getResult());
            return t.getResult() * 2; // throws: this step fails too
        }).continueWithTask(t -> {
            seen.add(t.getResult());
            throw new IllegalStateException("inner");
        }).continueWith(t -> t.getResult() == null ? "passed through" : "lost");
        assertEquals("passed through", await(last));
        assertNull(failed.getResult());
        // Two entries, both null, show that both earlier steps ran and that neither saw a result.
        assertEquals(2, seen.size());
        assertNull(seen.get(0));
        assertNull(seen.get(1));
    }
}
