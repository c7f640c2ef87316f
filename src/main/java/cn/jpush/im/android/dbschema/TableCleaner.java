/*
 * Finds and drops a set of tables whose names come from numeric ids. queryNames reads one column
 * of a table named in the string table, formats each long value through IdFormatter, and collects
 * the names in a set that it logs. dropTables then runs one statement for each name. The string
 * table and TAG are built once in the static initializer.
 */
package cn.jpush.im.android.dbschema;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.jpush.im.android.conversation.IdFormatter;
import cn.jpush.im.android.message.Logger;

import java.util.HashSet;
import java.util.Set;

public class TableCleaner {
    private static final String[] encodedStrings;
    private static final String TAG;

    /**
     * Places sql between table entries 4 and 5; the other methods here do not call it.
     */
    public static String wrapSql(String sql) {
        return new StringBuilder(encodedStrings[4]).append(sql).append(encodedStrings[5]).toString();
    }

    /**
     * Has no body, but calling it loads the class, which runs the static initializer and decodes
     * the string table.
     */
    public static void init() {
    }

    public static void dropTables(SQLiteDatabase db) {
        Set<String> oldTables = queryNames(db);
        for (String name : oldTables) {
            // The name is appended after entry 3 without passing through wrapSql.
            db.execSQL(new StringBuilder(encodedStrings[3]).append(name).toString());
        }
    }

    private static Set<String> queryNames(SQLiteDatabase db) {
        // A HashSet keeps one copy of duplicate formatted names, so each is dropped once, in hash
        // order rather than row order.
        Set<String> tables = new HashSet<String>();
        Cursor c = db.query(encodedStrings[1], new String[]{encodedStrings[2]}, null, null, null, null, null);
        // A null cursor or one with no rows yields an empty set, and every non-null cursor is
        // closed on both paths.
        if (c != null && c.getCount() > 0) {
            try {
                while (c.moveToNext()) {
                    // The column index is looked up again for every row, and the value is read as
                    // a long before formatting.
                    String tName = IdFormatter.format(c.getLong(c.getColumnIndex(encodedStrings[2])));
                    tables.add(tName);
                }
            } finally {
                c.close();
            }
        } else if (c != null) {
            c.close();
        }
        // The whole set is logged via its toString.
        Logger.log(TAG, new StringBuilder(encodedStrings[0]).append(tables).toString());
        return tables;
    }

    // decodes the string table: every char is XOR-ed with a five-value key, the first one always
    static {
        String[] sources = {"", "", "", "", "", ""};
        String[] encodedStrs = new String[sources.length];
        for (int idx = 0; idx < sources.length; idx++) {
            char[] code = sources[idx].toCharArray();
            int len = code.length;
            int pos = 0;
            do {
                int key;
                switch (pos % 5) {
                    // For example, position 8 gives 8 % 5 = 3, so key 67.
                    case 0: key = 117; break;
                    case 1: key = 18; break;
                    case 2: key = 21; break;
                    case 3: key = 67; break;
                    default: key = 12;
                }
                code[pos] = (char) (key ^ code[pos]);
                pos++;
            } while (pos < len);
            encodedStrs[idx] = new String(code).intern();
        }
        encodedStrings = encodedStrs;
        // TAG is assigned after the table is built and uses the class's simple name.
        TAG = TableCleaner.class.getSimpleName();
    }
}
