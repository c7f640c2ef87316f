/*
 * Connects a MyAdapter to a page view. The constructor looks up six views by id in source and
 * stores them in the adapter's fields, failing if any view is missing or of the wrong type. unbind
 * sets those fields back to null. The binding can be cleared only once.
 */
package cn.cd100.fzys.fun.main.reservation.pager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class MyAdapter_ViewBinding implements Unbinder {
  private MyAdapter target;

  @UiThread
  public MyAdapter_ViewBinding(MyAdapter target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.rycleAttr = Utils.findRequiredViewAsType(source, R.id.rycleAttr, "field 'rycleAttr'", RecyclerView.class);
    target.txtModify = Utils.findRequiredViewAsType(source, R.id.txtModify, "field 'txtModify'", TextView.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txtDelete, "field 'txtDelete'", TextView.class);
    target.llModify = Utils.findRequiredViewAsType(source, R.id.llModify, "field 'llModify'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAdapter target = this.target;
    // target is nulled right after this check, so a second unbind throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.rycleAttr = null;
    target.txtModify = null;
    target.txtDelete = null;
    target.llModify = null;
    target.llDelete = null;
  }
}
