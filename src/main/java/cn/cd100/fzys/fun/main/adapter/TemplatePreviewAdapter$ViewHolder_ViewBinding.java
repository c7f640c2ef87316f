/*
 * Connects the six views of a TemplatePreviewAdapter row, namely the label, value text, edit
 * field, arrow, camera icon and value area, to the fields of its ViewHolder by id. It clears them
 * again in unbind. A lookup fails at bind time if the row layout lacks an id or holds a view of
 * another type, and unbind throws on a second call.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class TemplatePreviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind sets it to null, so null marks an already released
   * binding.
   */
  private TemplatePreviewAdapter.ViewHolder target;

  @UiThread
  public TemplatePreviewAdapter$ViewHolder_ViewBinding(TemplatePreviewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtAttrName = Utils.findRequiredViewAsType(source, R.id.txtAttrName, "field 'txtAttrName'", TextView.class);
    target.txtAttrValue = Utils.findRequiredViewAsType(source, R.id.txtAttrValue, "field 'txtAttrValue'", TextView.class);
    target.edtAttrValue = Utils.findRequiredViewAsType(source, R.id.edtAttrValue, "field 'edtAttrValue'", EditText.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.imgCamera = Utils.findRequiredViewAsType(source, R.id.imgCamera, "field 'imgCamera'", ImageView.class);
    target.rlayValue = Utils.findRequiredViewAsType(source, R.id.rlayValue, "field 'rlayValue'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared first so that a repeated unbind is caught by the null check rather than
    // passing unnoticed.
    TemplatePreviewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAttrName = null;
    target.txtAttrValue = null;
    target.edtAttrValue = null;
    target.imgArrow = null;
    target.imgCamera = null;
    target.rlayValue = null;
  }
}
