/*
 * Connects RegisteredActivity's fields to its layout: back icon, title, logo, the mall, business,
 * phone, code and password edit fields, the get-code text and the register button. Four of them
 * (back icon, logo, get-code text and register button) forward taps to onClick. Their views are
 * kept here so unbind() can detach the listeners after nulling every bound field.
 */
package cn.cd100.fzys.fun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class RegisteredActivity_ViewBinding implements Unbinder {
  private RegisteredActivity target;

  private View ivBackView;
  private View imgLogoView;
  private View txtgetVcodeView;
  private View btregisterView;

  @UiThread
  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    // Searches the window's decor view, so it must run after setContentView has filled it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the field name in its message, if the layout lacks the id,
    // so a renamed id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All four listeners call the same onClick, so the activity must switch on the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields use findRequiredViewAsType, which looks up and casts in one step; castView
    // fails if the view is of another class.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgLogo, "field 'imgLogo' and method 'onClick'");
    target.imgLogo = Utils.castView(view, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    imgLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtMallName = Utils.findRequiredViewAsType(source, R.id.edtMallName, "field 'edtMallName'", EditText.class);
    target.edtMallIntroduction = Utils.findRequiredViewAsType(source, R.id.edtMallIntroduction, "field 'edtMallIntroduction'", EditText.class);
    target.edtBusinessName = Utils.findRequiredViewAsType(source, R.id.edtBusinessName, "field 'edtBusinessName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtgetVcode, "field 'txtgetVcode' and method 'onClick'");
    target.txtgetVcode = Utils.castView(view, R.id.txtgetVcode, "field 'txtgetVcode'", TextView.class);
    txtgetVcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtVcode = Utils.findRequiredViewAsType(source, R.id.edtVcode, "field 'edtVcode'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edtPwd, "field 'edtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btregister, "field 'btregister' and method 'onClick'");
    target.btregister = Utils.castView(view, R.id.btregister, "field 'btregister'", Button.class);
    btregisterView = view;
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
    RegisteredActivity target = this.target;
    // Guards against a second unbind(), since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeat call hits the guard, even though the field nulling
    // below uses the local copy.
    this.target = null;

    target.ivBack = null;
    target.titleText = null;
    target.imgLogo = null;
    target.edtMallName = null;
    target.edtMallIntroduction = null;
    target.edtBusinessName = null;
    target.edtPhone = null;
    target.txtgetVcode = null;
    target.edtVcode = null;
    target.edtPwd = null;
    target.btregister = null;

    // Each kept view loses its listener, which holds the activity, and the view is then dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imgLogoView.setOnClickListener(null);
    imgLogoView = null;
    txtgetVcodeView.setOnClickListener(null);
    txtgetVcodeView = null;
    btregisterView.setOnClickListener(null);
    btregisterView = null;
  }
}
