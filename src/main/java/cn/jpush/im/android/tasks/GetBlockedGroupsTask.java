package cn.jpush.im.android.tasks;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.GroupInfo;

import java.util.List;

/**
 * Fetches the groups whose messages the user blocks.
 */
public class GetBlockedGroupsTask extends ServerTask {

    public GetBlockedGroupsTask(RequestCallback<List<GroupInfo>> callback, boolean sync) {
        super(callback);
    }
}
