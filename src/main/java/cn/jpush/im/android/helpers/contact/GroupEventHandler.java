/*
 * Applies a batch of sync events for one group in two phases: onEventsReceived sorts them by time,
 * replays each onto the group's cached member map and sets per-batch fields; onProcessEvents then
 * runs. onProcessEvents first resolves usernames for every targeted user and then calls
 * processEvents. processEvents either fetches fresh group info from the server (when the batch
 * shows the current user joining) or saves the locally replayed member map. In both cases it
 * records the events and calls handleGroupEvents, which turns each event into a notification
 * message in the group conversation and posts the results through EventBus. onEventsReceived must
 * run before onProcessEvents, because the later steps read only the fields it fills.
 */
package cn.jpush.im.android.helpers.contact;

import cn.jpush.im.android.ImCore;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.GroupApprovedNotificationEvent;
import cn.jpush.im.android.api.event.GroupMemNicknameChangedEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.chatroom.ConversationImpl;
import cn.jpush.im.android.chatroom.GroupEventContent;
import cn.jpush.im.android.entity.GroupMemberEntry;
import cn.jpush.im.android.utils.CommonUtils;
import cn.jpush.im.android.message.Logger;
import cn.jpush.im.android.message.SqlUtils;
import cn.jpush.im.android.message.UserInfoLoader;
import org.greenrobot.eventbus.EventBus;
import cn.jpush.im.android.protocol.proto.event.SyncEventMessage;
import cn.jpush.im.android.conversation.ContactTable;
import cn.jpush.im.android.conversation.ConversationManager;
import cn.jpush.im.android.conversation.GroupManager;
import cn.jpush.im.android.conversation.IdFormatter;
import cn.jpush.im.android.conversation.SyncRecordManager;
import cn.jpush.im.android.tasks.GetGroupInfoTask;
import cn.jpush.im.android.tasks.JsonModels;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupEventHandler extends BaseEventHandler {
    private static final String logTag = GroupEventHandler.class.getSimpleName();

    /**
     * New owner id from the latest exit/removal description or ownership-transfer event; 0 means
     * processEvents applies no owner change to the member map.
     */
    private long ownerId = 0;
    /**
     * Type 10 adds targets and types 9/11 remove them, so a user who joins and then leaves within
     * one batch ends up absent; checked for the current uid to set selfJoined.
     */
    private final Set<Long> memberIds = new LinkedHashSet<Long>();// 本次事件中新加入的成员
    /**
     * Union of every event's target uids; when non-empty, onProcessEvents loads their usernames
     * before any processing.
     */
    private final Set<Long> involvedUserIds = new LinkedHashSet<Long>();
    /**
     * Map from IdFormatter for the batch's group, edited in place as events replay; null means no
     * local member list, so every member edit is skipped.
     */
    private Map<Long, GroupMemberEntry> groupMembers;// 最新群成员信息
    /**
     * Set by any type 12 event; in the local path it triggers a background GetGroupInfoTask.
     */
    private boolean groupInfoUpdated = false;
    /**
     * True only when the last event in time order is type 9 targeting the current uid; it stops
     * handleGroupEvents from creating a new conversation.
     */
    private boolean removedSelf = false;
    /**
     * Sticky once true: any event targeting the current uid, or a dissolve, sets it, and it lets
     * events through even when the exit flag is set.
     */
    private boolean selfInvolved = false;
    /**
     * Starts true and is cleared by the first event that is not a type 12 max-member-count change,
     * so a batch made only of such changes never creates a conversation.
     */
    private boolean onlyMaxMemberCountChanged = true;//是不是只收到最大用户数变更的通知

    /**
     * Builds one notification message per displayable event, in the order given, and posts them
     * together with any nickname changes.
     */
    private void handleGroupEvents(long groupId, List<SyncEventMessage> events) {
        ConversationImpl conversation = ConversationManager.getInstance().getOrCreateGroupConversation(groupId);
        // A nonzero flag read with key strings[7] is treated like having left the group: only
        // self-targeted events and dissolves are shown then.
        int exitFlag = ContactTable.getFlag(groupId, strings[7]);
        // False marks a conversation created here, which is deleted again if the batch yields no
        // message.
        boolean needKeep = true;

        // 如果第一次获得群组信息，并且已经退群，则不需要将群组相关的事件放入会话列表。
        // 除非是对自己的操作，例如踢出群，同意入群等。
        if (conversation == null && !removedSelf && (exitFlag == 0 || selfInvolved)
                && !onlyMaxMemberCountChanged) {
            // Example: a lone member-added event for a group with no conversation yet, exit flag
            // 0: the conversation is created here and needKeep becomes false.
            conversation = ConversationManager.getInstance().createConversationAt(
                    ConversationType.group, String.valueOf(groupId), "", null, 0);
            needKeep = false;
        }

        // With a nonzero exit flag and no self involvement nothing is shown, and nickname changes
        // are not posted either.
        if (conversation != null && (exitFlag == 0 || selfInvolved)) {
            List<Message> logList = new ArrayList<Message>();
            // Passed only to member-added content.
            Set<Long> splitIds = IdFormatter.getMemberIds(groupId);
            List<GroupMemNicknameChangedEvent.ChangeEntity> changeEntityList = new ArrayList<GroupMemNicknameChangedEvent.ChangeEntity>();
            for (SyncEventMessage message : events) {
                GroupEventContent g_content = null;
                // Copied so that ids without a known username can be dropped without touching the
                // message's own list.
                List<Long> idList = new ArrayList<Long>(message.getToUidList());
                List<String> usernameList = new ArrayList<String>();
                // Iterates a second copy because removing from the list being iterated would throw
                // ConcurrentModificationException.
                for (Long id : new ArrayList<Long>(idList)) {
                    // Id 0 is neither looked up nor removed, so it stays in idList with no
                    // matching entry in usernameList.
                    if (0 != id) {
                        String userName = UserInfoLoader.getUserName(id);
                        if (userName == null) {
                            // id is a Long, so this is remove(Object) and drops the value, not an
                            // index.
                            idList.remove(id);
                        } else {
                            usernameList.add(UserInfoLoader.getUserName(id));
                        }
                    }
                }
                // 群信息更新和退群事件可以没有目标用户，其他事件没有目标用户时忽略
                if (12 != message.getEventType() && idList.isEmpty() && 9 != message.getEventType()) {
                    Logger.d(logTag, strings[6] + message.getEventType());
                    continue;
                }
                // With a nonzero exit flag, only events targeting the current uid or dissolves
                // produce content; the rest keep g_content null and add nothing.
                if (exitFlag == 0 || message.getToUidList().contains(ImCore.getMyUid()) || isGroupDissolvedEvent(message)) {
                    switch (message.getEventType()) {
                        case 9: // 退群，操作者为 0 时表示群被解散
                            // Operator 0 means the group was dissolved, so the content carries no
                            // member list.
                            if (message.getFromUid() == 0) {
                                g_content = new GroupEventContent(groupId, message.getFromUid(),
                                        EventNotificationContent.EventNotificationType.group_dissolved, null, null, true, null);
                            } else {
                                g_content = GroupEventContent.createMemberEvent(groupId, message.getFromUid(),
                                        EventNotificationContent.EventNotificationType.group_member_exit, idList, usernameList, null);
                            }
                            break;
                        case 10: // 成员加入
                            // The approval event is dispatched before the notification content is
                            // built.
                            GroupApprovedNotificationEvent.processAndSendGroupApprovedEvent(message);
                            g_content = GroupEventContent.createMemberEvent(groupId, message.getFromUid(),
                                    EventNotificationContent.EventNotificationType.group_member_added, idList, usernameList, splitIds);
                            // The raw extra data is attached as a UTF-8 string.
                            g_content.setExtra(message.getExtraData().toStringUtf8());
                            break;
                        case 11: // 成员被移出
                            g_content = GroupEventContent.createMemberEvent(groupId, message.getFromUid(),
                                    EventNotificationContent.EventNotificationType.group_member_removed, idList, usernameList, null);
                            break;
                        case 80: // 管理员变更，1 为添加，2 为移除
                            // Any operation other than 1 or 2 only logs and produces no message.
                            int levelOp = message.getOperation();
                            EventNotificationContent.EventNotificationType notiType = null;
                            if (levelOp == 1) {
                                notiType = EventNotificationContent.EventNotificationType.group_keeper_added;
                            } else if (levelOp == 2) {
                                notiType = EventNotificationContent.EventNotificationType.group_keeper_removed;
                            }
                            if (notiType != null) {
                                g_content = GroupEventContent.createMemberEvent(groupId, message.getFromUid(), notiType, idList,
                                        usernameList, null);
                            } else {
                                g_content = null;
                                Logger.d(logTag, strings[10]);
                            }
                            break;
                        case 82: // 群主转让
                            g_content = GroupEventContent.createMemberEvent(groupId, message.getFromUid(),
                                    EventNotificationContent.EventNotificationType.group_owner_changed, idList, usernameList, null);
                            break;
                        case 12: // 群信息更新
                            // The description is parsed into an update entity; its result becomes
                            // the content's previous value, and an unknown or missing type keeps
                            // the plain info-updated type.
                            JsonModels.UpdateEntity entity = SqlUtils.parseUpdateEntity(message.getDescription().toStringUtf8());
                            EventNotificationContent.EventNotificationType eventNotiType = EventNotificationContent.EventNotificationType.group_info_updated;
                            String preVal = "";
                            if (entity != null) {
                                preVal = entity.result;
                                JsonModels.UpdateEntity.Type type = JsonModels.UpdateEntity.Type.getTypeFromValue(entity.type);
                                if (type != null) {
                                    switch (type) {
                                        case group_type_changed:
                                            eventNotiType = EventNotificationContent.EventNotificationType.group_type_changed;
                                            break;
                                        case group_max_member_count_changed:
                                            eventNotiType = EventNotificationContent.EventNotificationType.group_max_member_count_changed;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                            g_content = new GroupEventContent(groupId, message.getFromUid(), eventNotiType, false, preVal);
                            break;
                        case 85: // 群成员昵称变更
                            String nickname = SqlUtils.parseNickname(message.getDescription().toStringUtf8());
                            // Nickname changes are not added to logList; they are collected and
                            // posted as one GroupMemNicknameChangedEvent after the loop.
                            changeEntityList.add(new GroupMemNicknameChangedEvent.ChangeEntity(message.getFromUid(), message.getToUidList(),
                                    nickname, message.getCtime()));
                            break;
                        case 65: // 成员禁言，1 为设置，2 为取消
                            // Operation 1 sets silence and 2 cancels it.
                            int silenceOp = message.getOperation();
                            boolean geag = silenceOp == 1;
                            boolean cancel = silenceOp == 2;
                            EventNotificationContent.EventNotificationType noti_type = null;
                            if (geag) {
                                noti_type = EventNotificationContent.EventNotificationType.group_member_keep_silence;
                            } else if (cancel) {
                                noti_type = EventNotificationContent.EventNotificationType.group_member_keep_silence_cancel;
                            }
                            g_content = GroupEventContent.createMemberEvent(groupId, message.getFromUid(), noti_type,
                                    idList, usernameList, null);
                            break;
                        default:
                            // Unknown event types are logged and produce no message.
                            Logger.w(logTag, strings[9] + message.getEventType());
                            break;
                    }
                }
                if (g_content != null) {
                    // Each content becomes a received message stamped with the event's ctime and
                    // eventId.
                    logList.add(conversation.createReceiveMessage(g_content, "", strings[8], "",
                            message.getCtime(), message.getEventId(), ""));
                }
            }
            // All messages go out in a single OfflineMessageEvent; with none, a conversation
            // created in this call is deleted again.
            if (!logList.isEmpty()) {
                EventBus.getDefault().post(new OfflineMessageEvent(conversation, logList));
            } else if (!needKeep) {
                JMessageClient.deleteGroupConversation(groupId);
            }
            if (!changeEntityList.isEmpty()) {
                EventBus.getDefault().post(new GroupMemNicknameChangedEvent(groupId, changeEntityList));
            }
        }
    }

    /**
     * 处理事件通知，顺便更新群成员信息。
     * upToDate 为 true 时先从服务器获取群组信息，成功后再处理事件；否则用本地群成员信息和事件更新后处理。
     */
    private void processEvents(final long groupId, final List<SyncEventMessage> events, final boolean upToDate, final BasicCallback callback) {
        // Server path: events are recorded and handled only when the fetch succeeds, but the
        // caller's callback gets the fetch status either way.
        if (upToDate) {
            // 先获取群详情，成功后再保存并处理事件
            new GetGroupInfoTask(groupId, new GetGroupInfoCallback(false) {
                @Override
                public final void gotResult(int status, String desc, GroupInfo groupInfo) {
                    if (status == 0) {
                        // Events are recorded before handling, as in the local path.
                        SyncRecordManager.getInstance().recordAll(groupId, events);
                        handleGroupEvents(groupId, events);
                    }
                    CommonUtils.invokeCallback(callback, status, desc);
                }
            }, true, false, false).execute();

        } else {
            // This refresh has no callback and is not awaited; the local save and event handling
            // continue at once.
            if (groupInfoUpdated) {
                new GetGroupInfoTask(groupId, null, false, false).execute();
            }
            if (groupMembers != null) {
                // If the current uid is no longer in the replayed map, null is saved in place of
                // the member list.
                if (!groupMembers.containsKey(ImCore.getMyUid())) {
                    GroupManager.getInstance().saveGroupMembers(groupId, (Map<Long, GroupMemberEntry>) null);
                } else {
                    // The previous owner, from IdFormatter.getOwnerId, is demoted before ownerId
                    // is promoted; if both are the same id, the second assignment wins and that
                    // user stays owner.
                    if (ownerId != 0) {
                        long key = IdFormatter.getOwnerId(groupId);
                        GroupMemberEntry entry = groupMembers.get(key);
                        if (entry != null) {
                            entry.setMemberType(GroupMemberInfo.Type.group_member.getValue());
                        }
                        GroupMemberEntry groupMemberEntry = groupMembers.get(ownerId);
                        if (groupMemberEntry != null) {
                            groupMemberEntry.setMemberType(GroupMemberInfo.Type.group_owner.getValue());
                        }
                    }
                    GroupManager.getInstance().saveGroupMembers(groupId, groupMembers);
                }
            }
            // The local path always reports status 0 with strings[5] once the events are handled.
            SyncRecordManager.getInstance().recordAll(groupId, events);
            handleGroupEvents(groupId, events);
            CommonUtils.invokeCallback(callback, 0, strings[5]);
        }
    }

    /**
     * A dissolve is a type 9 event whose operator uid is 0.
     */
    private static boolean isGroupDissolvedEvent(SyncEventMessage event) {
        return event.getEventType() == 9 && event.getFromUid() == 0;
    }

    @Override
    protected final void onEventsReceived(String userName, List<SyncEventMessage> events, int remainingCount) {
        // events must be non-empty, since the member map is loaded with events.get(0) and the
        // later steps read the first event too.
        long myId = ImCore.getMyUid();
        // 将事件按时间戳升序排列
        List<SyncEventMessage> sortedEvents = new ArrayList<SyncEventMessage>(events);
        Collections.sort(sortedEvents, new CommonUtils.EventComparator());
        groupMembers = IdFormatter.getGroupMembers(events.get(0).getGid());
        int index = 0;
        for (SyncEventMessage event : sortedEvents) {
            Logger.d(logTag, strings[3] + event.getEventId() + strings[1] + event.getCtime() + strings[4] + event.getEventType() + strings[0] + event.getToUidList());
            // index reaches the list size only on the final event in time order, so removedSelf
            // reflects the last event alone.
            if (++index == sortedEvents.size()) {
                // 最后一个事件是否为自己退群
                removedSelf = event.getEventType() == 9
                        && event.getToUidList().contains(ImCore.getMyUid());
            }
            List<Long> eventMemberIds = event.getToUidList();
            involvedUserIds.addAll(eventMemberIds);
            if (!selfInvolved) {
                selfInvolved = eventMemberIds.contains(ImCore.getMyUid()) || isGroupDissolvedEvent(event);
            }
            // Example: a batch with one type 12 max-member-count change and then one type 10 event
            // ends with the flag false, because the type 10 event is not filtered.
            if (onlyMaxMemberCountChanged) {
                boolean eventFilter = false;
                if (event.getEventType() == 12) {
                    JsonModels.UpdateEntity entity = SqlUtils.parseUpdateEntity(event.getDescription().toStringUtf8());
                    if (entity != null) {
                        if (entity.type == JsonModels.UpdateEntity.Type.group_max_member_count_changed.getValue()) {
                            eventFilter = true;
                        }
                    }
                }
                if (!eventFilter) {
                    onlyMaxMemberCountChanged = false;
                }
            }
            switch (event.getEventType()) {
                case 9:
                case 11:
                    // Exit and removal drop the targets from both memberIds and the member map,
                    // and each such event overwrites ownerId with the owner parsed from its
                    // description.
                    memberIds.removeAll(eventMemberIds);
                    if (groupMembers != null) {
                        groupMembers.keySet().removeAll(eventMemberIds);
                    }
                    long candidateId = SqlUtils.parseOwnerId(event.getDescription().toStringUtf8());
                    ownerId = candidateId;
                    break;
                case 10:
                    memberIds.addAll(eventMemberIds);
                    // New entries are added only when a non-empty map exists, with join time ctime
                    // divided by 1000, for example 1500000 becomes 1500.
                    if (groupMembers != null && !groupMembers.isEmpty()) {
                        for (long id : eventMemberIds) {
                            groupMembers.put(id, new GroupMemberEntry(id, event.getCtime() / 1000));
                        }
                    }
                    break;
                case 82:
                    // The first target of an ownership transfer is the new owner; no targets
                    // resets ownerId to 0.
                    if (eventMemberIds.isEmpty()) {
                        ownerId = 0;
                    } else {
                        ownerId = eventMemberIds.get(0);
                    }
                    break;
                case 12:
                    groupInfoUpdated = true;
                    break;
                case 85: {
                    String nickname = SqlUtils.parseNickname(event.getDescription().toStringUtf8());
                    long userId;
                    // With no target userId is 0, which updates an entry only if the map holds key
                    // 0.
                    if (eventMemberIds.isEmpty()) {
                        userId = 0;
                    } else {
                        userId = eventMemberIds.get(0);
                    }
                    if (groupMembers != null && groupMembers.containsKey(userId)) {
                        GroupMemberEntry groupMemberEntry = groupMembers.get(userId);
                        groupMemberEntry.setNickname(nickname);
                    }
                }
                break;
                case 65: {
                    // Operation 1 sets silence, 2 clears it, and any other value leaves every
                    // member unchanged.
                    Boolean silence = null;
                    if (event.getOperation() == 1) {
                        silence = true;
                    } else if (event.getOperation() == 2) {
                        silence = false;
                    }
                    if (silence != null) {
                        for (long id : eventMemberIds) {
                            if (groupMembers != null && groupMembers.containsKey(id)) {
                                GroupMemberEntry groupMemberEntry = groupMembers.get(id);
                                groupMemberEntry.setKeepSilence(silence);
                            }
                        }
                    }
                }
                break;
                case 80: {
                    // Operation 1 makes the targets keepers and 2 makes them plain members; any
                    // other value changes nothing.
                    Integer newType = null;
                    if (event.getOperation() == 1) {
                        newType = GroupMemberInfo.Type.group_keeper.getValue();
                    } else if (event.getOperation() == 2) {
                        newType = GroupMemberInfo.Type.group_member.getValue();
                    }
                    if (newType != null) {
                        for (long id : eventMemberIds) {
                            if (groupMembers != null && groupMembers.containsKey(id)) {
                                GroupMemberEntry groupMemberEntry = groupMembers.get(id);
                                groupMemberEntry.setMemberType(newType);
                            }
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
        // selfJoined is only ever set true here, and it later chooses the server-fetch path in
        // processEvents.
        if (memberIds.contains(myId)) {
            selfJoined = true;
        }
        Logger.d(logTag, strings[2] + selfJoined);
    }

    @Override
    protected final void onProcessEvents(final List<SyncEventMessage> events, final BasicCallback callback) {
        // All events in a batch are handled under the group id of the first one.
        final long groupId = events.get(0).getGid();
        // No targeted users means there are no usernames to resolve, so processing starts at once.
        if (involvedUserIds.isEmpty()) {
            processEvents(groupId, events, selfJoined, callback);
        } else {
            UserInfoLoader.getUsernames(involvedUserIds, new UserInfoLoader.UserInfoCallback() {

                @Override
                public final void gotResult(int status, String desc, List<String> usernameList) {
                    // On failure the caller gets the lookup's status and processEvents does not
                    // run; the returned usernames themselves are not used here.
                    if (status != 0) {
                        CommonUtils.invokeCallback(callback, status, desc);
                    } else {
                        processEvents(groupId, events, selfJoined, callback);
                    }
                }
            });
        }
    }

    /**
     * Holds the strings used as log prefixes and as the exit-flag key, filled once by the static
     * block.
     */
    private static final String[] strings;

    static {
        // 字符串以异或方式加密保存，类加载时解密
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", ""};
        // Each entry is decoded once at class load, and the result keeps the same index as its
        // encoded entry.
        strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            strings[index] = decode(encoded[index]);
        }
    }

    /**
     * XORs each character with one of five fixed keys picked by position mod 5; for example
     * position 7 gives 7 % 5 = 2, so key 12. XOR undoes itself, so applying the same keys twice
     * returns the input, and intern returns the shared canonical instance.
     */
    private static String decode(String value) {
        char[] ltr = value.toCharArray();
        for (int pos = 0; pos < ltr.length; pos++) {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 102;
                    break;
                case 1:
                    key = 112;
                    break;
                case 2:
                    key = 12;
                    break;
                case 3:
                    key = 111;
                    break;
                default:
                    key = 20;
                    break;
            }
            ltr[pos] = (char) (key ^ ltr[pos]);
        }
        return new String(ltr).intern();
    }
}
