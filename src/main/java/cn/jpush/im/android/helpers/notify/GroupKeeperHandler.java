/*
 * Applies a group-administrator change from a sync message. handle passes the sender, group id,
 * event id, target uids, resolved usernames, time and extra to updateKeepers. That method rewrites
 * the targets' member type in GroupManager, makes sure a group conversation exists, then stores a
 * keeper-added or keeper-removed notification as a received message and posts it through
 * SessionManager. The message is made only when the group's contact flag is 0 or the current user
 * is a target; otherwise a debug line is logged.
 */
package cn.jpush.im.android.helpers.notify;

import cn.jpush.im.android.ImCore;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.chatroom.ConversationImpl;
import cn.jpush.im.android.chatroom.GroupEventContent;
import cn.jpush.im.android.common.SessionManager;
import cn.jpush.im.android.conversation.ContactTable;
import cn.jpush.im.android.conversation.ConversationManager;
import cn.jpush.im.android.conversation.GroupManager;
import cn.jpush.im.android.message.Logger;
import cn.jpush.im.android.protocol.proto.event.SyncEventMessage;

import java.util.List;

public class GroupKeeperHandler extends NotifyHandler {

    /**
     * The entries are built once at class load by decode. Index 0 is the skip log text, index 1 is
     * the ContactTable flag key, and indexes 2 and 3 are passed to the message and to the posted
     * event.
     */
    private static final String[] TEXTS = {
            decode(""), decode(""), decode(""), decode("")
    };

    private static final String TAG = GroupKeeperHandler.class.getSimpleName();

    // 字符串按位异或解码
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 121;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 16;
                    break;
                case 3:
                    key = 46;
                    break;
                default:
                    key = 33;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
        }
        return new String(chars).intern();
    }

    public GroupKeeperHandler(SyncEventMessage synMsg) {
        super(synMsg);
    }

    @Override
    protected final void handle(List<String> userNames) {
        // getExtra carries the update type here: 1 means the targets become keepers, and 2 means
        // they go back to plain members.
        updateKeepers(synMsg.getFromUid(), synMsg.getGid(),synMsg.getEventId(), synMsg.getToUidList(),
                userNames, synMsg.getCtime(), synMsg.getExtra());
    }

    //群管理员处理
    private synchronized void updateKeepers(long from_uid, long gid, long eventId,
                                            List<Long> update_member_uids,
                                            List<String> userNames, long cTime, int update_type) {
        // Any other type leaves member types alone but still reaches the message step below, with
        // a null notification type.
        if (update_type == 1) {
            GroupManager.getInstance().updateMemberType(gid, update_member_uids, GroupMemberInfo.Type.group_keeper.getValue());
        } else if(update_type == 2) {
            GroupManager.getInstance().updateMemberType(gid, update_member_uids, GroupMemberInfo.Type.group_member.getValue());
        }


        // When the current user is among the targets, the notification is made even if the group's
        // flag is nonzero.
        boolean contain_self = update_member_uids.contains(ImCore.getMyUid());

        ConversationImpl conversation = ConversationManager.getInstance().getOrCreateGroupConversation(gid);

        // A flag of 0 lets the notification through for everyone. Any other value blocks it unless
        // the current user is a target.
        int flag = ContactTable.getFlag(gid, TEXTS[1]);

        // getOrCreate can still return null. In that case an explicit create is tried, but only
        // when the message would be shown.
        if ((conversation == null) && (flag == 0 || contain_self)) {
            conversation = ConversationManager.getInstance().createGroupConversation(gid);
        }

        if ((conversation != null) && (flag == 0 || contain_self)) {
            EventNotificationContent.EventNotificationType type = null;
            if (update_type == 1) {
                type = EventNotificationContent.EventNotificationType.group_keeper_added;
            } else if (update_type == 2) {
                type = EventNotificationContent.EventNotificationType.group_keeper_removed;
            }
            GroupEventContent member_content = GroupEventContent.create(gid, from_uid,
                    type, update_member_uids,userNames, null);
            // create may return null. In that case nothing is stored or posted, and no log line is
            // written.
            if (member_content != null) {
                Message message = conversation.createReceiveMessage(member_content, "", TEXTS[2], "", cTime, eventId, "");
                SessionManager.getInstance().postMessageEvent(0, TEXTS[3], message);
            }

        } else {
            Logger.debug(TAG, TEXTS[0]);
        }
    }
}
