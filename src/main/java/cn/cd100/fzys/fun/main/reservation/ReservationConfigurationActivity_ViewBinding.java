/*
 * Connects ReservationConfigurationActivity's annotated fields to the views in its layout, and
 * routes clicks on the back arrow, the right-hand text and the empty image to its ViewClick
 * method. The constructor does the lookups and listener setup once; unbind reverses them and may
 * be called only once.
 */
package cn.cd100.fzys.fun.main.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.reservation.pager.AutoViewPager;

public class ReservationConfigurationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private ReservationConfigurationActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * activity fields are nulled.
   */
  private View view2131689842;

  private View view2131689854;

  private View view2131689931;

  @UiThread
  public ReservationConfigurationActivity_ViewBinding(ReservationConfigurationActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationConfigurationActivity_ViewBinding(final ReservationConfigurationActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // If no view has this id, the lookup throws, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689842 = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so one
    // quick double tap cannot open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'ViewClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131689854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", AutoViewPager.class);
    view = Utils.findRequiredView(source, R.id.imgEmpty, "field 'imgEmpty' and method 'ViewClick'");
    target.imgEmpty = Utils.castView(view, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    view2131689931 = view;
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
    ReservationConfigurationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.ivBack = null;
    target.tvRight = null;
    target.viewPager = null;
    target.imgEmpty = null;

    // Listeners are removed so the stored views no longer point back to the activity.
    view2131689842.setOnClickListener(null);
    view2131689842 = null;
    view2131689854.setOnClickListener(null);
    view2131689854 = null;
    view2131689931.setOnClickListener(null);
    view2131689931 = null;
  }
}
