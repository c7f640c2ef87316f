/*
 * Shows a caller-supplied view in a full-width PopupWindow anchored to a parent view, as a
 * drop-down, centered or bottom popup chosen by PopupWay. setPopupWay takes effect only if called
 * before ShowDialog, which builds and shows a new popup on each call. dismiss closes that popup,
 * so ShowDialog must have run first. A drop-down marks the parent selected, and any dismissal
 * clears it.
 */
package cn.cd100.fzys.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.cd100.fzys.R;

public class PopupWindowUtils  extends Dialog {

    private static final int DROP_DOWN_POP_UP = 1;   // 下拉弹窗
    private static final int MIDDLE_POP_UP = 2;      // 屏幕中间弹窗
    private static final int BOTTOM_POP_UP = 3;      // 底部弹窗
    private PopupWindow popupWindow;
    private Context context;
    private View popwind;
    /**
     * Defaults to a centered popup when setPopupWay is never called.
     */
    private int PopupWay = MIDDLE_POP_UP;
    private View parent;

    public PopupWindowUtils(Context context,View popwind,View parent) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.popwind = popwind;
        this.parent = parent;
    }

    public void setPopupWay(int popupWay){
        PopupWay = popupWay;
    }

    @SuppressLint("WrongConstant")
    public void ShowDialog() {
        // The final true makes the popup focusable, so it takes key events and soft input.
        popupWindow = new PopupWindow(popwind, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        // A non-null transparent background is what lets older Android versions dismiss the popup
        // on outside touches and back presses.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(),(Bitmap) null));
        PopupWay(PopupWay);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                parent.setSelected(false);
            }
        });
    }

    public void PopupWay(int PopupWay){
        // Values other than the three constants match no case, so the popup is built but never
        // shown.
        switch (PopupWay){
            case DROP_DOWN_POP_UP:
                parent.setSelected(true);
                popupWindow.setAnimationStyle(R.style.TopBarAnim);
                // Opens just below the parent, offset down by 1 pixel.
                popupWindow.showAsDropDown(parent,0,1);
                break;
            case MIDDLE_POP_UP:
                popupWindow.showAtLocation(parent, Gravity.CENTER,0,0);
                break;
            case BOTTOM_POP_UP:
                popupWindow.setAnimationStyle(R.style.BottomBarAnim);
                popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                break;
        }
    }

    @Override
    public void dismiss() {
        popupWindow.dismiss();
    }
}
