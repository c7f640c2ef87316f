/*
 * A message in two layers. The non-transient fields hold the JSON as delivered: target, sender,
 * message type, body, at-list and sender info time. The transient fields hold client state: parsed
 * content, direction, status, server id, time, receipts, read mark, options and target. Gson and
 * Java serialization skip transient fields, so that state must be set again after a message is
 * read back. ConversationImpl builds received messages through the setters here and writes the
 * package fields fromID and fromName directly.
 */
package cn.jpush.im.android.chatroom;

import com.google.gson.JsonElement;

import cn.jpush.im.android.ImCore;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.android.conversation.ContactDbManager;

import java.util.List;

/**
 * A message. The plain fields are its JSON form as the server delivers it; the transient ones are
 * the client's state of it.
 */
public class InternalMessage extends Message {
    /**
     * Filled only from JSON; this class has no setter for it.
     */
    private int version;
    private ConversationType targetType;
    private String targetID;
    private String targetAppKey;
    private String targetName;
    /**
     * Package-private so ConversationImpl can set it without a setter; fromName below works the
     * same way.
     */
    String fromID;
    private String fromAppKey;
    String fromName;
    /**
     * Read-only here; its values are not interpreted in this class.
     */
    private int fromNameType;
    /**
     * Name of the content type; ConversationImpl stores the ContentType constant's name here, for
     * example "text".
     */
    private String msgType;
    /**
     * The body as a raw JSON tree; this class does not parse it into content.
     */
    private JsonElement msgBody;
    /**
     * Uids mentioned with @; isAtMe checks whether the current user's uid is among them.
     */
    private List<Long> atList;
    private boolean atAll;
    private long senderUserInfoMTime;

    /** The raw JSON of a message whose type this client does not know. */
    public transient String rawJson;
    private transient ContentType contentType;
    private transient MessageContent content;
    private transient MessageDirect direct;
    private transient MessageStatus status;
    /**
     * Boxed so that null can mean no server id yet; callers must check for null before comparing,
     * as ConversationImpl does.
     */
    private transient Long serverMessageId;
    private transient long createTime;
    /**
     * Receipt count; ConversationImpl.updateReceiptStatus replaces it only when the new time is
     * later than unreceiptMtime.
     */
    private transient int unreceiptCnt;
    private transient long unreceiptMtime;
    /**
     * Read mark as an int; ConversationImpl sets it to 1.
     */
    private transient int haveRead;
    private transient MessageSendingOptions sendingOptions;
    /**
     * The conversation's user or group, copied in when ConversationImpl builds the message.
     */
    private transient Object targetInfo;

    public int getVersion() {
        return version;
    }

    @Override
    public ConversationType getTargetType() {
        return targetType;
    }

    public void setTargetType(ConversationType targetType) {
        this.targetType = targetType;
    }

    public String getTargetID() {
        return targetID;
    }

    public void setTargetID(String targetID) {
        this.targetID = targetID;
    }

    public String getTargetAppKey() {
        return targetAppKey;
    }

    public void setTargetAppKey(String targetAppKey) {
        this.targetAppKey = targetAppKey;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getFromID() {
        return fromID;
    }

    public String getFromAppKey() {
        return fromAppKey;
    }

    public void setFromAppKey(String fromAppKey) {
        this.fromAppKey = fromAppKey;
    }

    public String getFromName() {
        return fromName;
    }

    public int getFromNameType() {
        return fromNameType;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * Stores the name into msgType, the same field setMsgType writes.
     */
    public void setContentTypeName(String name) {
        setMsgType(name);
    }

    public JsonElement getMsgBody() {
        return msgBody;
    }

    public boolean isAtMe() {
        // A null atList means no mention, so the result is false.
        return atList != null && atList.contains(ImCore.getMyUid());
    }

    public boolean isAtAll() {
        return atAll;
    }

    public long getSenderUserInfoMTime() {
        return senderUserInfoMTime;
    }

    public UserInfo getFromUser() {
        // Looked up in the contact store on each call by sender id and app key; nothing is cached.
        return ContactDbManager.getInstance().getUserByName(fromID, fromAppKey);
    }

    @Override
    public ContentType getContentType() {
        return contentType;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    @Override
    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public void setDirect(MessageDirect direct) {
        this.direct = direct;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public Long getServerMessageId() {
        return serverMessageId;
    }

    public void setServerMessageId(Long serverMessageId) {
        this.serverMessageId = serverMessageId;
    }

    @Override
    public long getCreateTime() {
        // Transient, so JSON never fills it; it stays 0 until setCreateTime is called.
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUnreceiptCnt(int unreceiptCnt) {
        this.unreceiptCnt = unreceiptCnt;
    }

    public long getUnreceiptMtime() {
        return unreceiptMtime;
    }

    public void setUnreceiptMtime(long unreceiptMtime) {
        this.unreceiptMtime = unreceiptMtime;
    }

    public void setHaveRead(int haveRead) {
        this.haveRead = haveRead;
    }

    public MessageSendingOptions getSendingOptions() {
        return sendingOptions;
    }

    public void setMessageSendingOptions(MessageSendingOptions options) {
        this.sendingOptions = options;
    }

    public Object getTargetInfo() {
        return targetInfo;
    }

    public void setTargetInfo(Object targetInfo) {
        this.targetInfo = targetInfo;
    }
}
