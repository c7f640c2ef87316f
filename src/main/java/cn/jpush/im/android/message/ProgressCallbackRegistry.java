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
    private static Map<String, Set<Integer>> callbackIds = new HashMap<>();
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

    public static void register(String thisTargetId, String thisAppKey, int thisTargetType, int messageId, ProgressUpdateCallback thisProgressUpdateCallback, ProgressUpdateCallback thisOtherProgressUpdateCallback, BasicCallback thisCallback) {
        Logger.debug(strings[0], strings[8] + thisTargetId + strings[5] + thisTargetType + strings[9] + messageId + strings[1] + thisProgressUpdateCallback + thisOtherProgressUpdateCallback + thisCallback);
        String key = buildKey(thisTargetId, thisAppKey, thisTargetType);
        Set<Integer> messageSet = callbackIds.get(key);
        if (messageSet == null) {
            messageSet = new HashSet<>();
        }
        messageSet.add(messageId);
        callbackIds.put(key, messageSet);
        Object[] messageCallbacks = callbackSlots.get(messageId);
        if (messageCallbacks == null) {
            messageCallbacks = new Object[3];
        }
        if (thisProgressUpdateCallback != null) {
            messageCallbacks[0] = thisProgressUpdateCallback;
        }
        if (thisOtherProgressUpdateCallback != null) {
            messageCallbacks[1] = thisOtherProgressUpdateCallback;
        }
        if (thisCallback != null) {
            messageCallbacks[2] = thisCallback;
        }
        callbackSlots.put(messageId, messageCallbacks);
    }

    private static String buildKey(String thisTargetId, String thisAppKey, int thisTargetType) {
        if (thisAppKey == null || TextUtils.isEmpty(thisTargetId)) {
            Logger.debug(strings[0], strings[4] + thisAppKey + strings[3] + thisTargetId + strings[5] + thisTargetType);
            return null;
        }
        return thisTargetId + "" + thisAppKey + "" + thisTargetType;
    }

    public static ProgressUpdateCallback getProgressCallback(int messageId) {
        ProgressUpdateCallback ret = null;
        Object[] messageCallbacks = callbackSlots.get(messageId);
        if (messageCallbacks != null && (messageCallbacks[0] instanceof ProgressUpdateCallback)) {
            Logger.debug(strings[0], strings[2] + messageId + strings[1] + messageCallbacks[0].toString());
            ret = (ProgressUpdateCallback) messageCallbacks[0];
        }
        return ret;
    }

    public static Collection<ProgressUpdateCallback> getProgressCallbacks(String thisTargetId, String thisAppKey, int thisTargetType) {
        Collection<ProgressUpdateCallback> ret = null;
        Set<Integer> messages = callbackIds.get(buildKey(thisTargetId, thisAppKey, thisTargetType));
        if (!(messages == null || messages.isEmpty())) {
            ret = new ArrayList<>();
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
        if (messageCallbacks != null && (messageCallbacks[1] instanceof ProgressUpdateCallback)) {
            ret = (ProgressUpdateCallback) messageCallbacks[1];
        }
        return ret;
    }

    public static Collection<ProgressUpdateCallback> getSecondProgressCallbacks(String thisTargetId, String thisAppKey, int thisTargetType) {
        Collection<ProgressUpdateCallback> ret = null;
        Set<Integer> messages = callbackIds.get(buildKey(thisTargetId, thisAppKey, thisTargetType));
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
        if (messageCallbacks != null && (messageCallbacks[2] instanceof BasicCallback)) {
            Logger.debug(strings[0], strings[10] + messageId + strings[1] + messageCallbacks[2].toString());
            ret = (BasicCallback) messageCallbacks[2];
        }
        return ret;
    }

    public static Collection<BasicCallback> getBasicCallbacks(String thisTargetId, String thisAppKey, int thisTargetType) {
        Collection<BasicCallback> ret = null;
        Set<Integer> messages = callbackIds.get(buildKey(thisTargetId, thisAppKey, thisTargetType));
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

    public static void unregister(String thisTargetId, String thisAppKey, int thisTargetType) {
        Logger.debug(strings[0], strings[7] + thisTargetId + strings[5] + thisTargetType);
        String key = buildKey(thisTargetId, thisAppKey, thisTargetType);
        Set<Integer> messageIds = callbackIds.get(key);
        callbackIds.remove(key);
        if (messageIds == null || messageIds.isEmpty()) {
            Logger.warn(strings[0], strings[6]);
            return;
        }
        for (Integer messageId : messageIds) {
            callbackSlots.remove(messageId);
        }
    }
}
