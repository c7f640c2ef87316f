/*
 * Holds one conversation in memory: its target, display data, unread count, keys and latest
 * message, and it routes new messages through saveMessage. A message replaces the latest one only
 * when its creation time is not older than lastMsgDate. In that case the ConversationManager is
 * told to store it as the last message, and setLatestMessage keeps lastMsgDate and latestType in
 * step with it. createReceiveMessage builds received messages, counts one unread and saves them.
 * The update methods change only the given message object and return true. Receipts and read marks
 * reach only the latest message. Unread-count changes synchronize on the instance.
 */
package cn.jpush.im.android.chatroom;

import android.text.TextUtils;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.conversation.ContactDbManager;
import cn.jpush.im.android.conversation.ConversationManager;
import cn.jpush.im.android.conversation.GroupManager;
import cn.jpush.im.android.protocol.im.receipt.ReceiptChange;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.utils.CommonUtils;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * A single or group conversation: its row (kept by the ConversationManager) and its latest message.
 */
public class ConversationImpl extends Conversation {
    /** Result code of a retraction, which needs the IM server. */
    public static final int ERROR_NO_CONNECTION = -1;

    /**
     * Set only through setId; nothing in this class derives it.
     */
    private String id;
    protected ConversationType type;
    protected String targetId;
    protected String targetAppKey;
    protected String title;
    /**
     * Target user or group, loaded lazily by getTargetInfo and cached until setTargetInfo replaces
     * it.
     */
    protected Object targetInfo;
    /**
     * Used in place of title when it is not empty; see computeDisplayName.
     */
    private String displayName;
    private String avatarPath;
    private ContentType latestType;
    /**
     * Set only from outside; setLatestMessage updates latestType but leaves this text untouched.
     */
    private String latestText;
    /**
     * Creation time of the latest message taken in, or whatever setLastMsgDate stored; saveMessage
     * compares each new message against it.
     */
    private long lastMsgDate;
    /**
     * The counting methods guard it with this object's lock, but the plain getter and setter take
     * no lock.
     */
    private int unReadMsgCnt;
    private String conversationKey;
    /**
     * Key that addRoamingId hands to ConversationManager.saveRoamingId.
     */
    private String roamingKey;
    private long roamingCursor;
    private String extra;
    /**
     * Null until the first message is taken in; until then getLatestTime falls back to
     * lastMsgDate.
     */
    private InternalMessage latestMessage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ConversationType getType() {
        return type;
    }

