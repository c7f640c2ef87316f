/*
 * Maps rows of a local SQLite user table to and from UserInfoImpl objects, and keeps conversations
 * and caches in step when a row changes. Writes are built by toContentValues, which always fills
 * the profile columns and adds the blacklist, no-disturb and friend groups only when asked. Reads
 * go through cursorToUser, which the single-row, list and map loaders share. Inserts, and updates
 * run with notification, call onUserUpdated on success to push note name, avatar and target info
 * to ConversationManager, refresh unread counts and tell UserInfoLoader. Most entry points check
 * CommonUtils.isDbReady first and return false, 0 or null when it fails.
 */
package cn.jpush.im.android.conversation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.UnreadCounter;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.chatroom.UserInfoImpl;
import cn.jpush.im.android.utils.CommonUtils;
import cn.jpush.im.android.message.Logger;
import cn.jpush.im.android.message.SqlUtils;
import cn.jpush.im.android.message.UserInfoLoader;
import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UserTable {
    /**
     * Shared lookup table, filled once by the static block. Its entries serve as the table name
     * (strings[2]), column names, SQL fragments and log arguments, so an index here must keep
     * pointing at the same entry everywhere it is used.
     */
    private static final String[] strings;
    static {
        // Sized 43 to match the 43 states of the switch below, from -1 through 41; adding an entry
        // means growing this array and adding a case.
        String[] temp = new String[43];
        // State counter for the loop: it starts at -1 and each pass stores its result in slot i +
        // 1 before advancing, so the slots fill strictly in order.
        int i = -1;
        String str = "";
        decode:
        while (true) {
            char[] ch = str.toCharArray();
            int n = ch.length;
            int c = 0;
            // 逐字符异或解码，空串或单字符时也至少处理一次
            do {
                char a = ch[c];
                int m;
                // The XOR key depends on the character position modulo 5, so it repeats every five
                // characters of the input.
                switch (c % 5) {
                    case 0 :
                        m = 106;
                        break;
                    case 1 :
                        m = 1;
                        break;
                    case 2 :
                        m = 56;
                        break;
                    case 3 :
                        m = 'x';
                        break;
                    default :
                        m = 18;
                }
                ch[c] = (char) (a ^ m);
                c++;
            } while (c < n);
            // Interned so that equal results share one String instance.
            String strvalue = new String(ch).intern();
            switch (i) {
                case -1 :
                    temp[0] = strvalue;
                    i++;
                    str = "";
                    break;
                case 0 :
                    temp[1] = strvalue;
                    i++;
                    str = "";
                    break;
                case 1 :
                    temp[2] = strvalue;
                    i++;
                    str = "";
                    break;
                case 2 :
                    temp[3] = strvalue;
                    i++;
                    str = "";
                    break;
                case 3 :
                    temp[4] = strvalue;
                    i++;
                    str = "";
                    break;
                case 4 :
                    temp[5] = strvalue;
                    i++;
                    str = "";
                    break;
                case 5 :
                    temp[6] = strvalue;
                    i++;
                    str = "";
                    break;
                case 6 :
                    temp[7] = strvalue;
                    i++;
                    str = "";
                    break;
                case 7 :
                    temp[8] = strvalue;
                    i++;
                    str = "";
                    break;
                case 8 :
                    temp[9] = strvalue;
                    i++;
                    str = "";
                    break;
                case 9 :
                    temp[10] = strvalue;
                    i++;
                    str = "";
                    break;
                case 10 :
                    temp[11] = strvalue;
                    i++;
                    str = "";
                    break;
                case 11 :
                    temp[12] = strvalue;
                    i++;
                    str = "";
                    break;
                case 12 :
                    temp[13] = strvalue;
                    i++;
                    str = "";
                    break;
                case 13 :
                    temp[14] = strvalue;
                    i++;
                    str = "";
                    break;
                case 14 :
                    temp[15] = strvalue;
                    i++;
                    str = "";
                    break;
                case 15 :
                    temp[16] = strvalue;
                    i++;
                    str = "";
                    break;
                case 16 :
                    temp[17] = strvalue;
                    i++;
                    str = "";
                    break;
                case 17 :
                    temp[18] = strvalue;
                    i++;
                    str = "";
                    break;
                case 18 :
                    temp[19] = strvalue;
                    i++;
                    str = "";
                    break;
                case 19 :
                    temp[20] = strvalue;
                    i++;
                    str = "";
                    break;
                case 20 :
                    temp[21] = strvalue;
                    i++;
                    str = "";
                    break;
                case 21 :
                    temp[22] = strvalue;
                    i++;
                    str = "";
                    break;
                case 22 :
                    temp[23] = strvalue;
                    i++;
                    str = "";
                    break;
                case 23 :
                    temp[24] = strvalue;
                    i++;
                    str = "";
                    break;
                case 24 :
                    temp[25] = strvalue;
                    i++;
                    str = "";
                    break;
                case 25 :
                    temp[26] = strvalue;
                    i++;
                    str = "";
                    break;
                case 26 :
                    temp[27] = strvalue;
                    i++;
                    str = "";
                    break;
                case 27 :
                    temp[28] = strvalue;
                    i++;
                    str = "";
                    break;
                case 28 :
                    temp[29] = strvalue;
                    i++;
                    str = "";
                    break;
                case 29 :
                    temp[30] = strvalue;
                    i++;
                    str = "";
                    break;
                case 30 :
                    temp[31] = strvalue;
                    i++;
                    str = "";
                    break;
                case 31 :
                    temp[32] = strvalue;
                    i++;
                    str = "";
                    break;
                case 32 :
                    temp[33] = strvalue;
                    i++;
                    str = "";
                    break;
                case 33 :
                    temp[34] = strvalue;
                    i++;
                    str = "";
                    break;
                case 34 :
                    temp[35] = strvalue;
                    i++;
                    str = "";
                    break;
                case 35 :
                    temp[36] = strvalue;
                    i++;
                    str = "";
                    break;
                case 36 :
                    temp[37] = strvalue;
                    i++;
                    str = "";
                    break;
                case 37 :
                    temp[38] = strvalue;
                    i++;
                    str = "";
                    break;
                case 38 :
                    temp[39] = strvalue;
                    i++;
                    str = "";
                    break;
                case 39 :
                    temp[40] = strvalue;
                    i++;
                    str = "";
                    break;
                case 40 :
                    temp[41] = strvalue;
                    i++;
                    str = "";
                    break;
                case 41 :
                    // The last state writes slot 42 and leaves the labelled loop; every earlier
                    // state resets str and continues.
                    temp[42] = strvalue;
                    break decode;
            }
        }
        strings = temp;
    }
    /**
     * Saves a batch of users inside one database transaction run by DbOperations.
     */
    static final class UserUpdateAction implements DbOperations.TransactionAction<Boolean> {
        private final List<UserInfoImpl> users;
        private final boolean allFields;

        UserUpdateAction(List<UserInfoImpl> users, boolean allFields, boolean featureChanged,
                         boolean extrasChanged, boolean avatarChanged) {
            this.users = users;
            this.allFields = allFields;
        }

        @Override
        public Boolean execInTransaction(cn.jpush.im.android.database.DatabaseWrapper database) {
            // Each user goes through the synchronous saveUser with notification on, and all three
            // status groups are written only when allFields is true. The action reports true
            // whatever the individual saves return.
            for (UserInfoImpl user : users) {
                saveUser(user, true, allFields, allFields, allFields);
            }
            return true;
        }
    }

    /**
     * Reads one integer column from the first row matching whereColumn. It returns 0 when the
     * cursor is null or empty, so callers cannot tell a missing user from a stored 0.
     */
    private static int readInt(String whereColumn, String[] whereArgs, String valueColumn) {
        int value = 0;
        Cursor cursor = null;
        // The selection is the column name followed by the strings[17] fragment, with whereArgs
        // bound into it.
        cursor = DbOperations.queryWithSelection(strings[2], new String[]{valueColumn}, whereColumn + strings[17], whereArgs, null, null);
        // An empty result closes the cursor here, because the try/finally below only covers the
        // non-empty path.
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return value;
        }
        try {
            if (cursor.moveToNext()) {
                value = cursor.getInt(cursor.getColumnIndex(valueColumn));
            }
        } finally {
            cursor.close();
        }
        return value;
    }
    /**
     * 获得 userid 根据用户名
     * */
    static long getUserIdByName(SQLiteDatabase db, String userName) {
        // Queries through the caller's SQLiteDatabase instead of DbOperations, so it can run on a
        // handle the caller already holds. It returns 0 when the database is not ready or no row
        // matches.
        long userId = 0;
        if (CommonUtils.isDbReady(strings[16])) {
            // Standard SQLiteDatabase.query with table strings[2], only the id column strings[1],
            // and a where clause on the user-name column strings[7]. Only the first row is read.
            Cursor cursor = db.query(strings[2], new String[]{strings[1]}, SqlUtils.buildWhere(new String[]{strings[7]}), new String[]{userName}, null, null, null);
            if (cursor == null || cursor.getCount() <= 0) {
                if (cursor != null) {
                    cursor.close();
                }
                return userId;
            }
            try {
                if (cursor.moveToNext()) {
                    userId = cursor.getLong(cursor.getColumnIndex(strings[1]));
                }
            } finally {
                cursor.close();
            }
        }
        return userId;
    }
    /**
     * Same lookup as getUserIdByName but keyed on both user name and app key, through
     * DbOperations. It returns 0 when nothing is found.
     */
    static long getUserIdByNameAndAppKey(String userName, String appKey) {
        long userId = 0;
        if (CommonUtils.isDbReady(strings[20])) {
            Cursor cursor = DbOperations.queryWithSelection(strings[2], new String[]{strings[1]}, SqlUtils.buildWhere(new String[]{strings[7], strings[8]}), new String[]{userName, appKey}, null, null);
            userId = readUserId(cursor);
        }
        return userId;
    }

    /**
     * Builds the row written for a user. The profile fields always go in. Each status group is
     * added only when its flag is set, so an update that leaves a flag false keeps those stored
     * columns unchanged.
     */
    private static ContentValues toContentValues(UserInfoImpl userInfo, boolean blackStatus, boolean noDisturbStatus, boolean friendStatus) {
        ContentValues values = new ContentValues();
        values.put(strings[1], userInfo.getUserID());
        values.put(strings[7], userInfo.getUserName());
        values.put(strings[22], userInfo.getNickname());
        values.put(strings[34], userInfo.getSignature());
        values.put(strings[32], userInfo.getGenderString());
        values.put(strings[38], userInfo.getBirthdayString());
        values.put(strings[29], userInfo.getRegion());
        values.put(strings[31], userInfo.getAvatar());
        values.put(strings[8], userInfo.getAppKey());
        values.put(strings[35], userInfo.getStar());
        values.put(strings[28], userInfo.getAddress());
        values.put(strings[36], userInfo.getmTime());
        values.put(strings[33], userInfo.getExtrasString());
        if (blackStatus) {
            values.put(strings[0], userInfo.getBlacklist());
        }
        if (noDisturbStatus) {
            values.put(strings[18], userInfo.getNoDisturb());
        }
        if (friendStatus) {
            // Friend status is stored as 1 or 0; cursorToUser treats only 1 as a friend.
            values.put(strings[5], userInfo.isFriend() ? 1 : 0);
            values.put(strings[19], userInfo.getNotename());
            values.put(strings[15], userInfo.getNoteText());

        }
        /*如有新字段加入，则在此处添加值*/
        return values;
    }
    /**
     * Asynchronous update of the row whose id column equals id. When the database is not ready it
     * returns an already completed false task without touching the database.
     */
    static Task<Boolean> updateById(ContentValues values, long id) {
        if (!CommonUtils.isDbReady(strings[6])) {
            return Task.forResult(false);
        }
        return DbOperations.updateAsync(strings[2], values, SqlUtils.buildWhere(new String[]{strings[1]}),
                new String[]{String.valueOf(id)}).continueWith(new Continuation<Boolean, Boolean>() {
            @Override
            public Boolean then(Task<Boolean> task) throws Exception {
                // On success the user is re-read from ContactDbManager by id rather than built
                // from values, so onUserUpdated sees the stored state. A null lookup is ignored
                // there.
                boolean result = task.getResult();
                if (result) {
                    UserInfoImpl userInfoImpl = ContactDbManager.getInstance().getUser(id);
                    onUserUpdated(userInfoImpl, values);
                }
                return result;
            }
        });
    }
    /**
     * 保存或新增联系人
     * */
    public static Task<Boolean> saveUser(final UserInfoImpl userInfo) {
        // A null user is logged and gives a completed false task instead of an exception.
        if (userInfo == null) {
            Logger.error(strings[11], strings[10]);
            return Task.forResult(false);
        }
        // Derives the Gender enum from the gender string before the string is written, so the
        // object and the row stay consistent.
        normalizeGender(userInfo);
        final String userName = userInfo.getUserName();
        final String appKey = userInfo.getAppKey();
        Task<Boolean> existsTask;
        // When the database is not ready, the row is treated as absent and the chain goes on to
        // try an insert.
        if (!CommonUtils.isDbReady(strings[9])) {
            existsTask = Task.forResult(false);
        } else {
            // Counts rows matching user name and app key. readBoolean turns that count into the
            // exists flag and closes the cursor.
            existsTask = DbOperations.queryAsync(strings[12] + SqlUtils.buildWhere(new String[]{strings[7], strings[8]}), new String[]{userName, appKey})
                    .continueWith(new Continuation<Cursor, Boolean>() {
                @Override
                public Boolean then(Task<Cursor> task) throws Exception {
                    return readBoolean(task.getResult());
                }
            });
        }
        return existsTask.continueWithTask(new Continuation<Boolean, Task<Boolean>>() {
            @Override
            public Task<Boolean> then(Task<Boolean> task) throws Exception {
                // 已存在则更新，否则插入
                if (task.getResult()) {
                    // An existing row is updated with all status groups and with notification,
                    // matched by user name and app key.
                    return updateUser(userInfo, true, true, true, true);
                }
                return insertUser(userInfo).continueWith(new Continuation<Long, Boolean>() {
                    @Override
                    public Boolean then(Task<Long> inserted) throws Exception {
                        Long id = inserted.getResult();
                        // Insert success means a row id greater than 0; a null or non-positive id
                        // counts as failure.
                        return id != null && id > 0;
                    }
                });
            }
        });
    }
    /**
     * 更新用户 userid 集合
     * */
    static Task<Boolean> updateUsers(final Collection<Long> userIds, final ContentValues values) {
        // A null or empty id collection returns false at once, so no update with an empty IN
        // clause is ever issued.
        if (!CommonUtils.isDbReady(strings[6]) || userIds == null || userIds.isEmpty()) {
            return Task.forResult(false);
        }
        String where = SqlUtils.buildInWhere(strings[1], userIds);
        // Null where-arguments because buildInWhere embeds the ids directly in the clause.
        return DbOperations.updateAsync(strings[2], values, where, null).continueWith(new Continuation<Boolean, Boolean>() {
            @Override
            public Boolean then(Task<Boolean> task) throws Exception {
                boolean updated = task.getResult();
                if (updated) {
                    // Each id is looked up again after the update so that onUserUpdated gets the
                    // stored user; ids with no row give null, and onUserUpdated skips them.
                    for (Long id : userIds) {
                        final UserInfoImpl userInfoImpl = ContactDbManager.getInstance().getUser(id);
                        onUserUpdated(userInfoImpl, values);
                    }
                }
                return updated;
            }
        });
    }
    /*根据userid获得UserInfo 如果执行失败，retrun NULL
    * */
    protected static UserInfoImpl getUserById(long id) {
        // Returns null either when the database is not ready or when no row has this id. If
        // several rows match, getUserFromCursor keeps the last one.
        String where = SqlUtils.buildWhere(new String[]{strings[1]});
        String[] args = new String[]{String.valueOf(id)};
        Cursor cursor = null;
        if (CommonUtils.isDbReady(strings[9])) {
            cursor = DbOperations.queryWithSelection(strings[2], null, where, args, null, null);
            return getUserFromCursor(cursor);
        }
        return null;
    }
    /**获得所有联系人*/
    static List<UserInfo> getAllUsers() {
        Cursor cursor;
        if (CommonUtils.isDbReady(strings[4])) {
            // strings[3] is the whole selection, with no bound arguments.
            String selection = strings[3];
            String[] selectionArgs = null;
            cursor = DbOperations.queryWithSelection(strings[2], null, selection, selectionArgs, null, null);
            return cursorToUserList(cursor);
        }
        return null;
    }

    /**
     * Puts each row into the map under its user id, replacing whatever value the caller had stored
     * for that key. The cursor is closed on every path.
     */
    private static void fillUserMap(Cursor cursor, Map<Long, UserInfoImpl> map) {
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    UserInfoImpl user = cursorToUser(cursor);
                    map.put(user.getUserID(), user);
                }
            } finally {
                cursor.close();
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }
        map.values();
    }


    /**
     * 根据userid查找出所有联系人
     * */
    static void loadUsersById(Map<Long, UserInfoImpl> usersMap) {
        // Fills usersMap in place. Keys that have no row keep their old values, because only
        // matching rows are written back.
        if (CommonUtils.isDbReady(strings[42])) {
            Set<Long> idSet = usersMap.keySet();
            String inWhere = SqlUtils.buildInWhere(strings[1], idSet);
            String sql;
            // An empty key set gives an empty IN clause; that case is logged and no query runs.
            if (TextUtils.isEmpty(inWhere)) {
                Logger.debug(strings[11], strings[41]);
                sql = null;
            } else {
                sql = strings[40] + inWhere;
            }
            if (sql == null) {
                Logger.info(strings[11], strings[39]);
            } else {
                // The query text is the strings[40] prefix followed by the IN clause, with no
                // bound arguments.
                Cursor cursor = DbOperations.query(sql, null);
                fillUserMap(cursor, usersMap);
            }
        }
    }



    /**
     * 保存信息，如果不存在则创建，存在则更新
     * */
    static boolean saveUser(UserInfoImpl userInfo, boolean isNotify, boolean blackStatus, boolean noDisturbStatus, boolean friendStatus) {
        // Synchronous counterpart of the async saveUser. It returns true only when a row was
        // actually inserted or updated.
        if (userInfo == null) {
            Logger.error(strings[11], strings[14]);
            return false;
        }
        normalizeGender(userInfo);
        final String userName = userInfo.getUserName();
        final String appKey = userInfo.getAppKey();
        boolean exists = false;
        // If the database is not ready, exists stays false and the insert path below still runs.
        if (CommonUtils.isDbReady(strings[9])) {
            String query = strings[12] + SqlUtils.buildWhere(new String[]{strings[7], strings[8]});
            Cursor cursor = DbOperations.query(query, new String[]{userName, appKey});
            exists = readBoolean(cursor);
        }
        if (!exists) {
            // A new row always gets all three status groups whatever the flags say. It is always
            // announced through onUserUpdated, ignoring isNotify.
            ContentValues values = toContentValues(userInfo, true, true, true);
            long id = DbOperations.insert(strings[2], values);
            if (id > 0) {
                onUserUpdated(userInfo, values);
            }
            // The id from DbOperations.insert must be positive to count as success.
            return id > 0;

        } else if (CommonUtils.isDbReady(strings[6]) && userInfo != null) {
            ContentValues values = toContentValues(userInfo, blackStatus, noDisturbStatus, friendStatus);
            boolean updated = DbOperations.update(strings[2], values, SqlUtils.buildWhere(new String[]{strings[7], strings[8]}), new String[]{userInfo.getUserName(), userInfo.getAppKey()});
            if (updated && isNotify) {
                onUserUpdated(userInfo, values);
            }
            return updated;
        }
        return false;
    }
    /**
     * 插入一个新的UserInfo 对象到数据库中
     * */
    protected static Task<Long> insertUser(final UserInfoImpl userInfo) {
        // Always writes all status groups, as a new row has no earlier values to keep.
        final ContentValues values = toContentValues(userInfo, true, true, true);
        return DbOperations.insertAsync(strings[2], values).continueWithTask(new Continuation<Long, Task<Long>>() {
            @Override
            public Task<Long> then(Task<Long> task) throws Exception {
                long id = task.getResult();
                if (id > 0) {
                    onUserUpdated(userInfo, values);
                }
                // The original task is returned, so the caller still receives the inserted id; the
                // notification is only a side effect.
                return task;
            }
        });
    }
    /*根据用户名、appkey设置
    * */
    protected static Task<Boolean> updateUser(final UserInfoImpl userInfo, final boolean isNotify, boolean blackStatus, boolean noDisturbStatus, boolean friendStatus) {
        // Matches the row by user name and app key, not by id. The flags choose which status
        // groups are overwritten.
        if (!CommonUtils.isDbReady(strings[6]) || userInfo == null) {
            return Task.forResult(false);
        }
        final ContentValues values = toContentValues(userInfo, blackStatus, noDisturbStatus, friendStatus);
        return DbOperations.updateAsync(strings[2], values, SqlUtils.buildWhere(new String[]{strings[7], strings[8]}), new String[]{userInfo.getUserName(), userInfo.getAppKey()}).continueWith(new Continuation<Boolean, Boolean>() {
            @Override
            public Boolean then(Task<Boolean> task) throws Exception {
                boolean updated = task.getResult();
                // Notification happens only when both the update succeeded and isNotify is true,
                // so silent bulk updates skip conversation refresh.
                if (updated && isNotify) {
                    onUserUpdated(userInfo, values);
                }
                return updated;
            }
        });
    }

    /**
     * Builds a user from the cursor's current row without moving it; callers own positioning and
     * closing. Every column read here must exist in the cursor's projection.
     */
    private static UserInfoImpl cursorToUser(Cursor cursor) {
        if (cursor == null) return null;
        UserInfoImpl userInfo = new UserInfoImpl();
        userInfo.setUserID(cursor.getLong(cursor.getColumnIndex(strings[1])));
        userInfo.setUserName(cursor.getString(cursor.getColumnIndex(strings[7])));
        userInfo.setNickname(cursor.getString(cursor.getColumnIndex(strings[22])));
        userInfo.setNotename(cursor.getString(cursor.getColumnIndex(strings[19])));
        userInfo.setNoteText(cursor.getString(cursor.getColumnIndex(strings[15])));
        userInfo.setSignature(cursor.getString(cursor.getColumnIndex(strings[34])));
        userInfo.setBirthdayString(cursor.getString(cursor.getColumnIndex(strings[38])));
        userInfo.setRegion(cursor.getString(cursor.getColumnIndex(strings[29])));
        userInfo.setAddress(cursor.getString(cursor.getColumnIndex(strings[28])));
        userInfo.setStar(cursor.getInt(cursor.getColumnIndex(strings[35])));
        userInfo.setBlacklist(cursor.getInt(cursor.getColumnIndex(strings[0])));
        userInfo.setNoDisturb(cursor.getInt(cursor.getColumnIndex(strings[18])));
        String gender = cursor.getString(cursor.getColumnIndex(strings[32]));
        userInfo.setFriend(cursor.getInt(cursor.getColumnIndex(strings[5])) == 1);
        userInfo.setExtrasString(cursor.getString(cursor.getColumnIndex(strings[33])));
        // The gender string is set before normalizeGender so that the enum follows the stored
        // value.
        userInfo.setGenderString(gender);
        normalizeGender(userInfo);
        userInfo.setAvatar(cursor.getString(cursor.getColumnIndex(strings[31])));
        userInfo.setmTime(cursor.getInt(cursor.getColumnIndex(strings[36])));
        String appKey = cursor.getString(cursor.getColumnIndex(strings[8]));
        // A row with an empty app key gets the running app's key, both on the returned object and,
        // asynchronously, in the database.
        if (TextUtils.isEmpty(appKey)) {
            //库中没有appKey时，使用当前应用的appKey并写回数据库
            userInfo.setAppKey(JCoreInterface.getAppKey());
            String userName = userInfo.getUserName();
            if (!CommonUtils.isDbReady(strings[37])) {
                Task.forResult(false);
            } else if (userName == null) {
                Logger.warn(strings[11], strings[30]);
                Task.forResult(false);
            } else {
                ContentValues values = new ContentValues();
                values.put(strings[8], JCoreInterface.getAppKey());
                // The write-back matches on user name only, so every row with that name receives
                // the current app key. The returned task is not awaited, so this method does not
                // wait for the write.
                DbOperations.updateAsync(strings[2], values, SqlUtils.buildWhere(new String[]{strings[7]}), new String[]{userName});
            }
        } else {
            userInfo.setAppKey(appKey);
        }

        return userInfo;
    }
    /**读取游标第一行中指定列的字符串*/
    private static String readString(Cursor cursor, String columnName){
        String value = "";
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.moveToNext()) {
                    value = cursor.getString(cursor.getColumnIndex(columnName));
                }
            } finally {
                cursor.close();
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }
    /**
     * Reads one string column from the first row matching whereColumn, with the selection built as
     * in readInt.
     */
    private static String queryString(String whereColumn, String[] whereArgs, String valueColumn){
        Cursor cursor = DbOperations.queryWithSelection(strings[2], new String[]{valueColumn}, whereColumn + strings[17], whereArgs, null, null);
        return readString(cursor, valueColumn);
    }
    /**
     * 用户有更新，要更新相关对话事务
     * */
    private static void onUserUpdated(UserInfoImpl updatedUser, ContentValues values) {
        if (updatedUser != null) {
            String userName = updatedUser.getUserName();
            String appKey = updatedUser.getAppKey();
            long userId = updatedUser.getUserID();
            String noteName = null;
            boolean shouldUpdate = false;
            // ContentValues.getAsString gives null for an absent key, so null means not part of
            // this write and an empty string means written empty.
            String newNickname = values.getAsString(strings[22]);
            String newNotename =values.getAsString(strings[19]);
            // Priority for the conversation display name: first a non-empty new note name, then a
            // non-empty new nickname when the stored note name is empty. Last, when the note name
            // was written empty, the stored nickname is used.
            if (!TextUtils.isEmpty(newNotename)) {
                Logger.debug(strings[11], strings[23]);

                shouldUpdate = true;
                noteName = newNotename;
            } else if (!TextUtils.isEmpty(newNickname)) {

                if (TextUtils.isEmpty(queryString(strings[1], new String[]{String.valueOf(userId)}, strings[19]))) {
                    Logger.debug(strings[11], strings[24]);
                    shouldUpdate = true;
                    noteName = newNickname;
                }
            } else if (newNotename != null) {
                String localNickname = queryString(strings[1], new String[]{String.valueOf(userId)}, strings[22]);
                if (!TextUtils.isEmpty(localNickname)) {
                    Logger.debug(strings[11], strings[26]);
                    shouldUpdate = true;
                    noteName = localNickname;
                }
            }
            if (shouldUpdate) {
                Logger.debug(strings[11], strings[27] + noteName);
                ConversationManager.getInstance().updateNotename(ConversationType.single, userName, appKey,
                        noteName);
            }
            // The avatar path is pushed only when the object carries a local avatar file.
            if (updatedUser.getAvatarFile() != null) {
                Logger.debug(strings[11], strings[25] + updatedUser.getAvatarFile());
                ConversationManager.getInstance().updateAvatar(
                        ConversationType.single, userName, appKey, updatedUser.getAvatarFile().getAbsolutePath());
            }
            /**
             * 更新相关会话中的user info
             */
            ConversationManager.getInstance().updateTargetInfo(userName, appKey, values);
            // Only writes that include the no-disturb column trigger an unread-count refresh.
            if (values.containsKey(strings[18])) {
                UnreadCounter.refresh();
            }
            UserInfoLoader.updateUserInfo(userName, appKey, userId);
        }
    }
    /**
     * Returns null when the database is not ready. When no row has this id it returns a
     * two-element array of nulls, with user name at index 0 and app key at index 1.
     */
    static String[] getUserNameAndAppKey(long userId) {
        String[] info = null;
        if (CommonUtils.isDbReady(strings[21])) {
            Cursor cursor = DbOperations.queryWithSelection(strings[2], new String[]{strings[7], strings[8]},
                    SqlUtils.buildWhere(new String[]{strings[1]}), new String[]{String.valueOf(userId)},
                    null, null);
            info = readUserNameAndAppKey(cursor);
        }
        return info;
    }
    /**获取userId 黑名单状态信息*/
    static int getBlacklist(long userId) {
        return readInt(strings[1], new String[]{String.valueOf(userId)},strings[0]);
    }
    /**根据用户ID游标来查询用户信息并把他记录到一个新的用户模型去*/
    private static UserInfoImpl getUserFromCursor(Cursor cursor) {
        UserInfoImpl user = null;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    user = cursorToUser(cursor);
                }
            } finally {
                cursor.close();
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }
        return user;
    }

    /**
     * Sets the Gender enum from the stored gender string; a string that matches none of the
     * branches leaves the enum as it was.
     */
    private static void normalizeGender(UserInfoImpl user) {
        String gender = user.getGenderString();
        if (gender.equals("")) {
            user.setGender(UserInfo.Gender.unknown);
        } else if (gender.equals("")) {
            user.setGender(UserInfo.Gender.male);
        } else if (gender.equals("")) {
            user.setGender(UserInfo.Gender.female);
        }
    }
    /**获取userId 勿扰信息*/
    static int getNoDisturb(long userId) {
        return readInt(strings[1], new String[]{String.valueOf(userId)},strings[18]);
    }
    /**判断用户是否存在*/
    private static boolean readBoolean(Cursor cursor){
        int count = 0;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    count = cursor.getInt(cursor.getColumnIndex(strings[13]));
                }
            } finally {
                cursor.close();
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count > 0 ? true : false;
    }
