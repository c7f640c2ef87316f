/*
 * Binds MyShopActivity's title TextView, WebView and ProgressBar to fields and routes taps on
 * ivShare and ivScan to its onClick. The two icons have no field on the activity, so onClick must
 * identify them by view id, and only this binding holds them. Lookup under the window's decor view
 * requires the content view to be set first.
 */
package cn.cd100.fzys.fun.main.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class MyShopActivity_ViewBinding implements Unbinder {
  private MyShopActivity target;

  private View ivShareView;
  private View ivScanView;

  @UiThread
  public MyShopActivity_ViewBinding(MyShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShopActivity_ViewBinding(final MyShopActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.pbMain = Utils.findRequiredViewAsType(source, R.id.pbMain, "field 'pbMain'", ProgressBar.class);
    // Found as a plain View with no cast, so the layout may use any View subclass for ivShare.
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScan, "method 'onClick'");
    ivScanView = view;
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
    MyShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.webview = null;
    target.pbMain = null;

    // These two listeners are the only ones to remove, since the three fields above had none
    // attached.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
