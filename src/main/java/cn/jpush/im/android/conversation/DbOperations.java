/*
 * Static helpers that run SQL reads, writes and transactions against the DatabaseWrapper returned
 * by UserDatabase.getInstance(UnreadCounter.appContext).acquire(). Each helper first calls
 * CommonUtils.checkInitialized with a label string, some with the table name appended. When that
 * returns false, or when the work throws JMessageException, the failure is swallowed and a neutral
 * value comes back: a null cursor, row id 0, false, or a completed Task holding one of these.
 * Async variants call the wrapper's *Async methods with a completed Task.forResult(null) as the
 * first argument. executeInTransactionAsync runs executeInTransaction on
 * DatabaseWrapper.singleExecutor and continues on DatabaseWrapper.taskExecutor.
 */
package cn.jpush.im.android.conversation;

import android.content.ContentValues;
import android.database.Cursor;

import cn.jpush.im.android.UnreadCounter;
import cn.jpush.im.android.api.exceptions.JMessageException;
import cn.jpush.im.android.database.DatabaseWrapper;
import cn.jpush.im.android.database.UserDatabase;
import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.utils.CommonUtils;
import cn.jpush.im.android.message.Logger;

import java.util.concurrent.Callable;

public final class DbOperations
{

    /**
     * Holds the labels passed to checkInitialized and the debug log text, all looked up by index.
     */
    private static final String STRINGS[];

