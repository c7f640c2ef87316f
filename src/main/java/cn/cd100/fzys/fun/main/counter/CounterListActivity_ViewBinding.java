/*
 * Binds CounterListActivity's title, back icon and three image tiles to its fields. It also hooks
 * five views, those four clickable ones plus the imgShopQRcode view, to the activity's ViewClick
 * method through debouncing listeners. The constructor must run after the layout exists, since
 * each required lookup throws when its id is missing. unbind clears the fields, then removes the
 * listeners, and refuses to run twice.
 */
package cn.cd100.fzys.fun.main.counter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class CounterListActivity_ViewBinding implements Unbinder {
  private CounterListActivity target;

  /**
   * Kept per clickable view so unbind can detach the listeners independently of the activity's
   * fields.
   */
  private View ivBackView;
  private View imgCashView;
  private View imgCounterView;
  private View imgStatisView;
  private View imgShopQRcodeView;

  @UiThread
  public CounterListActivity_ViewBinding(CounterListActivity target) {
    // Uses the decor view as the root, which contains the inflated layout only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CounterListActivity_ViewBinding(final CounterListActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCash, "field 'imgCash' and method 'ViewClick'");
    target.imgCash = Utils.castView(view, R.id.imgCash, "field 'imgCash'", ImageView.class);
    imgCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCounter, "field 'imgCounter' and method 'ViewClick'");
    target.imgCounter = Utils.castView(view, R.id.imgCounter, "field 'imgCounter'", ImageView.class);
    imgCounterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgStatis, "field 'imgStatis' and method 'ViewClick'");
    target.imgStatis = Utils.castView(view, R.id.imgStatis, "field 'imgStatis'", ImageView.class);
    imgStatisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // imgShopQRcode is only looked up as a View, with no cast or field assignment, because the
    // activity declares no field for it; its description therefore names only the method.
    view = Utils.findRequiredView(source, R.id.imgShopQRcode, "method 'ViewClick'");
    imgShopQRcodeView = view;
    // Every listener forwards the clicked view, so the activity tells the five apart by getId.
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
    CounterListActivity target = this.target;
    // target is nulled just after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.ivBack = null;
    target.imgCash = null;
    target.imgCounter = null;
    target.imgStatis = null;

    // imgShopQRcodeView has no matching field to clear above, but its listener still captures the
    // activity, so it is removed with the others.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imgCashView.setOnClickListener(null);
    imgCashView = null;
    imgCounterView.setOnClickListener(null);
    imgCounterView = null;
    imgStatisView.setOnClickListener(null);
    imgStatisView = null;
    imgShopQRcodeView.setOnClickListener(null);
    imgShopQRcodeView = null;
  }
}
