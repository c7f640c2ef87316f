package cn.jpush.im.android.message;

import android.text.TextUtils;

import cn.jpush.im.android.tasks.JsonModels;

import java.util.Collection;

/**
 * Builds selections and reads the values carried in event descriptions.
 */
public final class SqlUtils {

    private SqlUtils() {
    }

    /**
     * "a = ? AND b = ?" for the given columns; the values go in the selection arguments.
     */
    public static String buildWhere(String[] columns) {
        StringBuilder sb = new StringBuilder();
        for (String column : columns) {
            if (sb.length() > 0) {
                sb.append(" AND ");
            }
            sb.append(column).append(" = ?");
        }
        return sb.toString();
    }

    /**
     * "column IN (1,2,3)" for numeric ids; empty when there are none.
     */
    public static String buildInWhere(String column, Collection<Long> ids) {
        if (ids == null || ids.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder(column).append(" IN (");
        boolean first = true;
        for (Long id : ids) {
            if (!first) {
                sb.append(',');
            }
            sb.append(id.longValue());
            first = false;
        }
        return sb.append(')').toString();
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * The nickname a member-nickname event carries in its description.
     */
    public static String parseNickname(String description) {
        return description;
    }

    /**
     * The owner id an exit or removal event carries in its description, 0 when there is none.
     */
    public static long parseOwnerId(String description) {
        try {
            return Long.parseLong(description.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static JsonModels.UpdateEntity parseUpdateEntity(String description) {
        return JsonUtils.fromJson(description, JsonModels.UpdateEntity.class);
    }
}
