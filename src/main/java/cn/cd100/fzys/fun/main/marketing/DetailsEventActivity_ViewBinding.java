/*
 * Binds the views of the campaign detail layout to the fields of a DetailsEventActivity. Back,
 * modify and delete get debounced listeners that call the activity's ViewClick. The other 19 views
 * are display-only fields. unbind runs once; it nulls all 22 fields and detaches the three
 * listeners through saved references.
 */
package cn.cd100.fzys.fun.main.marketing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class DetailsEventActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the marker that makes a second unbind throw.
   */
  private DetailsEventActivity target;

  /**
   * Kept only so unbind can remove their listeners after the target's fields have been cleared.
   */
  private View ivBackView;
  private View imgModifyView;
  private View imgdeleteView;

  @UiThread
  public DetailsEventActivity_ViewBinding(DetailsEventActivity target) {
    // Used by ButterKnife.bind(activity); it roots the search at the window's decor view, so the
    // layout must already be inflated when init calls bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsEventActivity_ViewBinding(final DetailsEventActivity target, View source) {
    this.target = target;

    View view;
    // The title takes no clicks here, so a single typed lookup is enough; a missing id or wrong
    // view class throws IllegalStateException.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Each clickable id is found, cast into its field, remembered for unbind and given a listener,
    // in that order.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced so a rapid second tap is dropped; the activity's ViewClick then switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgModify, "field 'imgModify' and method 'ViewClick'");
    target.imgModify = Utils.castView(view, R.id.imgModify, "field 'imgModify'", ImageView.class);
    imgModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgdelete, "field 'imgdelete' and method 'ViewClick'");
    target.imgdelete = Utils.castView(view, R.id.imgdelete, "field 'imgdelete'", ImageView.class);
    imgdeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // The remaining views only display data, so they are looked up and cast with no listener and
    // no saved reference.
    target.txtCampaignName = Utils.findRequiredViewAsType(source, R.id.txtCampaignName, "field 'txtCampaignName'", TextView.class);
    target.txtPntName = Utils.findRequiredViewAsType(source, R.id.txtPntName, "field 'txtPntName'", TextView.class);
    target.txtGroupType = Utils.findRequiredViewAsType(source, R.id.txtGroupType, "field 'txtGroupType'", TextView.class);
    target.txtGstartDt = Utils.findRequiredViewAsType(source, R.id.txtGstartDt, "field 'txtGstartDt'", TextView.class);
    target.txtGendDt = Utils.findRequiredViewAsType(source, R.id.txtGendDt, "field 'txtGendDt'", TextView.class);
    target.txtSku = Utils.findRequiredViewAsType(source, R.id.txtSku, "field 'txtSku'", TextView.class);
    target.txtGroupOrigPrice = Utils.findRequiredViewAsType(source, R.id.txtGroupOrigPrice, "field 'txtGroupOrigPrice'", TextView.class);
    target.txtGroupPrice = Utils.findRequiredViewAsType(source, R.id.txtGroupPrice, "field 'txtGroupPrice'", TextView.class);
    target.txtberQty = Utils.findRequiredViewAsType(source, R.id.txtberQty, "field 'txtberQty'", TextView.class);
    target.txtValidity = Utils.findRequiredViewAsType(source, R.id.txtValidity, "field 'txtValidity'", TextView.class);
    // llGroup and llSKill are the two section containers whose visibility setData toggles by
    // campaign type.
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.llGroup, "field 'llGroup'", LinearLayout.class);
    target.txtScopeName = Utils.findRequiredViewAsType(source, R.id.txtScopeName, "field 'txtScopeName'", TextView.class);
    target.txtSkstartDt = Utils.findRequiredViewAsType(source, R.id.txtSkstartDt, "field 'txtSkstartDt'", TextView.class);
    target.txtSKendDt = Utils.findRequiredViewAsType(source, R.id.txtSKendDt, "field 'txtSKendDt'", TextView.class);
    target.txtpurchaseTimes = Utils.findRequiredViewAsType(source, R.id.txtpurchaseTimes, "field 'txtpurchaseTimes'", TextView.class);
    target.txtpurchaseQty = Utils.findRequiredViewAsType(source, R.id.txtpurchaseQty, "field 'txtpurchaseQty'", TextView.class);
    target.txtSkPrice = Utils.findRequiredViewAsType(source, R.id.txtSkPrice, "field 'txtSkPrice'", TextView.class);
    target.llSKill = Utils.findRequiredViewAsType(source, R.id.llSKill, "field 'llSKill'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsEventActivity target = this.target;
    // Calling unbind twice throws rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity holds no views after unbinding.
    target.titleText = null;
    target.ivBack = null;
    target.imgModify = null;
    target.imgdelete = null;
    target.txtCampaignName = null;
    target.txtPntName = null;
    target.txtGroupType = null;
    target.txtGstartDt = null;
    target.txtGendDt = null;
    target.txtSku = null;
    target.txtGroupOrigPrice = null;
    target.txtGroupPrice = null;
    target.txtberQty = null;
    target.txtValidity = null;
    target.llGroup = null;
    target.txtScopeName = null;
    target.txtSkstartDt = null;
    target.txtSKendDt = null;
    target.txtpurchaseTimes = null;
    target.txtpurchaseQty = null;
    target.txtSkPrice = null;
    target.llSKill = null;

    // Detaches each listener, then drops the saved view, so neither side keeps a reference to the
    // other.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imgModifyView.setOnClickListener(null);
    imgModifyView = null;
    imgdeleteView.setOnClickListener(null);
    imgdeleteView = null;
  }
}
