/*
 * Stores a User as JSON from GsonHelper through SharePreferenceUtil, under name and key both
 * "user", and reads it back with the same pair; cleanUser removes that entry. This storage is
 * separate from SharedPrefUtil's LoginBean entry.
 */
package cn.cd100.fzys.utils;

import android.content.Context;

import cn.cd100.fzys.fun.bean.User;

public class UserUtil {

    public static void putUser(Context context, User user) {
        SharePreferenceUtil spUtil = new SharePreferenceUtil(context);
        spUtil.savePreference("user", "user", GsonHelper.getGson().toJson(user));
    }

    public static void cleanUser(Context context) {
        SharePreferenceUtil spUtil = new SharePreferenceUtil(context);
        spUtil.removePreference("user", "user");
    }

    public static User getUser(Context context) {
        SharePreferenceUtil spUtil = new SharePreferenceUtil(context);
        String user = spUtil.getPreference("user", "user");
        return GsonHelper.getGson().fromJson(user, User.class);
    }
}
