/*
 * Bottom-anchored menu dialog built in code. The constructor creates a title-less Dialog, and the
 * chained setters record a title, a layout direction and menu items with one click listener.
 * show() builds a white panel of text views from those items and displays it at the bottom edge of
 * the screen. Taps call the listener with the Item but do not close the dialog; dissDialog() does
 * that.
 */
package cn.cd100.fzys.fun.bttomdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 从底部弹出的菜单对话框：title(..).orientation(..).inflateMenu(..).show()
 */
public class BottomDialog {

    private Context context;
    private Dialog dialog;
    private String title;
    private int orientation = LinearLayout.VERTICAL;
    private List<Item> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BottomDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // Must come before setContentView, which happens only in show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BottomDialog title(String title) {
        this.title = title;
        return this;
    }

    /**
     * 0 横排，1 竖排（同 LinearLayout）
     */
    public BottomDialog orientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    /**
     * 读取菜单资源里的各项
     */
    public BottomDialog inflateMenu(int menuRes, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // The PopupMenu and its bare anchor View exist only to get a Menu and an inflater; the
        // popup is never shown.
        PopupMenu popupMenu = new PopupMenu(context, new View(context));
        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(menuRes, menu);
        // Items are appended, so calling inflateMenu twice keeps both sets, while the second
        // listener replaces the first.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            items.add(new Item(menuItem.getItemId(), String.valueOf(menuItem.getTitle()), menuItem.getIcon()));
        }
        return this;
    }

    public void show() {
        // Padding is one twenty-fourth of the width Utils reports, using integer division: 720
        // gives 30, and 1000 gives 41.
        int padding = Utils.getScreenWidth(context) / 24;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setPadding(0, 0, 0, padding);
            root.addView(titleView);
        }
        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(orientation);
        for (final Item item : items) {
            TextView itemView = new TextView(context);
            itemView.setText(item.getTitle());
            itemView.setGravity(Gravity.CENTER);
            itemView.setPadding(padding, padding, padding, padding);
            itemView.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items come only from inflateMenu, which also sets the listener, so every
                    // item view has a listener to call.
                    onItemClickListener.click(item);
                }
            });
            // In a horizontal row each item gets width 0 and weight 1, so three items each take a
            // third; in a vertical list each item spans the full width.
            itemLayout.addView(itemView, orientation == LinearLayout.HORIZONTAL
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(itemLayout);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // Bottom gravity plus match-parent width makes the panel span the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dissDialog() {
        dialog.dismiss();
    }
}
