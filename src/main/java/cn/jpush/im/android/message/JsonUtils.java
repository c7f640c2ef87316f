package cn.jpush.im.android.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON reading and writing (Gson).
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /**
     * @return the object read, or null when the text is not JSON of that shape
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            Logger.warn("JsonUtils", "cannot read " + cls.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
