/*
 * Binds BindingTelActivity's views, namely the back icon, title, mobile and edt_yz inputs, and the
 * txt_yzm and txt_next buttons, to the activity's fields. Clicks on the back icon, txt_yzm and
 * txt_next all reach the activity's one onClick, which gets the clicked view. The constructor
 * fails fast on a missing or mistyped id. unbind, allowed once, nulls the fields and removes the
 * three listeners in turn.
 */
package cn.cd100.fzys.fun.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class BindingTelActivity_ViewBinding implements Unbinder {
  private BindingTelActivity target;

  /**
   * These are the only references this binding holds to the clickable views, and unbind needs them
   * to remove the listeners.
   */
  private View ivBackView;
  private View txtYzmView;
  private View txtNextView;

  @UiThread
  public BindingTelActivity_ViewBinding(BindingTelActivity target) {
    // The decor view must already contain the activity's layout, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingTelActivity_ViewBinding(final BindingTelActivity target, View source) {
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
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_yzm, "field 'txtYzm' and method 'onClick'");
    target.txtYzm = Utils.castView(view, R.id.txt_yzm, "field 'txtYzm'", TextView.class);
    txtYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtYz = Utils.findRequiredViewAsType(source, R.id.edt_yz, "field 'edtYz'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onClick'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
    txtNextView = view;
    // txt_next goes through a debounced listener like the other two, so a quick second tap is
    // ignored while the first is still pending.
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
    BindingTelActivity target = this.target;
    // This guard makes a second unbind throw rather than silently redo the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleText = null;
    target.edtMobile = null;
    target.txtYzm = null;
    target.edtYz = null;
    target.txtNext = null;

    // The anonymous listeners capture the activity, so removing them breaks the path from each
    // view back to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    txtYzmView.setOnClickListener(null);
    txtYzmView = null;
    txtNextView.setOnClickListener(null);
    txtNextView = null;
  }
}
