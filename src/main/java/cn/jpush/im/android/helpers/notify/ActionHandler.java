package cn.jpush.im.android.helpers.notify;

import cn.jpush.im.android.protocol.proto.event.SyncEventMessage;

/**
 * Acts on one event the server syncs.
 */
public abstract class ActionHandler {
    protected final SyncEventMessage synMsg;

    public ActionHandler(SyncEventMessage synMsg) {
        this.synMsg = synMsg;
    }

    protected abstract void handle();
}
