/*
 * Wires the four views of one specification row, two EditText fields and two TextViews, into the
 * holder and clears them on unbind. Each lookup throws an exception naming the field if its id is
 * missing or has the wrong type.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class SpecifBeanAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind.
   */
  private SpecifBeanAdapter.ViewHolder target;

  @UiThread
  public SpecifBeanAdapter$ViewHolder_ViewBinding(SpecifBeanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.edtItemName = Utils.findRequiredViewAsType(source, R.id.edtItemName, "field 'edtItemName'", EditText.class);
    target.edtItemValue = Utils.findRequiredViewAsType(source, R.id.edtItemValue, "field 'edtItemValue'", EditText.class);
    target.txtDic = Utils.findRequiredViewAsType(source, R.id.txtDic, "field 'txtDic'", TextView.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txtDelete, "field 'txtDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecifBeanAdapter.ViewHolder target = this.target;
    // Because target is nulled before the fields, a second unbind on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtItemName = null;
    target.edtItemValue = null;
    target.txtDic = null;
    target.txtDelete = null;
  }
}
