/*
 * Reads and writes string values in private SharedPreferences files. The instance methods take the
 * file and key from the caller and return null for a key that was never saved. The static pair
 * keeps the sample-video state in file "play" under key "play" and returns an empty string when it
 * is unset.
 */
package cn.cd100.fzys.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {

    private static final String PLAY = "play";

    private Context context;

    public SharePreferenceUtil(Context context) {
        this.context = context;
    }

    public void savePreference(String file, String key, String value) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // read right afterwards already sees the new value.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * 没有保存过时返回 null
     */
    public String getPreference(String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    public void removePreference(String file, String key) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    // 保存示例视频已播放
    public static void savePlay(Activity activity, String state) {
        SharedPreferences preference = activity.getSharedPreferences(PLAY, Context.MODE_PRIVATE);
        preference.edit().putString(PLAY, state).apply();
    }

    // 获取示例视频播放状态，未播放过为空
    public static String getPlayState(Activity activity) {
        SharedPreferences preference = activity.getSharedPreferences(PLAY, Context.MODE_PRIVATE);
        return preference.getString(PLAY, "");
    }
}
