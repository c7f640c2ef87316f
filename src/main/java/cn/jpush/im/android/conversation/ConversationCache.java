/*
 * A static, thread-safe map from conversation key to conversation object, shared across the
 * process. ConversationManager builds the keys and fills the map; remove and clear act for every
 * caller at once.
 */
package cn.jpush.im.android.conversation;

import cn.jpush.im.android.chatroom.ConversationImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The conversations in memory, by their key (see {@link ConversationManager}).
 */
public final class ConversationCache {
    private static final Map<String, ConversationImpl> conversations = new ConcurrentHashMap<String, ConversationImpl>();

    private ConversationCache() {
    }

    static ConversationImpl get(String key) {
        return conversations.get(key);
    }

    static void put(String key, ConversationImpl conversation) {
        conversations.put(key, conversation);
    }

    public static void remove(String key) {
        conversations.remove(key);
    }

    public static List<ConversationImpl> all() {
        // Returns a snapshot copy, so callers can iterate it while other threads change the cache.
        return new ArrayList<ConversationImpl>(conversations.values());
    }

    public static void clear() {
        conversations.clear();
    }
}
