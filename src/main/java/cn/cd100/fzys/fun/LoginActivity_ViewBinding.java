/*
 * Connects LoginActivity's view fields to its layout and routes taps on the back button, login
 * button and register text to onViewClicked. The constructor looks up each view by id and casts it
 * to the field type. It keeps the clickable views so that unbind() can later null the activity's
 * fields and detach the listeners, letting the views and the activity be released.
 */
package cn.cd100.fzys.fun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ibBackView;
  private View btLoginView;
  private View txtRegisteredView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so this form works only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and names the field in its
    // message.
    view = Utils.findRequiredView(source, R.id.ibBack, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    // The listener is debounced, so a rapid second tap is ignored until the first is handled; all
    // three taps share onViewClicked, which tells them apart by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtUserNo = Utils.findRequiredViewAsType(source, R.id.edt_userNo, "field 'edtUserNo'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.checksee = Utils.findRequiredViewAsType(source, R.id.check_see, "field 'checksee'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btLogin, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.btLogin, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtRegistered, "field 'txtRegistered' and method 'onViewClicked'");
    target.txtRegistered = Utils.castView(view, R.id.txtRegistered, "field 'txtRegistered'", TextView.class);
    txtRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind() throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.edtUserNo = null;
    target.edtPwd = null;
    target.checksee = null;
    target.btLogin = null;
    target.txtRegistered = null;

    // Listeners are detached because they capture target and would otherwise keep it reachable.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    txtRegisteredView.setOnClickListener(null);
    txtRegisteredView = null;
  }
}
