/*
 * Resolves user ids to names and profiles through a static map of id to name and app key, which
 * updateUserInfo and server answers fill. getUsernames and getUserInfoList first collect the ids
 * their store lacks and hand them to fetch, which starts one GetUserInfoTask per id; they build
 * their answer once the shared Fetched counter reaches zero. getUsernames reads the map while
 * getUserInfoList reads ContactDbManager, so an id known to one may still be fetched by the other.
 */
package cn.jpush.im.android.message;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.conversation.ContactDbManager;
import cn.jpush.im.android.tasks.GetUserInfoTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolves user ids: keeps each known user's name and app key, and asks the server for the others.
 */
public final class UserInfoLoader {
    /**
     * Each value is a two-element array, name first and app key second; the concurrent map lets
     * fetch callbacks on background threads write while other threads read.
     */
    private static final Map<Long, String[]> names = new ConcurrentHashMap<Long, String[]>();

    private UserInfoLoader() {
    }

    /**
     * Receives user names, or one user.
     */
    public static class UserInfoCallback {
        protected void gotResult(int status, String desc, List<String> userNames) {
        }

        protected void gotResult(int status, String desc, UserInfo userInfo) {
        }
    }

    /**
     * Records the name and app key of a user (called whenever a user row changes).
     */
    public static void updateUserInfo(String userName, String appKey, long uid) {
        names.put(uid, new String[]{userName, appKey});
    }

    /**
     * Forgets every user (at logout).
     */
    public static void clear() {
        names.clear();
    }

    public static String getUserName(Long uid) {
        String[] entry = names.get(uid);
        return entry == null ? null : entry[0];
    }

    public static String getAppKey(long uid) {
        String[] entry = names.get(uid);
        return entry == null ? null : entry[1];
    }

    /**
     * @return the id of the user, 0 when not known
     */
    public static long getUserId(String userName, String appKey) {
        // Linear scan over all entries; a null appKey matches any app key, and if several ids
        // share the name, the first one met in the map's iteration order wins.
        for (Map.Entry<Long, String[]> entry : names.entrySet()) {
            String[] value = entry.getValue();
            if (value[0] != null && value[0].equals(userName) && (appKey == null || appKey.equals(value[1]))) {
                return entry.getKey();
            }
        }
        return 0;
    }

    public static void getUsernames(long uid, UserInfoCallback callback) {
        getUsernames(Collections.singletonList(uid), callback);
    }

    /**
     * Gives the names of the users in order; the unknown ones are asked of the server first.
     */
    public static void getUsernames(final Collection<Long> uids, final UserInfoCallback callback) {
        List<Long> unknown = new ArrayList<Long>();
        for (Long uid : uids) {
            // Id 0 is never fetched, and an unknown id listed twice is fetched twice.
            if (uid != 0 && !names.containsKey(uid)) {
                unknown.add(uid);
            }
        }
        fetch(unknown, new Fetched() {
            @Override
            void done(int status, String desc) {
                // Names follow the order of uids but ids still unknown are dropped, so for uids 5
                // and 7 where 7 fails, the list holds only the name of 5 and no longer lines up by
                // index.
                List<String> result = new ArrayList<String>();
                for (Long uid : uids) {
                    String name = getUserName(uid);
                    if (name != null) {
                        result.add(name);
                    }
                }
                // Status and text come from the last failed fetch, or 0 and empty when none
                // failed; the names that did resolve are delivered either way.
                callback.gotResult(status, desc, result);
            }
        });
    }

    public static void getUserInfo(long uid, final UserInfoCallback callback) {
        loadUserInfo(uid, new GetUserInfoListCallback(false) {
            @Override
            public void gotResult(int status, String desc, List<UserInfo> users) {
                callback.gotResult(status, desc, users == null || users.isEmpty() ? null : users.get(0));
            }
        });
    }

    public static void loadUserInfo(long uid, GetUserInfoListCallback callback) {
        getUserInfoList(Collections.singletonList(uid), callback);
    }

    /**
     * Gives the users from the local store; those it lacks are asked of the server first.
     */
    public static void getUserInfoList(final Collection<Long> uids, final GetUserInfoListCallback callback) {
        List<Long> unknown = new ArrayList<Long>();
        for (Long uid : uids) {
            // This checks ContactDbManager, not the name map above.
            if (ContactDbManager.getInstance().getUser(uid) == null) {
                unknown.add(uid);
            }
        }
        fetch(unknown, new Fetched() {
            @Override
            void done(int status, String desc) {
                List<UserInfo> users = new ArrayList<UserInfo>(ContactDbManager.getInstance().getUsers(uids));
                callback.gotResult(status, desc, users);
            }
        });
    }

    private abstract static class Fetched {
        private int left;
        private int status;
        private String desc = "";

        abstract void done(int status, String desc);
    }

    // asks the server for each user, then reports the last failure (or success) once all have answered
    private static void fetch(List<Long> uids, final Fetched fetched) {
        // With nothing to fetch, done runs at once on the caller's thread with status 0.
        if (uids.isEmpty()) {
            fetched.done(0, "");
            return;
        }
        // The count is set before any task starts, so no early answer can bring it to zero.
        fetched.left = uids.size();
        for (Long uid : uids) {
            new GetUserInfoTask(uid, new GetUserInfoCallback(false) {
                @Override
                public void gotResult(int status, String desc, UserInfo info) {
                    boolean last;
                    synchronized (fetched) {
                        if (status == 0 && info != null) {
                            updateUserInfo(info.getUserName(), info.getAppKey(), info.getUserID());
                        } else {
                            // A failure overwrites any earlier one, so done reports the last
                            // failure to arrive.
                            fetched.status = status;
                            fetched.desc = desc;
                        }
                        // Decrementing under the lock means exactly one answer sees zero and calls
                        // done.
                        last = --fetched.left == 0;
                    }
                    if (last) {
                        fetched.done(fetched.status, fetched.desc);
                    }
                }
            }, false, false, false).execute();
        }
    }
}
