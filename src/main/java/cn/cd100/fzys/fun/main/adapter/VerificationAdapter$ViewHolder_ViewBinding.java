/*
 * Binds the six child views of a VerificationAdapter row holder by ID and releases them again. The
 * constructor finds each view in the row's root view and stores it on the holder, and unbind
 * clears those fields, which works once per binding.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class VerificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null so that a second call can be detected.
   */
  private VerificationAdapter.ViewHolder target;

  @UiThread
  public VerificationAdapter$ViewHolder_ViewBinding(VerificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view has another
    // type, and the quoted string names the field in that error.
    target.tvVerifyName = Utils.findRequiredViewAsType(source, R.id.tvVerifyName, "field 'tvVerifyName'", TextView.class);
    target.tvVerifyTotal = Utils.findRequiredViewAsType(source, R.id.tvVerifyTotal, "field 'tvVerifyTotal'", EditText.class);
    target.tvWatingGetTotal = Utils.findRequiredViewAsType(source, R.id.tvWatingGetTotal, "field 'tvWatingGetTotal'", TextView.class);
    target.ibVerifyMinuse = Utils.findRequiredViewAsType(source, R.id.ibVerifyMinuse, "field 'ibVerifyMinuse'", ImageView.class);
    target.ibVerifyAdd = Utils.findRequiredViewAsType(source, R.id.ibVerifyAdd, "field 'ibVerifyAdd'", ImageView.class);
    target.checkSelect = Utils.findRequiredViewAsType(source, R.id.check_select, "field 'checkSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared so that later calls hit the check above.
    this.target = null;

    target.tvVerifyName = null;
    target.tvVerifyTotal = null;
    target.tvWatingGetTotal = null;
    target.ibVerifyMinuse = null;
    target.ibVerifyAdd = null;
    target.checkSelect = null;
  }
}
