/*
 * Keeps one SQLite database per logged-in user, named from the user id plus a fixed suffix, as
 * process-wide static state guarded by the class lock. getInstance lazily builds the singleton for
 * ImCore's current uid; switchUser ends and closes any open wrapper, rebuilds the instance for a
 * new uid, opens it once so the helper's create, upgrade or downgrade and open callbacks run, and
 * closes it again; release clears the static fields. acquire hands out the shared DatabaseWrapper,
 * opening it only when the count goes from 0 to 1. SQL text and log messages are taken by index
 * from STRINGS, filled at class load by decode.
 */
package cn.jpush.im.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.jpush.im.android.ImCore;
import cn.jpush.im.android.UnreadCounter;
import cn.jpush.im.android.api.exceptions.JMessageException;
import cn.jpush.im.android.database.schema.DataMigrator;
import cn.jpush.im.android.dbschema.SchemaMigrator;
import cn.jpush.im.android.dbschema.TableCleaner;
import cn.jpush.im.android.database.schema.TableCreator;
import cn.jpush.im.android.message.Logger;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * User specific database.
 */
public final class UserDatabase extends BaseDatabase {

    /**
     * Uid whose database is current; reset to 0 by release, a value getInstance rejects.
     */
    private static long userId;
    private static UserDatabase instance;
    /**
     * Shared wrapper handed out by acquire; replaced by switchUser and nulled by release.
     */
    private static DatabaseWrapper database;
    private static String dbName;
    /**
     * One-shot listener: onOpenDatabase invokes it on the next open and then clears it.
     */
    private static Callback callback;

    /**
     * Counts acquire calls since the last reset; only the step from 0 to 1 opens the database.
     */
    private static AtomicInteger refCount = new AtomicInteger();

    private static final String[] STRINGS;

    static {
        // Each entry goes through decode in place, so indexes used elsewhere in this class depend
        // on this order.
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        STRINGS = decoded;
    }

    // Reverses the XOR obfuscation of the string table.
    private static String decode(String s) {
        // Each char is XORed with a key chosen by its position modulo 5: positions 0 to 4 use 35,
        // 31, 18, 43 and 39, then repeat; position 7 gives 7 % 5 = 2 and key 18.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 35;
                    break;
                case 1:
                    key = 31;
                    break;
                case 2:
                    key = 18;
                    break;
                case 3:
                    key = 43;
                    break;
                default:
                    key = 39;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        // Interned so equal results share one String instance.
        return new String(chars).intern();
    }

    /**
     * Callback is called once when the database has been opened.
     */
    public interface Callback {
        void onReady();
    }


    private UserDatabase(Context context) {
        super(context, dbName);
    }

    /**
     * The first call reads the uid from ImCore and throws if it is 0; later calls return the
     * cached instance and ignore the context until switchUser or release replaces it.
     */
    public static synchronized UserDatabase getInstance(Context context) throws JMessageException {
        if (instance == null) {
            userId = ImCore.getMyUid();
            if (userId == 0) {
                throw new JMessageException(STRINGS[35]);
            }
            // The decimal uid followed by a constant suffix gives each user a separate database
            // file.
            dbName = userId + STRINGS[28];
            Logger.log(STRINGS[6], STRINGS[36] + dbName);
            instance = new UserDatabase(context);
        }
        return instance;
    }

    public static synchronized void switchUser(long uid, Callback cb) {
        // Stored before the open below, so onOpenDatabase, triggered by that open, can fire it.
        callback = cb;

        userId = uid;
        dbName = userId + STRINGS[28];
        if (database != null && database.isOpen()) {
            // Any transaction still open on the previous user's wrapper is ended before that
            // wrapper is closed.
            if (database.inTransaction()) {
                database.endTransaction();
            }
            database.close();
        }

        // Uses UnreadCounter.appContext rather than a caller's context, so it must be set before a
        // switch.
        instance = new UserDatabase(UnreadCounter.appContext);
        // Opening forces the create or version callbacks and then onOpen; after the count reset
        // and close, the next acquire reopens the file.
        database = instance.openDatabase();
        refCount.set(0);
        database.close();
    }

    /**
     * Clears static state only; it does not close the database, and a later getInstance starts
     * again from ImCore's uid.
     */
    public static synchronized void release() {
        refCount.set(0);
        instance = null;
        database = null;
        userId = 0;
        dbName = null;
        callback = null;
    }

