/*
 * Connects MainFra's @BindView fields and @OnClick handler to the inflated home layout. The
 * constructor finds each required id in the source view and casts it into the fragment field.
 * Every clickable id gets a debouncing listener that forwards to ViewClick; for r2 to r8 and
 * layCnt only the listener is set, since the fragment has no field for them. The binding keeps its
 * own reference to each clickable view, so unbind, which MainFra calls from onDestroyView, can
 * null the fragment fields and detach every listener.
 */
package cn.cd100.fzys.fun.main.fagrament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.widget.EaseImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

public class MainFra_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a second unbind finds null here and throws.
   */
  private MainFra target;

  /**
   * The clickable views are held here apart from the fragment fields, because r2 to r8 and layCnt
   * exist only in this class and unbind must still reach them.
   */
  private View r1View;

  private View layTxView;

  private View layXsView;

  private View r2View;

  private View r3View;

  private View r4View;

  private View r5View;

  private View r6View;

  private View r7View;

  private View r8View;

  private View layCntView;

  @UiThread
  public MainFra_ViewBinding(final MainFra target, View source) {
    this.target = target;

    View view;
    target.marqueeview = Utils.findRequiredViewAsType(source, R.id.marqueeview, "field 'marqueeview'", MarqueeView.class);
    target.txtSysName = Utils.findRequiredViewAsType(source, R.id.txt_sys_Name, "field 'txtSysName'", TextView.class);
    target.imgSysUrl = Utils.findRequiredViewAsType(source, R.id.img_sys_url, "field 'imgSysUrl'", EaseImageView.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txt_total_Amount, "field 'txtTotalAmount'", TextView.class);
    target.txtTotalCnt = Utils.findRequiredViewAsType(source, R.id.txt_total_Cnt, "field 'txtTotalCnt'", TextView.class);
    target.txtTodayAmount = Utils.findRequiredViewAsType(source, R.id.txt_today_Amount, "field 'txtTodayAmount'", TextView.class);
    target.txtTodayCustCnt = Utils.findRequiredViewAsType(source, R.id.txt_today_cust_Cnt, "field 'txtTodayCustCnt'", TextView.class);
    target.txtTodayCnt = Utils.findRequiredViewAsType(source, R.id.txt_today_Cnt, "field 'txtTodayCnt'", TextView.class);
    target.txtWorkCnt = Utils.findRequiredViewAsType(source, R.id.txt_Work_cnt, "field 'txtWorkCnt'", TextView.class);
    // Ids that are both a field and a click target use findRequiredView and then castView, so one
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.r1, "field 'r1' and method 'ViewClick'");
    target.r1 = Utils.castView(view, R.id.r1, "field 'r1'", RelativeLayout.class);
    r1View = view;
    // The debounce ignores a repeat tap that arrives before the first one is released, so a double
    // tap on a tile opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.smResh = Utils.findRequiredViewAsType(source, R.id.smResh, "field 'smResh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.layTx, "field 'layTx' and method 'ViewClick'");
    target.layTx = Utils.castView(view, R.id.layTx, "field 'layTx'", LinearLayout.class);
    layTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layXs, "field 'layXs' and method 'ViewClick'");
    target.layXs = Utils.castView(view, R.id.layXs, "field 'layXs'", LinearLayout.class);
    layXsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    // Click-only id: the description names just the method, and the view is kept in r2View only so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.r2, "method 'ViewClick'");
    r2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r3, "method 'ViewClick'");
    r3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r4, "method 'ViewClick'");
    r4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r5, "method 'ViewClick'");
    r5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r6, "method 'ViewClick'");
    r6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r7, "method 'ViewClick'");
    r7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r8, "method 'ViewClick'");
    r8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // layCnt has no field in MainFra, so only its tap is routed to ViewClick.
    view = Utils.findRequiredView(source, R.id.layCnt, "method 'ViewClick'");
    layCntView = view;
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
    MainFra target = this.target;
    // A second unbind fails fast here rather than calling methods on the view references already
    // set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are cleared first, so the fragment no longer refers to the destroyed
    // views.
    target.marqueeview = null;
    target.txtSysName = null;
    target.imgSysUrl = null;
    target.txtTotalAmount = null;
    target.txtTotalCnt = null;
    target.txtTodayAmount = null;
    target.txtTodayCustCnt = null;
    target.txtTodayCnt = null;
    target.txtWorkCnt = null;
    target.r1 = null;
    target.smResh = null;
    target.layTx = null;
    target.layXs = null;
    target.tvMsgCount = null;

    // Each listener captures target, so detaching it keeps the views from holding the fragment
    // after unbind.
    r1View.setOnClickListener(null);
    r1View = null;
    layTxView.setOnClickListener(null);
    layTxView = null;
    layXsView.setOnClickListener(null);
    layXsView = null;
    r2View.setOnClickListener(null);
    r2View = null;
    r3View.setOnClickListener(null);
    r3View = null;
    r4View.setOnClickListener(null);
    r4View = null;
    r5View.setOnClickListener(null);
    r5View = null;
    r6View.setOnClickListener(null);
    r6View = null;
    r7View.setOnClickListener(null);
    r7View = null;
    r8View.setOnClickListener(null);
    r8View = null;
    layCntView.setOnClickListener(null);
    layCntView = null;
  }
}
