/*
 * Keeps one loading dialog in a static field shared by all callers. showLoadDiaolog reuses it
 * while it belongs to the same Activity and builds a fresh one otherwise. hideLoadView dismisses
 * it and drops the reference, so the next show builds a new dialog.
 */
package cn.cd100.fzys.fun.main.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.cd100.fzys.R;
import cn.cd100.fzys.utils.GlideUtils;

public class DialogUtils {

    private static Dialog dialog = null;

    public static void showLoadDiaolog(Activity act) {

        // A dialog created for another Activity cannot be shown in this one
        if (dialog == null || dialog.getOwnerActivity() != act) {
            // The old dialog is dismissed before it is replaced, because once the reference is
            // dropped it could no longer be hidden.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new Dialog(act);
            View view = LayoutInflater.from(act).inflate(R.layout.dialog_loading, null, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            dialog.setContentView(view);
            GlideUtils.loadGif(act, R.drawable.loading_animation, imageView);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
        }
        // Showing a dialog on a finishing Activity can fail for lack of a valid window, so that
        // case is skipped. A dialog that is already showing is left as it is.
        if (!dialog.isShowing() && !act.isFinishing()) {
            dialog.show();
            // A transparent window background leaves only the layout's animated gif visible.
            Window window = dialog.getWindow();
            if (window != null)
                window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(act, R.color.transparent)));
        }

    }

    public static void hideLoadView() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

}
