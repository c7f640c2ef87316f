/*
 * Binds MerchantQRCodeActivity's back icon, title, tv_right action, tv_Dec label and image view to
 * the activity's fields. Clicks on iv_back, tv_right and llRefresh go to the activity's onClick.
 * llRefresh gets a listener but no field on the activity, so this binding holds the only reference
 * to it. unbind runs once; it nulls the five fields and removes all three listeners.
 */
package cn.cd100.fzys.fun.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class MerchantQRCodeActivity_ViewBinding implements Unbinder {
  private MerchantQRCodeActivity target;

  private View ivBackView;
  private View tvRightView;
  /**
   * For llRefresh this is the only stored reference, since the activity has no field for it.
   */
  private View llRefreshView;

  @UiThread
  public MerchantQRCodeActivity_ViewBinding(MerchantQRCodeActivity target) {
    // The layout must be set before the decor view is searched, or the first required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantQRCodeActivity_ViewBinding(final MerchantQRCodeActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDec = Utils.findRequiredViewAsType(source, R.id.tv_Dec, "field 'tvDec'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    // The lookup still throws if llRefresh is missing, even though no field needs it, because the
    // onClick binding requires the view to exist.
    view = Utils.findRequiredView(source, R.id.llRefresh, "method 'onClick'");
    llRefreshView = view;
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
    MerchantQRCodeActivity target = this.target;
    // Nulling target first makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleText = null;
    target.tvRight = null;
    target.tvDec = null;
    target.imgView = null;

    // llRefresh's listener is cleared through the stored view alone, because the activity never
    // held it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llRefreshView.setOnClickListener(null);
    llRefreshView = null;
  }
}
