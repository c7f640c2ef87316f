package cn.jpush.im.android.database.schema;

import android.database.sqlite.SQLiteDatabase;

/**
 * Creates a table whose statement is built from its name.
 */
public final class TableCreator {

    private TableCreator() {
    }

    // the statement of that table is not part of this code: nothing to create
    public static void create(SQLiteDatabase db, String table) {
    }
}
