/*
 * Reacts to a blacklist sync event by calling JMessageClient.getBlacklist from the handle hook of
 * ActionHandler, passing null as the callback, so no reply is read in this class.
 */
package cn.jpush.im.android.helpers.notify;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.protocol.proto.event.SyncEventMessage;

public class BlacklistHandler extends ActionHandler {

    private static final String TAG = BlacklistHandler.class.getSimpleName();

    public BlacklistHandler(SyncEventMessage sync) {
        super(sync);
    }

    @Override
    protected final void handle() {
        JMessageClient.getBlacklist(null);
    }
}
