/*
 * Keeps message callbacks in two static maps. One map links a conversation key (target id, app key
 * and target type) to the message ids registered under it. The other links each message id to
 * three slots: two progress callbacks and one completion callback. The single-id getters read one
 * slot, and the plural getters go from key to ids to those getters. Unregistering drops a key
 * together with the slots of all its ids.
 */
package cn.jpush.im.android.message;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ProgressCallbackRegistry {
    private static final String[] strings;
    /**
     * Conversation key to registered message ids. A key that buildKey rejects is null, and HashMap
     * allows a null key, so all such registrations share one entry.
     */
    private static Map<String, Set<Integer>> callbackIds = new HashMap<>();
    /**
     * Slot layout per message id: index 0 is the first progress callback, index 1 the second, and
     * index 2 the BasicCallback.
     */
    private static SparseArray<Object[]> callbackSlots = new SparseArray<>();

    // Decodes the obfuscated log strings by XOR with a five-value key cycle.
    static {
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int stringsIndex = 0; stringsIndex < encoded.length; stringsIndex++) {
            char[] stringsChars = encoded[stringsIndex].toCharArray();
            for (int stringsCounter = 0; stringsCounter < stringsChars.length; stringsCounter++) {
                int stringsKey;
                switch (stringsCounter % 5) {
                    case 0:
                        stringsKey = 66;
                        break;
                    case 1:
                        stringsKey = 20;
                        break;
                    case 2:
                        stringsKey = 88;
                        break;
                    case 3:
                        stringsKey = 90;
                        break;
                    default:
                        stringsKey = 4;
                        break;
                }
                stringsChars[stringsCounter] = (char) (stringsKey ^ stringsChars[stringsCounter]);
            }
            decoded[stringsIndex] = new String(stringsChars).intern();
        }
        strings = decoded;
    }

    /**
     * Adds messageId under the conversation key and merges the non-null callbacks into that id's
     * slots; it can be called again for the same id.
     */
    public static void register(String targetId, String appKey, int targetType, int messageId, ProgressUpdateCallback progressUpdateCallback, ProgressUpdateCallback otherProgressUpdateCallback, BasicCallback callback) {
        Logger.debug(strings[0], strings[8] + targetId + strings[5] + targetType + strings[9] + messageId + strings[1] + progressUpdateCallback + otherProgressUpdateCallback + callback);
        String key = buildKey(targetId, appKey, targetType);
        Set<Integer> messageSet = callbackIds.get(key);
        if (messageSet == null) {
            messageSet = new HashSet<>();
        }
        // Adding an id that is already present leaves the set unchanged, so repeated registration
        // of one message is harmless.
        messageSet.add(messageId);
        // The put is needed when the set was just created; for an existing set it stores the same
        // object again.
        callbackIds.put(key, messageSet);
        Object[] messageCallbacks = callbackSlots.get(messageId);
        if (messageCallbacks == null) {
            messageCallbacks = new Object[3];
        }
        // A null argument keeps the earlier slot value instead of clearing it. For example,
        // register(7, p, null, b) then register(7, null, q, null) leaves the slots of id 7 as [p,
        // q, b].
        if (progressUpdateCallback != null) {
            messageCallbacks[0] = progressUpdateCallback;
        }
        if (otherProgressUpdateCallback != null) {
            messageCallbacks[1] = otherProgressUpdateCallback;
        }
        if (callback != null) {
            messageCallbacks[2] = callback;
        }
        callbackSlots.put(messageId, messageCallbacks);
    }

    private static String buildKey(String targetId, String appKey, int targetType) {
        // Only a null appKey is rejected, while an empty targetId is rejected as well. For
        // example, ("u1", "k", 1) yields "u1k1".
        if (appKey == null || TextUtils.isEmpty(targetId)) {
            Logger.debug(strings[0], strings[4] + appKey + strings[3] + targetId + strings[5] + targetType);
            return null;
        }
        return targetId + "" + appKey + "" + targetType;
    }

    public static ProgressUpdateCallback getProgressCallback(int messageId) {
        ProgressUpdateCallback ret = null;
        Object[] messageCallbacks = callbackSlots.get(messageId);
        // instanceof is false for an empty slot, so it covers both a missing callback and a slot
        // that was never set.
        if (messageCallbacks != null && (messageCallbacks[0] instanceof ProgressUpdateCallback)) {
            Logger.debug(strings[0], strings[2] + messageId + strings[1] + messageCallbacks[0].toString());
            ret = (ProgressUpdateCallback) messageCallbacks[0];
        }
        return ret;
    }

    public static Collection<ProgressUpdateCallback> getProgressCallbacks(String targetId, String appKey, int targetType) {
        // Returns null, not an empty collection, when the key has no ids, so callers must check
        // for null. If ids exist but none has this callback, the list is empty.
        Collection<ProgressUpdateCallback> ret = null;
        Set<Integer> messages = callbackIds.get(buildKey(targetId, appKey, targetType));
        if (!(messages == null || messages.isEmpty())) {
            ret = new ArrayList<>();
            // The order follows HashSet iteration, so it is not the order in which messages were
            // registered.
            for (Integer messageId : messages) {
                ProgressUpdateCallback progressUpdateCallback = getProgressCallback(messageId);
                if (progressUpdateCallback != null) {
                    ret.add(progressUpdateCallback);
                }
            }
        }
        return ret;
    }

    public static ProgressUpdateCallback getSecondProgressCallback(int messageId) {
        ProgressUpdateCallback ret = null;
        Object[] messageCallbacks = callbackSlots.get(messageId);
        // Reads slot 1 the same way getProgressCallback reads slot 0, but it does not log.
        if (messageCallbacks != null && (messageCallbacks[1] instanceof ProgressUpdateCallback)) {
            ret = (ProgressUpdateCallback) messageCallbacks[1];
        }
        return ret;
    }

    public static Collection<ProgressUpdateCallback> getSecondProgressCallbacks(String targetId, String appKey, int targetType) {
        Collection<ProgressUpdateCallback> ret = null;
        Set<Integer> messages = callbackIds.get(buildKey(targetId, appKey, targetType));
        if (!(messages == null || messages.isEmpty())) {
            ret = new ArrayList<>();
            for (Integer messageId : messages) {
                ProgressUpdateCallback progressUpdateCallback = getSecondProgressCallback(messageId);
                if (progressUpdateCallback != null) {
                    ret.add(progressUpdateCallback);
                }
            }
        }
        return ret;
    }

    public static BasicCallback getBasicCallback(int messageId) {
        BasicCallback ret = null;
        Object[] messageCallbacks = callbackSlots.get(messageId);
        // Slot 2 holds only what register stored from its BasicCallback argument.
        if (messageCallbacks != null && (messageCallbacks[2] instanceof BasicCallback)) {
            Logger.debug(strings[0], strings[10] + messageId + strings[1] + messageCallbacks[2].toString());
            ret = (BasicCallback) messageCallbacks[2];
        }
        return ret;
    }

    /**
     * Same null-versus-empty contract as getProgressCallbacks, applied to slot 2.
     */
    public static Collection<BasicCallback> getBasicCallbacks(String targetId, String appKey, int targetType) {
        Collection<BasicCallback> ret = null;
        Set<Integer> messages = callbackIds.get(buildKey(targetId, appKey, targetType));
        if (!(messages == null || messages.isEmpty())) {
            ret = new ArrayList<>();
            for (Integer messageId : messages) {
                BasicCallback basicCallback = getBasicCallback(messageId);
                if (basicCallback != null) {
                    ret.add(basicCallback);
                }
            }
        }
        return ret;
    }

    public static void unregister(String targetId, String appKey, int targetType) {
        Logger.debug(strings[0], strings[7] + targetId + strings[5] + targetType);
        String key = buildKey(targetId, appKey, targetType);
        Set<Integer> messageIds = callbackIds.get(key);
        // The key is removed before the emptiness check, so even an empty id set is cleared from
        // the map.
        callbackIds.remove(key);
        if (messageIds == null || messageIds.isEmpty()) {
            Logger.warn(strings[0], strings[6]);
            return;
        }
        for (Integer messageId : messageIds) {
            // Slots are keyed by message id alone, so an id also registered under another key
            // loses its callbacks there too.
            callbackSlots.remove(messageId);
        }
    }
}
