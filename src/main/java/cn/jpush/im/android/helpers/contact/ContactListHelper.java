/*
 * Turns sync events for the contact-list types 100 to 103 into changes on in-memory id sets, then
 * writes those changes to the local contact store. processEvents either keeps only the list type
 * (full sync) or replays sorted events into the user-id and group-id sets. fetchDetails then reads
 * that type and those sets, so it must follow processEvents on the same instance. For a full sync
 * it starts the task that refetches the whole list. Otherwise it looks up the changed users and
 * groups and applies the database writes once, when the lookups settle.
 */
package cn.jpush.im.android.helpers.contact;

import android.content.ContentValues;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.ImCore;
import cn.jpush.im.android.conversation.ContactDbManager;
import cn.jpush.im.android.conversation.ContactTable;
import cn.jpush.im.android.conversation.SyncRecordManager;
import cn.jpush.im.android.protocol.proto.event.SyncEventMessage;
import cn.jpush.im.android.tasks.GetBlackListTask;
import cn.jpush.im.android.tasks.GetBlockedGroupsTask;
import cn.jpush.im.android.tasks.GetFriendListTask;
import cn.jpush.im.android.tasks.GetGroupInfoListTask;
import cn.jpush.im.android.tasks.GetGroupInfoListTaskMng;
import cn.jpush.im.android.tasks.GetNoDisturbListTask;
import cn.jpush.im.android.tasks.JsonModels;
import cn.jpush.im.android.utils.CommonUtils;
import cn.jpush.im.android.message.JsonUtils;
import cn.jpush.im.android.message.Logger;
import cn.jpush.im.android.message.UserInfoLoader;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds per-batch state in its fields; nothing in this class clears them, so one instance serves
 * one batch of events.
 */
public class ContactListHelper extends BaseContactHelper {

	/**
	 * Strings looked up by index for log text, callback descriptions and column names, built once
	 * when the class loads and interned.
	 */
	private static final String[] STRINGS;
    static {
        String[] encoded = {"", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", ""};
        String[] strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;
            // each char is XORed with a rolling five-entry key
            do {
                int ch;
                // The key is chosen by position modulo 5, so positions 0, 5, 10 and so on share
                // the first key.
                switch (pos % 5) {
                    case 0: ch = 78; break;
                    case 1: ch = 58; break;
                    case 2: ch = 32; break;
                    case 3: ch = 104; break;
                    default: ch = 82; break;
                }
                chars[pos] = (char) (chars[pos] ^ ch);
                pos++;
            } while (pos < chars.length);
            strings[index] = new String(chars).intern();
        }
        STRINGS = strings;
    }
    private static final String TAG = ContactListHelper.class.getSimpleName();

    // type
    private int listType;

    /**
     * User ids that events took off the current list (updateIdSets with its add flag false); they
     * are moved out of nonFriendUids.
     */
    private final Set<Long> friendUids = new LinkedHashSet<Long>();
    /**
     * User ids that events put on the current list (add flag true); for type 101 they are marked
     * blocked and for 102 set to no-disturb.
     */
    private final Set<Long> nonFriendUids = new LinkedHashSet<Long>();
    /**
     * Contact details per uid taken from extra-7 events; for type 100 they are written to the
     * database.
     */
    private final Map<Long, JsonModels.ContactInfoEntity> contactInfos =
            new HashMap<Long, JsonModels.ContactInfoEntity>();

    /**
     * Group ids taken off the blocked or no-disturb group list by events; they are written with
     * flag 0.
     */
    private final Set<Long> unblockedGids = new LinkedHashSet<Long>();
    /**
     * Group ids put on the group list by events; they are written with flag 1.
     */
    private final Set<Long> blockedGids = new LinkedHashSet<Long>();

    /**
     * True only for the four list types this helper handles; any other type, including the group
     * approval types, gives false.
     */
    static boolean isContactListType(int eventType) {
        switch (eventType) {
            case 100:
            case 101:
            case 102:
            case 103:
                return true;
        }
        return false;
    }

