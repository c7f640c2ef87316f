/*
 * Connects WithApplicationActivity's annotated fields to views found by id in a source view, and
 * routes clicks on the back, all-amount and submit views to the activity's onClick through a
 * debouncing listener. The constructor does all lookups and listener wiring at once. unbind
 * reverses it by nulling every field and detaching the three listeners, and it may run only once
 * per binding.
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
import cn.cd100.fzys.fun.widget.EaseImageView;

public class WithApplicationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, which marks the binding as cleared.
   */
  private WithApplicationActivity target;

  /**
   * This and the next two fields keep the three clickable views so unbind can remove their
   * listeners.
   */
  private View view2131689842;

  private View view2131689887;

  private View view2131689888;

  @UiThread
  public WithApplicationActivity_ViewBinding(WithApplicationActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithApplicationActivity_ViewBinding(final WithApplicationActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Required lookups throw when the id is absent, with the quoted field and method names in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689842 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the shared onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgBank = Utils.findRequiredViewAsType(source, R.id.img_bank, "field 'imgBank'", EaseImageView.class);
    target.txtBank = Utils.findRequiredViewAsType(source, R.id.txt_Bank, "field 'txtBank'", TextView.class);
    target.txtId = Utils.findRequiredViewAsType(source, R.id.txt_Id, "field 'txtId'", TextView.class);
    target.edtNum = Utils.findRequiredViewAsType(source, R.id.edt_num, "field 'edtNum'", EditText.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_all_with, "field 'txtAllWith' and method 'onClick'");
    target.txtAllWith = Utils.castView(view, R.id.txt_all_with, "field 'txtAllWith'", TextView.class);
    view2131689887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onClick'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    view2131689888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtWithdrawFreq = Utils.findRequiredViewAsType(source, R.id.txt_withdrawFreq, "field 'txtWithdrawFreq'", TextView.class);
    target.txtWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.txt_withdrawAmount, "field 'txtWithdrawAmount'", TextView.class);
    target.txtWithdrawFee = Utils.findRequiredViewAsType(source, R.id.txt_withdrawFee, "field 'txtWithdrawFee'", TextView.class);
    target.txtWithdrawAutoMaxAmount = Utils.findRequiredViewAsType(source, R.id.txt_withdrawAutoMaxAmount, "field 'txtWithdrawAutoMaxAmount'", TextView.class);
    target.txtWithdrawTime = Utils.findRequiredViewAsType(source, R.id.txt_withdrawTime, "field 'txtWithdrawTime'", TextView.class);
    target.txtWithdrawArrive = Utils.findRequiredViewAsType(source, R.id.txt_withdrawArrive, "field 'txtWithdrawArrive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithApplicationActivity target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.ivBack = null;
    target.imgBank = null;
    target.txtBank = null;
    target.txtId = null;
    target.edtNum = null;
    target.txtNum = null;
    target.txtAllWith = null;
    target.txtSubmit = null;
    target.txtWithdrawFreq = null;
    target.txtWithdrawAmount = null;
    target.txtWithdrawFee = null;
    target.txtWithdrawAutoMaxAmount = null;
    target.txtWithdrawTime = null;
    target.txtWithdrawArrive = null;

    // Detaching listeners drops their references to the activity after the fields are cleared.
    view2131689842.setOnClickListener(null);
    view2131689842 = null;
    view2131689887.setOnClickListener(null);
    view2131689887 = null;
    view2131689888.setOnClickListener(null);
    view2131689888 = null;
  }
}
