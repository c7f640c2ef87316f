/*
 * Handles a change of group owner. The first uid in the target list of the sync message becomes
 * the owner in GroupManager. A group_owner_changed notification is then stored in the group
 * conversation and posted through SessionManager, when the group's contact flag is 0 or the
 * current user is a target; otherwise a debug line is logged.
 */
package cn.jpush.im.android.helpers.notify;

import cn.jpush.im.android.ImCore;
import cn.jpush.im.android.api.content.EventNotificationContent;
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

public class GroupOwnerChangedHandler extends NotifyHandler {

    /**
     * Index 0 is the skip log line, index 3 is the ContactTable flag key, and indexes 2 and 1 are
     * passed to the message and to the posted event.
     */
    private static final String[] TEXTS = {
            decode(""), decode(""), decode(""), decode("")
    };

    private static final String TAG = GroupOwnerChangedHandler.class.getSimpleName();

    // 字符串按位异或解码
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 9;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 31;
                    break;
                case 3:
                    key = 18;
                    break;
                default:
                    key = 4;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
        }
        return new String(chars).intern();
    }

    public GroupOwnerChangedHandler(SyncEventMessage synMsg) {
        super(synMsg);
    }

    @Override
    protected final void handle(List<String> userNames) {
        long fromUid = synMsg.getFromUid();
        long gid = synMsg.getGid();
        long eventId = synMsg.getEventId();
        List<Long> targetUids = synMsg.getToUidList();
        long cTime = synMsg.getCtime();

        // With an empty target list the owner is left unchanged. The notification step still runs,
        // with no targets and contain_self false.
        if (!targetUids.isEmpty()) {
            // Only the first target becomes owner. For example, targets [7, 9] make uid 7 the
            // owner, while both uids are listed in the notification.
            long ownerUid = targetUids.get(0);
            GroupManager.getInstance().setGroupOwner(gid, ownerUid);
        }
        boolean contain_self = targetUids.contains(ImCore.getMyUid());

        ConversationImpl conversation = ConversationManager.getInstance().getOrCreateGroupConversation(gid);

        // The same rule as for keeper changes applies: a flag of 0, or the current user being a
        // target, lets the message through.
        int flag = ContactTable.getFlag(gid, TEXTS[3]);

        if ((conversation == null) && (flag == 0 || contain_self)) {
            conversation = ConversationManager.getInstance().createGroupConversation(gid);
        }

        if ((conversation != null) && (flag == 0 || contain_self)) {
            GroupEventContent content = GroupEventContent.create(gid, fromUid,
                    EventNotificationContent.EventNotificationType.group_owner_changed,
                    targetUids, userNames, null);
            if (content != null) {
                Message message = conversation.createReceiveMessage(content, "", TEXTS[2], "", cTime, eventId, "");
                SessionManager.getInstance().postMessageEvent(0, TEXTS[1], message);
            }

        } else {
            Logger.debug(TAG, TEXTS[0]);
        }
    }

}
