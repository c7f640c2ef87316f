/*
 * Connects the five views of a StraightAdapter list row to the fields of its ItemHolder by looking
 * each one up by id in the row view. It also releases those fields again. The constructor binds at
 * once, and unbind clears every field and may run only once per binding.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class StraightAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind sets it to null, so a null here marks a binding that is
   * already released.
   */
  private StraightAdapter.ItemHolder target;

  @UiThread
  public StraightAdapter$ItemHolder_ViewBinding(StraightAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the row layout lacks the id or the view there has another
    // type, and the error names the field.
    target.rlayAir = Utils.findRequiredViewAsType(source, R.id.rlayAir, "field 'rlayAir'", RelativeLayout.class);
    target.rlayImgview = Utils.findRequiredViewAsType(source, R.id.rlayImgview, "field 'rlayImgview'", RelativeLayout.class);
    target.txtUrl = Utils.findRequiredViewAsType(source, R.id.txtUrl, "field 'txtUrl'", TextView.class);
    target.txtClear = Utils.findRequiredViewAsType(source, R.id.txtClear, "field 'txtClear'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and cleared before the views are nulled, so a second unbind throws
    // instead of silently doing nothing.
    StraightAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayAir = null;
    target.rlayImgview = null;
    target.txtUrl = null;
    target.txtClear = null;
    target.imgView = null;
  }
}
