/*
 * Stands in for Sofia (com.yanzhenjie.sofia.Sofia): with(activity).statusBarBackgroundAlpha(alpha)
 * sets the alpha (0-255, larger values count as 255) of the window's status bar colour.
 */
package com.yanzhenjie.sofia;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

public class Sofia {

    private final Activity activity;

    private Sofia(Activity activity) {
        this.activity = activity;
    }

    public static Sofia with(Activity activity) {
        return new Sofia(activity);
    }

    public Sofia statusBarBackgroundAlpha(int alpha) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = window.getStatusBarColor();
        window.setStatusBarColor(Color.argb(Math.min(alpha, 255), Color.red(color), Color.green(color), Color.blue(color)));
        return this;
    }
}