/**根据用户UserId检查该用户是否是你的好友*/
    static int getFriendFlag(long userId) {
        return readInt(strings[1], new String[]{String.valueOf(userId)}, strings[5]);
    }
    /*读取用户名与appkey*/
    private static String[] readUserNameAndAppKey(Cursor cursor){
        String[] info = new String[2];
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.moveToNext()) {
                    info[0] = cursor.getString(cursor.getColumnIndex(strings[7]));
                    info[1] = cursor.getString(cursor.getColumnIndex(strings[8]));
                }
            } finally {
                cursor.close();
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }
        return info;
    }
    /*获得 userid*/
    private static long readUserId(Cursor cursor) {
        long userId = 0;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.moveToNext()) {
                    userId = cursor.getLong(cursor.getColumnIndex(strings[1]));
                }
            } finally {
                cursor.close();
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }
        return userId;
    }

    /**
     * Returns an empty string when no row has this id, and the stored value, possibly null,
     * otherwise.
     */
    static String getNoteName(long userId) {
        return queryString(strings[1], new String[]{String.valueOf(userId)}, strings[19]);
    }

    static String getNoteText(long userId) {
        return queryString(strings[1], new String[]{String.valueOf(userId)}, strings[15]);
    }
    /**
     * Converts every row in order and never returns null: a null or empty cursor gives an empty
     * list. The cursor is closed when done.
     */
    private static List<UserInfo> cursorToUserList(Cursor cursor) {
        List<UserInfo> list = new ArrayList<UserInfo>();
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    UserInfoImpl userInfoImpl = cursorToUser(cursor);
                    list.add(userInfoImpl);
                }
            } finally {
                cursor.close();
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
