/*
 * Callback through which a listener receives the Item that was clicked.
 */
package cn.cd100.fzys.fun.bttomdialog.view;

public interface OnItemClickListener {
    void click(Item item);
}
