/*
 * Checks that CommonUtils.invokeCallback, called from a worker thread, runs the callback on the
 * main thread. The worker is joined, then the main looper is run so the posted call executes, and
 * the recorded thread is compared with the main looper's thread.
 */
package cn.jpush.im.android.utils;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.im.api.BasicCallback;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void aResultFromAWorkerReachesTheCallbackOnTheMainThread() throws Exception {
        // A one-element array lets the anonymous callback store the thread it ran on.
        final Thread[] ranOn = new Thread[1];
        final BasicCallback callback = new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                ranOn[0] = Thread.currentThread();
            }
        };
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.invokeCallback(callback, 0, "done");
            }
        });
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn[0]);
    }
}
