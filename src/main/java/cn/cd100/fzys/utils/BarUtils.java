/*
 * Sets the status bar background alpha from a view's measured height, which is zero before the
 * view is measured.
 */
package cn.cd100.fzys.utils;

import android.app.Activity;
import android.view.View;

import com.yanzhenjie.sofia.Sofia;

public class BarUtils {

    public static void setAnyBarAlpha(Activity act, View view) {
        int height = view.getMeasuredHeight();
        //沉浸式状态栏
        Sofia.with(act).statusBarBackgroundAlpha(height);
    }
}
