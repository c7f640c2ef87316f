/*
 * Binds the change-password screen to a ChangePasswordActivity: three password inputs, a clear
 * icon and a surrounding layout for each input, a confirm button, the back icon and the title.
 * Eight of these views get a debouncing listener that forwards to the activity's single onClick,
 * and this class keeps a reference to each so unbind() can detach it. The EditTexts and the title
 * are bound only as fields. unbind() clears all twelve activity fields, then removes the eight
 * listeners, and throws if called twice.
 */
package cn.cd100.fzys.fun.main.Setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * One field per clickable view, eight in all, needed because unbind() nulls the activity's
   * fields before removing listeners.
   */
  private View ivBackView;
  private View imgCloseView;
  private View llCloseView;
  private View imgClose1View;
  private View llClose1View;
  private View imgClose2View;
  private View llClose2View;
  private View txtConfirmView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the decor view as root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the ID is missing.
    // castView throws if the widget type differs.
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
    // The old-password input is bound without a listener, so its text changes are not forwarded by
    // this class.
    target.edtOldPassword = Utils.findRequiredViewAsType(source, R.id.edtOldPassword, "field 'edtOldPassword'", EditText.class);
    // The clear icon and its enclosing layout are both bound as click targets. Both reach onClick,
    // so the handler gets either view depending on where the tap lands.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClose, "field 'llClose' and method 'onClick'");
    target.llClose = Utils.castView(view, R.id.llClose, "field 'llClose'", LinearLayout.class);
    llCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The new and repeat password inputs are bound as plain fields.
    target.edtnewPassword = Utils.findRequiredViewAsType(source, R.id.edtnewPassword, "field 'edtnewPassword'", EditText.class);
    target.edtRepeat = Utils.findRequiredViewAsType(source, R.id.edtRepeat, "field 'edtRepeat'", EditText.class);
    // imgClose1/llClose1 and imgClose2/llClose2 repeat the icon-plus-layout pattern. Each of the
    // six views is a separate listener target with its own kept reference.
    view = Utils.findRequiredView(source, R.id.imgClose1, "field 'imgClose1' and method 'onClick'");
    target.imgClose1 = Utils.castView(view, R.id.imgClose1, "field 'imgClose1'", ImageView.class);
    imgClose1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClose1, "field 'llClose1' and method 'onClick'");
    target.llClose1 = Utils.castView(view, R.id.llClose1, "field 'llClose1'", LinearLayout.class);
    llClose1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose2, "field 'imgClose2' and method 'onClick'");
    target.imgClose2 = Utils.castView(view, R.id.imgClose2, "field 'imgClose2'", ImageView.class);
    imgClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClose2, "field 'llClose2' and method 'onClick'");
    target.llClose2 = Utils.castView(view, R.id.llClose2, "field 'llClose2'", LinearLayout.class);
    llClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button also forwards to onClick, and the debouncing wrapper drops a repeat tap
    // that arrives before it re-enables.
    view = Utils.findRequiredView(source, R.id.txtConfirm, "field 'txtConfirm' and method 'onClick'");
    target.txtConfirm = Utils.castView(view, R.id.txtConfirm, "field 'txtConfirm'", TextView.class);
    txtConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Fails on a second call because target is nulled on the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleText = null;
    target.edtOldPassword = null;
    target.imgClose = null;
    target.llClose = null;
    target.edtnewPassword = null;
    target.edtRepeat = null;
    target.imgClose1 = null;
    target.llClose1 = null;
    target.imgClose2 = null;
    target.llClose2 = null;
    target.txtConfirm = null;

    // Listeners are removed through the kept views, in the same order they were bound.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;
    imgClose1View.setOnClickListener(null);
    imgClose1View = null;
    llClose1View.setOnClickListener(null);
    llClose1View = null;
    imgClose2View.setOnClickListener(null);
    imgClose2View = null;
    llClose2View.setOnClickListener(null);
    llClose2View = null;
    txtConfirmView.setOnClickListener(null);
    txtConfirmView = null;
  }
}
