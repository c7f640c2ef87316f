/*
 * Exposes isFastClick, which returns true on every call without checking any timing.
 */
package cn.cd100.fzys.fun.main.utils;

public class ClickUtils {

    // 两次点击间隔不能少于500ms
    private static final int MIN_DELAY_TIME = 500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        return true;
    }
}
