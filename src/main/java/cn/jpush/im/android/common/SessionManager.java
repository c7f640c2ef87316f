/*
 * Takes incoming chat messages from server sync packets, turns them into InternalMessage objects
 * and moves each one through media download, conversation bookkeeping, event posting and the
 * system notification. Packets enter through receiveSyncMessage, receiveMessage or fetchMessages.
 * Image, voice and compound messages are downloaded first, and DownloadCallback passes them to
 * enqueueMessage when the download ends; other messages go to enqueueMessage directly. Until
 * startWorker sets the shared downloading flag, enqueueMessage holds messages in pendingQueue.
 * startWorker drains that buffer on a new thread, later messages are processed on the caller's
 * thread, and reset clears the flag and the buffer again. processMessage fetches missing contact
 * or group data, posts a message event and calls showNotification, which decides whether to show
 * one notification per conversation and builds it.
 */
package cn.jpush.im.android.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.im.android.ImCore;
import cn.jpush.im.android.UnreadCounter;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.CompoundContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.MessageBaseEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.chatroom.ConversationImpl;
import cn.jpush.im.android.chatroom.GroupInfoImpl;
import cn.jpush.im.android.chatroom.InternalMessage;
import cn.jpush.im.android.chatroom.UserInfoImpl;
import cn.jpush.im.android.conversation.ContactDbManager;
import cn.jpush.im.android.conversation.ConversationManager;
import cn.jpush.im.android.conversation.GroupManager;
import cn.jpush.im.android.utils.CommonUtils;
import cn.jpush.im.android.message.Logger;
import cn.jpush.im.android.message.MessageHelper;
import cn.jpush.im.android.message.download.MediaDownloader;
import org.greenrobot.eventbus.EventBus;
import cn.jpush.im.android.helpers.IMReceiver;
import cn.jpush.im.android.protocol.packets.EventProto;
import cn.jpush.im.android.protocol.packets.ReceiptProto;
import cn.jpush.im.android.protocol.packets.SyncProto;
import cn.jpush.im.android.tasks.GetGroupInfoTask;
import cn.jpush.im.android.tasks.GetGroupMembersTask;
import cn.jpush.im.android.tasks.GetUserInfoTask;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SessionManager {
    /**
     * Text table filled by the static initializer and read by index throughout the class for log
     * tags, log messages, notification labels, intent extra keys and reflective member names.
     */
    private static final String[] strings;
    /**
     * Singleton created lazily by getInstance.
     */
    private static SessionManager instance;
    /**
     * Holds messages until startWorker runs; the worker thread drains it and reset empties it.
     */
    private MessageQueue pendingQueue;
    /**
     * Obtained from the application context while the instance is built, so
     * UnreadCounter.appContext must be set before the first getInstance call.
     */
    private NotificationManager notificationManager = (NotificationManager) UnreadCounter.appContext.getSystemService(strings[53]);
    /**
     * True once startWorker has run and false again after reset; enqueueMessage processes a
     * message inline when it is true and buffers it when it is false.
     */
    private AtomicBoolean downloading = new AtomicBoolean(false);
    /**
     * Time in milliseconds of the last notification that was allowed to sound, vibrate or flash.
     * Because it starts at 0 and the current time is far beyond 5000 ms, the first notification
     * that is shown keeps its alert flags.
     */
    private long lastNotifyTime = 0;

    /**
     * The field initializers run before this body, so notificationManager is already set when the
     * channel code below uses it.
     */
    private SessionManager() {
        this.pendingQueue = new MessageQueue();
        // 8.0 notification
        String NOTIFICATION_CHANNEL_ID = strings[11];
        // The channel name reuses the same table entry as the channel id.
        String userChannel = strings[11];
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        // Below API level O the block is skipped and no channel object is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Class channelClass = Class.forName(strings[52]);
                Constructor magicConstructor = channelClass.getConstructor(String.class, CharSequence.class, int.class);
                Object mChannel = magicConstructor.newInstance(NOTIFICATION_CHANNEL_ID, userChannel, importance);
                // Builds an object of the class named in the table from the id, the name and the
                // default importance, then passes it to a NotificationManager method looked up by
                // name. Any reflection failure is printed and the constructor still completes.
                Method channelCreate = notificationManager.getClass().getMethod(strings[54], channelClass);
                channelCreate.invoke(notificationManager, mChannel);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    // decodes the obfuscated string table
    static {
        // Each entry is turned into a character array, and every character is XOR-ed with a mask
        // chosen by its position modulo 5. Positions 0, 5, 10… use 52, positions 1, 6… use 124,
        // then 45, 72 and 57 follow. Each result is interned and stored at the same index of the
        // 55-slot table.
        String[] encoded = new String[]{
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", ""
        };
        String[] decoded = new String[55];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int position = 0;
            do {
                int mask;
                switch (position % 5) {
                    case 0:
                        mask = 52;
                        break;
                    case 1:
                        mask = 124;
                        break;
                    case 2:
                        mask = 45;
                        break;
                    case 3:
                        mask = 72;
                        break;
                    default:
                        mask = 57;
                        break;
                }
                chars[position] = (char) (mask ^ chars[position]);
                position++;
            } while (position < chars.length);
            decoded[index] = new String(chars).intern();
        }
        // The table is published only after every entry is converted, so other members see the
        // finished array.
        strings = decoded;
    }

    /**
     * Synchronized so that first calls arriving from several background tasks together create only
     * one instance, which means the channel setup in the constructor runs once.
     */
    public synchronized static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * @param syncPacket 从服务器同步的消息
     * @param notify     是否显示通知栏
     * @param process    是否处理消息
     */
    public InternalMessage receiveSyncMessage(final EventProto.EventMessage syncPacket, final boolean notify, final boolean process, final int eventNotify) {
        // Parses the packet only when CommonUtils.isReady passes; otherwise it logs an error and
        // returns null. When downloadMediaIfNeeded takes the message, its callback enqueues it
        // later, so it is not enqueued here. Any other message is enqueued at once with the
        // caller's notify and process flags.
        InternalMessage msg = null;
        if (CommonUtils.isReady(strings[8])) {
            String payload = syncPacket.getMsgBody().toStringUtf8();
            Logger.debug(strings[4], strings[9] + payload);
            msg = (InternalMessage) MessageHelper.parseRawMessage(syncPacket, eventNotify);
            if (!downloadMediaIfNeeded(msg, notify, process, false)) {
                enqueueMessage(msg, notify, process);
            }
        } else {
            Logger.error(strings[4], strings[7]);
        }
        return msg;
    }

    /**
     * Follows the same flow as receiveSyncMessage for a synced packet, but process is forced to
     * true and a null parse result is skipped. It returns the parsed message, or null when the
     * manager is not ready.
     */
    InternalMessage receiveMessage(SyncProto.SyncedMessage packet, boolean notify, int eventNotify) {
        InternalMessage msg = null;
        if (CommonUtils.isReady(strings[3])) {
            SyncProto.SyncedMessage.Content content = packet.getContent();
            Logger.debug(strings[4], strings[6] + content.getMsgBody().toStringUtf8());
            // Logs the server message id, the sender uid and the creation time for tracing.
            Logger.debug(strings[4], strings[1] + packet.getMsgId() + strings[5] + packet.getFromUid()
                    + strings[0] + packet.getCtime());
            msg = (InternalMessage) MessageHelper.parsePacketMessage(packet, eventNotify);
            if (msg != null && !downloadMediaIfNeeded(msg, notify, true, false)) {
                enqueueMessage(msg, notify, true);
            }
        } else {
            Logger.error(strings[4], strings[2]);
        }
        return msg;
    }

    /**
     * Shows a notification for a message without queueing or processing it, and without the
     * receive-direction check that processMessage applies; null is ignored.
     */
    public void notifyMessage(InternalMessage msg) {
        if (msg != null) {
            showNotification(msg);
        }
    }

    /**
     * Messages reach this point after their media has been handled. Once the worker has started,
     * the message is processed synchronously on the calling thread, which may be a download
     * callback or a background task. Before that, the message and its flags are wrapped in a
     * PendingMessage for the worker thread to drain.
     */
    private void enqueueMessage(final InternalMessage msg, final boolean notify, final boolean process) {
        if (downloading.get()) {
            Logger.debug(strings[4], strings[51]);
            processMessage(msg, notify, process);
        } else {
            Logger.debug(strings[4], strings[50] + pendingQueue.size);
            pendingQueue.offer(new PendingMessage(msg, notify, process));
        }
    }

    /**
     * Returns true when the content type starts a download; the DownloadCallback built here then
     * takes over and calls enqueueMessage when the download finishes. It returns false for every
     * other content type, which leaves enqueueing to the caller. For images only the thumbnail is
     * fetched, using the content's width and height. isFromRoaming is passed through to the
     * downloader unchanged.
     */
    private boolean downloadMediaIfNeeded(InternalMessage msg, boolean notify, boolean process, boolean isFromRoaming) {
        boolean handled = false;
        MediaDownloader downloader = new MediaDownloader();
        DownloadCallback callback = new DownloadCallback(msg, notify, process);
        if (msg.getContent() instanceof ImageContent) {
            ImageContent imageContent = (ImageContent) msg.getContent();
            downloader.downloadThumbnail(msg, imageContent.getWidth(), imageContent.getHeight(), imageContent.getMediaID(), callback, isFromRoaming);
            handled = true;
        } else if (msg.getContent() instanceof VoiceContent) {
            VoiceContent voiceContent = (VoiceContent) msg.getContent();
            downloader.downloadVoice(msg, voiceContent.getMediaID(), callback, isFromRoaming);
            handled = true;
        } else if (msg.getContent() instanceof CompoundContent) {
            CompoundContent compoundContent = (CompoundContent) msg.getContent();
            // Compound content decides for itself what to fetch and reports back through the same
            // callback.
            compoundContent.autoDownloadWhenMsgReceived(msg, callback);
            handled = true;
        }
        return handled;
    }

    /**
     * Cancels every notification from this manager, makes later messages buffer again until
     * startWorker runs, and drops buffered messages without processing them.
     */
    public void reset() {
        notificationManager.cancelAll();
        downloading.set(false);
        pendingQueue.clear();
    }

    /**
     * The flag is switched on before the drain starts, so messages that arrive during the drain
     * are processed inline instead of being added to the queue the thread is emptying. Each call
     * starts a new thread.
     */
    public void startWorker() {
        downloading.set(true);
        if (downloading.get()) {
            Logger.debug(strings[4], strings[10] + pendingQueue.size);
            new Thread(new Runnable() {
                private static final String[] strings;

                static {
                    // Separate table for the worker's log tag and message, built with the same XOR
                    // scheme but with the masks 85, 58, 5, 79 and 50.
                    String[] encoded = new String[]{"", ""};
                    String[] decoded = new String[2];
                    for (int index = 0; index < encoded.length; index++) {
                        char[] chars = encoded[index].toCharArray();
                        int position = 0;
                        do {
                            int mask;
                            switch (position % 5) {
                                case 0:
                                    mask = 85;
                                    break;
                                case 1:
                                    mask = 58;
                                    break;
                                case 2:
                                    mask = 5;
                                    break;
                                case 3:
                                    mask = 79;
                                    break;
                                default:
                                    mask = 50;
                                    break;
                            }
                            chars[position] = (char) (mask ^ chars[position]);
                            position++;
                        } while (position < chars.length);
                        decoded[index] = new String(chars).intern();
                    }
                    strings = decoded;
                }

                @Override
                public final void run() {
                    // Loops until the queue reports empty, processing each buffered message with
                    // the flags it was queued with.
                    while (pendingQueue.isNotEmpty()) {
                        Logger.debug(strings[1], strings[0] + pendingQueue.size);
                        PendingMessage pending = (PendingMessage) pendingQueue.poll();
                        processMessage(pending.message, pending.notify, pending.process);
                    }
                }
            }).start();
        }
    }

    /**
     * Skips null messages and messages whose conversation cannot be obtained. For a group it
     * schedules a group info fetch when the group is unknown locally, or a member fetch when the
     * member list is empty. For a single chat it schedules a user info fetch when the target is
     * missing from the contact database. These tasks run asynchronously and do not hold up the
     * rest of the method.
     */
    private void processMessage(final InternalMessage msg, final boolean notify, final boolean process) {
        if (msg == null) {
            Logger.info(strings[4], strings[46]);
            return;
        }
        String targetId = msg.getTargetID();
        ConversationType targetType = msg.getTargetType();
        String targetAppKey = msg.getTargetAppKey();
        ConversationImpl conversation = ConversationManager.getInstance().getOrCreateConversation(targetType, targetId, targetAppKey);
        if (conversation == null) {
            Logger.debug(strings[4], strings[45]);
            return;
        }
        switch (conversation.getType()) {
            case group:
                long groupId;
                try {
                    // A group target id that is not numeric ends the method, so that message gets
                    // no event and no notification.
                    groupId = Long.parseLong(conversation.getTargetId());
                } catch (NumberFormatException e) {
                    Logger.severe(strings[4], strings[44]);
                    return;
                }
                GroupInfoImpl groupInfo = GroupManager.getInstance().getGroupInfo(groupId);
                if (groupInfo == null) {
                    new GetGroupInfoTask(groupId, null, false, false, false).execute();
                } else if (groupInfo.getMembers().isEmpty()) {
                    new GetGroupMembersTask(groupId, false, true).execute();
                }
                break;
            case single:
                ContactDbManager contactDbManager = ContactDbManager.getInstance();
                UserInfo targetUser = contactDbManager.getUserByName(conversation.getTargetId(), conversation.getTargetAppKey());
                if (targetUser == null) {
                    new GetUserInfoTask(conversation.getTargetId(), conversation.getTargetAppKey(), null, false, false, true).execute();
                }
                break;
            default:
                break;
        }
        // With process false, which fetchMessages uses for its batches, the sender refresh, the
        // roaming id and the event are skipped, but a notification can still follow.
        if (process) {

            // GetUserInfo
            UserInfo fromUser = msg.getFromUser();
            // The sender profile is fetched again only when the message carries a newer
            // modification time than the cached profile. For example, a message mtime of 1200
            // against a cached 1000 triggers a fetch, while equal values do not.
            if (fromUser != null && msg.getSenderUserInfoMTime() > fromUser.getmTime()) {
                Logger.debug(strings[4], strings[43]);
                new GetUserInfoTask(fromUser.getUserID(), null, true, false, false).execute();
            }

            // Records the server message id with its creation time on the conversation before the
            // event is posted.
            conversation.addRoamingId(msg.getServerMessageId(), msg.getCreateTime());
            // Posts status 0 with the message so that EventBus subscribers receive it.
            postMessageEvent(0, strings[47], msg);
        }
        // Only messages with direction receive can produce a notification here.
        if (notify && msg.getDirect() == MessageDirect.receive) {
            showNotification(msg);
        }
    }

    /**
     * Shows nothing while UnreadCounter.suppressNotification is set. Otherwise it checks every
     * no-disturb, visibility and option rule before building a notification. The title, text and
     * ticker depend on the conversation type and the content type.
     */
    private void showNotification(InternalMessage msg) {
        Intent exampleIntent;
        Notification exampleNotification;
        ApplicationInfo appInfo = UnreadCounter.appContext.getApplicationInfo();
        if (UnreadCounter.suppressNotification) {
            Logger.debug(strings[4], strings[17]);
        } else {
            // Global and per-conversation no-disturb count as set only when their value is exactly
            // 1.
            boolean globalNoDisturb = 1 == ImCore.getNoDisturbGlobal();
            boolean conversationNoDisturb;
            String id;

            ConversationType type = msg.getTargetType();
            if (ConversationType.single == type) {
                // A single-chat id joins the target id and the app key so that it can be compared
                // with the active conversation id; a group id is the target id alone.
                id = msg.getTargetID() + msg.getTargetAppKey();
                UserInfo userInfo = (UserInfo) msg.getTargetInfo();
                conversationNoDisturb = 1 == userInfo.getNoDisturb();
            } else {
                id = msg.getTargetID();
                GroupInfo userInfo = (GroupInfo) msg.getTargetInfo();
                conversationNoDisturb = 1 == userInfo.getNoDisturb();
            }
            // 开发者设置：指定消息不需要通知栏
            boolean noNotification = true;
            // Despite its name, noNotification being true means a notification is allowed. It
            // stays true when the message has no sending options and otherwise takes
            // isShowNotification.
            if (msg.getSendingOptions() != null) {
                noNotification = msg.getSendingOptions().isShowNotification();
            }
            boolean visibleChat = id.equals(UnreadCounter.activeConversationId);
            // The top bit of the notification flag word acts as a silent switch: any flag value
            // with 0x80000000 set blocks the notification.
            boolean silentTime = (ImCore.getNotificationFlag() & 0x80000000) != 0;
            // Messages with custom content notify only when their sending options enable a custom
            // notification.
            boolean customNotification = msg.getContentType() == ContentType.custom;
            //自定义消息通知盒子样式
            boolean customEnable = msg.getSendingOptions() != null && msg.getSendingOptions().isCustomNotficationEnabled();

            // All of these must hold: no global or conversation no-disturb, notification allowed,
            // conversation not currently on screen, silent bit clear, and content not custom
            // unless a custom notification is enabled.
            boolean showNotification = !globalNoDisturb && !conversationNoDisturb && noNotification && !visibleChat && !silentTime && (!customNotification || customEnable);
            if (showNotification) {
                long currentTime = System.currentTimeMillis();
                int flags = ImCore.getNotificationFlag();
                // Rate limit for alerts: within 5000 ms of the last alerting notification, flags
                // become 0, so there is no sound, vibration or light, but the notification is
                // still posted. lastNotifyTime moves forward only when an alert is given. For
                // example, after an alert at 10,000 ms, a message at 13,000 ms is silent and one
                // at 15,500 ms alerts again.
                if (Math.abs(currentTime - lastNotifyTime) < 5000) {
                    flags = 0;
                } else {
                    lastNotifyTime = currentTime;
                }
                ConversationImpl conversation = ConversationManager.getInstance().getOrCreateConversation(msg.getTargetType(), msg.getTargetID(), msg.getTargetAppKey());
                if (conversation == null) {
                    Logger.warn(strings[4], strings[31]);
                    return;
                }
                // An unread count above 1 adds a formatted count suffix to the title; with 0 or 1
                // the suffix is empty.
                int unreadMsgCnt = conversation.getUnReadMsgCnt();
                UserInfoImpl senderInfo = (UserInfoImpl) msg.getFromUser();
                String senderName = msg.getFromName();

                // A non-empty from name with name type 1 is used as it is. Otherwise the sender's
                // note name wins when it is set. An empty from name falls back to the display
                // name, or to the sender id when there is no sender info.
                if (TextUtils.isEmpty(senderName) || msg.getFromNameType() != 1) {
                    if (senderInfo != null && !TextUtils.isEmpty(senderInfo.getNotename()))
                        senderName = senderInfo.getNotename();
                    else if (TextUtils.isEmpty(senderName)) {
                        senderName = senderInfo != null ? senderInfo.getDisplayName(false) : msg.getFromID();
                    }
                }

                String notificationTitle = unreadMsgCnt > 1 ? String.format(Locale.CHINA, strings[27], unreadMsgCnt) : "";
                // A group notification is titled with the group name, then the conversation title,
                // then a fixed fallback from the table. Other conversations use the sender name.
                // Both are followed by the count suffix.
                if (ConversationType.group == conversation.getType()) {
                    String groupName = null;
                    GroupInfoImpl groupInfo = (GroupInfoImpl) conversation.getTargetInfo();
                    if (groupInfo != null && !TextUtils.isEmpty(groupInfo.getGroupName())) {
                        groupName = groupInfo.getGroupName();
                    } else if (!TextUtils.isEmpty(conversation.getTitle())) {
                        groupName = conversation.getTitle();
                    } else {
                        groupName = strings[21];
                    }
                    notificationTitle = groupName + notificationTitle;
                } else {
                    notificationTitle = senderName + notificationTitle;
                }
                String contentText = "", tickerText = "";
                // Prompt messages show only their prompt text as both text and ticker, and keep
                // the title built above.
                if (ContentType.prompt == msg.getContentType()) {
                    tickerText = contentText = ((PromptContent) msg.getContent()).getPromptText();
                } else {
                    // Custom notification options replace the title completely. The text is built
                    // from the optional @ prefix plus the custom text, and the ticker repeats it.
                    if (msg.getSendingOptions() != null && msg.getSendingOptions().isCustomNotficationEnabled()) {
                        notificationTitle = msg.getSendingOptions().getNotificationTitle();

                        //自定义
                        if (msg.isAtMe() || msg.isAtAll()) {
                            contentText = contentText + msg.getSendingOptions().getNotificationAtPrefix();
                        }
                        Logger.debug(strings[4], strings[42] + msg.isAtMe() + strings[24] + msg.isAtAll() + strings[28] + msg.getSendingOptions().getNotificationAtPrefix());
                        contentText = contentText + msg.getSendingOptions().getNotificationText();
                        Logger.debug(strings[4], strings[33] + contentText);
                        tickerText = contentText;
                    } else {
                        // In the default layout an @all prefix takes precedence over @me, followed
                        // by the sender name and then a label for the content type. The ticker
                        // uses its own labels, except for text messages, where both show the full
                        // text.
                        if (msg.isAtAll()) {
                            contentText = contentText + strings[19];
                        } else if (msg.isAtMe()) {
                            contentText = contentText + strings[25];
                        }
                        contentText = contentText + senderName + "";
                        tickerText = contentText;
                        switch (msg.getContentType()) {
                            case voice:
                                contentText = contentText + strings[35];
                                tickerText = tickerText + strings[30];
                                break;
                            case image:
                                contentText = contentText + strings[13];
                                tickerText = tickerText + strings[15];
                                break;
                            case text:
                                contentText = contentText + ((TextContent) msg.getContent()).getText();
                                tickerText = contentText;
                                break;
                            case file:
                                contentText = contentText + strings[36];
                                tickerText = tickerText + strings[41];
                                break;
                            case location:
                                contentText = contentText + strings[40];
                                tickerText = tickerText + strings[18];
                                break;
                            case video:
                                contentText = contentText + strings[39];
                                tickerText = tickerText + strings[23];
                                break;
                            default:
                                contentText = contentText + strings[34];
                                tickerText = tickerText + strings[14];
                        }
                    }

                }

                // Tapping the notification sends a broadcast to IMReceiver in the app's package
                // category. It carries the target id, app key, conversation type and server
                // message id, plus a fixed marker extra.
                exampleIntent = new Intent(UnreadCounter.appContext, IMReceiver.class);
                exampleIntent.addCategory(UnreadCounter.appContext.getPackageName());
                exampleIntent.putExtra(strings[20], strings[38]);
                exampleIntent.putExtra(strings[22], msg.getTargetID());
                exampleIntent.putExtra(strings[32], msg.getTargetAppKey());
                exampleIntent.putExtra(strings[37], conversation.getType().toString());
                exampleIntent.putExtra(strings[12], msg.getServerMessageId());
                // The request code is the hash of the target id plus the app key, the same value
                // later used as the notification id, so each conversation has one pending intent
                // and one notification slot. FLAG_UPDATE_CURRENT replaces the extras so they point
                // at the newest message.
                PendingIntent examplePendingIntent = PendingIntent.getBroadcast(UnreadCounter.appContext, (msg.getTargetID() + msg.getTargetAppKey()).hashCode(), exampleIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Before API level HONEYCOMB the notification is filled field by field, and only
                // the icon, time, ticker, intent and auto-cancel are set.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    exampleNotification = new Notification();
                    exampleNotification.contentIntent = examplePendingIntent;
                    exampleNotification.icon = appInfo.icon;
                    exampleNotification.when = System.currentTimeMillis();
                    exampleNotification.tickerText = tickerText;
                    exampleNotification.flags = Notification.FLAG_AUTO_CANCEL;
                } else {
                    // The small icon is looked up by resource name and type in the app's package;
                    // a result of 0 means it was not found, so the app icon is used instead.
                    int notifyIcon = UnreadCounter.appContext.getResources().getIdentifier(strings[16], strings[26], UnreadCounter.appContext.getPackageName());
                    if (notifyIcon == 0) {
                        notifyIcon = appInfo.icon;
                    }

                    Notification.Builder mBuilder =
                            new Notification.Builder(UnreadCounter.appContext)
                                    .setContentTitle(notificationTitle)
                                    .setContentText(contentText)
                                    .setTicker(tickerText)
                                    .setSmallIcon(notifyIcon)
                                    .setLargeIcon(BitmapFactory.decodeResource(UnreadCounter.appContext.getResources(), appInfo.icon))
                                    .setAutoCancel(true)
                                    .setContentIntent(examplePendingIntent);
                    String NOTIFICATION_CHANNEL_ID = strings[11];
                    // Android 8.0 set channel
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            Method channelSet = mBuilder.getClass().getMethod(strings[29], String.class);
                            channelSet.invoke(mBuilder, NOTIFICATION_CHANNEL_ID);
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                    // Below API level JELLY_BEAN the older getNotification call is used; otherwise
                    // build is used.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        exampleNotification = mBuilder.getNotification();
                    } else {
                        exampleNotification = mBuilder.build();
                    }

                }

                // The low bits of flags select alerts: 1 adds the default sound, 2 the default
                // vibration and 4 the lights. For example, flags 5 gives sound and lights without
                // vibration.
                if ((flags & 1) != 0) {
                    exampleNotification.defaults |= Notification.DEFAULT_SOUND;
                }
                if ((flags & 2) != 0) {
                    exampleNotification.defaults |= Notification.DEFAULT_VIBRATE;
                }
                if ((flags & 4) != 0) {
                    exampleNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
                    exampleNotification.defaults |= Notification.DEFAULT_LIGHTS;
                }
                // Posted only while a user id other than 0 is set. Because the id matches
                // cancelNotification's, a new message replaces the previous notification of its
                // conversation.
                if (exampleNotification != null && ImCore.getMyUid() != 0) {
                    notificationManager.notify((msg.getTargetID() + msg.getTargetAppKey()).hashCode(), exampleNotification);
                }
            }
        }
    }

    /**
     * A chatroom message is wrapped in a one-element ChatRoomMessageEvent, and anything else,
     * including null, in a MessageEvent. The event goes to EventBus's default instance, so
     * subscribers must register there.
     */
    public static void postMessageEvent(int status, String description, Message msg) {
        MessageBaseEvent eventInfo;
        if (msg != null && msg.getTargetType() == ConversationType.chatroom) {
            eventInfo = new ChatRoomMessageEvent(status, description, Collections.singletonList(msg));
        } else {
            eventInfo = new MessageEvent(status, description, msg);
        }
        EventBus.getDefault().post(eventInfo);
    }

    /**
     * Removes a conversation's notification using the same hash as showNotification; null
     * arguments are ignored.
     */
    public void cancelNotification(String targetId, String targetAppKey) {
        if (targetId != null && targetAppKey != null) {
            notificationManager.cancel((targetId + targetAppKey).hashCode());
        }
    }

    /**
     * Carries a message and its notify and process flags through an asynchronous media download,
     * then hands the message back to enqueueMessage when the download ends, whether or not it
     * succeeded.
     */
    private final class DownloadCallback extends DownloadCompletionCallback {
        private static final String[] strings;

        private InternalMessage message;
        private boolean notify = true;
        private boolean process = true;

        static {
            // Separate table for this callback's log tag and message, using the same XOR scheme
            // with the masks 114, 34, 74, 37 and 76.
            String[] encoded = new String[]{"", ""};
            String[] decoded = new String[2];
            for (int index = 0; index < encoded.length; index++) {
                char[] chars = encoded[index].toCharArray();
                int position = 0;
                do {
                    int mask;
                    switch (position % 5) {
                        case 0:
                            mask = 114;
                            break;
                        case 1:
                            mask = 34;
                            break;
                        case 2:
                            mask = 74;
                            break;
                        case 3:
                            mask = 37;
                            break;
                        default:
                            mask = 76;
                            break;
                    }
                    chars[position] = (char) (mask ^ chars[position]);
                    position++;
                } while (position < chars.length);
                decoded[index] = new String(chars).intern();
            }
            strings = decoded;
        }

        DownloadCallback(InternalMessage message, boolean notify, boolean process) {
            super(false);
            this.message = message;
            this.notify = notify;
            this.process = process;
        }

        @Override
        public final void onComplete(int status, String desc, File file) {
            String targetId = message.getTargetID();
            ConversationType targetType = message.getTargetType();
            String targetAppKey = message.getTargetAppKey();
            ConversationImpl conversation = ConversationManager.getInstance().getOrCreateConversation(targetType, targetId, targetAppKey);
            // When no conversation can be obtained, the message is dropped without being enqueued.
            if (conversation == null) {
                Logger.warn(strings[1], strings[0]);
                return;
            }

            // Compound content handles its own parts, so its status and content are left as they
            // are and it is only enqueued.
            if (!(message.getContent() instanceof CompoundContent)) {
                MessageStatus messageStatus = MessageStatus.receive_success;
                // Status 0 means success: the absolute path of the downloaded file is stored as
                // the voice local path or the image thumbnail path, and the content is saved to
                // the conversation. Any other status marks the message receive_fail.
                if (status == 0) {
                    switch (message.getContentType()) {
                        case voice:
                            VoiceContent voice = (VoiceContent) message.getContent();
                            voice.setLocalPath(file.getAbsolutePath());
                            break;
                        case image:
                            ImageContent image = (ImageContent) message.getContent();
                            image.setLocalThumbnailPath(file.getAbsolutePath());
                            break;
                        default:
                    }
                    conversation.updateMessageContent(message, message.getContent());
                } else {
                    messageStatus = MessageStatus.receive_fail;
                }
                // The status is written only for messages with direction receive.
                if (MessageDirect.receive == message.getDirect()) {
                    conversation.updateMessageStatus(message, messageStatus);
                }
            }
            // Enqueued even after a failed download, so the message is still processed and can
            // still notify.
            enqueueMessage(message, notify, process);
        }
    }

    /**
     * Stores a buffered message together with the flags it must be processed with.
     */
    private final class PendingMessage {
        public InternalMessage message;
        boolean notify;
        boolean process;

        public PendingMessage(InternalMessage message, boolean notify, boolean process) {
            this.message = message;
            this.notify = notify;
            this.process = process;
        }
    }

    public Task<Collection<InternalMessage>> fetchMessages(long fetchTaskId, List<SyncProto.SyncedMessage> packets, Map<Long, ReceiptProto.UnreceiptInfo> msgInfo, final Collection<Long> unreceivedMessages, final Collection<Long> deletedMessages) {
        // When the manager is not ready, the method returns a task whose result is null. Otherwise
        // it delegates to MessageHelper.fetchMessages, and the continuation starts automatic
        // downloads and at most one notification for the batch. The collection returned is the
        // helper's own list, or null when the helper yields null.
        if (!CommonUtils.isReady(strings[49])) {
            Logger.error(strings[4], strings[48]);
            return Task.forResult(null);
        }
        Task<List<InternalMessage>> result = MessageHelper.fetchMessages(fetchTaskId, packets, msgInfo, unreceivedMessages, deletedMessages);
        return result.continueWith(new Continuation<List<InternalMessage>, Collection<InternalMessage>>() {
            @Override
            public Collection<InternalMessage> then(Task<List<InternalMessage>> task) throws Exception {
                Collection<InternalMessage> result = null;
                Collection<InternalMessage> retList = task.getResult();
                if (retList != null) {
                    Object[] list = retList.toArray();
                    int fetchCount = list.length;
                    // Notification for the batch is enabled only when the caller passed a
                    // non-empty unreceivedMessages collection.
                    boolean collectionAvailable = !unreceivedMessages.isEmpty();
                    InternalMessage notificationCandidate = null;

                    int processedIndex = 0;
                    for (Object candidate : list) {
                        InternalMessage msg = (InternalMessage) candidate;
                        // The last message in list order whose options allow a notification
                        // becomes the candidate.
                        if (msg.getSendingOptions().isShowNotification()) {
                            notificationCandidate = msg;
                        }

                        // only the last 20 messages are downloaded automatically
                        boolean inOutbox = fetchCount > 20 && fetchCount - 20 > processedIndex;
                        // Only the last 20 positions may download automatically. With 25 messages,
                        // indices 0–4 are skipped and 5–24 are eligible; with 20 or fewer, none
                        // are excluded.
                        boolean shouldAutoDownload = !inOutbox && msg.getContent() != null && msg.getContent().needAutoDownloadWhenRecv();

                        boolean isLastItem = fetchCount - 1 == processedIndex;

                        // Downloads start with process false and the roaming flag set. notify is
                        // true only for the last item when notification is enabled, and the
                        // callback then enqueues that item itself. When the last item starts no
                        // download, the notification candidate is enqueued with notify true
                        // instead; it may be an earlier message or null. Earlier messages without
                        // downloads are not enqueued.
                        if (shouldAutoDownload) {
                            downloadMediaIfNeeded(msg, collectionAvailable && isLastItem, false, true);
                        } else if (collectionAvailable && isLastItem) {
                            enqueueMessage(notificationCandidate, true, false);
                        }
                        processedIndex++;
                    }
                    result = (Collection<InternalMessage>) task.getResult();
                }
                return result;
            }
        });
    }

    public void postTask(final EventProto.EventMessage packet) {
        // Runs receiveSyncMessage off the caller's thread with notify and process on and an
        // eventNotify of 0.
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                receiveSyncMessage(packet, true, true, 0);
                return null;
            }
        });
    }

    public void scheduleTask(final SyncProto.SyncedMessage packet, final int eventNotify) {
        // Runs receiveMessage off the caller's thread with notify on and the caller's eventNotify.
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                receiveMessage(packet, true, eventNotify);
                return null;
            }
        });
    }

}
