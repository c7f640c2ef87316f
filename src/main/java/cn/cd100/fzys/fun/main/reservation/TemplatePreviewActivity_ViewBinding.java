/*
 * Binds TemplatePreviewActivity's title, name and list views from its layout and forwards
 * back-arrow clicks to ViewClick; unbind releases those fields and that listener.
 */
package cn.cd100.fzys.fun.main.reservation;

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

public class TemplatePreviewActivity_ViewBinding implements Unbinder {
  private TemplatePreviewActivity target;

  /**
   * Only the back arrow is kept here, because it is the one view given a click listener that
   * unbind must clear.
   */
  private View view2131689842;

  @UiThread
  public TemplatePreviewActivity_ViewBinding(TemplatePreviewActivity target) {
    // Lookups search from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplatePreviewActivity_ViewBinding(final TemplatePreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent, naming the field in the message.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.ryclePre = Utils.findRequiredViewAsType(source, R.id.ryclePre, "field 'ryclePre'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplatePreviewActivity target = this.target;
    // A cleared target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.ivBack = null;
    target.txtName = null;
    target.ryclePre = null;

    view2131689842.setOnClickListener(null);
    view2131689842 = null;
  }
}
