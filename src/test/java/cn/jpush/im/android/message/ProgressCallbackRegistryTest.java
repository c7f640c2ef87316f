/*
 * Checks the static callback registry. Each message id holds a first progress callback, a second
 * progress callback and a completion callback, which are also listed under a conversation keyed by
 * user name, app key and a number. Unregistering a conversation removes its messages' callbacks
 * and lists but leaves other conversations' entries alone.
 */
package cn.jpush.im.android.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.api.BasicCallback;

@RunWith(RobolectricTestRunner.class)
public class ProgressCallbackRegistryTest {

    @Test
    public void callbacksAreKeptPerMessageAndDroppedWithTheirConversation() {
        ProgressUpdateCallback upload = new ProgressUpdateCallback() { };
        ProgressUpdateCallback download = new ProgressUpdateCallback() { };
        BasicCallback done = new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
            }
        };
        // The null slots leave room for the next call, which fills the other two without clearing
        // upload.
        ProgressCallbackRegistry.register("amy", "appkey-a", 0, 501, upload, null, null);
        ProgressCallbackRegistry.register("amy", "appkey-a", 0, 501, null, download, done); // adds to the slots
        ProgressCallbackRegistry.register("bob", "appkey-a", 0, 502, upload, null, null);

        assertSame(upload, ProgressCallbackRegistry.getProgressCallback(501));
        assertSame(download, ProgressCallbackRegistry.getSecondProgressCallback(501));
        assertSame(done, ProgressCallbackRegistry.getBasicCallback(501));
        // Each conversation list holds the callbacks registered for it.
        assertEquals(Arrays.asList(download), ProgressCallbackRegistry.getSecondProgressCallbacks("amy", "appkey-a", 0));
        assertEquals(Arrays.asList(done), ProgressCallbackRegistry.getBasicCallbacks("amy", "appkey-a", 0));

        ProgressCallbackRegistry.unregister("amy", "appkey-a", 0);
        assertNull(ProgressCallbackRegistry.getProgressCallback(501));
        assertNull(ProgressCallbackRegistry.getBasicCallback(501));
        // After unregistering, the list lookup gives null rather than an empty list.
        assertNull(ProgressCallbackRegistry.getProgressCallbacks("amy", "appkey-a", 0));
        assertSame(upload, ProgressCallbackRegistry.getProgressCallback(502)); // another conversation keeps its own
    }
}
