/*
 * Checks three notification handlers that turn a sync event into a ContactNotifyEvent or into a
 * list of user names. Before each test, the class clears UserInfoLoader so names cached by earlier
 * tests do not leak in, then subscribes itself to the default EventBus; stop unsubscribes it
 * afterwards. event builds the sync event that all three tests share.
 */
package cn.jpush.im.android.helpers.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.protobuf.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.jpush.im.android.api.event.ContactNotifyEvent;
import cn.jpush.im.android.message.UserInfoLoader;
import cn.jpush.im.android.protocol.proto.event.SyncEventMessage;

@RunWith(RobolectricTestRunner.class)
public class NotifyHandlerTest {
    /**
     * Filled by onEvent as events are posted; each test reads it after the handler has run.
     */
    private final List<ContactNotifyEvent> events = new ArrayList<>();

    @Before
    public void listen() {
        UserInfoLoader.clear();
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ContactNotifyEvent event) {
        events.add(event);
    }

    /**
     * Returns a builder, so a test can add target uids before building.
     */
    private static SyncEventMessage.Builder event(long fromUid) {
        return SyncEventMessage.newBuilder().setEventId(31).setEventType(5).setFromUid(fromUid).setGid(8)
                .setCtime(1700000000L).setExtra(2).setReturnCode(0).setDescription(ByteString.copyFromUtf8("好友更新"));
    }

    @Test
    public void friendListChangeRefetchesTheListThenPostsAContactEvent() {
        new FriendListHandler(event(10).build()).handle();
        assertTrue(events.isEmpty()); // the friend list is asked for first; its answer comes on the main thread
        // Running the main looper delivers the friend-list answer, after which exactly one event
        // has been posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        ContactNotifyEvent e = events.get(0);
        assertEquals(31, e.getEventId());
        assertEquals(5, e.getEventType());
        assertEquals(10, e.getFromUid());
        assertEquals(1700000000L, e.getCTime());
        assertEquals("好友更新", e.getDesc());
    }

    @Test
    public void contactNotifyClearsTheContactThenPostsTheEventWithTheSendersName() {
        // Caches uid 10 as amy, so the handler can name the sender from the cache.
        UserInfoLoader.updateUserInfo("amy", "appkey-a", 10);
        List<String> cleared = new ArrayList<>();
        // clearContactData is overridden to record whether it ran before or after the event was
        // posted; the single entry shows it ran once, before.
        new ContactNotifyHandler(event(10).build()) {
            @Override
            protected void clearContactData() {
                cleared.add(events.isEmpty() ? "before the event" : "after the event");
            }
        }.handle();
        assertEquals(Arrays.asList("before the event"), cleared);
        assertEquals(1, events.size());
        ContactNotifyEvent e = events.get(0);
        assertEquals("amy", e.getFromUsername());
        assertEquals("appkey-a", e.getFromUserAppKey());
        assertEquals(8, e.getGid());
        assertEquals(2, e.getExtra());
        assertEquals("好友更新", e.getDesc());
    }

    @Test
    public void notifyHandlerGetsTheNamesItCouldResolve() throws Exception {
        // Only uid 11 is cached; uid 12 has to be looked up.
        UserInfoLoader.updateUserInfo("amy", "appkey-a", 11);
        CountDownLatch done = new CountDownLatch(1);
        List<String> names = new ArrayList<>();
        // The overridden handle(List) receives the resolved names and counts the latch down,
        // because it may run on another thread after handle() returns.
        new NotifyHandler(event(10).addAllToUid(Arrays.asList(11L, 12L)).build()) {
            @Override
            protected void handle(List<String> userNames) {
                names.addAll(userNames);
                done.countDown();
            }
        }.handle();
        // user 12 is unknown: the server is asked, gives no answer here, and only amy is named
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("amy"), names);
        // The failed lookup leaves nothing cached for uid 12.
        assertNull(UserInfoLoader.getUserName(12L));
    }
}