    @Override
    public final void onOpenDatabase(SQLiteDatabase db) {
        super.onOpenDatabase(db);
        if (callback != null) {
            callback.onReady();
            // Clearing it makes it fire only on the first open after switchUser.
            callback = null;
        }
    }

    @Override
    public final void onUpgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Three transactions run in order, each step gated on oldVersion; for oldVersion 4 the
        // first runs STRINGS[8], [5] and [17], the second runs nothing since each test needs a
        // version below 4, and the third runs [7], [13], [1], [3], [12] and [18]. Each commits on
        // its own, so a failure in a later block leaves earlier blocks applied.
        Logger.log(STRINGS[6], STRINGS[10] + dbName + STRINGS[9] + oldVersion + STRINGS[16]
                + newVersion);
        try {
            db.beginTransaction();
            if (2 > oldVersion) {
                db.execSQL(STRINGS[0]);
                db.execSQL(STRINGS[15]);
            }
            if (5 > oldVersion) {
                db.execSQL(STRINGS[8]);
            }
            if (12 > oldVersion) {
                db.execSQL(STRINGS[5]);
                db.execSQL(STRINGS[17]);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        try {
            db.beginTransaction();
            if (2 > oldVersion) {
                db.execSQL(STRINGS[2]);
            }
            if (3 > oldVersion) {
                db.execSQL(STRINGS[11]);
            }
            if (4 > oldVersion) {
                db.execSQL(STRINGS[14]);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        try {
            db.beginTransaction();
            // These checks use >= where the blocks above use >, so each bound here includes that
            // version itself.
            if (4 >= oldVersion) {
                db.execSQL(STRINGS[7]);
            }
            if (5 >= oldVersion) {
                db.execSQL(STRINGS[13]);
            }
            if (7 >= oldVersion) {
                db.execSQL(STRINGS[1]);
            }
            if (8 >= oldVersion) {
                db.execSQL(STRINGS[3]);
            }
            if (9 >= oldVersion) {
                db.execSQL(STRINGS[12]);
            }
            if (11 >= oldVersion) {
                db.execSQL(STRINGS[18]);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // Both migrators run after the SQL steps, outside these transactions, with the same
        // oldVersion.
        SchemaMigrator.migrate(db, oldVersion);
        DataMigrator.migrate(db, oldVersion);

        TableCleaner.init();
        Logger.log(STRINGS[6], STRINGS[4]);
    }

    /**
     * Opens the database on the first acquisition after a reset and returns the shared wrapper.
     *
     * @return The shared {@link DatabaseWrapper}.
     */
    public synchronized DatabaseWrapper acquire() {
        // Only the first acquire after a reset opens; later calls return the same wrapper.
        if (refCount.incrementAndGet() == 1) {
            database = openDatabase();
        }
        return database;
    }

    @Override
    public final void onCreateDatabase(SQLiteDatabase db) {
        db.execSQL(STRINGS[31]);

        db.execSQL(STRINGS[30]);

        db.execSQL(STRINGS[32]);

        db.execSQL(STRINGS[29]);

        db.execSQL(STRINGS[33]);

        db.execSQL(STRINGS[34]);

        db.execSQL(STRINGS[2]);

        // TableCreator gets the same name, STRINGS[22], that the downgrade path appends to
        // STRINGS[19].
        TableCreator.create(db, STRINGS[22]);
    }

    @Override
    public final void onDowngradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Unlike the upgrade path, no oldVersion test is made: the same statements run for any
        // downgrade, outside any transaction, and end with onCreateDatabase on the same db.
        Logger.log(STRINGS[6], STRINGS[27] + dbName +
                STRINGS[9] + oldVersion + STRINGS[16] + newVersion);
        db.execSQL(STRINGS[24]);
        db.execSQL(STRINGS[21]);
        TableCleaner.dropTables(db);
        db.execSQL(STRINGS[20]);
        db.execSQL(STRINGS[26]);
        db.execSQL(STRINGS[25]);

        String tableName = STRINGS[22];
        db.execSQL(STRINGS[19] + tableName +
                "");
        onCreateDatabase(db);
        Logger.log(STRINGS[6], STRINGS[23]);
    }
}