    /**
     * Moves ids between the two sets of a pair so each id given ends up in exactly one of them,
     * with the latest event winning. The first flag picks the user pair and the second picks the
     * direction. Example: (true, true, [5, 6]) removes 5 and 6 from friendUids and adds them to
     * nonFriendUids. A later (true, false, [5]) moves 5 back.
     */
    private void updateIdSets(final boolean isFriend, final boolean add,
                              final List<Long> ids) {
        if (isFriend && add) {
            friendUids.removeAll(ids);
            nonFriendUids.addAll(ids);
        } else if (isFriend) {
            friendUids.addAll(ids);
            nonFriendUids.removeAll(ids);
        } else if (add) {
            unblockedGids.removeAll(ids);
            blockedGids.addAll(ids);
        } else {
            unblockedGids.addAll(ids);
            blockedGids.removeAll(ids);
        }

    }

    /**
     * Picks the user sets for every type but 103, the only type whose ids are group ids.
     */
    private static boolean isNotBlockedGroups(final int type) {
        return 103 != type;
    }

    @Override
    protected final void processEvents(final String groupId, final List<SyncEventMessage> events,
                                       final int lastVer) {
        // A full sync carries no per-id changes; only the list type is kept, so fetchDetails can
        // refetch the whole list.
        if (isFullSync) {
            Logger.debug(TAG, STRINGS[16]);
            // the full sync list type is the second part of the group id
            if (groupId != null) {
                try {
                    listType = Integer.parseInt(groupId.split("")[1]);
                } catch (NumberFormatException e) {
                    // On a non-numeric part listType keeps its previous value, and fetchDetails
                    // starts no task unless that value is 100 to 103.
                    Logger.error(TAG, STRINGS[12]);
                }
            }
        } else {
            // update cache
            final List<SyncEventMessage> sortedEvents = new ArrayList<SyncEventMessage>(events);
            // Sorts a copy, so the caller's list stays unchanged and a later event's move
            // overrides an earlier one for the same id.
            Collections.sort(sortedEvents, new CommonUtils.EventComparator());
            for(final SyncEventMessage event : sortedEvents) {
            	// Events sent by the current uid are logged and skipped.
            	if (event.getFromUid() == JCoreInterface.getUid()) {
                    Logger.notice(TAG, STRINGS[6]);
                    continue;
                }
            	Logger.debug(TAG, STRINGS[14] + event.getEventId() + STRINGS[13] + event.getCtime() + STRINGS[7] + event.getEventType() + STRINGS[5] + event.getExtra() + STRINGS[15] + event.getDescription().toStringUtf8() + STRINGS[11] + event.getToUidList());
                // Overwritten for every event that is not skipped, so a batch that mixes types is
                // applied with the type of the last such event.
                listType = event.getEventType();
                final List<Long> idList = event.getToUidList();
                // Extras 1 and 2 follow the list type (type 103 goes to the group sets); 5, 7 and
                // 31 add users; 6 and 32 remove users; 33 and 34 add and remove groups. For
                // example, extra 1 with type 101 and ids [5, 6] puts 5 and 6 in nonFriendUids, and
                // fetchDetails later marks them blocked.
                switch (event.getExtra()) {
                    case 1:
                        updateIdSets(isNotBlockedGroups(listType), true, idList);
                        break;
                    case 2:
                        updateIdSets(isNotBlockedGroups(listType), false, idList);
                        break;
                    case 5:
                        updateIdSets(true, true, idList);
                        break;
                    case 6:
                        updateIdSets(true, false, idList);
                        for (final Long uid : idList) {
                            // Removed uids also drop any cached details, so those details are not
                            // written back for type 100.
                            contactInfos.remove(uid);
                        }
                        break;
                    case 7:
                    	updateIdSets(true, true, idList);
                        // Only the first id is used; the event description holds the details as
                        // JSON.
                        long uid = idList.get(0);
                        JsonModels.ContactInfoEntity contactInfoEntity = JsonUtils.fromJson(
                                event.getDescription().toStringUtf8(), JsonModels.ContactInfoEntity.class);
                        JsonModels.ContactInfoEntity itemEntity = contactInfos.get(uid);
                        // A uid seen for the first time stores the parsed entity whole; otherwise
                        // only the memo fields that are non-null overwrite the cached ones.
                        if(itemEntity == null) {
                            contactInfos.put(uid, contactInfoEntity);
                        } else {
                            if(contactInfoEntity.memo_name != null) {
                                itemEntity.memo_name = contactInfoEntity.memo_name;
                            }
                            if(contactInfoEntity.memo_others != null) {
                                itemEntity.memo_others = contactInfoEntity.memo_others;
                            }
                        }
                        break;                    
                    case 31:
                        updateIdSets(true, true, idList);
                        break;
                    case 32:
                        updateIdSets(true, false, idList);
                        break;

                    case 33:
                        updateIdSets(false, true, idList);
                        break;
                    case 34:
                        updateIdSets(false, false, idList);
                        break;

                    case 35:
                        // Extras 35 and 36 only switch the global no-disturb flag to 1 or 0 and
                        // touch no id set.
                        ImCore.setGlobalNoDisturb(1);
                        break;
                    case 36:
                        ImCore.setGlobalNoDisturb(0);
                        break;
                    default:
                        break;
                }
            }
            Logger.debug(TAG, STRINGS[17] + lastVer + STRINGS[19] + listType
                    + STRINGS[18] + nonFriendUids +  STRINGS[8] + friendUids
                    + STRINGS[9] + blockedGids
                    + STRINGS[4] + unblockedGids + STRINGS[10]);
        }
    }

