package cn.jpush.im.android.helpers.contact;

import cn.jpush.im.android.protocol.proto.event.SyncEventMessage;
import cn.jpush.im.api.BasicCallback;

import java.util.List;

/**
 * Handles a batch of synced events in two steps: take them in, then fetch the details they need.
 */
public abstract class BaseContactHelper {
    /** Whether the batch is a full sync of a list rather than changes to it. */
    protected boolean isFullSync;

    protected abstract void processEvents(String groupId, List<SyncEventMessage> events, int lastVer);

    protected abstract void fetchDetails(List<SyncEventMessage> events, BasicCallback callback);
}
