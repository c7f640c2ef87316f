/*
 * Connects OrderDetailActivity's annotated fields to views found under a layout root and routes
 * clicks on the back icon, copy row and print button to its ViewClick handler. The constructor
 * fills every field and keeps the three clickable views so unbind can detach their listeners.
 * unbind then nulls the fields and fails if it is called a second time.
 */
package cn.cd100.fzys.fun.main.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the listeners installed on these views.
   */
  private View ivBackView;
  private View layCopyView;
  private View tvPrintView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // With no root given, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing from the layout
    // or the view has a different type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Each clickable view is fetched once as a plain view, cast for the field and reused to attach
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters a burst of repeated clicks so ViewClick runs once per burst.
    // All three clickable views forward to the same handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.txtConName = Utils.findRequiredViewAsType(source, R.id.txtConName, "field 'txtConName'", TextView.class);
    target.txtRecipients = Utils.findRequiredViewAsType(source, R.id.txtRecipients, "field 'txtRecipients'", TextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txtMobile, "field 'txtMobile'", TextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txtCity, "field 'txtCity'", TextView.class);
    target.txtOrderNo = Utils.findRequiredViewAsType(source, R.id.txtOrderNo, "field 'txtOrderNo'", TextView.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", RelativeLayout.class);
    target.rcyOrder = Utils.findRequiredViewAsType(source, R.id.rcyOrder, "field 'rcyOrder'", RecyclerView.class);
    target.txtPntAmount = Utils.findRequiredViewAsType(source, R.id.txtPntAmount, "field 'txtPntAmount'", TextView.class);
    target.txtFreight = Utils.findRequiredViewAsType(source, R.id.txtFreight, "field 'txtFreight'", TextView.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txtDiscount, "field 'txtDiscount'", TextView.class);
    target.txtPromotion = Utils.findRequiredViewAsType(source, R.id.txtPromotion, "field 'txtPromotion'", TextView.class);
    target.txtCoupon = Utils.findRequiredViewAsType(source, R.id.txtCoupon, "field 'txtCoupon'", TextView.class);
    target.txtSumItemQty = Utils.findRequiredViewAsType(source, R.id.txtSumItemQty, "field 'txtSumItemQty'", TextView.class);
    target.txtOrderTotal = Utils.findRequiredViewAsType(source, R.id.txtOrderTotal, "field 'txtOrderTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layCopy, "field 'layCopy' and method 'ViewClick'");
    target.layCopy = Utils.castView(view, R.id.layCopy, "field 'layCopy'", LinearLayout.class);
    layCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrint, "field 'tvPrint' and method 'ViewClick'");
    target.tvPrint = Utils.castView(view, R.id.tvPrint, "field 'tvPrint'", TextView.class);
    tvPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.titleText = null;
    target.ivBack = null;
    target.txtConName = null;
    target.txtRecipients = null;
    target.txtMobile = null;
    target.txtCity = null;
    target.txtOrderNo = null;
    target.layEmpty = null;
    target.rcyOrder = null;
    target.txtPntAmount = null;
    target.txtFreight = null;
    target.txtDiscount = null;
    target.txtPromotion = null;
    target.txtCoupon = null;
    target.txtSumItemQty = null;
    target.txtOrderTotal = null;
    target.layCopy = null;
    target.tvPrint = null;

    // Removing the listeners drops the views' references back to the activity, which they hold
    // through the anonymous listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layCopyView.setOnClickListener(null);
    layCopyView = null;
    tvPrintView.setOnClickListener(null);
    tvPrintView = null;
  }
}
