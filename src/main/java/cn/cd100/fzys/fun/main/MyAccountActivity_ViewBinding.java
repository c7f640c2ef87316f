/*
 * Binds the account screen's views to a MyAccountActivity and wires its clicks, implementing
 * ButterKnife's Unbinder. The constructor looks up each view by resource ID under a root view and
 * stores it in the activity's field. Eleven of those views also get a debouncing click listener
 * that passes the clicked view to the activity's single onClick, and this class keeps its own
 * reference to each of them. unbind() reverses all of this once: it clears the activity's fields,
 * then uses the kept references to detach the listeners. Once unbound, the binding cannot be bound
 * again.
 */
package cn.cd100.fzys.fun.main;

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

/**
 * Holds the activity only between construction and unbind(). The private View fields exist only
 * for views that carry a listener, so unbind() can still reach them after the activity's own
 * fields are nulled.
 */
public class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind() uses null to detect a second call.
   */
  private MyAccountActivity target;

  /**
   * One field per click-bound view, set in the constructor and nulled in unbind() after its
   * listener is removed.
   */
  private View ivBackView;
  private View ivRightView;
  private View tvRightView;
  private View layHideView;
  private View layIncomeView;
  private View laySaleView;
  private View layOutstandingView;
  private View txtToWithdrawView;
  private View layDisView;
  private View layExpendView;
  private View layAggView;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set. Otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    // Reused for each click-bound view: it is looked up, cast, stored, then given a listener.
    View view;
    // findRequiredView throws IllegalStateException if the ID is absent under source. The
    // description string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the found view against ImageView and throws IllegalStateException on a
    // mismatch, so a layout change of widget type fails here at bind time.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind() can remove the listener without relying on the activity's field, which it
    // clears first.
    ivBackView = view;
    // The debouncing wrapper ignores a repeat click that arrives before it re-enables itself on
    // the main thread, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class forwards to the same target.onClick with the clicked view
        // as its argument.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layHide, "field 'layHide' and method 'onClick'");
    target.layHide = Utils.castView(view, R.id.layHide, "field 'layHide'", LinearLayout.class);
    layHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layIncome, "field 'layIncome' and method 'onClick'");
    target.layIncome = Utils.castView(view, R.id.layIncome, "field 'layIncome'", LinearLayout.class);
    layIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These display-only views are bound with a combined find-and-cast and get no listener, so the
    // class keeps no reference to them.
    target.txtIncomeTotal = Utils.findRequiredViewAsType(source, R.id.txt_income_total, "field 'txtIncomeTotal'", TextView.class);
    target.txtGrossIncome = Utils.findRequiredViewAsType(source, R.id.txt_gross_income, "field 'txtGrossIncome'", TextView.class);
    target.txtSurplus = Utils.findRequiredViewAsType(source, R.id.txt_surplus, "field 'txtSurplus'", TextView.class);
    target.txtSale = Utils.findRequiredViewAsType(source, R.id.txt_sale, "field 'txtSale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.laySale, "field 'laySale' and method 'onClick'");
    target.laySale = Utils.castView(view, R.id.laySale, "field 'laySale'", LinearLayout.class);
    laySaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtOutstanding = Utils.findRequiredViewAsType(source, R.id.txt_outstanding, "field 'txtOutstanding'", TextView.class);
    target.texIncome = Utils.findRequiredViewAsType(source, R.id.tex_income, "field 'texIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layOutstanding, "field 'layOutstanding' and method 'onClick'");
    target.layOutstanding = Utils.castView(view, R.id.layOutstanding, "field 'layOutstanding'", LinearLayout.class);
    layOutstandingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtWithdrawn = Utils.findRequiredViewAsType(source, R.id.txt_withdrawn, "field 'txtWithdrawn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_ToWithdraw, "field 'txtToWithdraw' and method 'onClick'");
    target.txtToWithdraw = Utils.castView(view, R.id.txt_ToWithdraw, "field 'txtToWithdraw'", TextView.class);
    txtToWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only looked up, not made clickable, unlike the layDis and layExpend rows bound after it.
    target.layVisible = Utils.findRequiredViewAsType(source, R.id.layVisible, "field 'layVisible'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layDis, "field 'layDis' and method 'onClick'");
    target.layDis = Utils.castView(view, R.id.layDis, "field 'layDis'", LinearLayout.class);
    layDisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtExpenditure = Utils.findRequiredViewAsType(source, R.id.txt_expenditure, "field 'txtExpenditure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layExpend, "field 'layExpend' and method 'onClick'");
    target.layExpend = Utils.castView(view, R.id.layExpend, "field 'layExpend'", LinearLayout.class);
    layExpendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtAggregate = Utils.findRequiredViewAsType(source, R.id.txt_aggregate, "field 'txtAggregate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layAgg, "field 'layAgg' and method 'onClick'");
    target.layAgg = Utils.castView(view, R.id.layAgg, "field 'layAgg'", LinearLayout.class);
    layAggView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three bindings are display-only. A missing ID among them still aborts binding with
    // an exception.
    target.layOutVisible = Utils.findRequiredViewAsType(source, R.id.layOutVisible, "field 'layOutVisible'", LinearLayout.class);
    target.layTL = Utils.findRequiredViewAsType(source, R.id.layTL, "field 'layTL'", LinearLayout.class);
    target.txtOutlayTotal = Utils.findRequiredViewAsType(source, R.id.txt_outlay_total, "field 'txtOutlayTotal'", TextView.class);
  }

  /**
   * Must run on a bound instance. It nulls all 24 activity fields first, then detaches and drops
   * the 11 listener views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    // A second unbind() fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the instance counts as unbound from this point on.
    this.target = null;

    target.ivBack = null;
    target.ivRight = null;
    target.tvRight = null;
    target.layHide = null;
    target.layIncome = null;
    target.txtIncomeTotal = null;
    target.txtGrossIncome = null;
    target.txtSurplus = null;
    target.txtSale = null;
    target.laySale = null;
    target.txtOutstanding = null;
    target.texIncome = null;
    target.layOutstanding = null;
    target.txtWithdrawn = null;
    target.txtToWithdraw = null;
    target.layVisible = null;
    target.layDis = null;
    target.txtExpenditure = null;
    target.layExpend = null;
    target.txtAggregate = null;
    target.layAgg = null;
    target.layOutVisible = null;
    target.layTL = null;
    target.txtOutlayTotal = null;

    // Removing the listener drops the anonymous listener, which captured the activity through its
    // final target parameter.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    layHideView.setOnClickListener(null);
    layHideView = null;
    layIncomeView.setOnClickListener(null);
    layIncomeView = null;
    laySaleView.setOnClickListener(null);
    laySaleView = null;
    layOutstandingView.setOnClickListener(null);
    layOutstandingView = null;
    txtToWithdrawView.setOnClickListener(null);
    txtToWithdrawView = null;
    layDisView.setOnClickListener(null);
    layDisView = null;
    layExpendView.setOnClickListener(null);
    layExpendView = null;
    layAggView.setOnClickListener(null);
    layAggView = null;
  }
}
