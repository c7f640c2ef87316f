/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package cn.cd100.fzys.utils;

import android.widget.Toast;

import cn.cd100.fzys.base.App;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(App.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}
