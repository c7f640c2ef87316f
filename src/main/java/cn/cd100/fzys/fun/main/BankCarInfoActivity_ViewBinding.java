/*
 * Binds the views of BankCarInfoActivity's layout to that activity's fields. Clicks on iv_back,
 * txt_yzm and txt_submit all go to the activity's single onClick. The constructor finds every view
 * under one root view and throws at once if an id is missing or has the wrong type. It keeps the
 * three clickable views so that unbind can detach their listeners. unbind must run once, after the
 * constructor: it clears the activity's fields and the listeners so that neither side keeps the
 * other reachable.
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

public class BankCarInfoActivity_ViewBinding implements Unbinder {
  private BankCarInfoActivity target;

  /**
   * These are kept only for unbind, which needs the raw views to remove their listeners after it
   * has nulled the matching fields on the activity.
   */
  private View ivBackView;
  private View txtYzmView;
  private View txtSubmitView;

  @UiThread
  public BankCarInfoActivity_ViewBinding(BankCarInfoActivity target) {
    // The root is the window's decor view, so the activity must set its content view before this
    // runs; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCarInfoActivity_ViewBinding(final BankCarInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives while an earlier click from any debounced
    // view is still pending, which guards against a double tap on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtCard = Utils.findRequiredViewAsType(source, R.id.edt_card, "field 'edtCard'", EditText.class);
    target.edtYz = Utils.findRequiredViewAsType(source, R.id.edt_yz, "field 'edtYz'", EditText.class);
    target.txtmobile = Utils.findRequiredViewAsType(source, R.id.txtmobile, "field 'txtmobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_yzm, "field 'txtYzm' and method 'onClick'");
    target.txtYzm = Utils.castView(view, R.id.txt_yzm, "field 'txtYzm'", TextView.class);
    txtYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onClick'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    txtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtBank = Utils.findRequiredViewAsType(source, R.id.edt_bank, "field 'edtBank'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCarInfoActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call nulls target just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleText = null;
    target.edtName = null;
    target.edtCard = null;
    target.edtYz = null;
    target.txtmobile = null;
    target.txtYzm = null;
    target.txtSubmit = null;
    target.edtBank = null;

    // Each listener holds the final target captured in the constructor, so clearing it lets the
    // view stop referencing the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    txtYzmView.setOnClickListener(null);
    txtYzmView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
  }
}
