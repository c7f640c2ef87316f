/*
 * Binds the six view fields of MallManagementActivity and sends taps on three of them, the back
 * icon, imgDecoration and imgShop, to its onClick, which must tell them apart by view id. imgSMS
 * and imgMarketing are bound as fields only, so taps on them do nothing unless the activity sets
 * its own listeners. Binding searches the window's decor view, so it must follow setting the
 * content view, and unbind may run only once.
 */
package cn.cd100.fzys.fun.main.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class MallManagementActivity_ViewBinding implements Unbinder {
  private MallManagementActivity target;

  private View ivBackView;
  private View imgDecorationView;
  /**
   * Each clickable view is also kept here so unbind can remove its listener after target is
   * cleared.
   */
  private View imgShopView;

  @UiThread
  public MallManagementActivity_ViewBinding(MallManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallManagementActivity_ViewBinding(final MallManagementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgDecoration, "field 'imgDecoration' and method 'onClick'");
    target.imgDecoration = Utils.castView(view, R.id.imgDecoration, "field 'imgDecoration'", ImageView.class);
    imgDecorationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is attached here, unlike imgDecoration and imgShop on either side.
    target.imgSMS = Utils.findRequiredViewAsType(source, R.id.imgSMS, "field 'imgSMS'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgShop, "field 'imgShop' and method 'onClick'");
    target.imgShop = Utils.castView(view, R.id.imgShop, "field 'imgShop'", ImageView.class);
    imgShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgMarketing = Utils.findRequiredViewAsType(source, R.id.imgMarketing, "field 'imgMarketing'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallManagementActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleText = null;
    target.imgDecoration = null;
    target.imgSMS = null;
    target.imgShop = null;
    target.imgMarketing = null;

    // Listener removal comes after the field clears but uses these private references, so it still
    // works once the activity no longer holds the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imgDecorationView.setOnClickListener(null);
    imgDecorationView = null;
    imgShopView.setOnClickListener(null);
    imgShopView = null;
  }
}