    public void setType(ConversationType type) {
        this.type = type;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetAppKey() {
        return targetAppKey;
    }

    public void setTargetAppKey(String targetAppKey) {
        this.targetAppKey = targetAppKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    protected String computeDisplayName() {
        // Example: with displayName null or "" and title "Team", the result is "Team"; with
        // displayName "Ann", it is "Ann".
        return TextUtils.isEmpty(displayName) ? title : displayName;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public File getAvatarFile() {
        // A null or empty path gives null; no check is made that the file exists.
        return TextUtils.isEmpty(avatarPath) ? null : new File(avatarPath);
    }

    public void setLatestType(ContentType latestType) {
        this.latestType = latestType;
    }

    public void setLatestText(String latestText) {
        this.latestText = latestText;
    }

    public long getLastMsgDate() {
        return lastMsgDate;
    }

    public void setLastMsgDate(long lastMsgDate) {
        this.lastMsgDate = lastMsgDate;
    }

    /**
     * @return the time of the latest message, or of the conversation when it has none
     */
    public long getLatestTime() {
        // Once a message is set, this matches lastMsgDate unless setLastMsgDate or
        // updateMessageTime later changes one side.
        return latestMessage != null ? latestMessage.getCreateTime() : lastMsgDate;
    }

    public Message getLatestMessage() {
        return latestMessage;
    }

    public int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    /**
     * Writes without the lock, unlike setUnReadMessageCnt below.
     */
    public void setUnReadMsgCnt(int unReadMsgCnt) {
        this.unReadMsgCnt = unReadMsgCnt;
    }

    /**
     * Same effect as setUnReadMsgCnt but taken under the instance lock; it always returns true.
     */
    public synchronized boolean setUnReadMessageCnt(int cnt) {
        unReadMsgCnt = cnt;
        return true;
    }

    /**
     * Adds under the lock. A negative count lowers the total, and nothing clamps it at zero or
     * guards against int overflow.
     */
    protected boolean addUnreadCount(int count) {
        synchronized (this) {
            unReadMsgCnt += count;
        }
        return true;
    }

    public synchronized boolean resetUnreadCount() {
        unReadMsgCnt = 0;
        return true;
    }

    /**
     * Reads the current count under the lock; nothing is recomputed from stored messages.
     */
    public synchronized int refreshUnreadCount() {
        return unReadMsgCnt;
    }

    public String getConversationKey() {
        return conversationKey;
    }

    public void setConversationKey(String conversationKey) {
        this.conversationKey = conversationKey;
    }

    public String getRoamingKey() {
        return roamingKey;
    }

    public void setRoamingKey(String roamingKey) {
        this.roamingKey = roamingKey;
    }

    public long getRoamingCursor() {
        return roamingCursor;
    }

    public void setRoamingCursor(long roamingCursor) {
        this.roamingCursor = roamingCursor;
    }

    /**
     * Records a synced message id in the conversation's id table.
     */
    public Task<Long> addRoamingId(long roamingMessageId, long newServerId) {
        // Delegates with this conversation's roaming key; if that key was never set, null is
        // passed on.
        return ConversationManager.getInstance().saveRoamingId(roamingKey, roamingMessageId, newServerId);
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * The user (single) or group this conversation is with.
     */
    public Object getTargetInfo() {
        // Loaded on the first call: a single target by username and app key, a group target by its
        // id. A chat room target, or a lookup that returns null, leaves the field null, so the
        // lookup runs again on the next call.
        if (targetInfo == null) {
            if (type == ConversationType.single) {
                targetInfo = ContactDbManager.getInstance().getUserByName(targetId, targetAppKey);
            } else if (type == ConversationType.group) {
                // targetId must parse as a long; a non-numeric id throws NumberFormatException
                // here.
                targetInfo = GroupManager.getInstance().getGroupInfo(Long.parseLong(targetId));
            }
        }
        return targetInfo;
    }

    public void setTargetInfo(Object targetInfo) {
        this.targetInfo = targetInfo;
    }

    /**
     * Takes a message into the conversation: it becomes the latest when it is newer.
     */
    protected Message saveMessage(InternalMessage message) {
        // Equal times count as newer, so a later message with the same timestamp replaces the
        // first. Example: with lastMsgDate 1000, a message at 1000 becomes the latest; one at 999
        // leaves the conversation unchanged but is still returned.
        if (message.getCreateTime() >= getLastMsgDate()) {
            // Set locally before the manager is told, so lastMsgDate already holds the new time
            // when the manager stores it.
            setLatestMessage(message);
            ConversationManager.getInstance().updateLastMessage(type, targetId, targetAppKey, message);
        }
        return message;
    }

    public void setLatestMessage(InternalMessage message) {
        latestMessage = message;
        // No ordering check is made here, so a direct call can move lastMsgDate backwards;
        // saveMessage is the path that checks. The message must not be null.
        lastMsgDate = message.getCreateTime();
        latestType = message.getContentType();
    }

    /**
     * The unread count grows even when the message is too old to become the latest.
     */
    public InternalMessage saveMessage(InternalMessage message, boolean countUnread) {
        if (countUnread) {
            addUnreadCount(1);
        }
        return (InternalMessage) saveMessage(message);
    }

    /**
     * Takes a batch of synced messages: the newest becomes the latest, the new ones count as unread.
     */
    public Task<Boolean> saveMessages(long syncId, List<InternalMessage> messages, Collection<Long> unreceiptIds,
                                      Collection<Long> unreceiptTimes, InternalMessage newest, int newCount) {
        // newCount is added before newest is compared, so the count grows even when newest is
        // older than the current latest.
        addUnreadCount(newCount);
        // newest must not be null, since saveMessage reads its creation time.
        saveMessage(newest);
        return Task.forResult(true);
    }

    /**
     * A message received from the server side about this conversation (a group event, for one).
     */
    public Message createReceiveMessage(MessageContent content, String fromId, String fromName, String fromAppKey,
                                        long createTime, long serverMessageId, String targetName) {
        InternalMessage message = new InternalMessage();
        message.setTargetType(type);
        message.setTargetID(targetId);
        message.setTargetAppKey(targetAppKey);
        // Falls back to the conversation title when no target name is given.
        message.setTargetName(TextUtils.isEmpty(targetName) ? title : targetName);
        // Package fields, written directly because InternalMessage has no setters for them.
        message.fromID = fromId;
        message.fromName = fromName;
        message.setFromAppKey(fromAppKey);
        message.setContent(content);
        // content must not be null. Its type sets both contentType and msgType, the latter as the
        // enum constant's name, for example "text".
        message.setContentType(content.getContentType());
        message.setMsgType(content.getContentType().toString());
        message.setDirect(MessageDirect.receive);
        message.setStatus(MessageStatus.receive_success);
        message.setCreateTime(createTime);
        message.setServerMessageId(serverMessageId);
        // Triggers the lazy target lookup if it has not run yet.
        message.setTargetInfo(getTargetInfo());
        // Counts one unread and then saves; the message is returned even when it does not become
        // the latest.
        return saveMessage(message, true);
    }

    public Task<Void> updateReceipts(Collection<ReceiptChange> receipts) {
        for (ReceiptChange r : receipts) {
            // Only the latest message is matched; receipts for any other message change nothing.
            // If several receipts match, the last one in the collection wins.
            InternalMessage m = latestMessage;
            // A latest message without a server id is skipped.
            if (m != null && m.getServerMessageId() != null && r.getMsgId() == m.getServerMessageId()) {
                m.setUnreceiptCnt(r.getUnreceiptCnt());
                m.setUnreceiptMtime(r.getUnreceiptMtime());
            }
        }
        return Task.forResult(null);
    }

    public void retractMessage(Message message, BasicCallback callback) {
        // Never retracts: it reports ERROR_NO_CONNECTION to the callback at once.
        CommonUtils.invokeCallback(callback, ERROR_NO_CONNECTION, "no connection to the IM server");
    }

    public boolean updateReceiptStatus(Message message, int receiptStatus, long mtime) {
        InternalMessage m = (InternalMessage) message;
        // Refuses stale updates: mtime must be strictly later. Example: with a stored 500, an
        // mtime of 500 returns false and changes nothing; 501 sets the count and returns true.
        if (mtime <= m.getUnreceiptMtime()) {
            return false;
        }
        m.setUnreceiptCnt(receiptStatus);
        m.setUnreceiptMtime(mtime);
        return true;
    }

    public boolean markMessagesRead(Collection<Long> serverMessageIds) {
        InternalMessage m = latestMessage;
        // Only the latest message can be marked read; ids of other messages are ignored, and true
        // is still returned.
        if (m != null && serverMessageIds.contains(m.getServerMessageId())) {
            m.setHaveRead(1);
        }
        return true;
    }

    /**
     * Neither latestMessage nor lastMsgDate is re-evaluated after the time changes.
     */
    public boolean updateMessageTime(Message message, long createTime) {
        ((InternalMessage) message).setCreateTime(createTime);
        return true;
    }

    public boolean updateMessageContent(Message message, MessageContent content) {
        InternalMessage m = (InternalMessage) message;
        // The type is taken from the new content so the two stay consistent.
        m.setContentType(content.getContentType());
        m.setContent(content);
        return true;
    }

    public boolean updateMessageStatus(Message message, MessageStatus status) {
        ((InternalMessage) message).setStatus(status);
        return true;
    }

    public boolean updateMessageServerId(Message message, Long serverId) {
        ((InternalMessage) message).setServerMessageId(serverId);
        return true;
    }

    /**
     * This method and the three below write through the message's content, so the message must
     * have content; each returns true.
     */
    public boolean updateMessageExtras(Message message, Map<String, String> extras) {
        message.getContent().setExtras(extras);
        return true;
    }

    public boolean updateMessageExtra(Message message, String key, String value) {
        message.getContent().setStringExtra(key, value);
        return true;
    }

    public boolean updateMessageExtra(Message message, String key, Boolean value) {
        message.getContent().setBooleanExtra(key, value);
        return true;
    }

    public boolean updateMessageExtra(Message message, String key, Number value) {
        message.getContent().setNumberExtra(key, value);
        return true;
    }
}
