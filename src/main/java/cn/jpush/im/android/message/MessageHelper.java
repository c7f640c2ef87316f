/*
 * Turns server-delivered messages into InternalMessage objects and saves them into their
 * conversations. createMessage parses the JSON body and rejects bodies with missing fields, a
 * version other than 1, or a non-numeric group or chatroom target. It then fills in server time
 * and id, default target type and app keys, content type, direction, status and receipt data.
 * fetchMessages applies it to a batch of synced packets, resolves one conversation and saves the
 * sorted batch through it, returning a Task. parseRawMessage and parsePacketMessage handle a
 * single event or synced message and save it via storeMessage. Failures are logged and reported
 * through SessionManager as message events with codes 871313 to 871315.
 */
package cn.jpush.im.android.message;

import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import com.google.gson.JsonElement;
import cn.jpush.im.android.ImCore;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.android.chatroom.ConversationImpl;
import cn.jpush.im.android.chatroom.InternalMessage;
import cn.jpush.im.android.common.SessionManager;
import cn.jpush.im.android.conversation.ConversationManager;
import cn.jpush.im.android.protocol.packets.EventProto.EventMessage;
import cn.jpush.im.android.protocol.packets.ReceiptProto.UnreceiptInfo;
import cn.jpush.im.android.protocol.packets.SyncProto.SyncedMessage;
import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 消息辅助类，用于转换服务端下发的消息，并保存和添加到对应的Conversation
 */
public final class MessageHelper {
    /**
     * Lookup table for log tag, log texts and error messages. Indexes are fixed by the fill order
     * in the static block, so reordering entries changes the text every call site uses.
     */
    private static final String[] strings;

