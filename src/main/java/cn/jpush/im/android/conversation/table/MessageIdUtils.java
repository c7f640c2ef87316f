package cn.jpush.im.android.conversation.table;

/**
 * The table of a conversation that records the ids of the messages synced from the server.
 */
public final class MessageIdUtils {
    public static final String COLUMN_MESSAGE_ID = "message_id";
    public static final String COLUMN_SERVER_ID = "server_id";

    private MessageIdUtils() {
    }

    public static String buildCreateTableSql(String table) {
        return "CREATE TABLE IF NOT EXISTS \"" + table + "\" (" + COLUMN_MESSAGE_ID + " INTEGER PRIMARY KEY, "
                + COLUMN_SERVER_ID + " INTEGER)";
    }
}
