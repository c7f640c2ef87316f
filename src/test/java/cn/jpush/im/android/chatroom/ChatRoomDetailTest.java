/*
 * Checks that asking a chat room for its owner still reaches the callback, with code -1, when the
 * room's data cannot be fetched. The test sets a context and a user id in shared static state.
 * endSession resets both afterwards, so later tests start without a session.
 */
package cn.jpush.im.android.chatroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.im.android.ImCore;
import cn.jpush.im.android.UnreadCounter;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomDetailTest {

    @After
    public void endSession() {
        ImCore.setMyUid(0);
        UnreadCounter.appContext = null;
    }

    @Test
    public void theOwnerRequestAnswersWhenTheRoomCannotBeRead() {
        UnreadCounter.appContext = RuntimeEnvironment.getApplication();
        ImCore.setMyUid(5);
        // Collecting codes in a list rather than a flag also shows the callback ran exactly once.
        final List<Integer> codes = new ArrayList<Integer>();
        new ChatRoomDetail(300).getOwnerInfo(new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, UserInfo info) {
                codes.add(responseCode);
            }
        });
        // Running the queued main-thread work lets any posted callback run before codes is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(-1), codes); // the room request fails: no IM server here
    }
}
