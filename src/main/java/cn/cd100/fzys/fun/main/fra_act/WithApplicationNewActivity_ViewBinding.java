/*
 * Binds the views of a WithApplicationNewActivity into its fields. The constructor looks up each
 * required view under the given root and stores it in the activity. Six clickable views get a
 * debounced listener that forwards to the activity's single onClick, and each is also kept in a
 * private field so unbind can detach its listener later. unbind releases everything once; a second
 * call throws.
 */
package cn.cd100.fzys.fun.main.fra_act;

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
import cn.cd100.fzys.fun.widget.EaseImageView;

public class WithApplicationNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private WithApplicationNewActivity target;

  /**
   * The clickable views are kept only so unbind can clear their listeners; the other bound views
   * need no such handle.
   */
  private View view2131689842;

  private View view2131689887;

  private View view2131689888;

  private View view2131690127;

  private View view2131690129;

  private View view2131690130;

  @UiThread
  public WithApplicationNewActivity_ViewBinding(WithApplicationNewActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's inflated window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithApplicationNewActivity_ViewBinding(final WithApplicationNewActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has the wrong type; the quoted description names the
    // field in that error.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // A clickable view is found as a plain View, then cast, then stored, so the same instance both
    // fills the field and carries the listener that unbind removes.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689842 = view;
    // The debouncing listener filters rapid repeat clicks. All six listeners call the same
    // onClick, which must tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgBank = Utils.findRequiredViewAsType(source, R.id.img_bank, "field 'imgBank'", EaseImageView.class);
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
    target.txtZfb = Utils.findRequiredViewAsType(source, R.id.txtZfb, "field 'txtZfb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llZfb, "field 'llZfb' and method 'onClick'");
    target.llZfb = Utils.castView(view, R.id.llZfb, "field 'llZfb'", LinearLayout.class);
    view2131690127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llYhk, "field 'llYhk' and method 'onClick'");
    target.llYhk = Utils.castView(view, R.id.llYhk, "field 'llYhk'", LinearLayout.class);
    view2131690129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llwx, "field 'llwx' and method 'onClick'");
    target.llwx = Utils.castView(view, R.id.llwx, "field 'llwx'", LinearLayout.class);
    view2131690130 = view;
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
    WithApplicationNewActivity target = this.target;
    // A second unbind finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so the instance counts as unbound even if a later step
    // fails.
    this.target = null;

    // Nulling the fields drops the activity's references to views from the destroyed layout.
    target.titleText = null;
    target.ivBack = null;
    target.imgBank = null;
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
    target.txtZfb = null;
    target.llZfb = null;
    target.llYhk = null;
    target.llwx = null;

    // The listener is removed before the reference is dropped, because each anonymous listener
    // captures target and would keep the activity reachable through the view.
    view2131689842.setOnClickListener(null);
    view2131689842 = null;
    view2131689887.setOnClickListener(null);
    view2131689887 = null;
    view2131689888.setOnClickListener(null);
    view2131689888 = null;
    view2131690127.setOnClickListener(null);
    view2131690127 = null;
    view2131690129.setOnClickListener(null);
    view2131690129 = null;
    view2131690130.setOnClickListener(null);
    view2131690130 = null;
  }
}
