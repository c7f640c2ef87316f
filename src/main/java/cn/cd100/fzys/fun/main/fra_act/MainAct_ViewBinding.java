/*
 * Connects MainAct's annotated fields and its ViewClick handler to the views of its layout. The
 * constructor finds each id under a source view, casts it into the target's field, and for
 * clickable ids installs a listener that forwards to ViewClick. unbind reverses this by nulling
 * the fields and detaching every listener it stored. The binding must be built after the layout is
 * set, and unbind may run only once.
 */
package cn.cd100.fzys.fun.main.fra_act;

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

/**
 * Keeps the target and the clickable views between construction and unbind.
 */
public class MainAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null afterwards marks the binding as released.
   */
  private MainAct target;

  private View view2131690526;
  private View view2131689863;
  private View view2131690517;
  private View view2131690527;
  private View view2131690528;
  private View view2131690529;
  private View view2131690530;
  private View view2131690531;
  private View view2131690532;
  private View view2131690533;
  private View view2131690523;
  private View view2131690514;
  private View view2131690521;

  @UiThread
  public MainAct_ViewBinding(MainAct target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainAct_ViewBinding(final MainAct target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, raises an error that names the quoted field, so the
    // layout and the fields must stay in step.
    target.marqueeview = Utils.findRequiredViewAsType(source, R.id.marqueeview, "field 'marqueeview'", MarqueeView.class);
    target.txtSysName = Utils.findRequiredViewAsType(source, R.id.txt_sys_Name, "field 'txtSysName'", TextView.class);
    target.imgSysUrl = Utils.findRequiredViewAsType(source, R.id.img_sys_url, "field 'imgSysUrl'", EaseImageView.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txt_total_Amount, "field 'txtTotalAmount'", TextView.class);
    target.txtTotalCnt = Utils.findRequiredViewAsType(source, R.id.txt_total_Cnt, "field 'txtTotalCnt'", TextView.class);
    target.txtTodayAmount = Utils.findRequiredViewAsType(source, R.id.txt_today_Amount, "field 'txtTodayAmount'", TextView.class);
    target.txtTodayCustCnt = Utils.findRequiredViewAsType(source, R.id.txt_today_cust_Cnt, "field 'txtTodayCustCnt'", TextView.class);
    target.txtTodayCnt = Utils.findRequiredViewAsType(source, R.id.txt_today_Cnt, "field 'txtTodayCnt'", TextView.class);
    target.txtWorkCnt = Utils.findRequiredViewAsType(source, R.id.txt_Work_cnt, "field 'txtWorkCnt'", TextView.class);
    // r1, layTx and layXs are both stored fields and click targets, so each is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.r1, "field 'r1' and method 'ViewClick'");
    target.r1 = Utils.castView(view, R.id.r1, "field 'r1'", RelativeLayout.class);
    view2131690526 = view;
    // The debouncing listener ignores quick repeated clicks and passes the clicked view to
    // ViewClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.smResh = Utils.findRequiredViewAsType(source, R.id.smResh, "field 'smResh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.layTx, "field 'layTx' and method 'ViewClick'");
    target.layTx = Utils.castView(view, R.id.layTx, "field 'layTx'", LinearLayout.class);
    view2131689863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layXs, "field 'layXs' and method 'ViewClick'");
    target.layXs = Utils.castView(view, R.id.layXs, "field 'layXs'", LinearLayout.class);
    view2131690517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    // The remaining ids only carry the click handler, so they need no cast and no field
    // assignment.
    view = Utils.findRequiredView(source, R.id.r2, "method 'ViewClick'");
    view2131690527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r3, "method 'ViewClick'");
    view2131690528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r4, "method 'ViewClick'");
    view2131690529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r5, "method 'ViewClick'");
    view2131690530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r6, "method 'ViewClick'");
    view2131690531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r7, "method 'ViewClick'");
    view2131690532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r8, "method 'ViewClick'");
    view2131690533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layCnt, "method 'ViewClick'");
    view2131690523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'ViewClick'");
    view2131690514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layMem, "method 'ViewClick'");
    view2131690521 = view;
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
    MainAct target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the activity.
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

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    view2131690526.setOnClickListener(null);
    view2131690526 = null;
    view2131689863.setOnClickListener(null);
    view2131689863 = null;
    view2131690517.setOnClickListener(null);
    view2131690517 = null;
    view2131690527.setOnClickListener(null);
    view2131690527 = null;
    view2131690528.setOnClickListener(null);
    view2131690528 = null;
    view2131690529.setOnClickListener(null);
    view2131690529 = null;
    view2131690530.setOnClickListener(null);
    view2131690530 = null;
    view2131690531.setOnClickListener(null);
    view2131690531 = null;
    view2131690532.setOnClickListener(null);
    view2131690532 = null;
    view2131690533.setOnClickListener(null);
    view2131690533 = null;
    view2131690523.setOnClickListener(null);
    view2131690523 = null;
    view2131690514.setOnClickListener(null);
    view2131690514 = null;
    view2131690521.setOnClickListener(null);
    view2131690521 = null;
  }
}
