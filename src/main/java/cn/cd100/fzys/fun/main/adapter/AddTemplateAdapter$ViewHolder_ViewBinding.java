/*
 * Binds the seven view fields of an AddTemplateAdapter.ViewHolder to the views with matching ids
 * inside one row, and nulls them again in unbind. No listeners are attached here; the adapter sets
 * them during onBindViewHolder.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class AddTemplateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once null, it marks this binding as cleared.
   */
  private AddTemplateAdapter.ViewHolder target;

  @UiThread
  public AddTemplateAdapter$ViewHolder_ViewBinding(AddTemplateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks the id or holds a view of another
    // type, and the message names the field.
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txtNumber, "field 'txtNumber'", TextView.class);
    target.txtAttrName = Utils.findRequiredViewAsType(source, R.id.txtAttrName, "field 'txtAttrName'", TextView.class);
    target.txtRequiredTag = Utils.findRequiredViewAsType(source, R.id.txtRequiredTag, "field 'txtRequiredTag'", TextView.class);
    target.txtAttrType = Utils.findRequiredViewAsType(source, R.id.txtAttrType, "field 'txtAttrType'", TextView.class);
    target.txtAttrValue = Utils.findRequiredViewAsType(source, R.id.txtAttrValue, "field 'txtAttrValue'", TextView.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txtDelete, "field 'txtDelete'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTemplateAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind; the target reference is dropped right after, so any later
    // call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNumber = null;
    target.txtAttrName = null;
    target.txtRequiredTag = null;
    target.txtAttrType = null;
    target.txtAttrValue = null;
    target.txtDelete = null;
    target.ll_item = null;
  }
}
