/*
 * Binds the views of ProductDetailsMapActivity's layout to the activity's fields and sends clicks
 * on six of them to the activity's ViewClick method. unbind later undoes all of this. The
 * constructor finds each view under a root view and assigns it to the matching target field. Each
 * clickable view is also kept in a private View field so that unbind can remove its listener. The
 * constructor needs the activity's layout to be in place already, and unbind may run only once;
 * after it, every bound target field is null.
 */
package cn.cd100.fzys.fun.main.commanage;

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

public class ProductDetailsMapActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. unbind sets it to null and treats that null as the sign
   * that the bindings were already cleared.
   */
  private ProductDetailsMapActivity target;

  /**
   * Each of the six View fields holds one clickable view that got a listener, because unbind must
   * still reach those views after the target's own fields are cleared.
   */
  private View view2131689842;

  private View view2131690153;

  private View view2131690158;

  private View view2131690156;

  private View view2131690157;

  private View view2131689871;

  @UiThread
  public ProductDetailsMapActivity_ViewBinding(ProductDetailsMapActivity target) {
    // Uses the window's decor view as the root, so any view in the whole window, including the
    // title bar views, can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailsMapActivity_ViewBinding(final ProductDetailsMapActivity target, View source) {
    this.target = target;

    View view;
    // A lookup throws an error with the quoted description if the id is not found, or if the view
    // is of another type. A layout missing any of these views therefore fails here rather than on
    // first use.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // findRequiredView followed by castView keeps the untyped View, so the same object can be
    // stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689842 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a double tap calls ViewClick once. All six clickable views share ViewClick,
    // which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_add, "field 'txtAdd' and method 'ViewClick'");
    target.txtAdd = Utils.castView(view, R.id.txt_add, "field 'txtAdd'", TextView.class);
    view2131690153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtPreview, "field 'txtPreview' and method 'ViewClick'");
    target.txtPreview = Utils.castView(view, R.id.txtPreview, "field 'txtPreview'", TextView.class);
    view2131689871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", RelativeLayout.class);
    target.rcyProduct = Utils.findRequiredViewAsType(source, R.id.rcyProduct, "field 'rcyProduct'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_save, "field 'txtSave' and method 'ViewClick'");
    target.txtSave = Utils.castView(view, R.id.txt_save, "field 'txtSave'", TextView.class);
    view2131690156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_shelves, "field 'txtShelves' and method 'ViewClick'");
    target.txtShelves = Utils.castView(view, R.id.txt_shelves, "field 'txtShelves'", TextView.class);
    view2131690157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.layButton = Utils.findRequiredViewAsType(source, R.id.layButton, "field 'layButton'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txtSaveMap, "field 'txtSaveMap' and method 'ViewClick'");
    target.txtSaveMap = Utils.castView(view, R.id.txtSaveMap, "field 'txtSaveMap'", TextView.class);
    view2131690158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.relayIs = Utils.findRequiredViewAsType(source, R.id.relayIs, "field 'relayIs'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsMapActivity target = this.target;
    // A second unbind fails loudly instead of silently clearing nothing, because the first call
    // already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.ivBack = null;
    target.tvRight = null;
    target.txtName = null;
    target.txtAdd = null;
    target.txtPreview = null;
    target.layEmpty = null;
    target.rcyProduct = null;
    target.txtSave = null;
    target.txtShelves = null;
    target.layButton = null;
    target.ivLogo = null;
    target.txtSaveMap = null;
    target.relayIs = null;

    // Each anonymous listener captures target, so removing the listeners stops these views from
    // keeping the activity reachable.
    view2131689842.setOnClickListener(null);
    view2131689842 = null;
    view2131690153.setOnClickListener(null);
    view2131690153 = null;
    view2131689871.setOnClickListener(null);
    view2131689871 = null;
    view2131690156.setOnClickListener(null);
    view2131690156 = null;
    view2131690157.setOnClickListener(null);
    view2131690157 = null;
    view2131690158.setOnClickListener(null);
    view2131690158 = null;
  }
}
