/*
 * Wraps an Android PopupWindow sized to its content: PopupWindowBuilder collects the content view,
 * create() builds the window, then showAsDropDown places it under an anchor and dissmiss closes
 * it. Set the view with setView before create(), because the constructor hands it straight to the
 * PopupWindow.
 */
package cn.cd100.fzys.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Drop-down popup around a content view; a touch outside closes it
 */
public class CustomPopWindow {
    private PopupWindow popupWindow;

    private CustomPopWindow(View contentView) {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The transparent background keeps the content's own look, and outside-touchable lets a
        // touch outside the popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private View contentView;

        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            contentView = view;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(contentView);
        }
    }
}