    // Strings are stored XOR-encoded with a five-value key
    static
    {
        String encoded[] = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
        String decoded[] = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++)
        {
            char ac[] = encoded[n].toCharArray();
            int i = 0;
            do
            {
                int key;
                switch (i % 5)
                {
                    case 0: // '\0'
                        key = 37;
                        break;

                    case 1: // '\001'
                        key = 82;
                        break;

                    case 2: // '\002'
                        key = 26;
                        break;

                    case 3: // '\003'
                        key = 74;
                        break;

                    default:
                        key = 34;
                        break;
                }
                ac[i] = (char)(key ^ ac[i]);
                i++;
            } while (i < ac.length);
            decoded[n] = (new String(ac)).intern();
        }
        STRINGS = decoded;
    }

    /**
     * Work that runs inside one transaction. Throwing JMessageException skips
     * setTransactionSuccessful and makes executeInTransaction return null.
     */
    public interface TransactionAction<T>
    {

        T execInTransaction(DatabaseWrapper database)
            throws JMessageException;
    }


    public DbOperations()
    {
    }

    /**
     * Returns null when the check fails or JMessageException is thrown. Otherwise the Cursor is
     * passed straight back, and this class never closes it, so closing is left to the caller.
     */
    protected static Cursor query(String sql, String selectionArgs[])
    {
        Cursor cursor = null;
        if (CommonUtils.checkInitialized(STRINGS[0]))
        {
            try
            {
                cursor = UserDatabase.getInstance(UnreadCounter.appContext).acquire().rawQuery(sql, selectionArgs);
            }
            catch (JMessageException e) { }
        }
        return cursor;
    }

    /**
     * Unlike query, the check label has the table name appended. orderBy and limit are handed to
     * the wrapper's query in that order.
     */
    protected static Cursor queryWithSelection(String table, String columns[], String selection, String selectionArgs[], String orderBy, String limit)
    {
        Cursor cursor = null;
        if (CommonUtils.checkInitialized((new StringBuilder(STRINGS[3])).append(table).toString()))
        {
            try
            {
                cursor = UserDatabase.getInstance(UnreadCounter.appContext).acquire().query(table, columns, selection, selectionArgs, orderBy, limit);
            }
            catch (JMessageException e) { }
        }
        return cursor;
    }

    /**
     * Failure yields Task.forResult(null), not a faulted task, so callers must handle a completed
     * task whose Cursor is null.
     */
    protected static Task<Cursor> queryAsync(String sql, String selectionArgs[])
    {
        Task task;
        if (!CommonUtils.checkInitialized(STRINGS[0]))
        {
            task = Task.forResult(null);
        } else
        {
            try
            {
                task = UserDatabase.getInstance(UnreadCounter.appContext).acquire().rawQueryAsync(Task.forResult(null), sql, selectionArgs);
            }
            catch (JMessageException e)
            {
                task = Task.forResult(null);
            }
        }
        return task;
    }

    /**
     * A result of 0 means the check failed or the insert threw JMessageException; any other value
     * comes from the wrapper's insert.
     */
    protected static long insert(String table, ContentValues values)
    {
        long rowId = 0L;
        if (CommonUtils.checkInitialized((new StringBuilder(STRINGS[15])).append(table).toString()))
        {
            try
            {
                rowId = UserDatabase.getInstance(UnreadCounter.appContext).acquire().insert(table, values);
            }
            catch (JMessageException e) { }
        }
        return rowId;
    }

    /**
     * Both failure paths return a completed Task holding 0L, the same value the synchronous insert
     * uses.
     */
    protected static Task<Long> insertAsync(String table, ContentValues values)
    {
        Task task;
        if (!CommonUtils.checkInitialized((new StringBuilder(STRINGS[2])).append(table).toString()))
        {
            task = Task.forResult(0L);
        } else
        {
            try
            {
                task = UserDatabase.getInstance(UnreadCounter.appContext).acquire().insertAsync(Task.forResult(null), table, values);
            }
            catch (JMessageException e)
            {
                task = Task.forResult(0L);
            }
        }
        return task;
    }

    /**
     * Returns false both when the check fails and when JMessageException is thrown, so false alone
     * does not say whether the statement ran.
     */
    public static boolean update(String table, ContentValues values, String whereClause, String whereArgs[])
    {
        boolean updated = false;
        if (CommonUtils.checkInitialized((new StringBuilder(STRINGS[4])).append(table).toString()))
        {
            try
            {
                updated = UserDatabase.getInstance(UnreadCounter.appContext).acquire().update(table, values, whereClause, whereArgs);
            }
            catch (JMessageException e) { }
        }
        return updated;
    }

    /**
     * Failure yields a completed Task holding false rather than an error.
     */
    protected static Task<Boolean> updateAsync(String table, ContentValues values, String whereClause, String whereArgs[])
    {
        Task task;
        if (!CommonUtils.checkInitialized((new StringBuilder(STRINGS[1])).append(table).toString()))
        {
            task = Task.forResult(false);
        } else
        {
            try
            {
                task = UserDatabase.getInstance(UnreadCounter.appContext).acquire().updateAsync(Task.forResult(null), table, values, whereClause, whereArgs);
            }
            catch (JMessageException e)
            {
                task = Task.forResult(false);
            }
        }
        return task;
    }

    /**
     * Returns false both when the check fails and when the wrapper throws JMessageException.
     */
    protected static boolean delete(String table, String whereClause, String whereArgs[])
    {
        boolean deleted = false;
        if (CommonUtils.checkInitialized((new StringBuilder(STRINGS[6])).append(table).toString()))
        {
            try
            {
                deleted = UserDatabase.getInstance(UnreadCounter.appContext).acquire().delete(table, whereClause, whereArgs);
            }
            catch (JMessageException e) { }
        }
        return deleted;
    }

    /**
     * Failure yields a completed Task holding false. The check label is built from the same string
     * as delete's.
     */
    protected static Task<Boolean> deleteAsync(String table, String whereClause, String whereArgs[])
    {
        Task task;
        if (!CommonUtils.checkInitialized((new StringBuilder(STRINGS[6])).append(table).toString()))
        {
            task = Task.forResult(false);
        } else
        {
            try
            {
                task = UserDatabase.getInstance(UnreadCounter.appContext).acquire().deleteAsync(Task.forResult(null), table, whereClause, whereArgs);
            }
            catch (JMessageException e)
            {
                task = Task.forResult(false);
            }
        }
        return task;
    }

    /**
     * Returns nothing, and both failure paths are silent, so callers get no sign that the
     * statement did not run.
     */
    protected static void execSql(String sql)
    {
        if (CommonUtils.checkInitialized(STRINGS[5]))
        {
            try
            {
                UserDatabase.getInstance(UnreadCounter.appContext).acquire().execSql(sql);
            }
            catch (JMessageException e) { }
        }
    }

    /**
     * Returns the action's result, or null when the check fails or when acquire, beginTransaction
     * or the action throws JMessageException; a null return is therefore ambiguous when the action
     * may itself return null. Exceptions other than JMessageException still propagate after the
     * finally block.
     */
    public static <T> T executeInTransaction(TransactionAction<T> action)
    {
        T result = null;
        if (CommonUtils.checkInitialized(STRINGS[12]))
        {
            DatabaseWrapper database = null;
            try
            {
                database = UserDatabase.getInstance(UnreadCounter.appContext).acquire();
                Logger.debug(STRINGS[9], (new StringBuilder(STRINGS[8])).append(Thread.currentThread().getName()).append(STRINGS[14]).append(database.describe()).toString());
                // The debug lines before and after each phase record the current thread name and
                // database.describe().
                database.beginTransaction();
                Logger.debug(STRINGS[9], (new StringBuilder(STRINGS[13])).append(Thread.currentThread().getName()).append(STRINGS[14]).append(database.describe()).toString());
                result = action.execInTransaction(database);
                Logger.debug(STRINGS[9], (new StringBuilder(STRINGS[7])).append(Thread.currentThread().getName()).append(STRINGS[14]).append(database.describe()).toString());
                // Reached only when the action returns without throwing, so on failure
                // endTransaction runs without the transaction being marked successful.
                database.setTransactionSuccessful();
            }
            catch (JMessageException e)
            {
                Logger.debug(STRINGS[9], (new StringBuilder(STRINGS[10])).append(e.getMessage()).toString());
            }
            finally
            {
                // database stays null when acquire threw, and then there is no transaction to end.
                // Once acquired, endTransaction runs even if beginTransaction or the action
                // failed.
                if (database != null)
                {
                    Logger.debug(STRINGS[9], (new StringBuilder(STRINGS[11])).append(Thread.currentThread().getName()).append(STRINGS[14]).append(database.describe()).toString());
                    database.endTransaction();
                }
            }
        }
        return result;
    }

    /**
     * The returned Task carries executeInTransaction's result, which is null on any of its
     * swallowed failures. The continuation step moves completion onto
     * DatabaseWrapper.taskExecutor.
     */
    public static <T> Task<T> executeInTransactionAsync(final TransactionAction<T> action)
    {
        return Task.call(new Callable<T>() {

            // Strings used only by the verbose log in call(), decoded once for this Callable
            // class.
            private static final String STRINGS[];

            // Strings are stored XOR-encoded with a five-value key
            static
            {
                String encoded[] = { "", "" };
                String decoded[] = new String[encoded.length];
                for (int n = 0; n < encoded.length; n++)
                {
                    char ac[] = encoded[n].toCharArray();
                    int i = 0;
                    do
                    {
                        int key;
                        switch (i % 5)
                        {
                        case 0: // '\0'
                            key = 73;
                            break;

                        case 1: // '\001'
                            key = 46;
                            break;

                        case 2: // '\002'
                            key = 63;
                            break;

                        case 3: // '\003'
                            key = 82;
                            break;

                        default:
                            key = 36;
                            break;
                        }
                        ac[i] = (char)(key ^ ac[i]);
                        i++;
                    } while (i < ac.length);
                    decoded[n] = (new String(ac)).intern();
                }
                STRINGS = decoded;
            }

            @Override
            public final T call()
            {
                // Logs the name of the thread that singleExecutor supplied before the transaction
                // starts.
                Logger.verbose(STRINGS[0], (new StringBuilder(STRINGS[1])).append(Thread.currentThread().getName()).toString());
                return DbOperations.executeInTransaction(action);
            }
        }, DatabaseWrapper.singleExecutor).continueWithTask(new Continuation() {

            @Override
            public final Object then(Task task)
                throws Exception
            {
                // Returns the incoming task unchanged, so its result or error passes through while
                // the continuation itself runs on taskExecutor.
                return task;
            }

        }, DatabaseWrapper.taskExecutor);
    }
}
