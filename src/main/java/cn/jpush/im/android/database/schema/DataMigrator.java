package cn.jpush.im.android.database.schema;

import android.database.sqlite.SQLiteDatabase;

/**
 * Moves the user data on at a database upgrade.
 */
public final class DataMigrator {

    private DataMigrator() {
    }

    // the data steps of each version are not part of this code: nothing to move
    public static void migrate(SQLiteDatabase db, int oldVersion) {
    }
}
