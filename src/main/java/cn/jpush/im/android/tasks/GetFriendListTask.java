/*
 * Takes a friend-list callback; the execute inherited from ServerTask delivers ERROR_NO_CONNECTION
 * to it.
 */
package cn.jpush.im.android.tasks;

import cn.jpush.im.android.api.callback.GetUserInfoListCallback;

/**
 * Fetches the user's friends.
 */
public class GetFriendListTask extends ServerTask {

    public GetFriendListTask(GetUserInfoListCallback callback, boolean sync) {
        super(callback);
    }
}
