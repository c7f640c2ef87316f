/*
 * Fits NotifyHandler for sync events that need no local work: handle ignores both the sync message
 * and the resolved usernames.
 */
package cn.jpush.im.android.helpers.notify;

import cn.jpush.im.android.protocol.proto.event.SyncEventMessage;

import java.util.List;

public final class NoopHandler extends NotifyHandler {

    public NoopHandler(SyncEventMessage synMsg) {
        super(synMsg);
    }

    @Override
    protected final void handle(List<String> userNames) {
        // do nothing.
    }
}
