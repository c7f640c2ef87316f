package cn.jpush.im.android.tasks;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;

/**
 * Fetches a user's profile, by id or by name and app key.
 */
public class GetUserInfoTask extends ServerTask {

    public GetUserInfoTask(long uid, GetUserInfoCallback callback, boolean save, boolean sync, boolean fromCache) {
        super(callback);
    }

    public GetUserInfoTask(String userName, String appKey, GetUserInfoCallback callback, boolean save, boolean sync,
                           boolean fromCache) {
        super(callback);
    }
}
