/*
 * Binds the view fields of a MarketingAdapter.ViewHolder to the child views with matching ids
 * under a root view, and clears them again on unbind. The constructor fills every field at once
 * from the source view, and unbind nulls the same fields, so the two lists must stay in step with
 * the @BindView fields of the holder.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class MarketingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which marks the binding as already
   * released.
   */
  private MarketingAdapter.ViewHolder target;

  @UiThread
  public MarketingAdapter$ViewHolder_ViewBinding(MarketingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception that carries the quoted field description if the id is
    // absent from the inflated layout or the view has another type, so a layout change shows up at
    // bind time and not later as a null.
    target.txtCampaignName = Utils.findRequiredViewAsType(source, R.id.txtCampaignName, "field 'txtCampaignName'", TextView.class);
    target.imgGroup = Utils.findRequiredViewAsType(source, R.id.imgGroup, "field 'imgGroup'", ImageView.class);
    target.imgSpike = Utils.findRequiredViewAsType(source, R.id.imgSpike, "field 'imgSpike'", ImageView.class);
    target.txtPntName = Utils.findRequiredViewAsType(source, R.id.txtPntName, "field 'txtPntName'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.txt5 = Utils.findRequiredViewAsType(source, R.id.txt5, "field 'txt5'", TextView.class);
    target.txt6 = Utils.findRequiredViewAsType(source, R.id.txt6, "field 'txt6'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtSeckillPrice = Utils.findRequiredViewAsType(source, R.id.txtSeckillPrice, "field 'txtSeckillPrice'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);
    target.txtValidity = Utils.findRequiredViewAsType(source, R.id.txtValidity, "field 'txtValidity'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    target.llSeckillPrice = Utils.findRequiredViewAsType(source, R.id.llSeckillPrice, "field 'llSeckillPrice'", LinearLayout.class);
    target.llvi1 = Utils.findRequiredViewAsType(source, R.id.llvi1, "field 'llvi1'", LinearLayout.class);
    target.llvi2 = Utils.findRequiredViewAsType(source, R.id.llvi2, "field 'llvi2'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super so these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MarketingAdapter.ViewHolder target = this.target;
    // Unbinding is one-shot: a second call finds target null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding itself keeps no
    // holder alive.
    this.target = null;

    // Nulling every field leaves the holder with no references to the views it was bound to.
    target.txtCampaignName = null;
    target.imgGroup = null;
    target.imgSpike = null;
    target.txtPntName = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txt5 = null;
    target.txt6 = null;
    target.txtPrice = null;
    target.txtSeckillPrice = null;
    target.txtType = null;
    target.txtValidity = null;
    target.llPrice = null;
    target.llSeckillPrice = null;
    target.llvi1 = null;
    target.llvi2 = null;
  }
}
