/*
 * Shows a dialog and then sets its window width to 90% of the screen width, for example 972 pixels
 * on a 1080-pixel screen.
 */
package cn.cd100.fzys.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;

public class Util {

    /**
     * 显示对话框，宽度为屏幕的 90%
     */
    public static void setWithDialog(Activity activity, Dialog dialog) {
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (ScreenUtils.getScreenWidth(activity) * 0.9);
        dialog.getWindow().setAttributes(lp);
    }
}
