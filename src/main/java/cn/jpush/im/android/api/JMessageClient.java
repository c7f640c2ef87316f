/*
 * Static entry points of the IM part: ending the session, reading the signed-in user, starting the
 * blacklist and blocked-group tasks, and deleting a group conversation. logout first resets the
 * session state in ImCore, then clears each store that holds data of the signed-in user.
 */
package cn.jpush.im.android.api;

import cn.jpush.im.android.ImCore;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.common.SessionManager;
import cn.jpush.im.android.conversation.ContactDbManager;
import cn.jpush.im.android.conversation.ContactTable;
import cn.jpush.im.android.conversation.ConversationCache;
import cn.jpush.im.android.conversation.ConversationManager;
import cn.jpush.im.android.conversation.GroupManager;
import cn.jpush.im.android.conversation.SyncRecordManager;
import cn.jpush.im.android.database.DatabaseWrapper;
import cn.jpush.im.android.database.UserDatabase;
import cn.jpush.im.android.helpers.PendingRequests;
import cn.jpush.im.android.message.UserInfoLoader;
import cn.jpush.im.android.tasks.GetBlackListTask;
import cn.jpush.im.android.tasks.GetBlockedGroupsTask;

import java.util.List;

/**
 * Entry of the IM part for the application.
 */
public final class JMessageClient {

    private JMessageClient() {
    }

    /**
     * Ends the IM session: forgets the user, stops the pending database work, lets the user
     * database go, drops what is kept in memory and clears the notifications. Does nothing when no
     * session was started.
     */
    public static void logout() {
        // A uid of 0 marks no session, so a second logout returns here without touching any store.
        if (ImCore.getMyUid() == 0) {
            return;
        }
        // The uid is cleared before the stores, so getMyUid already reports no session while they
        // are being emptied.
        ImCore.setMyUid(0);
        ImCore.setGlobalNoDisturb(0);
        // Pending database work is cleared before the user database is released.
        DatabaseWrapper.clearQueues();
        UserDatabase.release();
        PendingRequests.requests.clear();
        ConversationCache.clear();
        GroupManager.getInstance().clear();
        ContactTable.clear();
        SyncRecordManager.getInstance().clear();
        UserInfoLoader.clear();
        ContactDbManager.getInstance().clearCache();
        SessionManager.getInstance().reset();
    }

    public static UserInfo getMyInfo() {
        // Looks up the contact record for the current uid; after logout that uid is 0.
        return ContactDbManager.getInstance().getUser(ImCore.getMyUid());
    }

    public static void getBlacklist(GetUserInfoListCallback callback) {
        // Each call builds and runs a new task, which hands its result to callback.
        new GetBlackListTask(callback, false).execute();
    }

    public static void getBlockedGroupsList(RequestCallback<List<GroupInfo>> callback) {
        new GetBlockedGroupsTask(callback, false).execute();
    }

    public static void deleteGroupConversation(long groupId) {
        // The group id is passed as its decimal string, so group 12345 is looked up as "12345".
        ConversationManager.getInstance().deleteConversation(ConversationType.group, String.valueOf(groupId), "");
    }
}
