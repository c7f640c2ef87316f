package cn.jpush.im.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Wraps a {@link SQLiteOpenHelper} and forwards its callbacks to this class.
 */
abstract class BaseDatabase {

    private final SQLiteOpenHelper helper;

    public BaseDatabase(Context context, String name) {
        helper = new SQLiteOpenHelper(context, name, null, 15) {
            @Override
            public final void onCreate(SQLiteDatabase db) {
                onCreateDatabase(db);
            }

            @Override
            public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onUpgradeDatabase(db, oldVersion, newVersion);
            }

            @Override
            public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onDowngradeDatabase(db, oldVersion, newVersion);
            }

            @Override
            public final void onOpen(SQLiteDatabase db) {
                super.onOpen(db);
                onOpenDatabase(db);
            }
        };
    }

    /**
     * Returns a database wrapper for the helper, see {@link DatabaseWrapper#open(SQLiteOpenHelper)}.
     *
     * @return The {@link DatabaseWrapper}.
     */
    protected final DatabaseWrapper openDatabase() {
        return DatabaseWrapper.open(helper);
    }

    /**
     * Called when the database is created.
     *
     * @param db The database.
     */
    public abstract void onCreateDatabase(SQLiteDatabase db);

    /**
     * Called when the database needs to be upgraded.
     *
     * @param db         The database.
     * @param oldVersion The old database version.
     * @param newVersion The new database version.
     */
    public abstract void onUpgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * Similar to {@link #onUpgradeDatabase(android.database.sqlite.SQLiteDatabase, int, int)}, used for
     * downgrades.
     */
    public abstract void onDowngradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * Called after the database has been opened. Does nothing by default.
     *
     * @param db The database itself.
     * @see SQLiteOpenHelper#onOpen(android.database.sqlite.SQLiteDatabase)
     */
    public void onOpenDatabase(SQLiteDatabase db) {
    }


}
