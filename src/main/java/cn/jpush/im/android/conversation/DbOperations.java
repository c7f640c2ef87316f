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

    public interface TransactionAction<T>
    {

        T execInTransaction(DatabaseWrapper database)
            throws JMessageException;
    }


    public DbOperations()
    {
    }

    protected static Cursor query(String s, String as[])
    {
        Cursor cursor = null;
        if (CommonUtils.checkInitialized(STRINGS[0]))
        {
            try
            {
                cursor = UserDatabase.getInstance(UnreadCounter.appContext).acquire().rawQuery(s, as);
            }
            catch (JMessageException jmessageexception) { }
        }
        return cursor;
    }

    protected static Cursor queryWithSelection(String s, String as[], String s1, String as1[], String s2, String s3)
    {
        Cursor cursor = null;
        if (CommonUtils.checkInitialized((new StringBuilder(STRINGS[3])).append(s).toString()))
        {
            try
            {
                cursor = UserDatabase.getInstance(UnreadCounter.appContext).acquire().query(s, as, s1, as1, s2, s3);
            }
            catch (JMessageException jmessageexception) { }
        }
        return cursor;
    }

    protected static Task<Cursor> queryAsync(String s, String as[])
    {
        Task task;
        if (!CommonUtils.checkInitialized(STRINGS[0]))
        {
            task = Task.forResult(null);
        } else
        {
            try
            {
                task = UserDatabase.getInstance(UnreadCounter.appContext).acquire().rawQueryAsync(Task.forResult(null), s, as);
            }
            catch (JMessageException jmessageexception)
            {
                task = Task.forResult(null);
            }
        }
        return task;
    }

    protected static long insert(String s, ContentValues contentvalues)
    {
        long l = 0L;
        if (CommonUtils.checkInitialized((new StringBuilder(STRINGS[15])).append(s).toString()))
        {
            try
            {
                l = UserDatabase.getInstance(UnreadCounter.appContext).acquire().insert(s, contentvalues);
            }
            catch (JMessageException jmessageexception) { }
        }
        return l;
    }

    protected static Task<Long> insertAsync(String s, ContentValues contentvalues)
    {
        Task task;
        if (!CommonUtils.checkInitialized((new StringBuilder(STRINGS[2])).append(s).toString()))
        {
            task = Task.forResult(Long.valueOf(0L));
        } else
        {
            try
            {
                task = UserDatabase.getInstance(UnreadCounter.appContext).acquire().insertAsync(Task.forResult(null), s, contentvalues);
            }
            catch (JMessageException jmessageexception)
            {
                task = Task.forResult(Long.valueOf(0L));
            }
        }
        return task;
    }

    public static boolean update(String s, ContentValues contentvalues, String s1, String as[])
    {
        boolean flag = false;
        if (CommonUtils.checkInitialized((new StringBuilder(STRINGS[4])).append(s).toString()))
        {
            try
            {
                flag = UserDatabase.getInstance(UnreadCounter.appContext).acquire().update(s, contentvalues, s1, as);
            }
            catch (JMessageException jmessageexception) { }
        }
        return flag;
    }

    protected static Task<Boolean> updateAsync(String s, ContentValues contentvalues, String s1, String as[])
    {
        Task task;
        if (!CommonUtils.checkInitialized((new StringBuilder(STRINGS[1])).append(s).toString()))
        {
            task = Task.forResult(Boolean.valueOf(false));
        } else
        {
            try
            {
                task = UserDatabase.getInstance(UnreadCounter.appContext).acquire().updateAsync(Task.forResult(null), s, contentvalues, s1, as);
            }
            catch (JMessageException jmessageexception)
            {
                task = Task.forResult(Boolean.valueOf(false));
            }
        }
        return task;
    }

    protected static boolean delete(String s, String s1, String as[])
    {
        boolean flag = false;
        if (CommonUtils.checkInitialized((new StringBuilder(STRINGS[6])).append(s).toString()))
        {
            try
            {
                flag = UserDatabase.getInstance(UnreadCounter.appContext).acquire().delete(s, s1, as);
            }
            catch (JMessageException jmessageexception) { }
        }
        return flag;
    }

    protected static Task<Boolean> deleteAsync(String s, String s1, String as[])
    {
        Task task;
        if (!CommonUtils.checkInitialized((new StringBuilder(STRINGS[6])).append(s).toString()))
        {
            task = Task.forResult(Boolean.valueOf(false));
        } else
        {
            try
            {
                task = UserDatabase.getInstance(UnreadCounter.appContext).acquire().deleteAsync(Task.forResult(null), s, s1, as);
            }
            catch (JMessageException jmessageexception)
            {
                task = Task.forResult(Boolean.valueOf(false));
            }
        }
        return task;
    }

    protected static void execSql(String s)
    {
        if (CommonUtils.checkInitialized(STRINGS[5]))
        {
            try
            {
                UserDatabase.getInstance(UnreadCounter.appContext).acquire().execSql(s);
            }
            catch (JMessageException jmessageexception) { }
        }
    }

    public static <T> T executeInTransaction(TransactionAction<T> transactionaction)
    {
        T obj = null;
        if (CommonUtils.checkInitialized(STRINGS[12]))
        {
            DatabaseWrapper database = null;
            try
            {
                database = UserDatabase.getInstance(UnreadCounter.appContext).acquire();
                Logger.debug(STRINGS[9], (new StringBuilder(STRINGS[8])).append(Thread.currentThread().getName()).append(STRINGS[14]).append(database.describe()).toString());
                database.beginTransaction();
                Logger.debug(STRINGS[9], (new StringBuilder(STRINGS[13])).append(Thread.currentThread().getName()).append(STRINGS[14]).append(database.describe()).toString());
                obj = transactionaction.execInTransaction(database);
                Logger.debug(STRINGS[9], (new StringBuilder(STRINGS[7])).append(Thread.currentThread().getName()).append(STRINGS[14]).append(database.describe()).toString());
                database.setTransactionSuccessful();
            }
            catch (JMessageException jmessageexception)
            {
                Logger.debug(STRINGS[9], (new StringBuilder(STRINGS[10])).append(jmessageexception.getMessage()).toString());
            }
            finally
            {
                if (database != null)
                {
                    Logger.debug(STRINGS[9], (new StringBuilder(STRINGS[11])).append(Thread.currentThread().getName()).append(STRINGS[14]).append(database.describe()).toString());
                    database.endTransaction();
                }
            }
        }
        return obj;
    }

    public static <T> Task<T> executeInTransactionAsync(final TransactionAction<T> transactionaction)
    {
        return Task.call(new Callable<T>() {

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
                Logger.verbose(STRINGS[0], (new StringBuilder(STRINGS[1])).append(Thread.currentThread().getName()).toString());
                return DbOperations.executeInTransaction(transactionaction);
            }
        }, DatabaseWrapper.singleExecutor).continueWithTask(new Continuation() {

            @Override
            public final Object then(Task task)
                throws Exception
            {
                return task;
            }

        }, DatabaseWrapper.taskExecutor);
    }
}
