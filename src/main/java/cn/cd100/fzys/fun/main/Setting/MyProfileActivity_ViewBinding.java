/*
 * Binds the profile screen to a MyProfileActivity: back icon, title, a modify text, a logo image
 * and four text views. Only the back icon and the modify text get debouncing listeners forwarding
 * to the activity's onClick. unbind() clears the eight fields, detaches the two listeners and
 * throws if called twice.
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

public class MyProfileActivity_ViewBinding implements Unbinder {
  private MyProfileActivity target;

  private View ivBackView;
  private View txtmodifyView;

  @UiThread
  public MyProfileActivity_ViewBinding(MyProfileActivity target) {
    // The decor view is the root, so every ID must be present in the layout already set on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfileActivity_ViewBinding(final MyProfileActivity target, View source) {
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
    // The modify text is the screen's second click target besides the back icon, and shares its
    // onClick.
    view = Utils.findRequiredView(source, R.id.txtmodify, "field 'txtmodify' and method 'onClick'");
    target.txtmodify = Utils.castView(view, R.id.txtmodify, "field 'txtmodify'", TextView.class);
    txtmodifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five views are display-only: bound with a single find-and-cast and never given a
    // listener, so no reference is kept for unbind().
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    target.txtMallName = Utils.findRequiredViewAsType(source, R.id.txtMallName, "field 'txtMallName'", TextView.class);
    target.txtMallIntroduction = Utils.findRequiredViewAsType(source, R.id.txtMallIntroduction, "field 'txtMallIntroduction'", TextView.class);
    target.txtBusinessName = Utils.findRequiredViewAsType(source, R.id.txtBusinessName, "field 'txtBusinessName'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
  }

  /**
   * After clearing the target, the activity's eight fields are nulled before the two listeners are
   * removed through the kept references.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleText = null;
    target.txtmodify = null;
    target.imgLogo = null;
    target.txtMallName = null;
    target.txtMallIntroduction = null;
    target.txtBusinessName = null;
    target.txtPhone = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    txtmodifyView.setOnClickListener(null);
    txtmodifyView = null;
  }
}
