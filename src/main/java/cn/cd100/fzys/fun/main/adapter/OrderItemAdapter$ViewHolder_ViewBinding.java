/*
 * Binds the three view fields of an OrderItemAdapter.ViewHolder to the child views with matching
 * ids in the row, and nulls them again on unbind.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class OrderItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderItemAdapter.ViewHolder target;

  @UiThread
  public OrderItemAdapter$ViewHolder_ViewBinding(OrderItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtSku = Utils.findRequiredViewAsType(source, R.id.txtSku, "field 'txtSku'", TextView.class);
    target.txtstatuName = Utils.findRequiredViewAsType(source, R.id.txtstatuName, "field 'txtstatuName'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgPic, "field 'imgPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderItemAdapter.ViewHolder target = this.target;
    // Unbinding is one-shot: a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSku = null;
    target.txtstatuName = null;
    target.imgPic = null;
  }
}
