/*
 * Plays the device's default notification sound once. If no ringtone can be resolved, it does
 * nothing.
 */
package cn.cd100.fzys.fun.main.message;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;

public class MessageUtils {

    /**
     * 收到推送时播放系统默认通知提示音
     */
    public static void playMusic(Context context, String message) {
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