    @Override
    protected final void fetchDetails(final List<SyncEventMessage> events, final BasicCallback callback) {
        // A full sync runs the list task for the kept type; the literal false passed to each task
        // and its meaning are not shown here.
        if (isFullSync) {
            Logger.debug(TAG, STRINGS[3] + listType);
            switch (listType) {
                case 100:
                    new GetFriendListTask(null, false).execute();
                    break;
                case 101:
                    new GetBlackListTask(null, false).execute();
                    break;
                case 102:
                    new GetNoDisturbListTask(false).execute();
                    break;
                case 103:
                    new GetBlockedGroupsTask(null, false).execute();
                    break;
                default:
                    break;
            }
            // Success is reported right after the task is started; the task's result is not
            // awaited here.
            CommonUtils.invokeCallback(callback, 0, STRINGS[2]);
        } else {//non-full sync
            // request detail info of user & group and update cache
            final List<Long> friendDetails = new ArrayList<Long>(nonFriendUids);
            friendDetails.addAll(friendUids);
            final List<Long> groupDetails = new ArrayList<Long>(blockedGids);
            groupDetails.addAll(unblockedGids);
            if (!friendDetails.isEmpty()
                    || !groupDetails.isEmpty()) {
                // requests still out: only the first failure or the last success goes on, so the callback is given once
                final AtomicInteger pending = new AtomicInteger((friendDetails.isEmpty() ? 0 : 1) + (groupDetails.isEmpty() ? 0 : 1));
                if (!friendDetails.isEmpty()) {
                    // Both result handlers run the same writes, so whichever one passes the
                    // pending check applies them exactly once.
                    UserInfoLoader.getUsernames(friendDetails, new UserInfoLoader.UserInfoCallback() {
                        @Override
                        public final void gotResult(int errorCode, String desc, List<String> nameList) {
                            // With both lookups pending (count 2), a failed user lookup swaps the
                            // count to 0, reads 2 and goes on to report the error. A later group
                            // success then decrements to -1, not 0, so it returns. If both
                            // succeed, only the second decrement reaches 0.
                            if (errorCode == 0 ? pending.decrementAndGet() != 0 : pending.getAndSet(0) == 0) {
                                return;
                            }
                            if (errorCode == 0) {
                                ContentValues contentValues = new ContentValues();
                                // listType is read when the lookup returns, not when it was
                                // started.
                                switch (listType) {
                                    case 100:
                                        // Type 100 stores the merged details, then clears the
                                        // details of removed uids.
                                        ContactDbManager.getInstance().updateContactInfo(contactInfos);
                                        ContactDbManager.getInstance().clearContactInfo(friendUids);
                                        break;
                                    case 101:
                                        ContactDbManager.getInstance().updateBlockedForUsers(nonFriendUids, true);
                                        ContactDbManager.getInstance().updateBlockedForUsers(friendUids, false);
                                        break;
                                    case 102:
                                        ContactDbManager.getInstance().updateNoDisturbForUsers(nonFriendUids, true);
                                        ContactDbManager.getInstance().updateNoDisturbForUsers(friendUids, false);
                                        // One ContentValues is reused; the second put replaces the
                                        // value before the second update.
                                        contentValues.put(STRINGS[1], 1);
                                        ContactTable.update(blockedGids, contentValues);
                                        contentValues.put(STRINGS[1], 0);
                                        ContactTable.update(unblockedGids, contentValues);
                                        break;
                                    case 103:
                                        contentValues.put(STRINGS[0], 1);
                                        ContactTable.update(blockedGids, contentValues);
                                        contentValues.put(STRINGS[0], 0);
                                        ContactTable.update(unblockedGids, contentValues);
                                        break;
                                }
                            }
                            // On failure the error is passed to the caller and nothing is written.
                            CommonUtils.invokeCallback(callback, errorCode, desc);
                        }
                    });
                }

                if (!groupDetails.isEmpty()) {
                    Map<Long, GetGroupInfoListTaskMng.GroupEntity> batchGroupEntityList =
                            new LinkedHashMap<Long, GetGroupInfoListTaskMng.GroupEntity>();
                    // Every changed group is wrapped as an entity keyed by its id; the map keeps
                    // the order of groupDetails.
                    for (long groupId : groupDetails) {
                        GetGroupInfoListTaskMng.GroupEntity batchGroupEntity = new GetGroupInfoListTaskMng.GroupEntity(groupId, null);
                        batchGroupEntityList.put(groupId, batchGroupEntity);
                    }
                    new GetGroupInfoListTask(ImCore.getMyUid(), batchGroupEntityList,
                            new GetGroupInfoListTask.GetGroupInfoInBatchCallback() {
                                @Override
                                public void gotResult(int errorCode, String desc, Map<Long, GetGroupInfoListTaskMng.GroupEntity> result) {
                                    if (errorCode == 0 ? pending.decrementAndGet() != 0 : pending.getAndSet(0) == 0) {
                                        return;
                                    }
                                    if (errorCode == 0) {
                                        ContentValues contentValues = new ContentValues();
                                        switch (listType) {
                                            case 100:
                                                ContactDbManager.getInstance().updateContactInfo(contactInfos);
                                                ContactDbManager.getInstance().clearContactInfo(friendUids);
                                                break;
                                            case 101:
                                                ContactDbManager.getInstance().updateBlockedForUsers(nonFriendUids, true);
                                                ContactDbManager.getInstance().updateBlockedForUsers(friendUids, false);
                                                break;
                                            case 102:
                                                ContactDbManager.getInstance().updateNoDisturbForUsers(nonFriendUids, true);
                                                ContactDbManager.getInstance().updateNoDisturbForUsers(friendUids, false);
                                                contentValues.put(STRINGS[1], 1);
                                                ContactTable.update(blockedGids, contentValues);
                                                contentValues.put(STRINGS[1], 0);
                                                ContactTable.update(unblockedGids, contentValues);
                                                break;
                                            case 103:
                                                contentValues.put(STRINGS[0], 1);
                                                ContactTable.update(blockedGids, contentValues);
                                                contentValues.put(STRINGS[0], 0);
                                                ContactTable.update(unblockedGids, contentValues);
                                                break;
                                        }
                                    }
                                    CommonUtils.invokeCallback(callback, errorCode, desc);
                                }
                            }, false).execute();
                }
            } else {// no need to sync
                // No ids changed, so success is reported and the method returns before the events
                // are recorded.
                CommonUtils.invokeCallback(callback, 0, STRINGS[2]);
                return;
            }
        }
        // Marks every event of the batch as recorded under key 0. This is reached for a full sync
        // and for an incremental batch with changes once its lookups are started, but not for an
        // empty batch.
        SyncRecordManager.getInstance().recordAll(0L, events);
    }
}
