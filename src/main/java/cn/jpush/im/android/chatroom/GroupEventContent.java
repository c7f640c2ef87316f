/*
 * Event-notification content that describes a group event: group id, operator uid, event type, and
 * either the affected members or a ready-made text. The first constructor fills member ids, names
 * and the group's member set and leaves text null; the second fills text and leaves those
 * collections null. The static factories build the member form, mark it as not from the server and
 * return null when the type is null. extra is the only field that can change after construction.
 */
package cn.jpush.im.android.chatroom;

import cn.jpush.im.android.api.content.EventNotificationContent;

import java.util.List;
import java.util.Set;

/**
 * A group event shown as a message: who did what to which members.
 */
public class GroupEventContent extends EventNotificationContent {
    private final long groupId;
    private final long operator;
    private final EventNotificationType eventNotificationType;
    private final List<Long> userIds;
    private final List<String> userNames;
    private final boolean fromServer;
    private final Set<Long> memberIds;
    private final String text;
    private String extra;

    public GroupEventContent(long groupId, long operator, EventNotificationType type, List<Long> userIds,
                             List<String> userNames, boolean fromServer, Set<Long> memberIds) {
        this.groupId = groupId;
        this.operator = operator;
        this.eventNotificationType = type;
        this.userIds = userIds;
        this.userNames = userNames;
        this.fromServer = fromServer;
        this.memberIds = memberIds;
        this.text = null;
    }

    public GroupEventContent(long groupId, long operator, EventNotificationType type, boolean fromServer, String text) {
        this.groupId = groupId;
        this.operator = operator;
        this.eventNotificationType = type;
        this.userIds = null;
        this.userNames = null;
        this.fromServer = fromServer;
        this.memberIds = null;
        this.text = text;
    }

    /**
     * @return the content of a member event, null when the event type is not known
     */
    public static GroupEventContent create(long groupId, long operator, EventNotificationType type,
                                           List<Long> userIds, List<String> userNames, Set<Long> memberIds) {
        // A null type yields null rather than content, so callers must check the result.
        if (type == null) {
            return null;
        }
        return new GroupEventContent(groupId, operator, type, userIds, userNames, false, memberIds);
    }

    /**
     * Same as create, with no extra checks; the lists and the set are kept by reference.
     */
    public static GroupEventContent createMemberEvent(long groupId, long operator, EventNotificationType type,
                                                      List<Long> userIds, List<String> userNames, Set<Long> memberIds) {
        return create(groupId, operator, type, userIds, userNames, memberIds);
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
