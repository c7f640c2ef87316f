/*
 * Base of all message bodies. Each subclass names its ContentType, and fromJson picks a subclass
 * by type and lets one shared Gson fill its fields from the body JSON. Extras are kept in three
 * maps split by value type: strings, booleans and numbers.
 */
package cn.jpush.im.android.api.content;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import cn.jpush.im.android.api.enums.ContentType;

import java.util.HashMap;
import java.util.Map;

/**
 * The body of a message; its JSON form is the message body the server delivers.
 */
public abstract class MessageContent {
    private static final Gson GSON = new Gson();

    private Map<String, String> stringExtras = new HashMap<String, String>();
    private Map<String, Boolean> booleanExtras = new HashMap<String, Boolean>();
    private Map<String, Number> numExtras = new HashMap<String, Number>();

    public abstract ContentType getContentType();

    public boolean needAutoDownloadWhenRecv() {
        return false;
    }

    public void setExtras(Map<String, String> extras) {
        // Replaces only the string extras, with a copy of the given map. Later changes to the
        // caller's map are not seen here, and the boolean and number extras stay as they were.
        stringExtras = new HashMap<String, String>(extras);
    }

    public void setStringExtra(String key, String value) {
        stringExtras.put(key, value);
    }

    public void setBooleanExtra(String key, Boolean value) {
        booleanExtras.put(key, value);
    }

    public void setNumberExtra(String key, Number value) {
        numExtras.put(key, value);
    }

    /**
     * Reads a message body of the given type; null for a type this part has no content class for.
     */
    public static MessageContent fromJson(JsonElement body, ContentType type) {
        // text, prompt, image and voice each map to a class; any other type returns null before
        // Gson is reached.
        Class<? extends MessageContent> cls;
        switch (type) {
            case text:
                cls = TextContent.class;
                break;
            case prompt:
                cls = PromptContent.class;
                break;
            case image:
                cls = ImageContent.class;
                break;
            case voice:
                cls = VoiceContent.class;
                break;
            default:
                return null;
        }
        return GSON.fromJson(body, cls);
    }
}
