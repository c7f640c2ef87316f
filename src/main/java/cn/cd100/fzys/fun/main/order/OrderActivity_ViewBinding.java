/*
 * Connects OrderActivity's annotated view fields and its ViewClick handler to views found under a
 * root view, and reverses this in unbind. The constructor looks up each required view, assigns it
 * to the activity, and for every clickable one keeps the view in a field and installs a listener
 * that forwards to ViewClick. unbind nulls the activity's fields and removes those listeners. It
 * must run at most once per binding.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private OrderActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View view2131689961;

  private View view2131689965;

  private View view2131690135;

  private View view2131690136;

  private View view2131689853;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.txt_startDate, "field 'txtStartDate'", TextView.class);
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    // The description string names the field and method, for the error ButterKnife raises when the
    // view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.layStartDate, "field 'layStartDate' and method 'ViewClick'");
    target.layStartDate = Utils.castView(view, R.id.layStartDate, "field 'layStartDate'", LinearLayout.class);
    view2131689961 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before the call reaches ViewClick
    // with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.txt_endDate, "field 'txtEndDate'", TextView.class);
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layEndDate, "field 'layEndDate' and method 'ViewClick'");
    target.layEndDate = Utils.castView(view, R.id.layEndDate, "field 'layEndDate'", LinearLayout.class);
    view2131689965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", RelativeLayout.class);
    target.rcyOrder = Utils.findRequiredViewAsType(source, R.id.rcyOrder, "field 'rcyOrder'", RecyclerView.class);
    target.smResh = Utils.findRequiredViewAsType(source, R.id.smResh, "field 'smResh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.titleText, "field 'titleText' and method 'ViewClick'");
    target.titleText = Utils.castView(view, R.id.titleText, "field 'titleText'", TextView.class);
    view2131690135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.txtSum = Utils.findRequiredViewAsType(source, R.id.txtSum, "field 'txtSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgback, "field 'imgback' and method 'ViewClick'");
    target.imgback = Utils.castView(view, R.id.imgback, "field 'imgback'", ImageView.class);
    view2131690136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // iv_right has no field in the activity; it is looked up only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'ViewClick'");
    view2131689853 = view;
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
    OrderActivity target = this.target;
    // A second call fails here instead of acting on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStartDate = null;
    target.txtStart = null;
    target.layStartDate = null;
    target.txtEndDate = null;
    target.txtEnd = null;
    target.layEndDate = null;
    target.layEmpty = null;
    target.rcyOrder = null;
    target.smResh = null;
    target.titleText = null;
    target.txtSum = null;
    target.imgback = null;
    target.ivLogo = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    view2131689961.setOnClickListener(null);
    view2131689961 = null;
    view2131689965.setOnClickListener(null);
    view2131689965 = null;
    view2131690135.setOnClickListener(null);
    view2131690135 = null;
    view2131690136.setOnClickListener(null);
    view2131690136 = null;
    view2131689853.setOnClickListener(null);
    view2131689853 = null;
  }
}
