package cn.jpush.im.android.tasks;

import cn.jpush.im.android.api.callback.RequestCallback;

import java.util.Set;

/**
 * Fetches chat rooms' details; the result is a list of ChatRoomInfo.
 */
public class GetChatRoomInfoTask extends ServerTask {

    public GetChatRoomInfoTask(Set<Long> roomIds, RequestCallback callback, boolean sync) {
        super(callback);
    }
}
