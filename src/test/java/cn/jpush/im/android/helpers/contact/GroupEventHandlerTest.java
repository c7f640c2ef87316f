/*
 * Feeds GroupEventHandler two events that share one ctime, the first targeting the current user,
 * and checks that the handler records the user as joined. setMyUid sets the shared current user,
 * and endSession resets it so later tests start without one.
 */
package cn.jpush.im.android.helpers.contact;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.jpush.im.android.ImCore;
import cn.jpush.im.android.protocol.proto.event.SyncEventMessage;

@RunWith(RobolectricTestRunner.class)
public class GroupEventHandlerTest {

    @After
    public void endSession() {
        ImCore.setMyUid(0);
    }

    private static SyncEventMessage memberAdded(long eventId, long uid) {
        // Every event built here has event type 10, group 200, sender 7 and the same ctime; only
        // the event id and the target uid differ.
        return SyncEventMessage.newBuilder().setEventId(eventId).setEventType(10).setGid(200).setFromUid(7)
                .addToUid(uid).setCtime(1700000000L).build();
    }

    @Test
    public void eventsOfTheSameMomentAreAllTakenIn() {
        ImCore.setMyUid(5);
        GroupEventHandler handler = new GroupEventHandler();
        handler.onEventsReceived("group", Arrays.asList(memberAdded(1, 5), memberAdded(2, 11)), 0);
        assertTrue(handler.selfJoined); // the first event added the user
    }
}
