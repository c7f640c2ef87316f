/*
 * Binds the SettingSpecificationsActivity layout into the activity's fields and routes clicks on
 * the back icon and the next text to the activity's ViewClick. The constructor does all lookups at
 * once. unbind clears the fields and both listeners, and throws if it is called a second time.
 */
package cn.cd100.fzys.fun.main.commanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class SettingSpecificationsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. The null check in unbind relies on it.
   */
  private SettingSpecificationsActivity target;

  /**
   * The two clickable views are also stored here, so their listeners can be removed after the
   * activity's fields are nulled.
   */
  private View ivBackView;

  private View txtNextView;

  @UiThread
  public SettingSpecificationsActivity_ViewBinding(SettingSpecificationsActivity target) {
    // Looks up views under the window's decor view, so the content view must be set before this is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingSpecificationsActivity_ViewBinding(final SettingSpecificationsActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // A required view: a missing id or wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Both listeners call the same ViewClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", RelativeLayout.class);
    target.rcySpecif = Utils.findRequiredViewAsType(source, R.id.rcySpecif, "field 'rcySpecif'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'ViewClick'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
    txtNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_ProductName, "field 'txtProductName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingSpecificationsActivity target = this.target;
    // A second unbind fails instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.ivBack = null;
    target.layEmpty = null;
    target.rcySpecif = null;
    target.txtNext = null;
    target.txtProductName = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    txtNextView.setOnClickListener(null);
    txtNextView = null;
  }
}