    // 解密字符串表
    static {
        // The table has 23 slots. The default branch (step -1) writes index 0, steps 0 to 20 write
        // indexes 1 to 21, and step 21 writes index 22 and then publishes the table.
        String[] decoded = new String[23];
        int index = 0;
        String encoded = "";
        int step = -1;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            int skipDecode;
            if (length <= 1) {
                skipDecode = 0;
            } else {
                skipDecode = 1;
            }
            while (true) {
                if (skipDecode == 0) {
                    int keyIndex = position;
                    char[] buffer = chars;
                    while (true) {
                        char current = buffer[position];
                        int key;
                        // The key is chosen by position modulo 5. For example, position 8 gives 8
                        // % 5 = 3, so it uses key 5. Applying the same XOR sequence twice restores
                        // the input.
                        switch (keyIndex % 5) {
                            case 0:
                                key = 77;
                                break;
                            case 1:
                                key = 78;
                                break;
                            case 2:
                                key = 89;
                                break;
                            case 3:
                                key = 5;
                                break;
                            default:
                                key = 56;
                                break;
                        }
                        buffer[position] = (char) (key ^ current);
                        position = keyIndex + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyIndex = position;
                        position = length;
                    }
                    skipDecode = 1;
                    continue;
                }
                // After the last position the text is interned and stored in the slot chosen by
                // step, and the next slot and step are set.
                if (length <= position) {
                    String value = new String(chars).intern();
                    switch (step) {
                        case 0:
                            decoded[index] = value;
                            index = 2;
                            encoded = "";
                            step = 1;
                            continue outer;
                        case 1:
                            decoded[index] = value;
                            index = 3;
                            encoded = "";
                            step = 2;
                            continue outer;
                        case 2:
                            decoded[index] = value;
                            index = 4;
                            encoded = "";
                            step = 3;
                            continue outer;
                        case 3:
                            decoded[index] = value;
                            index = 5;
                            encoded = "";
                            step = 4;
                            continue outer;
                        case 4:
                            decoded[index] = value;
                            index = 6;
                            encoded = "";
                            step = 5;
                            continue outer;
                        case 5:
                            decoded[index] = value;
                            index = 7;
                            encoded = "";
                            step = 6;
                            continue outer;
                        case 6:
                            decoded[index] = value;
                            index = 8;
                            encoded = "";
                            step = 7;
                            continue outer;
                        case 7:
                            decoded[index] = value;
                            index = 9;
                            encoded = "";
                            step = 8;
                            continue outer;
                        case 8:
                            decoded[index] = value;
                            index = 10;
                            encoded = "";
                            step = 9;
                            continue outer;
                        case 9:
                            decoded[index] = value;
                            index = 11;
                            encoded = "";
                            step = 10;
                            continue outer;
                        case 10:
                            decoded[index] = value;
                            index = 12;
                            encoded = "";
                            step = 11;
                            continue outer;
                        case 11:
                            decoded[index] = value;
                            index = 13;
                            encoded = "";
                            step = 12;
                            continue outer;
                        case 12:
                            decoded[index] = value;
                            index = 14;
                            encoded = "";
                            step = 13;
                            continue outer;
                        case 13:
                            decoded[index] = value;
                            index = 15;
                            encoded = "";
                            step = 14;
                            continue outer;
                        case 14:
                            decoded[index] = value;
                            index = 16;
                            encoded = "";
                            step = 15;
                            continue outer;
                        case 15:
                            decoded[index] = value;
                            index = 17;
                            encoded = "";
                            step = 16;
                            continue outer;
                        case 16:
                            decoded[index] = value;
                            index = 18;
                            encoded = "";
                            step = 17;
                            continue outer;
                        case 17:
                            decoded[index] = value;
                            index = 19;
                            encoded = "";
                            step = 18;
                            continue outer;
                        case 18:
                            decoded[index] = value;
                            index = 20;
                            encoded = "";
                            step = 19;
                            continue outer;
                        case 19:
                            decoded[index] = value;
                            index = 21;
                            encoded = "";
                            step = 20;
                            continue outer;
                        case 20:
                            decoded[index] = value;
                            index = 22;
                            encoded = "";
                            step = 21;
                            continue outer;
                        case 21:
                            decoded[index] = value;
                            // The field is assigned only after the final slot is written, so
                            // readers never see a partly filled table.
                            strings = decoded;
                            break outer;
                        default:
                            decoded[index] = value;
                            index = 1;
                            encoded = "";
                            step = 0;
                            continue outer;
                    }
                }
                skipDecode = 0;
            }
        }
    }

    /**
     * 将同步到的消息转换成Message，并添加到对应的Conversation
     */
    public static Task<List<InternalMessage>> fetchMessages(long serverMessageId, List<SyncedMessage> packets, Map<Long, UnreceiptInfo> unreceiptSender, Collection<Long> unreceiptServerMessageIds, Collection<Long> unreceiptCtimes) {
        // Holds only the packets that createMessage accepts. Rejected packets are skipped here,
        // but createMessage logs them and posts its own event, because postEvent is true.
        final List<InternalMessage> internalMessages = new ArrayList<InternalMessage>();
        // Holds the message with the latest create time, not the largest id. On a tie the earlier
        // packet stays, because the comparison is strict.
        InternalMessage messageWithMaxId = null;

        // Resolved from the first message for which findConversation returns non-null, then
        // reused. Every later message in the batch is saved through this one conversation.
        ConversationImpl conversation = null;
        long ownAccountId = ImCore.getMyUid();
        int newMsgCount = 0;
        for(SyncedMessage packet: packets) {
            MessageSendingOptions options = new MessageSendingOptions();
            // Notification settings are copied per packet, and showNotification is the inverse of
            // the packet's noNotify flag.
            options.setShowNotification(!packet.getSetting().getNoNotify());
            options.setCustomNotificationEnabled(packet.getContent().getNotification().getCustomEnabled());
            options.setNotificationTitle(packet.getContent().getNotification().getTitle().toStringUtf8());
            options.setNotificationText(packet.getContent().getNotification().getText().toStringUtf8());
            options.setNotificationAtPrefix(packet.getContent().getNotification().getAtPrefix().toStringUtf8());

            InternalMessage message;
            // For messages this account sent, the receipt data is looked up by server message id.
            // When no entry exists, count and time stay 0, and createMessage then uses the
            // message's ctime as the receipt time.
            if(ownAccountId == packet.getFromUid()) {
                UnreceiptInfo _unreceiptSender = unreceiptSender.get(packet.getMsgId());
                // 没有回执信息时，未读数和时间默认为0
                int unreadCnt = 0;
                long unreadMTime = 0;
                if(_unreceiptSender != null) {
                    unreadCnt = _unreceiptSender.getUnreceiptCount();
                    unreadMTime = _unreceiptSender.getMtime();
                    Logger.verbose(strings[11], strings[15] + unreadCnt + strings[17] + unreadMTime);
                }
                message = MessageHelper.createMessage(packet.getContent().getMsgBody().toStringUtf8(), MessageDirect.send, packet.getCtime(), packet.getMsgId(), unreadCnt, unreadMTime, options, true);
            } else {
                // Received messages always start with zero receipt count and time.
                message = MessageHelper.createMessage(packet.getContent().getMsgBody().toStringUtf8(), MessageDirect.receive, packet.getCtime(), packet.getMsgId(), 0, 0, options, true);
            }
            if(message != null) {
                internalMessages.add(message);
                // 找到会话后不再重复查找
                if(conversation == null) {
                    conversation = findConversation(message);
                }
                // Messages processed before a conversation was found get no target info and never
                // add to newMsgCount.
                if (conversation != null) {
                    // A message counts as new only if it is received, not custom, newer than the
                    // conversation's latest time, and its server id appears in
                    // unreceiptServerMessageIds. For example, a received text with ctime 200 in a
                    // conversation at 150 counts only if its id is listed.
                    if (message.getDirect() == MessageDirect.receive && ContentType.custom != message.getContentType() && message.getCreateTime() > conversation.getLatestTime() && unreceiptServerMessageIds.contains(message.getServerMessageId())) {
                        newMsgCount++;
                    }
                    message.setTargetInfo(conversation.getTargetInfo());
                }

                if(messageWithMaxId == null) {
                    messageWithMaxId = message;
                } else {
                    if(message.getCreateTime() > messageWithMaxId.getCreateTime()) {
                        messageWithMaxId = message;
                    }
                }
            }
        }

        Task<List<InternalMessage>> result;
        // Both an empty batch and an unresolved conversation complete the Task with null instead
        // of failing it.
        if(internalMessages.isEmpty()) {
            Logger.warn(strings[11], strings[18]);
            result = Task.forResult(null);
        } else if(conversation == null) {
            Logger.warn(strings[11], strings[16]);
            result = Task.forResult(null);

        } else {
            // Sorted in place with CommonUtils.MessageComparator before saving. The resulting
            // order is defined by that comparator.
            Collections.sort(internalMessages, new CommonUtils.MessageComparator());
            // saveMessages receives the batch, the receipt collections, the latest message and the
            // new-message count. The continuation passes the list on only when the save result is
            // Boolean true; false or a null result becomes null.
            result = conversation.saveMessages(serverMessageId, internalMessages, unreceiptServerMessageIds, unreceiptCtimes, messageWithMaxId, newMsgCount).continueWith(new Continuation<Boolean, List<InternalMessage>>() {
                @Override
                public List<InternalMessage> then(Task<Boolean> task) throws Exception {
                    if(task.getResult() != null && task.getResult()) {
                        return internalMessages;
                    } else {
                        return null;
                    }
                }
            });
        }

        return result;
    }

    private static Message storeMessage(InternalMessage message) {
        // Returns null for null input, for a message with no conversation, or when saveMessage
        // returns null.
        InternalMessage resultMessage = null;
        if (message != null) {
            ConversationImpl conversation = findConversation(message);
            if (conversation == null) {
                Logger.warn(strings[11], strings[16]);
            } else {
                // Same rule fetchMessages uses for newMsgCount, without the receipt-id check. Only
                // received, non-custom messages newer than the conversation's latest time raise
                // the unread count.
                boolean incrementUnreadCount = message.getDirect() == MessageDirect.receive
                        && ContentType.custom != message.getContentType()
                        && message.getCreateTime() > conversation.getLatestTime();
                resultMessage = conversation.saveMessage((message), incrementUnreadCount);
                if (resultMessage != null) {
                    // Target info is attached only to the message that saveMessage returned.
                    resultMessage.setTargetInfo(conversation.getTargetInfo());
                }
            }
        }
        return resultMessage;
    }

    /**
     * 解析下发的消息成Message，并保存到对应的会话中
     * @param messageInfo pb 包中的消息
     * @param unreadCnt 消息的未读回执数
     * @return 生成的message
     */
    public static Message parseRawMessage(EventMessage messageInfo, int unreadCnt) {
        if(messageInfo != null) {
            // Direction is decided by comparing the sender uid with this account's uid.
            MessageDirect messageDirect = (messageInfo.getFromUid() == ImCore.getMyUid() ? MessageDirect.send : MessageDirect.receive);
            String messageJsonContent = messageInfo.getMsgBody().toStringUtf8();
            if(!TextUtils.isEmpty(messageJsonContent)) {
                //解析并保存
                try {
                    Logger.verbose(strings[11], strings[22] + messageJsonContent);
                    // The message ctime is used both as create time and as receipt time, and no
                    // sending options are attached.
                    InternalMessage message = MessageHelper.createMessage(messageJsonContent, messageDirect, messageInfo.getCtime(), messageInfo.getMsgId(), unreadCnt, messageInfo.getCtime(), null, true);
                    // If createMessage rejects the body it returns null, and storeMessage returns
                    // null for null. The method then returns null without posting an event here;
                    // createMessage has already posted its own.
                    message = (InternalMessage) storeMessage(message);

                    Logger.verbose(strings[11], strings[19] + message);
                    return message;
                }catch (Exception e){
                    // Any exception during parsing or saving is logged with its stack trace and
                    // reported with code 871315. This is the same event as an empty or missing
                    // body, and null is returned.
                    Logger.errorWithThrowable(strings[11], strings[21] + e.getMessage(), e);
                    SessionManager.getInstance().postMessageEvent(871315, strings[4], null);
                }
            }else{
                // An empty body is reported the same way as a null message.
                Logger.error(strings[11], strings[20]);
                SessionManager.getInstance().postMessageEvent(871315, strings[4], null);
            }
        } else {
            // A null message is logged and reported, and the method returns null.
            Logger.error(strings[11], strings[20]);
            SessionManager.getInstance().postMessageEvent(871315, strings[4], null);
        }
        return null;
    }

    /**
     * 解析消息，并保存到对应的会话中
     * @param messageInfo pb 包中的消息
     * @param unReadCount 消息的未读回执数
     * @return 生成的message
     */
    public static Message parsePacketMessage(SyncedMessage messageInfo, int unReadCount) {
        if (messageInfo != null) {
            // Direction is decided by comparing the sender uid with this account's uid.
            MessageDirect messageDirect = (messageInfo.getFromUid() == ImCore.getMyUid() ? MessageDirect.send : MessageDirect.receive);
            String messageJsonContent = messageInfo.getContent().getMsgBody().toStringUtf8();
            if(!TextUtils.isEmpty(messageJsonContent)) {
                //解析并保存
                try {
                    Logger.verbose(strings[11], strings[22] + messageJsonContent);
                    // Notification options are built exactly as in fetchMessages, with
                    // showNotification inverted from noNotify.
                    MessageSendingOptions options = new MessageSendingOptions();
                    options.setShowNotification(!messageInfo.getSetting().getNoNotify());
                    options.setCustomNotificationEnabled(messageInfo.getContent().getNotification().getCustomEnabled());
                    options.setNotificationTitle(messageInfo.getContent().getNotification().getTitle().toStringUtf8());
                    options.setNotificationText(messageInfo.getContent().getNotification().getText().toStringUtf8());
                    options.setNotificationAtPrefix(messageInfo.getContent().getNotification().getAtPrefix().toStringUtf8());
                    // The given unReadCount is used with the message ctime as receipt time.
                    InternalMessage message = MessageHelper.createMessage(messageJsonContent, messageDirect, messageInfo.getCtime(), messageInfo.getMsgId(), unReadCount, messageInfo.getCtime(), options, true);
                    // A body rejected by createMessage yields null here, with only createMessage's
                    // own event posted.
                    message = (InternalMessage) storeMessage(message);

                    Logger.verbose(strings[11], strings[19] + message);
                    return message;
                }catch (Exception e){
                    // Parsing or saving exceptions are reported with code 871315, and null is
                    // returned.
                    Logger.errorWithThrowable(strings[11], strings[21] + e.getMessage(), e);
                    SessionManager.getInstance().postMessageEvent(871315, strings[4], null);
                }
            }else{
                // An empty body is reported the same way as a null message.
                Logger.error(strings[11], strings[20]);
                SessionManager.getInstance().postMessageEvent(871315, strings[4], null);
            }
        } else {
            Logger.error(strings[11], strings[20]);
            SessionManager.getInstance().postMessageEvent(871315, strings[4], null);
        }
        // Reached on every failure path; success returns inside the try block.
        return null;
    }

    /**
     * Invalid input always yields null. postEvent only controls whether a failure is also posted
     * through SessionManager.
     */
    public static InternalMessage createMessage(String messageContent, MessageDirect direct, long msgCTime, long serverMessageId, int unreadCnt, long unreadMTime, MessageSendingOptions options, boolean postEvent) {
        // A null parse result is only logged as a warning. No event is posted here, even when
        // postEvent is true.
        InternalMessage resultMessage = JsonUtils.fromJson(messageContent, InternalMessage.class);
        if (resultMessage == null) {
            Logger.warn(strings[11], strings[3]);
        } else {
            int resultMessageVersion = resultMessage.getVersion();
            String resultMessageTargetId = resultMessage.getTargetID();
            String resultMessageFromId = resultMessage.getFromID();
            String resultMessageContentType = resultMessage.getMsgType();
            JsonElement resultMessageContent = resultMessage.getMsgBody();
            // Checks run in order. Missing fields (version <= 0, empty target or sender id, no msg
            // type or body) give 871314, any other version than 1 gives 871313, and a non-numeric
            // group or chatroom target gives 871315.
            if (resultMessageVersion <= 0 || SqlUtils.isEmpty((CharSequence) resultMessageTargetId) || SqlUtils.isEmpty((CharSequence) resultMessageFromId) || resultMessageContentType == null || resultMessageContent == null) {
                String errorMessage = strings[1];
                Logger.error(strings[11], strings[9] + errorMessage + strings[5] + resultMessageVersion + strings[13] + resultMessageTargetId + strings[10] + resultMessageFromId + strings[8] + resultMessageContentType + strings[12] + resultMessageContent);
                if (postEvent) {
                    SessionManager.getInstance().postMessageEvent(871314, errorMessage, null);
                }
                resultMessage = null;
            } else {
                // A body with version 2, for example, passes the field check above but is rejected
                // here.
                if (1 != resultMessage.getVersion()) {
                    String errorMessage = strings[2];
                    Logger.error(strings[11], strings[9] + errorMessage + strings[5] + resultMessage.getVersion());
                    if (postEvent) {
                        SessionManager.getInstance().postMessageEvent(871313, errorMessage, null);
                    }
                    resultMessage = null;
                } else {
                    if (ConversationType.group == resultMessage.getTargetType() || ConversationType.chatroom == resultMessage.getTargetType()) {
                        try {
                            // Group and chatroom target ids must parse as a long. For example,
                            // "123" passes, while "abc" returns null at once.
                            Long.parseLong(resultMessageTargetId);
                        } catch (NumberFormatException e) {
                            String errorMessage = strings[4];
                            Logger.error(strings[11], strings[7]);
                            if (postEvent) {
                                SessionManager.getInstance().postMessageEvent(871315, errorMessage, null);
                            }
                            return null;
                        }
                    }

                    // 时间戳与msgid分别取自服务端下发的msgCTime与msgID
                    resultMessage.setCreateTime(msgCTime);
                    // The server id replaces whatever the JSON body carried.
                    resultMessage.setServerMessageId(serverMessageId);

                    ConversationType conversationType = resultMessage.getTargetType();
                    String targetAppKey = resultMessage.getTargetAppKey();
                    String fromAppKey = resultMessage.getFromAppKey();
                    if (conversationType == null) {
                        Logger.info(strings[11], strings[6]);
                        // 未设置会话类型时按单聊处理
                        conversationType = ConversationType.single;
                        resultMessage.setTargetType(conversationType);
                    }
                    // A single-chat message with no target app key takes this app's key from
                    // JCoreInterface. Group and chatroom keys are left as sent.
                    if (conversationType == ConversationType.single && SqlUtils.isEmpty((CharSequence) targetAppKey)) {
                        resultMessage.setTargetAppKey(JCoreInterface.getAppKey());
                    }
                    // A missing sender app key also defaults to this app's key. This holds for
                    // every conversation type, and it happens before single-chat receives copy the
                    // sender key into the target key.
                    if (SqlUtils.isEmpty((CharSequence) fromAppKey)) {
                        Logger.info(strings[11], strings[14]);
                        resultMessage.setFromAppKey(JCoreInterface.getAppKey());
                    }

                    ContentType contentType;
                    try {
                        // An unrecognised type string maps to ContentType.unknown and keeps the
                        // whole original JSON in rawJson. The raw type string is still stored by
                        // setMsgType below.
                        contentType = ContentType.valueOf(resultMessageContentType);
                    } catch (IllegalArgumentException e) {
                        Logger.warn(strings[11], strings[0]);
                        contentType = ContentType.unknown;
                        resultMessage.rawJson = messageContent;
                    }

                    resultMessage.setContentType(contentType);
                    resultMessage.setMsgType(resultMessageContentType);

                    // The content object is built from the JSON body according to the resolved
                    // content type.
                    MessageContent content = MessageContent.fromJson(resultMessageContent, contentType);
                    resultMessage.setContent(content);
                    resultMessage.setDirect(direct);

                    // options may be null, which is what parseRawMessage passes.
                    resultMessage.setMessageSendingOptions(options);

                    // UnReceipt 需要  手动设置
                    if(direct == MessageDirect.send) {
                        // Sent messages are marked send_success and carry the receipt count passed
                        // in.
                        resultMessage.setStatus(MessageStatus.send_success);

                        resultMessage.setUnreceiptCnt(unreadCnt);
                        // 未读回执时间为0时取消息时间
                        resultMessage.setUnreceiptMtime(0L != unreadMTime ? unreadMTime : msgCTime);
                    } else {
                        // Only single chats replace the target with the sender. Group and chatroom
                        // messages keep the group as their target.
                        if(conversationType == ConversationType.single) {
                            // 私聊接收时，target 信息取自发送方
                            resultMessage.setTargetAppKey(resultMessage.getFromAppKey());
                            resultMessage.setTargetID(resultMessage.getFromID());
                            resultMessage.setTargetName(resultMessage.getFromName());
                        }

                        if (resultMessage.getContent() != null && resultMessage.getContent().needAutoDownloadWhenRecv()) {
                            // 需要下载的内容先置为接收失败
                            resultMessage.setStatus(MessageStatus.receive_fail);
                        } else {
                            resultMessage.setStatus(MessageStatus.receive_success);
                        }
                    }
                }
            }
        }

        return resultMessage;
    }

    private static ConversationImpl findConversation(InternalMessage fromMessage) {
        // fromMessage must be non-null, because its fields are read right away.
        ConversationImpl conversation = null;
        String targetId = fromMessage.getTargetID();
        String targetName = fromMessage.getTargetName();
        String targetAppKey = fromMessage.getTargetAppKey();
        ConversationType targetType = fromMessage.getTargetType();
        // The create time passed to obtainConversation must already be set, which createMessage
        // does before any caller reaches this point.
        conversation = ConversationManager.getInstance().obtainConversation(targetType, targetId, targetAppKey, targetName, fromMessage.getCreateTime());
        if (conversation != null) {
            // A single chat is displayed under the sender's name, and every other type under the
            // target name. A null conversation is returned as is.
            if (targetType == ConversationType.single) {
                conversation.setDisplayName(fromMessage.getFromName());
            } else {
                conversation.setDisplayName(targetName);
            }
        }
        return conversation;
    }
}
