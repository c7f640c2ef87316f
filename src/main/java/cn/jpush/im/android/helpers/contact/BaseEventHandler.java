package cn.jpush.im.android.helpers.contact;

import cn.jpush.im.android.protocol.proto.event.SyncEventMessage;
import cn.jpush.im.api.BasicCallback;

import java.util.List;

/**
 * Handles a batch of synced events of one group in two steps: take them in, then process them.
 */
public abstract class BaseEventHandler {
    /** Whether the user is among the group's members after the events. */
    protected boolean selfJoined;

    protected abstract void onEventsReceived(String key, List<SyncEventMessage> events, int remainingCount);

    protected abstract void onProcessEvents(List<SyncEventMessage> events, BasicCallback callback);
}
