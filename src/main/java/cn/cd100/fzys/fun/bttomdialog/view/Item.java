/*
 * Menu entry holding the menu item's id, title text and icon, passed to the click listener.
 */
package cn.cd100.fzys.fun.bttomdialog.view;

import android.graphics.drawable.Drawable;

/**
 * 底部菜单的一项
 */
public class Item {

    private int id;
    private String title;
    /**
     * Null when the menu item has no icon.
     */
    private Drawable icon;

    public Item(int id, String title, Drawable icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
