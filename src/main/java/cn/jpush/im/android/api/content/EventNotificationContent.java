package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

/**
 * A notice about a group event, shown as a message in the group conversation.
 */
public abstract class EventNotificationContent extends MessageContent {

    public enum EventNotificationType {
        group_member_added, group_member_removed, group_member_exit, group_info_updated, group_dissolved,
        group_owner_changed, group_keeper_added, group_keeper_removed, group_member_keep_silence,
        group_member_keep_silence_cancel, group_type_changed, group_max_member_count_changed
    }

    @Override
    public ContentType getContentType() {
        return ContentType.eventNotification;
    }
}
