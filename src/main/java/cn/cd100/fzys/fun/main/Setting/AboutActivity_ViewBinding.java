/*
 * Binds the about screen's back icon, title text and phone text to an AboutActivity. The back icon
 * and the phone text get debouncing listeners that forward to the activity's onClick. unbind()
 * nulls the three fields, detaches the two listeners and throws on a second call.
 */
package cn.cd100.fzys.fun.main.Setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View ivBackView;
  private View txtPhoneView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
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
    // The phone text is clickable, not just a label, and its taps go to the same onClick as the
    // back icon.
    view = Utils.findRequiredView(source, R.id.txtPhone, "field 'txtPhone' and method 'onClick'");
    target.txtPhone = Utils.castView(view, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    txtPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The phone and back views are reached through the kept references, since the activity's fields
   * are cleared first.
   */
  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleText = null;
    target.txtPhone = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    txtPhoneView.setOnClickListener(null);
    txtPhoneView = null;
  }
}
