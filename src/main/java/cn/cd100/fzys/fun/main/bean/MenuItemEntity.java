/*
 * Immutable pair of an int icon and a title, both set only in the constructor.
 */
package cn.cd100.fzys.fun.main.bean;

public class MenuItemEntity {

    private int icon;
    private String title;

    public MenuItemEntity(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
