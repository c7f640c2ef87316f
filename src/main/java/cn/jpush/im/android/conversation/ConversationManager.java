/*
 * Keeps conversations in two places: rows through ConversationDao and objects in ConversationCache
 * under keys built by keyOf. A lookup tries the cache first, then falls back to the DAO and caches
 * any result. Creating a conversation goes through the DAO and caches the object that comes back.
 * Most update methods change the cached object if there is one and then write the row, so a
 * conversation that is not cached is changed only in storage.
 */
package cn.jpush.im.android.conversation;

import android.content.ContentValues;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.chatroom.ConversationImpl;
import cn.jpush.im.android.chatroom.InternalMessage;
import cn.jpush.im.android.conversation.table.MessageIdUtils;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.utils.CommonUtils;

/**
 * Finds, creates and updates conversations: the rows through {@link ConversationDao}, the objects in
 * {@link ConversationCache}.
 */
public final class ConversationManager {
    private static final ConversationManager instance = new ConversationManager();

    private ConversationManager() {
    }

    public static ConversationManager getInstance() {
        return instance;
    }

    static String keyOf(ConversationType type, String targetId, String targetAppKey) {
        // Single chats include the app key, so one user name under two app keys gives two
        // conversations. Other types use only the type and target id, so their app key argument is
        // ignored.
        return type == ConversationType.single ? type + ":" + targetId + ":" + targetAppKey : type + ":" + targetId;
    }

    /**
     * @return the stored conversation, null when there is none
     */
    public ConversationImpl getOrCreateConversation(ConversationType type, String targetId, String targetAppKey) {
        String key = keyOf(type, targetId, targetAppKey);
        ConversationImpl conversation = ConversationCache.get(key);
        if (conversation == null) {
            // On a cache miss the DAO is asked. A null result is not cached, so each later call
            // for that key queries again.
            conversation = ConversationDao.queryConversation(type, targetId, targetAppKey);
            if (conversation != null) {
                ConversationCache.put(key, conversation);
            }
        }
        return conversation;
    }

    public ConversationImpl getOrCreateGroupConversation(long groupId) {
        // Groups are looked up with an empty app key, which keyOf ignores for non-single types
        // anyway.
        return getOrCreateConversation(ConversationType.group, String.valueOf(groupId), "");
    }

    public ConversationImpl createGroupConversation(long groupId) {
        return createConversationAt(ConversationType.group, String.valueOf(groupId), "", null,
                CommonUtils.getCurrentTime());
    }

    public ConversationImpl createConversationAt(ConversationType type, String targetId, String targetAppKey,
                                                 String title, long date) {
        // Differs from obtainConversation only in passing false as the final flag to
        // saveConversation.
        return cache(ConversationDao.saveConversation(type, targetId, targetAppKey, title, date, false));
    }

    /**
     * The conversation a message belongs to, created when it is not stored yet.
     */
    public ConversationImpl obtainConversation(ConversationType type, String targetId, String targetAppKey,
                                               String title, long date) {
        return cache(ConversationDao.saveConversation(type, targetId, targetAppKey, title, date, true));
    }

    private ConversationImpl cache(ConversationImpl conversation) {
        // A null from the DAO is passed through without being cached.
        if (conversation != null) {
            ConversationCache.put(keyOf(conversation.getType(), conversation.getTargetId(),
                    conversation.getTargetAppKey()), conversation);
        }
        return conversation;
    }

    public void deleteConversation(ConversationType type, String targetId, String targetAppKey) {
        // Hands the cache key to the DAO as well; this method does not touch ConversationCache
        // itself.
        ConversationDao.deleteConversation(type, targetId, targetAppKey, keyOf(type, targetId, targetAppKey));
    }

    public void updateLastMessage(ConversationType type, String targetId, String targetAppKey, InternalMessage message) {
        // The cached object, if any, is updated first, and the row is written whether or not it
        // was cached.
        ConversationImpl conversation = ConversationCache.get(keyOf(type, targetId, targetAppKey));
        if (conversation != null) {
            conversation.setLatestMessage(message);
        }
        ConversationDao.updateLatestMessage(type, targetId, targetAppKey, message);
    }

    public void updateNotename(ConversationType type, String targetId, String targetAppKey, String notename) {
        ConversationImpl conversation = ConversationCache.get(keyOf(type, targetId, targetAppKey));
        if (conversation != null) {
            conversation.setTitle(notename);
        }
        ConversationDao.updateTitle(type, targetId, targetAppKey, notename);
    }

    /**
     * Sets the avatar of the conversation with the user (the user's avatar file changed).
     */
    public void updateAvatar(ConversationType type, String targetId, String targetAppKey, String avatarPath) {
        ConversationImpl conversation = ConversationCache.get(keyOf(type, targetId, targetAppKey));
        if (conversation != null) {
            conversation.setAvatarPath(avatarPath);
        }
        ConversationDao.updateAvatar(type, targetId, targetAppKey, avatarPath);
    }

    /**
     * The user changed: the conversation with the user takes the new profile.
     */
    public void updateTargetInfo(String userName, String appKey, ContentValues values) {
        // Only a cached single conversation is refreshed, with the user re-read through
        // ContactDbManager. No conversation row is written here.
        ConversationImpl conversation = ConversationCache.get(keyOf(ConversationType.single, userName, appKey));
        if (conversation != null) {
            conversation.setTargetInfo(ContactDbManager.getInstance().getUserByName(userName, appKey));
        }
    }

    /**
     * Records a synced message id in the conversation's id table.
     */
    public Task<Long> saveRoamingId(String roamingKey, long messageId, long serverId) {
        ContentValues values = new ContentValues();
        values.put(MessageIdUtils.COLUMN_MESSAGE_ID, messageId);
        values.put(MessageIdUtils.COLUMN_SERVER_ID, serverId);
        // The roaming key names the table that receives the row. The insert runs asynchronously,
        // and the caller gets the Task of that insert.
        return DbOperations.insertAsync(roamingKey, values);
    }
}
