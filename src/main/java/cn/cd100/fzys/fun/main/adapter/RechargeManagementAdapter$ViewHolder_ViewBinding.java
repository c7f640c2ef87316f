/*
 * Binds RechargeManagementAdapter.ViewHolder's four view fields to the matching views of one
 * recharge row, and unbind sets them back to null. The binding keeps its holder in target until
 * unbind. unbind clears target first, so a second call throws IllegalStateException.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class RechargeManagementAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeManagementAdapter.ViewHolder target;

  @UiThread
  public RechargeManagementAdapter$ViewHolder_ViewBinding(RechargeManagementAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If any id is missing from the row, or belongs to a view of another class, the lookup throws
    // with the quoted field name.
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    target.llClose = Utils.findRequiredViewAsType(source, R.id.llClose, "field 'llClose'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txttwo = Utils.findRequiredViewAsType(source, R.id.txttwo, "field 'txttwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeManagementAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgAdd = null;
    target.llClose = null;
    target.txtTitle = null;
    target.txttwo = null;
  }
}
