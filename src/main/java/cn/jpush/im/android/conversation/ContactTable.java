package cn.jpush.im.android.conversation;

import android.content.ContentValues;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-group flags (blocked, no-disturb, exited, ...) by column name, in memory.
 */
public final class ContactTable {
    private static final Map<Long, ContentValues> rows = new ConcurrentHashMap<Long, ContentValues>();

    private ContactTable() {
    }

    /**
     * @return the flag of the group, 0 when it was never set
     */
    public static int getFlag(long groupId, String column) {
        ContentValues row = rows.get(groupId);
        Integer value = row == null ? null : row.getAsInteger(column);
        return value == null ? 0 : value;
    }

    public static synchronized void update(Set<Long> groupIds, ContentValues values) {
        for (Long groupId : groupIds) {
            ContentValues row = rows.get(groupId);
            if (row == null) {
                row = new ContentValues();
                rows.put(groupId, row);
            }
            row.putAll(values);
        }
    }

    public static void clear() {
        rows.clear();
    }
}
