/*
 * Wraps one SQLiteDatabase, offering synchronous calls that pass straight through and asynchronous
 * variants built on Task chains. Each async method waits for a caller-given dependency task and
 * runs its database call on singleExecutor, whose single thread makes these calls run one at a
 * time in submission order. It then completes the returned task from taskExecutor. Instances come
 * only from open, and update and delete report whether any row was affected rather than a count.
 */
package cn.jpush.im.android.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.task.TaskExecutors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public final class DatabaseWrapper {
    public static final ExecutorService singleExecutor = Executors.newFixedThreadPool(1);// runs the database work of the async methods
    public static final ExecutorService taskExecutor = TaskExecutors.newThreadPool();// hands the async results on
    /**
     * Set once by open; isOpen, endTransaction, inTransaction, close and describe check for null
     * before using it.
     */
    SQLiteDatabase database;
    private int openFlags = 0;

    private DatabaseWrapper() { }

    static DatabaseWrapper open(SQLiteOpenHelper dbHelper) {
        DatabaseWrapper wrapper = new DatabaseWrapper();
        // openFlags is still 0 on a fresh wrapper, so (0 & 1) == 1 is false and the writable
        // database is taken.
        wrapper.database = (wrapper.openFlags & 1) == 1 ? dbHelper.getReadableDatabase() : dbHelper.getWritableDatabase();
        return wrapper;
    }

    /**
     * Only discards queued work that has not started; a call already running on either pool
     * carries on.
     */
    public static void clearQueues() {
        ((ThreadPoolExecutor) taskExecutor).getQueue().clear();
        ((ThreadPoolExecutor) singleExecutor).getQueue().clear();
    }

    public final long insert(String table, ContentValues cv) {
        // With CONFLICT_IGNORE a row clashing with a constraint is skipped without an exception,
        // and the call returns -1 instead of a row id.
        return database.insertWithOnConflict(table, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public final Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public final Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                              String orderBy, String limit) {
        Cursor cursor;
        // A null limit takes the overload without a limit argument; otherwise the limit string is
        // passed through unchanged.
        if (limit != null) {
            cursor = database.query(table, columns, selection, selectionArgs, null, null, orderBy, limit);
        } else {
            cursor = database.query(table, columns, selection, selectionArgs, null, null, orderBy);
        }
        return cursor;
    }

    public final Task<Long> insertAsync(Task<Void> dep, final String table, final ContentValues cv) {
        // The insert runs on singleExecutor only after dep completes, so it is ordered against
        // every other async call queued there.
        return dep.continueWith(new Continuation<Void, Long>() {
            @Override
            public Long then(Task<Void> task) throws Exception {
                return database.insertWithOnConflict(table, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }, singleExecutor).continueWithTask(new Continuation<Long, Task<Long>>() {
                    @Override
                    public Task<Long> then(Task<Long> task) throws Exception {
                        // Returns the same task, so the row id is passed on unchanged; this step
                        // only moves completion onto taskExecutor.
                        return task;
                    }
                }, taskExecutor
        );
    }

    public final Task<Boolean> updateAsync(Task<Void> dep, final String table, final ContentValues cv,
                                           final String whereClause, final String[] whereArgs) {
        return dep.continueWith(new Continuation<Void, Integer>() {
            @Override
            public Integer then(Task<Void> task) throws Exception {
                return database.update(table, cv, whereClause, whereArgs);
            }
        }, singleExecutor).continueWithTask(new Continuation<Integer, Task<Boolean>>() {
                    @Override
                    public Task<Boolean> then(Task<Integer> task) throws Exception {
                        // Turns the affected-row count into a flag: 3 rows updated gives true, 0
                        // rows gives false.
                        return Task.forResult(task.getResult() > 0);
                    }
                }, taskExecutor
        );
    }

    public final Task<Boolean> deleteAsync(Task<Void> dep, final String table,
                                           final String whereClause, final String[] whereArgs) {
        return dep.continueWith(new Continuation<Void, Integer>() {
            @Override
            public Integer then(Task<Void> task) throws Exception {
                return database.delete(table, whereClause, whereArgs);
            }
        }, singleExecutor).continueWithTask(new Continuation<Integer, Task<Boolean>>() {
                    @Override
                    public Task<Boolean> then(Task<Integer> task) throws Exception {
                        // As in updateAsync, a count of 0 deleted rows yields false and any
                        // positive count yields true.
                        return Task.forResult(task.getResult() > 0);
                    }
                }, taskExecutor
        );
    }

    public final Task<Cursor> rawQueryAsync(Task<Void> dep, final String sql, final String[] selectionArgs) {
        return dep.continueWith(new Continuation<Void, Cursor>() {
            @Override
            public Cursor then(Task<Void> task) throws Exception {
                return database.rawQuery(sql, selectionArgs);
            }
        }, singleExecutor).continueWith(new Continuation<Cursor, Cursor>() {
            @Override
            public Cursor then(Task<Cursor> task) throws Exception {
                // The wrapper is given singleExecutor, the same thread that ran the query.
                Cursor executorCursor = ExecutorCursor.wrap(task.getResult(), singleExecutor);
                // The first count is computed here on singleExecutor, before the cursor is handed
                // on to taskExecutor and the caller.
                executorCursor.getCount();
                return executorCursor;
            }
        }, singleExecutor).continueWithTask(new Continuation<Cursor, Task<Cursor>>() {
            @Override
            public Task<Cursor> then(Task<Cursor> task) throws Exception {
                return task;
            }
        }, taskExecutor);
    }

    public final void execSql(String sql) {
        database.execSQL(sql);
    }

    public final boolean isOpen() {
        return database != null && database.isOpen();
    }

    public final boolean update(String table, ContentValues cv, String whereClause, String[] whereArgs) {
        return database.update(table, cv, whereClause, whereArgs) > 0;
    }

    public final boolean delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs) > 0;
    }

    public final void beginTransaction() {
        database.beginTransaction();
    }

    public final void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public final void endTransaction() {
        // Does nothing when there is no database, it is closed, or no transaction is open, so it
        // can be called from a finally block after a failed begin.
        if (database != null && database.isOpen() && database.inTransaction()) {
            database.endTransaction();
        }
    }

    public final boolean inTransaction() {
        return database != null && database.inTransaction();
    }

    public final void close() {
        if (database != null) {
            database.close();
        }
    }

    public final String getPath() {
        return database.getPath();
    }

    public final String describe() {
        // String.valueOf gives "null" rather than throwing when no database is set.
        return String.valueOf(database);
    }
}
