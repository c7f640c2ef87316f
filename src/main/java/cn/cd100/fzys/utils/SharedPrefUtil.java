/*
 * Persists login and counter state in private SharedPreferences files. The userInfo file holds the
 * login bean as Gson JSON, plus the login phone and login type, while separate files named work
 * and sms each hold one unread count under the key cnt. Each write uses apply, so memory is
 * updated at once and the disk write happens in the background. The login methods need only a
 * Context; the count methods reach the application object through App.getApp(), so it must exist.
 */
package cn.cd100.fzys.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.cd100.fzys.base.App;
import cn.cd100.fzys.fun.bean.LoginBean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class SharedPrefUtil {

    private static final String USER_INFO = "userInfo";
    private static final String USER_KEY = "userKEY";
    private static final String USER_GZ = "USER_GZ";
    private static final String SET_INFO = "setInfo";
    private static final String SET_KEY = "setKEY";

    private static final String SMS = "sms";
    private static final String WORK = "work";

    // 用户登录信息
    public static void saveLoginInfo(Context context, LoginBean bean) {
        // The whole bean is stored as one JSON string under USER_KEY, replacing any earlier login.
        Gson gson = new Gson();
        String strJson = gson.toJson(bean);
        SharedPreferences preference = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        preference.edit().putString(USER_KEY, strJson).apply();
    }

    // 获取登录信息
    public static LoginBean getLoginInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        // Parse or mapping errors are caught and printed, so callers get null rather than an
        // exception.
        String strJson = sp.getString(USER_KEY, "");
        LoginBean bean = null;
        try {
            Gson gson = new Gson();
            com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
            JsonElement el = parser.parse(strJson);
            bean = gson.fromJson(el, LoginBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    // 删除用户登录信息
    public static void removeLoginInfo(Context context) {

        SharedPreferences preference = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        // Removes only the login JSON; the phone and login type stay in the same file.
        preference.edit().remove(USER_KEY).apply();
    }

    // 删除用户关注信息
    public static void removeAttentionInfo(Context context) {

        SharedPreferences preference = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        // Clears USER_GZ from the userInfo file, leaving the login entries untouched.
        preference.edit().remove(USER_GZ).apply();
    }

    // 保存登录手机号
    public static void saveLoginPhone(Context context, String loginPhone) {

        SharedPreferences preference = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        preference.edit().putString("LoginPhone",loginPhone).apply();
    }

    // 删除保存的登录手机号
    public static void removeLoginPhone(Context context) {

        SharedPreferences preference = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        // Stores an empty string instead of removing the key, so getLoginPhone cannot tell a
        // cleared phone from one never saved.
        preference.edit().putString("LoginPhone","").apply();
    }

    // 获取保存的登录手机号
    public static String getLoginPhone(Context context) {

        SharedPreferences preference = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        return preference.getString("LoginPhone","");
    }

    // 保存登录方式
    public static void saveLoginType(Context context, int loginType) {

        SharedPreferences preference = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        preference.edit().putInt("LoginType",loginType).apply();
    }


    // 获取保存的登录方式
    public static int getLoginType(Context context) {

        SharedPreferences preference = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        // Returns 0 when no type was saved or after removeLoginType.
        return preference.getInt("LoginType",0);
    }

    // 保存未阅读通知条数
    public static void saveWorkCnt(int cnt) {

        SharedPreferences preference = App.getApp().getSharedPreferences(WORK, Context.MODE_PRIVATE);
        // The work and sms files both use the key cnt; keeping them in different files keeps the
        // two counts apart.
        preference.edit().putInt("cnt",cnt).apply();
    }

    // 获取保存的未阅读通知条数
    public static int getWorkCnt() {

        SharedPreferences preference = App.getApp().getSharedPreferences(WORK, Context.MODE_PRIVATE);
        // Returns 0 when no count has been saved yet.
        return preference.getInt("cnt",0);
    }

    // 保存未阅读消息条数
    public static void saveSmsCnt(int cnt) {

        SharedPreferences preference = App.getApp().getSharedPreferences(SMS, Context.MODE_PRIVATE);
        preference.edit().putInt("cnt",cnt).apply();
    }

    // 获取保存的未阅读消息条数
    public static int getSmsCnt() {

        SharedPreferences preference = App.getApp().getSharedPreferences(SMS, Context.MODE_PRIVATE);
        return preference.getInt("cnt",0);
    }

    // 删除保存的登录方式
    public static void removeLoginType(Context context) {

        SharedPreferences preference = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        preference.edit().remove("LoginType").apply();
    }
}
