/*
 * Exercises DatabaseWrapper over a one-table user database, with synchronous insert and query and
 * Task-based insert, update, delete and query. Before each test, a wrapper is opened on a helper
 * whose onCreate makes the table, and after each test it is closed. Every async call takes NOW as
 * its first argument, and TaskTest.await blocks until its result is ready.
 */
package cn.jpush.im.android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.tasks.TaskTest;

@RunWith(RobolectricTestRunner.class)
public class DatabaseWrapperTest {
    /**
     * An already-completed task, passed as the first argument of every async call.
     */
    private static final Task<Void> NOW = Task.forResult(null);
    private DatabaseWrapper db;

    @Before
    public void open() {
        db = DatabaseWrapper.open(new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), "wrapper.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE user (uid INTEGER PRIMARY KEY, name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
            }
        });
    }

    @After
    public void close() {
        db.close();
    }

    private static ContentValues user(long uid, String name) {
        ContentValues cv = new ContentValues();
        cv.put("uid", uid);
        cv.put("name", name);
        return cv;
    }

    private String nameOf(long uid) throws Exception {
        Cursor c = TaskTest.await(db.rawQueryAsync(NOW, "SELECT name FROM user WHERE uid = ?",
                new String[]{String.valueOf(uid)}));
        try {
            // Gives null when no row matches. The finally block closes the cursor even when
            // reading fails.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** The reads go through rawQueryAsync, whose cursor ExecutorCursor wraps only below API 14. */
    @Test
    public void writesAndReadsRowsSyncAndAsync() throws Exception {
        // insert returns the new row id, here 1, since uid is the table's INTEGER PRIMARY KEY.
        assertEquals(1L, db.insert("user", user(1, "amy")));
        assertEquals(-1L, db.insert("user", user(1, "again"))); // a taken key is ignored
        assertEquals(Long.valueOf(2), TaskTest.await(db.insertAsync(NOW, "user", user(2, "bob"))));
        assertEquals("amy", nameOf(1));

        ContentValues rename = new ContentValues();
        rename.put("name", "bobby");
        // updateAsync gives true when a row changed and false when the where clause matches none,
        // as uid 9 does.
        assertTrue(TaskTest.await(db.updateAsync(NOW, "user", rename, "uid = ?", new String[]{"2"})));
        assertFalse(TaskTest.await(db.updateAsync(NOW, "user", rename, "uid = ?", new String[]{"9"})));
        assertEquals("bobby", nameOf(2));

        assertTrue(TaskTest.await(db.deleteAsync(NOW, "user", "uid = ?", new String[]{"1"})));
        // Deleting the same row a second time reports false, because nothing is left to delete.
        assertFalse(TaskTest.await(db.deleteAsync(NOW, "user", "uid = ?", new String[]{"1"})));
        assertEquals(null, nameOf(1));
        // After uid 1 is deleted, only uid 2 remains, so the count is 1.
        Cursor all = db.query("user", new String[]{"uid"}, null, null, "uid", null);
        assertEquals(1, all.getCount());
        all.close();
    }
}
