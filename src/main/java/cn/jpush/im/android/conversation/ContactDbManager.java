/*
 * Keeps one shared, lazily created instance that puts an in-memory cache of UserInfoImpl objects,
 * keyed by user id, in front of UserTable and DbOperations. Reads check userCache first, fall back
 * to the table and cache what they find. Each update writes the database first and then, if the
 * user is already cached, calls the matching setter on that cached object; updates never add new
 * cache entries. The static helpers go straight to UserTable and ignore the cache. Column keys,
 * the table name and the where clauses come from the strings array, which the static initializer
 * at the end of the class fills.
 */
package cn.jpush.im.android.conversation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.jpush.im.android.api.exceptions.JMessageException;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.chatroom.UserInfoImpl;
import cn.jpush.im.android.database.DatabaseWrapper;
import cn.jpush.im.android.helpers.cache.memory.ConversationCache;
import cn.jpush.im.android.helpers.cache.memory.impl.ConversationStore;
import cn.jpush.im.android.message.JsonUtils;
import cn.jpush.im.android.message.Logger;
import cn.jpush.im.android.message.UserInfoLoader;
import cn.jpush.im.android.tasks.JsonModels;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor is private, so the only way to get an instance is getInstance, and every caller
 * shares the same userCache.
 */
public final class ContactDbManager {
    /**
     * Shared key table, indexed by number. Methods that touch the same attribute use the same
     * index: 10 in the three no-disturb writers, 8 in the blocked writers, 7, 3 and 6 in the
     * contact-info writers. Index 4 is passed as the table argument to DbOperations.update.
     */
    private static final String[] strings;
    /**
     * Filled only by getUser, getUserByName and getUsers. The update methods change cached objects
     * in place, so a UserInfoImpl returned earlier by those getters sees later updates made
     * through this manager.
     */
    private ConversationCache<Long, UserInfoImpl> userCache = new ConversationStore<Long, UserInfoImpl>();

    private ContactDbManager() {
    }

    /**
     * Static and given an explicit database, so it reads nothing from userCache.
     */
    public static long queryUserId(SQLiteDatabase sdb, String userName) {
        return UserTable.getUserIdByName(sdb, userName);
    }

    /**
     * The static initializer at the end of the class sets this to null again after this line's
     * initializer runs. It therefore stays null until the first call to getInstance.
     */
    private static ContactDbManager instance = null;

    /**
     * Synchronized so that two threads calling at the same time cannot each build a manager with
     * its own cache.
     */
    public static synchronized ContactDbManager getInstance() {
        if (instance == null) {
            instance = new ContactDbManager();
        }

        return instance;
    }

    /**
     * Reads the blacklist value straight from the table; it does not consult userCache.
     */
    public static int getStatus(long userId) {
        return UserTable.getBlacklist(userId);
    }


    /**
     * 获取用户id
     */
    public static long getUserIdByName(final String userName, final String appKey) {
        // Answered by UserTable because userCache is keyed by id and cannot look up a user by
        // name.
        return UserTable.getUserIdByNameAndAppKey(userName, appKey);
    }

    /**
     * 获取所有用户信息
     */
    public static List<UserInfo> getAllUsers() {
        // Comes straight from the table, so it neither fills nor uses userCache.
        return UserTable.getAllUsers();
    }

    /**
     * Replaces any entry that has the same id. It returns false only when user is null; callers
     * ignore the result.
     */
    private boolean cacheUser(UserInfoImpl user) {
        if (user != null) {
            userCache.put(user.getUserID(), user);
            return true;
        }
        return false;
    }

