/*
 * Event posted on the default EventBus to report the outcome of a group approval. It carries
 * whether the approval was agreed, the approval event id, the group id, the acting uid and the
 * approved uids. The static helper fills it from a sync event message.
 */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.protocol.proto.event.SyncEventMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class GroupApprovedNotificationEvent {
    private final boolean isAgreed;
    private final long approvalEventId;
    private final long groupId;
    private final long fromUid;
    private final List<Long> approvedUids;

    public GroupApprovedNotificationEvent(boolean isAgreed, long approvalEventId, long groupId, long fromUid,
                                          List<Long> approvedUids) {
        this.isAgreed = isAgreed;
        this.approvalEventId = approvalEventId;
        this.groupId = groupId;
        this.fromUid = fromUid;
        this.approvedUids = approvedUids;
    }

    /**
     * Posts the approval of the members a member-added event brings in.
     */
    public static void processAndSendGroupApprovedEvent(SyncEventMessage event) {
        // Always posts agreed as true; the ids and the uid list are taken from the sync event as
        // its getters return them.
        EventBus.getDefault().post(new GroupApprovedNotificationEvent(true, event.getEventId(), event.getGid(),
                event.getFromUid(), event.getToUidList()));
    }
}
