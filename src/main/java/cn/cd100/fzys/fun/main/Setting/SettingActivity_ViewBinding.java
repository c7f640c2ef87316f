/*
 * Binds the settings screen to a SettingActivity: back icon, title, four clickable rows and a
 * version text. The five clickable views get debouncing listeners that forward to the activity's
 * single onClick. Their references are kept here so unbind() can detach them after nulling the
 * activity's fields. A second unbind() throws.
 */
package cn.cd100.fzys.fun.main.Setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Five kept references, one per clickable view, used only by unbind().
   */
  private View ivBackView;
  private View llPasswordView;
  private View layCheckView;
  private View llAboutuView;
  private View layExitView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The lookup root is the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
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
    // The password, check and about rows and the exit row all forward to the same onClick, which
    // receives the row's view.
    view = Utils.findRequiredView(source, R.id.llPassword, "field 'llPassword' and method 'onClick'");
    target.llPassword = Utils.castView(view, R.id.llPassword, "field 'llPassword'", LinearLayout.class);
    llPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layCheck, "field 'layCheck' and method 'onClick'");
    target.layCheck = Utils.castView(view, R.id.layCheck, "field 'layCheck'", LinearLayout.class);
    layCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAboutu, "field 'llAboutu' and method 'onClick'");
    target.llAboutu = Utils.castView(view, R.id.llAboutu, "field 'llAboutu'", LinearLayout.class);
    llAboutuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version text is display-only and gets no listener.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    // The exit row is bound last. If its ID is missing, binding throws after the earlier listeners
    // are already attached.
    view = Utils.findRequiredView(source, R.id.layExit, "field 'layExit' and method 'onClick'");
    target.layExit = Utils.castView(view, R.id.layExit, "field 'layExit'", LinearLayout.class);
    layExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the seven activity fields, then removes the five listeners. The target check makes a
   * repeat call fail.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleText = null;
    target.llPassword = null;
    target.layCheck = null;
    target.llAboutu = null;
    target.tvVersion = null;
    target.layExit = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llPasswordView.setOnClickListener(null);
    llPasswordView = null;
    layCheckView.setOnClickListener(null);
    layCheckView = null;
    llAboutuView.setOnClickListener(null);
    llAboutuView = null;
    layExitView.setOnClickListener(null);
    layExitView = null;
  }
}
