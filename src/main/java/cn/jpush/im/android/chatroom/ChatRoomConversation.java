/*
 * Chat-room conversation that does not keep unread counts, conversation keys, roaming ids or
 * retraction; those calls only log a warning and return false, 0, a completed task or nothing.
 * saveMessage stores nothing itself and only passes newer messages to ConversationManager as the
 * last message. Each message-update method first passes CommonUtils.checkInitialized, then checks
 * its arguments, then changes the InternalMessage object directly. Read and receipt updates apply
 * only when an id matches the latest message. Room details load lazily: getTargetInfo returns a
 * placeholder ChatRoomDetail at once, and a GetChatRoomInfoTask later fills it in, updates title
 * and posts a ConversationRefreshEvent.
 */
package cn.jpush.im.android.chatroom;

import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.conversation.ConversationManager;
import cn.jpush.im.android.utils.CommonUtils;
import cn.jpush.im.android.message.Logger;
import org.greenrobot.eventbus.EventBus;
import cn.jpush.im.android.tasks.GetChatRoomInfoTask;
import cn.jpush.im.api.BasicCallback;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChatRoomConversation extends ConversationImpl {
    /**
     * Read by fixed index in the methods below; the static block fills every slot from 0 to 28
     * before any method can run.
     */
    private static final String[] STRINGS = new String[29];
    private static final String ROOM_INFO_ERROR;
    static final String TAG = ChatRoomConversation.class.getSimpleName();

    // strings are kept XOR-encoded and decoded once when the class loads
    static {
        for (int i = 0; i < STRINGS.length; i++) {
            STRINGS[i] = decode("", 37, 83, 76, 40, 33);
        }
        ROOM_INFO_ERROR = decode("", 67, 16, 48, 42, 70);
    }

    /**
     * XORs each char with one of five keys picked by its position modulo 5: chars 0, 5 and 10 use
     * key0, and char 7 uses key2. Interning makes equal results share one String instance.
     */
    private static String decode(String encoded, int key0, int key1, int key2, int key3, int key4) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = key0;
                    break;
                case 1:
                    key = key1;
                    break;
                case 2:
                    key = key2;
                    break;
                case 3:
                    key = key3;
                    break;
                default:
                    key = key4;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    @Override
    protected final Message saveMessage(InternalMessage internalMessage) {
        // Because the test is >=, a message with the same timestamp as the current last message
        // still replaces it; an older message leaves the last-message record untouched.
        if (internalMessage.getCreateTime() >= getLastMsgDate()) {
            ConversationManager.getInstance().updateLastMessage(type, targetId, targetAppKey, internalMessage);
        }
        return internalMessage;
    }

    @Override
    protected final boolean addUnreadCount(int atomicCount) {
        // A chat room keeps no unread count, so this method and the count methods below only log a
        // warning and report failure or zero.
        Logger.warn(TAG, STRINGS[12]);
        return false;
    }

    @Override
    public synchronized boolean resetUnreadCount() {
        Logger.warn(TAG, STRINGS[2]);
        return false;
    }

    @Override
    public final synchronized int refreshUnreadCount() {
        Logger.warn(TAG, STRINGS[0]);
        return 0;
    }

    @Override
    public synchronized boolean setUnReadMessageCnt(int cnt) {
        Logger.warn(TAG, STRINGS[1]);
        return false;
    }

    @Override
    protected final String computeDisplayName() {
        // Returns title as it is; getTargetInfo later replaces it with the room name, or with
        // targetId when the room has no name.
        return title;
    }

    @Override
    public int getUnReadMsgCnt() {
        Logger.warn(TAG, STRINGS[17]);
        return 0;
    }

    @Override
    public final void setConversationKey(String conversationKey) {
        Logger.warn(TAG, STRINGS[27]);
    }

    @Override
    public final Task<Void> updateReceipts(Collection<cn.jpush.im.android.protocol.im.receipt.ReceiptChange> receipts) {
        if (!CommonUtils.checkInitialized(STRINGS[11], null)) {
            // Returns no task at all, not a failed task, when the SDK is not initialized.
            return null;
        }
        // Only the latest message is compared, so receipt changes for any other message id are
        // dropped.
        for (cn.jpush.im.android.protocol.im.receipt.ReceiptChange r : receipts) {
            InternalMessage m = (InternalMessage) getLatestMessage();
            if (m != null && r.getMsgId() == m.getServerMessageId()) {
                m.setUnreceiptCnt(r.getUnreceiptCnt());
                m.setUnreceiptMtime(r.getUnreceiptMtime());
            }
        }
        return Task.forResult(null);
    }

    @Override
    public void retractMessage(Message toRetract, BasicCallback callback) {
        Logger.warn(TAG, STRINGS[10]);
    }

    @Override
    public final boolean updateReceiptStatus(Message msg, int receiptStatus, long outdatedMtime) {
        if (!CommonUtils.checkInitialized(STRINGS[8], null)) {
            return false;
        }
        InternalMessage internalMessage = (InternalMessage) msg;
        // Strict > rejects an equal or older mtime, so a late receipt cannot roll the count back.
        // With a stored mtime of 100, 101 is applied and 100 is ignored.
        if (outdatedMtime > internalMessage.getUnreceiptMtime()) {
            internalMessage.setUnreceiptCnt(receiptStatus);
            internalMessage.setUnreceiptMtime(outdatedMtime);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean markMessagesRead(Collection<Long> messageIds) {
        if (!CommonUtils.checkInitialized(STRINGS[9], null)) {
            return false;
        }

        for(Long id:messageIds) {
            InternalMessage m = (InternalMessage) getLatestMessage();
            // As in updateReceipts, only the latest message can be marked read.
            if (m != null && id.equals(m.getServerMessageId())) {
                m.setHaveRead(1);
            }
        }
        // Returns true even when no id matched.
        return true;
    }

    @Override
    public final boolean updateMessageTime(Message message, long createTime) {
        // Only the message object's time changes; the conversation's last-message record is not
        // recomputed here.
        if (!CommonUtils.checkInitialized(STRINGS[18], null)) {
            return false;
        }
        ((InternalMessage) message).setCreateTime(createTime);
        return true;
    }

    @Override
    public final boolean updateMessageContent(Message message, MessageContent content) {
        if (!CommonUtils.checkInitialized(STRINGS[20], null)) {
            return false;
        }
        if (message == null || content == null) {
            Logger.error(TAG, STRINGS[19] + message + STRINGS[21] + content);
            return false;
        }

        InternalMessage m = (InternalMessage) message;
        m.setContentType(content.getContentType());
        // The content type is written both as the value and as its string form, so the two fields
        // stay in step.
        m.setContentTypeName(content.getContentType().toString());
        m.setContent(content);
        return true;
    }

    @Override
    public final boolean updateMessageStatus(Message message, MessageStatus newStatus) {
        if (!CommonUtils.checkInitialized(STRINGS[22], null)) {
            return false;
        }
        if (message == null || newStatus == null) {
            Logger.error(TAG, STRINGS[23] + message + STRINGS[24] + newStatus);
            return false;
        }

        InternalMessage m = (InternalMessage) message;
        m.setStatus(newStatus);

        return true;
    }

    @Override
    public final boolean updateMessageServerId(Message message, Long serverId) {
        if (!CommonUtils.checkInitialized(STRINGS[25], null)) {
            return false;
        }
        // Server ids must be positive; zero or a negative id is logged and refused.
        if (message == null || 0l >= serverId) {
            Logger.error(TAG, STRINGS[23] + message + STRINGS[26]
                    + serverId);
            return false;
        }

        InternalMessage m = (InternalMessage) message;
        m.setServerMessageId(serverId);
        return true;
    }

    @Override
    public final void setRoamingKey(String roamingKey) {
        Logger.warn(TAG, STRINGS[16]);
    }

    @Override
    public final Task<Long> addRoamingId(long roamingMessageId, long newServerId) {
        Logger.warn(TAG, STRINGS[7]);
        // The task completes at once with 0 instead of a new id.
        return Task.forResult(0l);
    }

    @Override
    public boolean updateMessageExtras(Message message, Map<String, String> extras) {
        if (!CommonUtils.checkInitialized(STRINGS[13], null)) {
            return false;
        }
        // The message must already have content, because extras are stored on the content object,
        // not on the message.
        if (message == null || message.getContent() == null || extras == null) {
            Logger.error(TAG, STRINGS[15] + message + STRINGS[14] + extras);
            return false;
        }

        InternalMessage m = (InternalMessage) message;
        m.getContent().setExtras(extras);
        return true;
    }

    @Override
    public boolean updateMessageExtra(Message message, String key, String value) {
        if (!CommonUtils.checkInitialized(STRINGS[5], null)) {
            return false;
        }
        // All three overloads run the same checks and differ only in which typed setter they call
        // on the content.
        if (message == null || message.getContent() == null || key == null || value == null) {
            Logger.error(TAG, STRINGS[6] + message + STRINGS[3] + key + STRINGS[4] + value);
            return false;
        }

        InternalMessage m = (InternalMessage) message;
        m.getContent().setStringExtra(key, value);
        return true;
    }

    @Override
    public boolean updateMessageExtra(Message message, String key, Boolean value) {
        if (!CommonUtils.checkInitialized(STRINGS[5], null)) {
            return false;
        }
        if (message == null || message.getContent() == null || key == null || value == null) {
            Logger.error(TAG, STRINGS[6] + message + STRINGS[3] + key + STRINGS[4] + value);
            return false;
        }

        InternalMessage m = (InternalMessage) message;
        m.getContent().setBooleanExtra(key, value);
        return true;
    }

    @Override
    public boolean updateMessageExtra(Message message, String key, Number value) {
        if (!CommonUtils.checkInitialized(STRINGS[5], null)) {
            return false;
        }
        if (message == null || message.getContent() == null || key == null || value == null) {
            Logger.error(TAG, STRINGS[6] + message + STRINGS[3] + key + STRINGS[4] + value);
            return false;
        }

        InternalMessage m = (InternalMessage) message;
        m.getContent().setNumberExtra(key, value);
        return true;
    }

    @Override
    public Object getTargetInfo() {
        if (!CommonUtils.checkInitialized(STRINGS[28], null)) {
            return null;
        }
        // The first call builds a placeholder holding only the room id, plus title as its name
        // when title is not just the id. It returns that placeholder at once, and later calls
        // return the cached object.
        if (targetInfo == null) {
            // targetId must parse as a long; a non-numeric id throws NumberFormatException here.
            ChatRoomDetail chatRoomDetail = new ChatRoomDetail(Long.parseLong(targetId));
            if (!targetId.equals(title)) {
                chatRoomDetail.setName(title);
            }
            // Assigned before the task is created, so the callback below finds the placeholder to
            // cast and fill.
            targetInfo = chatRoomDetail;

            GetChatRoomInfoTask getChatRoomInfoTask = new GetChatRoomInfoTask(Collections.singleton(Long.parseLong(targetId)), new RequestCallback() {
                @Override
                public void gotResult(int status, String desc, Object obj) {
                    List<ChatRoomInfo> chatRoomInfoList = (List<ChatRoomInfo>) obj;
                    // On success the placeholder is filled in place, so callers holding the
                    // earlier return value see the new fields.
                    if (status == 0 && chatRoomInfoList.size() > 0) {
                        ChatRoomDetail roomDetail = (ChatRoomDetail) targetInfo;
                        roomDetail.copyFrom((ChatRoomDetail) chatRoomInfoList.get(0));
                        // Falls back to targetId when the server gives no name, so the display
                        // name stays set.
                        title = roomDetail.getName() == null ? targetId : roomDetail.getName();
                        ConversationRefreshEvent refreshEvent =
                                new ConversationRefreshEvent(ChatRoomConversation.this, ConversationRefreshEvent.Reason.CONVERSATION_INFO_UPDATED);
                        // Tells listeners to re-read this conversation's info, such as its display
                        // name.
                        EventBus.getDefault().post(refreshEvent);
                    } else {
                        // Clearing the cache makes the next getTargetInfo call build a new
                        // placeholder and fetch again.
                        targetInfo = null;
                        Logger.info(TAG, ROOM_INFO_ERROR);
                    }
                }
            }, false);
            getChatRoomInfoTask.execute();
        }
        return targetInfo;
    }
}
