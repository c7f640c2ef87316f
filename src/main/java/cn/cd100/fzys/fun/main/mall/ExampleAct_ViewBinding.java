/*
 * Binds ExampleAct's back icon, title and two example ImageViews, forwarding back-icon taps to the
 * activity's onClick; the two example images get no listener. Lookups start from the window's
 * decor view, so the content view must already be set, and unbind may be called only once.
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

public class ExampleAct_ViewBinding implements Unbinder {
  private ExampleAct target;

  private View ivBackView;

  @UiThread
  public ExampleAct_ViewBinding(ExampleAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExampleAct_ViewBinding(final ExampleAct target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivBack field and the listener, so the same view object gets both.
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
    target.ivExample = Utils.findRequiredViewAsType(source, R.id.ivExample, "field 'ivExample'", ImageView.class);
    target.ivExample2 = Utils.findRequiredViewAsType(source, R.id.ivExample2, "field 'ivExample2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExampleAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleText = null;
    target.ivExample = null;
    target.ivExample2 = null;

    // Removing the listener drops the view's path back to ExampleAct, whose fields were just
    // cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
