/*
 * Connects ProductSettingsActivity's annotated fields to views found under a source view, and
 * routes clicks on the back and next views to ViewClick. The one-argument constructor uses the
 * window's decor view as that source. unbind clears the fields and the listeners and may run only
 * once.
 */
package cn.cd100.fzys.fun.main.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class ProductSettingsActivity_ViewBinding implements Unbinder {
  private ProductSettingsActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131689842;

  private View view2131689906;

  @UiThread
  public ProductSettingsActivity_ViewBinding(ProductSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSettingsActivity_ViewBinding(final ProductSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // findRequiredView throws when the id is missing, and the text names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689842 = view;
    // DebouncingOnClickListener drops quick repeated clicks, so one tap triggers a single
    // ViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.rcyProductset = Utils.findRequiredViewAsType(source, R.id.rcyProductset, "field 'rcyProductset'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'ViewClick'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
    view2131689906 = view;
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
    ProductSettingsActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.ivBack = null;
    target.rcyProductset = null;
    target.txtNext = null;

    view2131689842.setOnClickListener(null);
    view2131689842 = null;
    view2131689906.setOnClickListener(null);
    view2131689906 = null;
  }
}
