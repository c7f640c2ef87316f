/*
 * Static helper that returns the current screen width in pixels, read from the context's display
 * metrics.
 */
package cn.cd100.fzys.fun.bttomdialog.view;

import android.content.Context;

/**
 * 通用方法类
 */

public class Utils {


    public static int getScreenWidth(Context mContext) {
        int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        return widthPixels;
    }
}
