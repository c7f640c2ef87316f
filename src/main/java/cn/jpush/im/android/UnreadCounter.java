package cn.jpush.im.android;

import android.content.Context;

import cn.jpush.im.android.chatroom.ConversationImpl;
import cn.jpush.im.android.conversation.ConversationCache;

/**
 * The application context the part works in, the conversation on screen, and the total of unread messages.
 */
public final class UnreadCounter {
    public static Context appContext;
    public static String activeConversationId;
    public static boolean suppressNotification;
    public static volatile int total;

    private UnreadCounter() {
    }

    /**
     * Counts the unread messages of the conversations in memory again.
     */
    public static synchronized void refresh() {
        int sum = 0;
        for (ConversationImpl conversation : ConversationCache.all()) {
            sum += conversation.getUnReadMsgCnt();
        }
        total = sum;
    }
}
