package cn.jpush.im.android.utils;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.message.ProgressCallbackRegistry;

/**
 * Drops what is kept in memory for a conversation that is deleted.
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    public static void clear(ConversationType type, String targetId, String targetAppKey) {
        ProgressCallbackRegistry.unregister(targetId, targetAppKey, type.ordinal());
    }
}
