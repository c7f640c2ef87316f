/*
 * Runs SQL statements against a SQLiteDatabase after wrapping each in a fixed prefix and suffix
 * taken from a string table decoded when the class loads. A batch of statements is rewritten, run,
 * and followed by one extra statement, all inside a single transaction that is logged before and
 * after. migrate takes no action.
 */
package cn.jpush.im.android.dbschema;

import android.database.sqlite.SQLiteDatabase;

import cn.jpush.im.android.message.Logger;

import java.util.Collection;

public final class SchemaMigrator {
    private static final String[] encodedStrings;

    public static String wrapSql(String sql) {
        // Places sql between table entries 1 and 0.
        return new StringBuilder(encodedStrings[1]).append(sql).append(encodedStrings[0]).toString();
    }

    public static void execSql(SQLiteDatabase db, String sql) {
        db.execSQL(wrapSql(sql));
    }

    // the per-version statements are not part of this code: nothing to run
    public static void migrate(SQLiteDatabase db, int oldVersion) {
    }

    /**
     * If any statement throws, setTransactionSuccessful is skipped, so endTransaction rolls back
     * the whole batch and the closing log line is not written.
     */
    static void executeStatements(SQLiteDatabase db, Collection<String> stmts) {
        Logger.log(encodedStrings[7], encodedStrings[3]);
        try {
            db.beginTransaction();
            for (String sql : stmts) {
                // Every occurrence of table entry 6 in the statement is replaced with entry 4
                // before it is wrapped.
                execSql(db, sql.replace(encodedStrings[6], encodedStrings[4]));
            }
            // Runs last, inside the same transaction, so it commits or rolls back together with
            // the batch.
            execSql(db, encodedStrings[2]);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        Logger.log(encodedStrings[7], encodedStrings[5]);
    }

    // decodes the string table: every char is XOR-ed with a five-value key, the first one always
    static {
        String[] sources = {"", "", "", "", "", "", "", ""};
        String[] encodedStrs = new String[sources.length];
        for (int idx = 0; idx < sources.length; idx++) {
            char[] code = sources[idx].toCharArray();
            int len = code.length;
            int pos = 0;
            do {
                int key;
                // The key cycles with the position: for example, position 7 gives 7 % 5 = 2, so
                // key 113.
                switch (pos % 5) {
                    case 0: key = 118; break;
                    case 1: key = 61; break;
                    case 2: key = 113; break;
                    case 3: key = 12; break;
                    default: key = 28;
                }
                code[pos] = (char) (key ^ code[pos]);
                pos++;
            } while (pos < len);
            // Interning makes equal decoded strings share one instance.
            encodedStrs[idx] = new String(code).intern();
        }
        encodedStrings = encodedStrs;
    }
}
