/*
 * Connects MainNewAct's annotated fields to the views of its layout and wires its click handler,
 * following the ButterKnife Unbinder contract. The constructor looks up each required view by id
 * and casts it to the field's type. For the five clickable areas, it also keeps the view and sets
 * a debouncing listener that forwards to ViewClick. unbind reverses this by nulling every bound
 * field and removing those five listeners, and it may run only once per binder.
 */
package cn.cd100.fzys.fun.main.fra_act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.view.DotViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainNewAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where a null value marks the binder as already cleared.
   */
  private MainNewAct target;

  /**
   * These views are kept apart from the target's fields so that unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View rlScanView;
  private View layBlanceView;
  private View laySaleView;
  private View layOrderCntView;
  private View layAddCntView;

  @UiThread
  public MainNewAct_ViewBinding(MainNewAct target) {
    // Uses the activity's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainNewAct_ViewBinding(final MainNewAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the id is missing from
    // the layout or the view has another type.
    target.txtSysName = Utils.findRequiredViewAsType(source, R.id.txt_sys_Name, "field 'txtSysName'", TextView.class);
    target.smResh = Utils.findRequiredViewAsType(source, R.id.smResh, "field 'smResh'", SmartRefreshLayout.class);
    target.mDotViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mDotViewPager'", DotViewPager.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // Clickable views are found first and cast in a second step, so that a failure message can
    // name both the field and the ViewClick method.
    view = Utils.findRequiredView(source, R.id.rlScan, "field 'rlScan' and method 'ViewClick'");
    target.rlScan = Utils.castView(view, R.id.rlScan, "field 'rlScan'", RelativeLayout.class);
    rlScanView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap calls ViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.tvBlance = Utils.findRequiredViewAsType(source, R.id.tvBlance, "field 'tvBlance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layBlance, "field 'layBlance' and method 'ViewClick'");
    target.layBlance = Utils.castView(view, R.id.layBlance, "field 'layBlance'", LinearLayout.class);
    layBlanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.tvTotalSaleFee = Utils.findRequiredViewAsType(source, R.id.tvTotalSaleFee, "field 'tvTotalSaleFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.laySale, "field 'laySale' and method 'ViewClick'");
    target.laySale = Utils.castView(view, R.id.laySale, "field 'laySale'", LinearLayout.class);
    laySaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.tvTodayOrderCnt = Utils.findRequiredViewAsType(source, R.id.tvTodayOrderCnt, "field 'tvTodayOrderCnt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layOrderCnt, "field 'layOrderCnt' and method 'ViewClick'");
    target.layOrderCnt = Utils.castView(view, R.id.layOrderCnt, "field 'layOrderCnt'", LinearLayout.class);
    layOrderCntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.tvTodayAddCnt = Utils.findRequiredViewAsType(source, R.id.tvTodayAddCnt, "field 'tvTodayAddCnt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layAddCnt, "field 'layAddCnt' and method 'ViewClick'");
    target.layAddCnt = Utils.castView(view, R.id.layAddCnt, "field 'layAddCnt'", LinearLayout.class);
    layAddCntView = view;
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
    MainNewAct target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSysName = null;
    target.smResh = null;
    target.mDotViewPager = null;
    target.iv = null;
    target.rlScan = null;
    target.tvBlance = null;
    target.layBlance = null;
    target.tvTotalSaleFee = null;
    target.laySale = null;
    target.tvTodayOrderCnt = null;
    target.layOrderCnt = null;
    target.tvTodayAddCnt = null;
    target.layAddCnt = null;

    // Listeners are removed through the kept views, because the target's own fields were set to
    // null just above.
    rlScanView.setOnClickListener(null);
    rlScanView = null;
    layBlanceView.setOnClickListener(null);
    layBlanceView = null;
    laySaleView.setOnClickListener(null);
    laySaleView = null;
    layOrderCntView.setOnClickListener(null);
    layOrderCntView = null;
    layAddCntView.setOnClickListener(null);
    layAddCntView = null;
  }
}
