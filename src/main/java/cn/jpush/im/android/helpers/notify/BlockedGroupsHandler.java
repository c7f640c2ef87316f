/*
 * Reacts to a blocked-groups sync event by calling JMessageClient.getBlockedGroupsList from the
 * handle hook of ActionHandler, passing null as the callback, so no reply is read in this class.
 */
package cn.jpush.im.android.helpers.notify;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.protocol.proto.event.SyncEventMessage;

public class BlockedGroupsHandler extends ActionHandler {

    private static final String TAG = BlockedGroupsHandler.class.getSimpleName();

    public BlockedGroupsHandler(SyncEventMessage sync) {
        super(sync);
    }

    @Override
    protected final void handle() {
        JMessageClient.getBlockedGroupsList(null);
    }
}
