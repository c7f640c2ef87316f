package cn.jpush.im.android.tasks;

import cn.jpush.im.android.api.callback.GetUserInfoListCallback;

/**
 * Fetches the users on the user's blacklist.
 */
public class GetBlackListTask extends ServerTask {

    public GetBlackListTask(GetUserInfoListCallback callback, boolean sync) {
        super(callback);
    }
}
