/*
 * Handles members joining a group. handle first fires the group-approved event for the sync
 * message; then addMembers updates local membership, and sendMemberAddedMessage stores a
 * member-added notification in the group conversation. If the current user is among those added,
 * the group info is first fetched through a task so the notification carries the full member list.
 * If that fetch fails, the local list plus the new uids is used instead. Otherwise the new uids
 * are added to GroupManager directly with their join time.
 */
package cn.jpush.im.android.helpers.notify;

import cn.jpush.im.android.ImCore;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.event.GroupApprovedNotificationEvent;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.chatroom.ConversationImpl;
import cn.jpush.im.android.chatroom.GroupEventContent;
import cn.jpush.im.android.chatroom.GroupInfoImpl;
import cn.jpush.im.android.entity.GroupMemberEntry;
import cn.jpush.im.android.common.SessionManager;
import cn.jpush.im.android.conversation.ContactTable;
import cn.jpush.im.android.conversation.ConversationManager;
import cn.jpush.im.android.conversation.GroupManager;
import cn.jpush.im.android.message.Logger;
import cn.jpush.im.android.protocol.proto.event.SyncEventMessage;
import cn.jpush.im.android.tasks.GetGroupInfoTask;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupMemberAddedHandler extends NotifyHandler {

    /**
     * Indexes 0 and 2 are passed to createReceiveMessage and postMessageEvent, index 1 is the
     * ContactTable flag key, and index 3 is the log line for the self-join path.
     */
    private static final String[] TEXTS = {
            decode(""), decode(""), decode(""), decode("")
    };

    private static final String TAG = GroupMemberAddedHandler.class.getSimpleName();

    // 字符串按位异或解码
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 113;
                    break;
                case 1:
                    key = 110;
                    break;
                case 2:
                    key = 95;
                    break;
                case 3:
                    key = 93;
                    break;
                default:
                    key = 20;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
        }
        return new String(chars).intern();
    }

    public GroupMemberAddedHandler(SyncEventMessage syn) {
        super(syn);
    }

    @Override
    protected final void handle(List<String> userNames) {
        GroupApprovedNotificationEvent.processAndSendGroupApprovedEvent(synMsg);

        // The extra data bytes of the sync message are read as UTF-8 here and attached to the
        // notification content later.
        addMembers(synMsg.getFromUid(), synMsg.getGid(),synMsg.getEventId(), synMsg.getToUidList(),
                userNames, synMsg.getCtime(), synMsg.getExtraData().toStringUtf8());
    }

    //新增成员
    private synchronized void addMembers(final long from_uid, final long gid, final long eventId,
                                         final List<Long> add_member_uids,
                                         final List<String> userNames,
                                         final long cTime, final String extra) {
        long myUid = ImCore.getMyUid();
        // A uid of 0 never counts as self, so in that case the local path below runs.
        if (0L != myUid && add_member_uids.contains(myUid)) {
            //新增成员包含自己时, 先同步群信息再发通知
            Logger.info(TAG, TEXTS[3]);
            // The notification is sent only from gotResult, after the task finishes, so it can
            // arrive after addMembers has returned and released its lock.
            new GetGroupInfoTask(gid, new GetGroupInfoCallback(false) {
                @Override
                public final void gotResult(int status, String desc, GroupInfo groupInfo) {
                    // Status 0 is treated as success, and the returned GroupInfo is cast to
                    // GroupInfoImpl to read its member uids.
                    if (status == 0) {
                        GroupInfoImpl syncedGroup = (GroupInfoImpl) groupInfo;
                        sendMemberAddedMessage(from_uid, gid, eventId, cTime, add_member_uids,
                                userNames, syncedGroup.getMemberUids(), extra);
                    } else {
                        Set<Long> memberSet;
                        //同步失败时使用本地群成员列表
                        GroupInfoImpl localGroup = GroupManager.getInstance().getGroupInfo(gid);
                        if (localGroup != null) {
                            // The new uids are added to the local member set for the notification,
                            // and the stored member map is then reset to an empty map.
                            memberSet = localGroup.getMemberUids();
                            memberSet.addAll(add_member_uids);
                            GroupManager.getInstance().setMembers(gid, new HashMap<Long, GroupMemberEntry>());
                        } else {
                            // With no local group, the notification lists only the added uids as
                            // members.
                            memberSet = new HashSet<Long>(add_member_uids);
                        }

                        sendMemberAddedMessage(from_uid, gid, eventId, cTime, add_member_uids,
                                userNames, memberSet, extra);
                    }
                }
            }, true, false).execute();
        } else {    //直接按增加的成员更新本地群成员并通知
            Set<Long> updateMemberUids;
            GroupInfoImpl group = GroupManager.getInstance().getGroupInfo(gid);
            if (group != null) {
                updateMemberUids = group.getMemberUids();
                // Since this is a Set, a uid that is already a member is kept only once.
                updateMemberUids.addAll(add_member_uids);
                // The LinkedHashMap keeps the added uids in their sync order. Each entry records
                // cTime divided by 1000 as its time, so 5250 becomes 5 by integer division.
                Map<Long, GroupMemberEntry> changedMaps = new LinkedHashMap<Long, GroupMemberEntry>();
                for (Iterator<Long> iterator = add_member_uids.iterator(); iterator.hasNext(); ) {
                    long uId = iterator.next();
                    changedMaps.put(uId, new GroupMemberEntry(uId, cTime / 1000));
                }

                GroupManager.getInstance().addMembers(gid, changedMaps);
            } else {
                updateMemberUids = new HashSet<Long>(add_member_uids);
            }

            sendMemberAddedMessage(from_uid, gid, eventId, cTime, add_member_uids,
                    userNames, updateMemberUids, extra);
        }
    }

    /**
     * Builds the member-added content with the full member set, then stores and posts it only when
     * the group's contact flag is 0. Unlike the keeper and owner handlers, being among the added
     * users does not get past a nonzero flag.
     */
    private static void sendMemberAddedMessage(long from_uid, long gid, long eventId, long cTime,
                                               List<Long> add_member_uids, List<String> userNames,
                                               Set<Long> updateMemberUids, String extra) {
        GroupEventContent groupChatContent = GroupEventContent.create(gid, from_uid,
                EventNotificationContent.EventNotificationType.group_member_added,
                add_member_uids, userNames, updateMemberUids);

        ConversationImpl conversation = ConversationManager.getInstance().getOrCreateGroupConversation(gid);

        int flag = ContactTable.getFlag(gid, TEXTS[1]);

        // An explicit create is tried only when getOrCreate returned null and the message would be
        // shown.
        if (conversation == null && flag == 0 && groupChatContent != null) {
            conversation = ConversationManager.getInstance().createGroupConversation(gid);
        }

        if ((conversation != null && flag == 0) && groupChatContent != null) {
            // The extra string is set on the content before the message is created from it.
            groupChatContent.setExtra(extra);
            Message message = conversation.createReceiveMessage(groupChatContent, "", TEXTS[0], "", cTime, eventId, "");
            SessionManager.getInstance().postMessageEvent(0, TEXTS[2], message);
        }

    }
}