    /**
     * Skips null keys and null values, so ids whose value is still null after loading are not
     * cached as misses. It always returns true.
     */
    private boolean cacheUsers(Map<Long, UserInfoImpl> users) {
        for (Map.Entry<Long, UserInfoImpl> entry : users.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                userCache.put(entry.getKey(), entry.getValue());
            }
        }
        return true;
    }

    /**
     * Returns the no-disturb value from UserTable.getNoDisturb, bypassing the cache.
     */
    public static int getSyncFlag(long uid) {
        return UserTable.getNoDisturb(uid);
    }

    /**
     * Returns UserTable.getFriendFlag straight from the table; cached objects are not consulted.
     */
    public static int getRelationFlag(long uid) {
        return UserTable.getFriendFlag(uid);
    }

    /**
     * Reads from the table, so it can differ from a cached object's note name only if the table
     * changed outside this manager.
     */
    public static String getNotename(long uid) {
        return UserTable.getNoteName(uid);
    }

    public static String getNoteText(long uid) {
        return UserTable.getNoteText(uid);
    }

    /**
     * Returns whatever array UserTable.getUserNameAndAppKey builds; its layout is defined there.
     */
    public static String[] getUserNames(long uid) {
        return UserTable.getUserNameAndAppKey(uid);
    }

    /**
     * Pure cache lookup that returns null on a miss and never touches the database.
     */
    private UserInfoImpl getCachedUser(long uid) {
        return userCache.get(uid);
    }

    public final UserInfoImpl getUser(long uid) {
        // A miss in both the cache and the table returns null and caches nothing, so the next call
        // for that id queries the table again.
        UserInfoImpl mUserInfo = getCachedUser(uid);
        if (mUserInfo == null) {
            mUserInfo = UserTable.getUserById(uid);
            if (mUserInfo != null) {
                cacheUser(mUserInfo);
            }
        }

        return mUserInfo;
    }

    /**
     * 通过用户名和appkey获取用户，先查缓存，缓存中没有再查数据库
     *
     * @param userName 用户名
     * @param appkey   appkey
     */
    public final UserInfoImpl getUserByName(String userName, String appkey) {
        // The name and appkey are first turned into an id, because the cache and
        // UserTable.getUserById both work by id.
        final long userId = UserInfoLoader.getUserId(userName, appkey);
        UserInfoImpl mUserInfo = getCachedUser(userId);
        if (mUserInfo == null) {
            mUserInfo = UserTable.getUserById(userId);

            if (mUserInfo != null) {
                cacheUser(mUserInfo);
            }
        }

        return mUserInfo;
    }

    /**
     * Works in three phases: look up the cache, load all misses in one UserTable.loadUsersById
     * call, then merge. Example: uids [5, 7, 5] with only 5 cached gives userMap {5: u5, 7: null}
     * and toFetchUserMap {7: null}. If the table has 7 the result is [u5, u7], otherwise [u5]. A
     * null collection returns null; an empty one returns an empty list without querying the table.
     */
    public final List<UserInfoImpl> getUsers(Collection<Long> uids) {
        if (uids != null) {
            // A LinkedHashMap keeps the first-seen order of uids and collapses duplicate ids into
            // one entry.
            Map<Long, UserInfoImpl> userMap = new LinkedHashMap<Long, UserInfoImpl>();
            Map<Long, UserInfoImpl> toFetchUserMap = new HashMap<Long, UserInfoImpl>();
            List<UserInfoImpl> userList = new ArrayList<UserInfoImpl>();

            for (Long uid : uids) {
                UserInfoImpl mUserInfo = getCachedUser(uid);
                userMap.put(uid, mUserInfo);
                if (mUserInfo == null) {
                    // A null placeholder marks the id for loading; loadUsersById is given this map
                    // to fill.
                    toFetchUserMap.put(uid, null);
                }
            }

            if (toFetchUserMap.size() > 0) {
                // The map is passed in and read back, so any values filled in by loadUsersById are
                // what cacheUsers and putAll then use.
                UserTable.loadUsersById(toFetchUserMap);
                cacheUsers(toFetchUserMap);
                // Overwrites the null placeholders in userMap while keeping each id's original
                // position.
                userMap.putAll(toFetchUserMap);
            }

            userList.addAll(userMap.values());
            // Removes every null, meaning ids found neither in the cache nor in the table.
            userList.removeAll(Collections.singleton(null));
            return userList;
        } else {
            return null;
        }
    }



    /**
     * The map's keys serve both as the column names written to the table and, for the seven names
     * checked below, as triggers for updating the cached object. Keys outside those seven reach
     * only the database.
     */
    public final void updateUserInfo(final long uid, final Map<String, Object> fields) {
        ContentValues cv = new ContentValues();

        for (Map.Entry<String, Object> entry : fields.entrySet()) {

            // Extras are stored as JSON text. Every other value is stored as its String.valueOf
            // form, so an Integer gender of 1 is written as "1".
            if (UserInfo.Field.extras.toString().equals(entry.getKey())) {
                cv.put(entry.getKey(), JsonUtils.toJson(entry.getValue()));

            } else {
                cv.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // The table is written before the cache. The casts below therefore run after the row has
        // changed: address, birthday, region, nickname and signature must be Strings, gender an
        // Integer, and extras a Map.
        UserTable.updateById(cv, uid);

        final UserInfoImpl user = getCachedUser(uid);
        if (user != null) {
            if (fields.containsKey(UserInfo.Field.address.toString())) user.setAddress((String) fields.get(UserInfo.Field.address.toString()));
            if (fields.containsKey(UserInfo.Field.birthday.toString())) user.setBirthday((String)fields.get(UserInfo.Field.birthday.toString()));
            // The integer gender code is turned back into an enum with UserInfo.Gender.get.
            if (fields.containsKey(UserInfo.Field.gender.toString())) user.setGender(UserInfo.Gender.get((Integer)fields.get(UserInfo.Field.gender.toString())));
            if (fields.containsKey(UserInfo.Field.region.toString())) user.setRegion((String)fields.get(UserInfo.Field.region.toString()));
            if (fields.containsKey(UserInfo.Field.nickname.toString())) user.setNickname((String)fields.get(UserInfo.Field.nickname.toString()));
            if (fields.containsKey(UserInfo.Field.signature.toString())) user.setSignature((String)fields.get(UserInfo.Field.signature.toString()));
            if (fields.containsKey(UserInfo.Field.extras.toString())) user.setUserExtras((Map<String, String>) fields.get(UserInfo.Field.extras.toString()));
        }
    }

    /**
     * 更新user类型字段
     */
    public final boolean updateUserType(final long uid, final int userType) {
        // The user type goes into column strings[11]. This method and the other single-field
        // updaters return true whatever UserTable.updateById does.
        ContentValues cv = new ContentValues();
        cv.put(strings[11], userType);
        UserTable.updateById(cv, uid);
        final UserInfoImpl user = getCachedUser(uid);
        if (user != null) {
            user.setUserType(userType);
        }
        return true;
    }

    /**
     * 更新性别
     */
    public final boolean updateGender(final long uid, final UserInfo.Gender gender) {
        // The gender is stored as the text of its ordinal, so the enum's third constant is written
        // as "2". A null gender fails here before anything is written.
        final String sex = String.valueOf(gender.ordinal());
        ContentValues cv = new ContentValues();
        cv.put(strings[1], sex);
        UserTable.updateById(cv, uid);
        final UserInfoImpl user = getCachedUser(uid);
        if (user != null) {
            user.setGender(gender);
        }
        return true;
    }

    /**
     * 更新用户昵称
     */
    public final boolean updateNickname(final long uid, final String nickname) {
        ContentValues cv = new ContentValues();
        cv.put(strings[15], nickname);
        UserTable.updateById(cv, uid);
        final UserInfoImpl user = getCachedUser(uid);
        if (user != null) {
            user.setNickname(nickname);
        }
        return true;
    }

    /**
     * 更新用户的No Disturb状态
     */
    public final boolean updateNoDisturb(final long uid, final boolean noDisturb) {
        ContentValues cv = new ContentValues();
        // The boolean is stored as 1 or 0, and the cached object gets the same integer.
        cv.put(strings[10], noDisturb ? 1 : 0);
        UserTable.updateById(cv, uid);
        final UserInfoImpl user = getCachedUser(uid);
        if (user != null) {
            user.setNoDisturb(noDisturb ? 1 : 0);
        }
        return true;
    }

    /**
     * 更新用户的所有信息
     */
    public final boolean updateUser(UserInfoImpl user) {
        // The whole user is saved, but the cache is only refreshed through updateFrom. The object
        // passed in is never put into the cache, and an uncached user stays uncached.
        if (user != null) {
            UserTable.saveUser(user);
            final UserInfoImpl userInCache = getCachedUser(user.getUserID());
            if (userInCache != null) {
                // The three false arguments fill the positions that updateUsers fills with
                // seeFeatureChanged, seeExtrasChanged and seeAvatarChanged.
                userInCache.updateFrom(user, false, false, false);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 批量更新NoDisturb状态
     */
    public final boolean updateNoDisturbForUsers(Collection<Long> uids, boolean noDisturb) {
        // A single ContentValues carrying the flag is applied to every id in one
        // UserTable.updateUsers call; the cached users are then patched one by one.
        ContentValues cv = new ContentValues();
        cv.put(strings[10], noDisturb ? 1 : 0);
        UserTable.updateUsers(uids, cv);

        for (Long uid : uids) {
            final UserInfoImpl cachedUser = getCachedUser(uid);
            if (cachedUser != null) {
                cachedUser.setNoDisturb(noDisturb ? 1 : 0);
            }
        }
        return true;
    }


    /**
     * 批量更新用户信息
     */
    public final boolean updateUsers(List<UserInfoImpl> userInfos, final boolean userAllFields, final boolean seeFeatureChanged, final boolean seeExtrasChanged, final boolean seeAvatarChanged) {
        if (userInfos == null) {
            return false;
        }

        UserTable.UserUpdateAction action = new UserTable.UserUpdateAction(userInfos, userAllFields, seeFeatureChanged, seeExtrasChanged, seeAvatarChanged);
        DbOperations.executeInTransaction(action);

        // The cache is patched only after executeInTransaction returns, and only for ids that are
        // already cached.
        for (UserInfoImpl user : userInfos) {
            final UserInfoImpl cachedUser = getCachedUser(user.getUserID());
            if (cachedUser != null) {
                cachedUser.updateFrom(user, seeFeatureChanged, seeExtrasChanged, seeAvatarChanged);
            }
        }

        return true;
    }

    /**
     * Each contact in the map is marked by setting strings[7] to 1. This is the same key that
     * clearContactInfo sets to 0 and updateContactFlag sets from isContact. The memo fields are
     * written too when present, and every row is written inside one transaction. It returns false
     * only for a null map.
     */
    public final boolean updateContactInfo(final Map<Long, JsonModels.ContactInfoEntity> contactInfos) {
        if (contactInfos == null) {
            return false;
        }
        // Base values shared by all contacts. Each contact gets a copy, so memo fields put for one
        // contact do not carry over to the next.
        final ContentValues cv = new ContentValues();
        cv.put(strings[7], 1);

        DbOperations.executeInTransaction(new DbOperations.TransactionAction() {
            // Five entries: 1 and 2 are the column keys for the memo name and memo text, 3 is the
            // log tag, and 0 and 4 are the two literal parts of the log message.
            private static final String[] entryStrings;

            static {
                // A step counter walks the indices 0 through 4. Each pass stores one interned
                // entry and moves to the next step, and the final step publishes the array as
                // entryStrings.
                String[] ss = new String[5];
                int i = 0;
                String s = "";
                int step = -1;
                decode:
                while (true) {
                    char[] data = s.toCharArray();
                    int length = data.length;
                    int pos = 0;
                    boolean check;
                    if (length <= 1) {
                        check = false;
                    } else {
                        check = true;
                    }
                    while (true) {
                        if (!check) {
                            int keyPos = pos;
                            char[] cs = data;
                            while (true) {
                                char c = cs[pos];
                                int msk;
                                switch (keyPos % 5) {
                                    case 0:
                                        msk = 114;
                                        break;
                                    case 1:
                                        msk = 89;
                                        break;
                                    case 2:
                                        msk = 111;
                                        break;
                                    case 3:
                                        msk = 61;
                                        break;
                                    default:
                                        msk = 91;
                                        break;
                                }
                                cs[pos] = (char) (msk ^ c);
                                pos = keyPos + 1;
                                if (length != 0) {
                                    break;
                                }
                                cs = data;
                                keyPos = pos;
                                pos = length;
                            }
                            check = true;
                            continue;
                        }
                        if (length <= pos) {
                            String intern = new String(data).intern();
                            switch (step) {
                                case 0:
                                    ss[i] = intern;
                                    i = 2;
                                    s = "";
                                    step = 1;
                                    continue decode;
                                case 1:
                                    ss[i] = intern;
                                    i = 3;
                                    s = "";
                                    step = 2;
                                    continue decode;
                                case 2:
                                    ss[i] = intern;
                                    i = 4;
                                    s = "";
                                    step = 3;
                                    continue decode;
                                case 3:
                                    ss[i] = intern;
                                    entryStrings = ss;
                                    break decode;
                                default:
                                    ss[i] = intern;
                                    i = 1;
                                    s = "";
                                    step = 0;
                                    continue decode;
                            }
                        }
                        check = false;
                    }
                }
            }

            @Override
            public final Object execInTransaction(DatabaseWrapper database) throws JMessageException {
                // Runs inside the transaction. A failing updateById propagates out of
                // execInTransaction and ends the loop for the contacts that remain.
                for (Map.Entry<Long, JsonModels.ContactInfoEntity> entry : contactInfos.entrySet()) {
                    final long rid = entry.getKey();
                    final JsonModels.ContactInfoEntity e = entry.getValue();
                    // 每个联系人使用独立的ContentValues，避免备注带到下一个联系人
                    final ContentValues values = new ContentValues(cv);
                    // When the entity is null, or both memo fields are null, only the contact flag
                    // is written for that id.
                    if (e != null && e.memo_name != null) {
                        values.put(entryStrings[1], e.memo_name);
                    }
                    if (e != null && e.memo_others != null) {
                        values.put(entryStrings[2], e.memo_others);
                    }
                    UserTable.updateById(values, rid);
                    // The cached object is changed inside the transaction callback, that is,
                    // before executeInTransaction returns.
                    final UserInfoImpl userInfo = getCachedUser(rid);
                    if (userInfo != null) {
                        userInfo.setContactFlag(true);
                        if (e != null && e.memo_name != null) {
                            userInfo.setNotename(e.memo_name);
                        }
                        if (e != null && e.memo_others != null) {
                            userInfo.setNoteText(e.memo_others);
                        }
                    }
                    // The message is entryStrings[0], then the id, then entryStrings[4], then the
                    // written values.
                    Logger.debug(entryStrings[3],
                            new StringBuilder(entryStrings[0]).append(rid).append(entryStrings[4]).append(values).toString());
                }

                return null;
            }
        });
        return true;
    }

    public final boolean updateNotename(final long uid, final String notename) {
        ContentValues cv = new ContentValues();
        // strings[3] is the same key that clearContactInfo and clearAllContactInfo reset to an
        // empty string.
        cv.put(strings[3], notename);
        UserTable.updateById(cv, uid);
        final UserInfoImpl user = getCachedUser(uid);
        if (user != null) {
            user.setNotename(notename);
        }
        return true;
    }

    public final boolean updateBlocked(final long rid, boolean status) {
        ContentValues cv = new ContentValues();
        // Blocked is stored as 1 or 0 under strings[8], which clearAllBlocked and
        // updateBlockedForUsers also use.
        cv.put(strings[8], status ? 1 : 0);
        UserTable.updateById(cv, rid);
        final UserInfoImpl user = getCachedUser(rid);
        if (user != null) {
            user.setBlocked(status ? 1 : 0);
        }
        return true;
    }

    /**
     * For every listed id this resets three keys: the contact flag to 0, and the note name and
     * note text to empty strings. It mirrors those values on the cached objects. The whole
     * collection goes to UserTable.updateUsers in a single call, even when it is empty.
     */
    public final boolean clearContactInfo(final Collection<Long> rids) {
        ContentValues cv = new ContentValues();
        cv.put(strings[7], 0);
        cv.put(strings[3], "");
        cv.put(strings[6], "");
        UserTable.updateUsers(rids, cv);
        for (final Long rid : rids) {
            final UserInfoImpl user = getCachedUser(rid);
            if (user != null) {
                user.setContactFlag(false);
                user.setNotename("");
                user.setNoteText("");
            }
        }
        return true;
    }

    public final boolean updateBlockedForUsers(final Collection<Long> rids, boolean status) {
        ContentValues cv = new ContentValues();
        // A single ContentValues is applied to all ids at once, after which each cached user is
        // given the same 1 or 0 value.
        cv.put(strings[8], status ? 1 : 0);
        UserTable.updateUsers(rids, cv);
        for (Long rid : rids) {
            final UserInfoImpl user = getCachedUser(rid);
            if (user != null) {
                user.setBlocked(status ? 1 : 0);
            }
        }
        return true;
    }

    /**
     * Updates table strings[4] under where clause strings[9] with no selection arguments. It then
     * resets every cached user, not only those the where clause matched.
     */
    public final boolean clearAllNoDisturb() {
        ContentValues cv = new ContentValues();
        cv.put(strings[10], 0);
        DbOperations.update(strings[4], cv, strings[9], null);
        for (UserInfoImpl u : userCache.getAll()) {
            if (u != null) {
                u.setNoDisturb(0);
            }
        }
        return true;
    }

    public final boolean updateNoteText(final long uid, final String noteText) {
        ContentValues cv = new ContentValues();
        // strings[6] is the note-text key that the contact-info clearing methods reset to an empty
        // string.
        cv.put(strings[6], noteText);
        UserTable.updateById(cv, uid);
        final UserInfoImpl user = getCachedUser(uid);
        if (user != null) {
            user.setNoteText(noteText);
        }
        return true;
    }

    public final boolean updateContactFlag(final long uid, final boolean isContact) {
        ContentValues cv = new ContentValues();
        // Written as 1 or 0 under strings[7]. The cached object takes the boolean itself, not the
        // integer.
        cv.put(strings[7], isContact ? 1 : 0);
        UserTable.updateById(cv, uid);
        final UserInfoImpl user = getCachedUser(uid);
        if (user != null) {
            user.setContactFlag(isContact);
        }
        return true;
    }

    public final boolean clearAllBlocked() {
        ContentValues cv = new ContentValues();
        cv.put(strings[8], 0);
        // Same pattern as clearAllNoDisturb, but with the blocked key strings[8] and where clause
        // strings[14].
        DbOperations.update(strings[4], cv, strings[14], null);
        for (UserInfoImpl u : userCache.getAll()) {
            if (u != null) {
                u.setBlocked(0);
            }
        }
        return true;
    }

    public final boolean updateSignature(final long uid, final String signature) {
        ContentValues cv = new ContentValues();
        // The signature is written to strings[17] unchanged, with null passed through as given.
        cv.put(strings[17], signature);
        UserTable.updateById(cv, uid);
        final UserInfoImpl user = getCachedUser(uid);
        if (user != null) {
            user.setSignature(signature);
        }
        return true;
    }

    /**
     * Resets the same three keys as clearContactInfo, but across table strings[4] under where
     * clause strings[5], and for every cached user.
     */
    public final boolean clearAllContactInfo() {
        ContentValues cv = new ContentValues();
        cv.put(strings[7], 0);
        cv.put(strings[3], "");
        cv.put(strings[6], "");
        DbOperations.update(strings[4], cv, strings[5], null);
        for (UserInfoImpl u : userCache.getAll()) {
            if (u != null) {
                u.setContactFlag(false);
                u.setNotename("");
                u.setNoteText("");
            }
        }
        return true;
    }

    public final boolean updateBirthday(final long uid, final String birthday) {
        ContentValues cv = new ContentValues();
        // The birthday is stored exactly as the given string; nothing here parses or checks its
        // format.
        cv.put(strings[13], birthday);
        UserTable.updateById(cv, uid);
        final UserInfoImpl user = getCachedUser(uid);
        if (user != null) {
            user.setBirthday(birthday);
        }
        return true;
    }

    /**
     * After this, the update methods find nothing in the cache, so UserInfoImpl objects handed out
     * earlier no longer receive their changes.
     */
    public final void clearCache() {
        userCache.clear();
    }

    public final boolean updateRegion(final long uid, final String region) {
        ContentValues cv = new ContentValues();
        // Like the other single-field updaters, the cache is touched only if this id was loaded
        // earlier through a getter.
        cv.put(strings[2], region);
        UserTable.updateById(cv, uid);
        final UserInfoImpl user = getCachedUser(uid);
        if (user != null) {
            user.setRegion(region);
        }
        return true;
    }

    public final boolean updateAddress(final long uid, final String address) {
        ContentValues cv = new ContentValues();
        // The address goes into strings[0], and the cached object is updated only when present.
        cv.put(strings[0], address);
        UserTable.updateById(cv, uid);
        final UserInfoImpl user = getCachedUser(uid);
        if (user != null) {
            user.setAddress(address);
        }
        return true;
    }

    public final boolean updateAvatarPath(final long uid, final String avatarPath) {
        ContentValues cv = new ContentValues();
        // Only the path string is written; no file is read or checked here.
        cv.put(strings[16], avatarPath);
        UserTable.updateById(cv, uid);
        final UserInfoImpl user = getCachedUser(uid);
        if (user != null) {
            user.setAvatarPath(avatarPath);
        }
        return true;
    }

    public final boolean updateThumbnail(final long uid, final String thumbnailPath) {
        ContentValues cv = new ContentValues();
        // The thumbnail path uses its own key, strings[12], separate from the avatar path's
        // strings[16].
        cv.put(strings[12], thumbnailPath);
        UserTable.updateById(cv, uid);
        final UserInfoImpl user = getCachedUser(uid);
        if (user != null) {
            user.setThumbnailPath(thumbnailPath);
        }
        return true;
    }

    static {
        // A step counter walks the indices 0 through 17, storing one interned entry per pass. The
        // last step publishes the array as strings and resets instance to null.
        String[] ss = new String[18];
        int i = 0;
        String s = "";
        int step = -1;
        label:
        while (true) {
            char[] data = s.toCharArray();
            int length = data.length;
            int pos = 0;
            boolean check;
            if (length <= 1) {
                check = false;
            } else {
                check = true;
            }
            while (true) {
                if (!check) {
                    int keyPos = pos;
                    char[] cs = data;
                    while (true) {
                        char c = cs[pos];
                        int msk;
                        switch (keyPos % 5) {
                            case 0:
                                msk = 28;
                                break;
                            case 1:
                                msk = 79;
                                break;
                            case 2:
                                msk = 5;
                                break;
                            case 3:
                                msk = 86;
                                break;
                            default:
                                msk = 50;
                                break;
                        }
                        cs[pos] = (char) (msk ^ c);
                        pos = keyPos + 1;
                        if (length != 0) {
                            break;
                        }
                        cs = data;
                        keyPos = pos;
                        pos = length;
                    }
                    check = true;
                    continue;
                }
                if (length <= pos) {
                    String intern = new String(data).intern();
                    switch (step) {
                        case 0:
                            ss[i] = intern;
                            i = 2;
                            s = "";
                            step = 1;
                            continue label;
                        case 1:
                            ss[i] = intern;
                            i = 3;
                            s = "";
                            step = 2;
                            continue label;
                        case 2:
                            ss[i] = intern;
                            i = 4;
                            s = "";
                            step = 3;
                            continue label;
                        case 3:
                            ss[i] = intern;
                            i = 5;
                            s = "";
                            step = 4;
                            continue label;
                        case 4:
                            ss[i] = intern;
                            i = 6;
                            s = "";
                            step = 5;
                            continue label;
                        case 5:
                            ss[i] = intern;
                            i = 7;
                            s = "";
                            step = 6;
                            continue label;
                        case 6:
                            ss[i] = intern;
                            i = 8;
                            s = "";
                            step = 7;
                            continue label;
                        case 7:
                            ss[i] = intern;
                            i = 9;
                            s = "";
                            step = 8;
                            continue label;
                        case 8:
                            ss[i] = intern;
                            i = 10;
                            s = "";
                            step = 9;
                            continue label;
                        case 9:
                            ss[i] = intern;
                            i = 11;
                            s = "";
                            step = 10;
                            continue label;
                        case 10:
                            ss[i] = intern;
                            i = 12;
                            s = "";
                            step = 11;
                            continue label;
                        case 11:
                            ss[i] = intern;
                            i = 13;
                            s = "";
                            step = 12;
                            continue label;
                        case 12:
                            ss[i] = intern;
                            i = 14;
                            s = "";
                            step = 13;
                            continue label;
                        case 13:
                            ss[i] = intern;
                            i = 15;
                            s = "";
                            step = 14;
                            continue label;
                        case 14:
                            ss[i] = intern;
                            i = 16;
                            s = "";
                            step = 15;
                            continue label;
                        case 15:
                            ss[i] = intern;
                            i = 17;
                            s = "";
                            step = 16;
                            continue label;
                        case 16:
                            ss[i] = intern;
                            strings = ss;
                            instance = null;
                            break label;
                        default:
                            ss[i] = intern;
                            i = 1;
                            s = "";
                            step = 0;
                            continue label;
                    }
                }
                check = false;
            }
        }
    }
}
