/*
 * Connects the status, date, logistics text and icon views of a TypeGoodsAdapter row to the fields
 * of its ViewHolder by id. It releases them again in unbind, which throws once the binding has
 * already been cleared.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class TypeGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind sets it to null, so a null here marks a released binding.
   */
  private TypeGoodsAdapter.ViewHolder target;

  @UiThread
  public TypeGoodsAdapter$ViewHolder_ViewBinding(TypeGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the row layout lacks the id or has a view of another type
    // there.
    target.txtStatusName = Utils.findRequiredViewAsType(source, R.id.txtStatusName, "field 'txtStatusName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtLogistics = Utils.findRequiredViewAsType(source, R.id.txtLogistics, "field 'txtLogistics'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStatusName = null;
    target.txtDate = null;
    target.txtLogistics = null;
    target.imgView = null;
  }
}
