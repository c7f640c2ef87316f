/*
 * Binds AlipayBindingActivity's back icon, title, save button and two text inputs from its layout,
 * and sends taps on the back icon and on txtSave to the same onClick method, which must tell them
 * apart by view id. Views are looked up under the window's decor view, so binding must follow
 * setting the content view.
 */
package cn.cd100.fzys.fun.main.fra_act;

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

public class AlipayBindingActivity_ViewBinding implements Unbinder {
  private AlipayBindingActivity target;

  private View ivBackView;
  /**
   * Kept apart from the activity's field so unbind can still detach the listener after clearing
   * target.txtSave.
   */
  private View txtSaveView;

  @UiThread
  public AlipayBindingActivity_ViewBinding(AlipayBindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlipayBindingActivity_ViewBinding(final AlipayBindingActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.txtSave, "field 'txtSave' and method 'onClick'");
    target.txtSave = Utils.castView(view, R.id.txtSave, "field 'txtSave'", TextView.class);
    txtSaveView = view;
    // The debouncing listener drops clicks that arrive before the re-enable runnable it posts on
    // each handled click has run, so a quick double tap on save calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edZfb = Utils.findRequiredViewAsType(source, R.id.edZfb, "field 'edZfb'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlipayBindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleText = null;
    target.txtSave = null;
    target.edtName = null;
    target.edZfb = null;

    // Removing the listeners cuts the views' references back to the activity held by the anonymous
    // listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    txtSaveView.setOnClickListener(null);
    txtSaveView = null;
  }
}
