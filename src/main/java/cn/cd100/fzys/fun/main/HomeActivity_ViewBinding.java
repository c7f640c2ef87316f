/*
 * Binds HomeActivity's fragment container, the txt_home and txt_me tab views, and the layScan
 * layout to the activity's fields. Only the two tab views get click listeners, and both feed the
 * activity's single onClick. unbind must come once after construction; it nulls the four fields
 * and detaches both listeners.
 */
package cn.cd100.fzys.fun.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Only the two tab views are kept, because they are the only views given listeners that unbind
   * must remove.
   */
  private View txtHomeView;
  private View txtMeView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The lookup root is the decor view, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_home, "field 'txtHome' and method 'onClick'");
    target.txtHome = Utils.castView(view, R.id.txt_home, "field 'txtHome'", TextView.class);
    txtHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_me, "field 'txtMe' and method 'onClick'");
    target.txtMe = Utils.castView(view, R.id.txt_me, "field 'txtMe'", TextView.class);
    txtMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layScan is bound with no listener here, so taps on it never reach onClick through this
    // binding.
    target.layScan = Utils.findRequiredViewAsType(source, R.id.layScan, "field 'layScan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // After the first unbind, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.txtHome = null;
    target.txtMe = null;
    target.layScan = null;

    // Each tab listener captured the activity, so removing them lets the views drop that
    // reference.
    txtHomeView.setOnClickListener(null);
    txtHomeView = null;
    txtMeView.setOnClickListener(null);
    txtMeView = null;
  }
}
