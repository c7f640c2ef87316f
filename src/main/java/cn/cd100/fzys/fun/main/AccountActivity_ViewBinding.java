/*
 * Connects AccountActivity's fields to its layout and sends taps on eight views to its onClick:
 * the back view, the two right-side title views, the layIncome and layAgg rows, the progress
 * circle, the withdraw text and layTx. The amount texts, the refresh layout and layVisible are
 * bound without listeners. The clickable views are kept in fields so unbind() can detach their
 * listeners after nulling every bound field on the activity.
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
import cn.cd100.fzys.fun.widget.ProgressCircleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View ivBackView;
  private View tvRightView;
  private View ivRightView;
  private View layIncomeView;
  private View layAggView;
  private View pCircleVView;
  private View txtToWithdrawView;
  private View layTxView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field and method, if the id is missing, and castView fails if
    // the view's class differs from the field's.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener is debounced: a tap that arrives before the main thread re-enables clicks is
    // ignored, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, which must tell the taps apart by the view passed
        // in.
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.layIncome, "field 'layIncome' and method 'onClick'");
    target.layIncome = Utils.castView(view, R.id.layIncome, "field 'layIncome'", LinearLayout.class);
    layIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layAgg, "field 'layAgg' and method 'onClick'");
    target.layAgg = Utils.castView(view, R.id.layAgg, "field 'layAgg'", LinearLayout.class);
    layAggView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pCircleV, "field 'pCircleV' and method 'onClick'");
    // pCircleV is cast to the app's ProgressCircleView, so the layout must use that class for this
    // id.
    target.pCircleV = Utils.castView(view, R.id.pCircleV, "field 'pCircleV'", ProgressCircleView.class);
    pCircleVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ToWithdraw, "field 'txtToWithdraw' and method 'onClick'");
    target.txtToWithdraw = Utils.castView(view, R.id.txt_ToWithdraw, "field 'txtToWithdraw'", TextView.class);
    txtToWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining display fields are looked up and cast in one step and get no listeners.
    target.txtGrossIncome = Utils.findRequiredViewAsType(source, R.id.txt_gross_income, "field 'txtGrossIncome'", TextView.class);
    target.txtAggregate = Utils.findRequiredViewAsType(source, R.id.txt_aggregate, "field 'txtAggregate'", TextView.class);
    target.txtWithdrawn = Utils.findRequiredViewAsType(source, R.id.txt_withdrawn, "field 'txtWithdrawn'", TextView.class);
    target.smResh = Utils.findRequiredViewAsType(source, R.id.smResh, "field 'smResh'", SmartRefreshLayout.class);
    target.layVisible = Utils.findRequiredViewAsType(source, R.id.layVisible, "field 'layVisible'", LinearLayout.class);
    target.txtAccBalance = Utils.findRequiredViewAsType(source, R.id.txtAccBalance, "field 'txtAccBalance'", TextView.class);
    target.txtUnAmount = Utils.findRequiredViewAsType(source, R.id.txtUnAmount, "field 'txtUnAmount'", TextView.class);
    // layTx is bound only for its click: the activity has no field for it, so this class holds the
    // only reference, and unbind() nulls nothing on the target for it.
    view = Utils.findRequiredView(source, R.id.layTx, "method 'onClick'");
    layTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind() throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets, which work on the local copy, so a repeat call
    // hits the guard.
    this.target = null;

    target.ivBack = null;
    target.titleText = null;
    target.tvRight = null;
    target.ivRight = null;
    target.layIncome = null;
    target.layAgg = null;
    target.pCircleV = null;
    target.txtToWithdraw = null;
    target.txtGrossIncome = null;
    target.txtAggregate = null;
    target.txtWithdrawn = null;
    target.smResh = null;
    target.layVisible = null;
    target.txtAccBalance = null;
    target.txtUnAmount = null;

    // Listeners hold the activity, so each kept view is detached and dropped to let the activity
    // be collected.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    layIncomeView.setOnClickListener(null);
    layIncomeView = null;
    layAggView.setOnClickListener(null);
    layAggView = null;
    pCircleVView.setOnClickListener(null);
    pCircleVView = null;
    txtToWithdrawView.setOnClickListener(null);
    txtToWithdrawView = null;
    // layTx is detached here even though no target field was nulled for it.
    layTxView.setOnClickListener(null);
    layTxView = null;
  }
}
