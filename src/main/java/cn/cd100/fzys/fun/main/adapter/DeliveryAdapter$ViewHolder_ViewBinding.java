/*
 * Connects the ten view fields of a delivery list row holder to the views with matching ids in the
 * row, and nulls them in unbind so the holder drops those references. Each instance binds once in
 * its constructor and can be unbound once; a second unbind throws.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class DeliveryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is the only marker of a binding that
   * has already been cleared.
   */
  private DeliveryAdapter.ViewHolder target;

  @UiThread
  public DeliveryAdapter$ViewHolder_ViewBinding(DeliveryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every id looked up here must be present in the row layout with the given view class.
    // Otherwise the lookup throws, naming the quoted field, and the row cannot be created.
    target.txtWaybill = Utils.findRequiredViewAsType(source, R.id.txtWaybill, "field 'txtWaybill'", TextView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txtMoney, "field 'txtMoney'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtStartAddress = Utils.findRequiredViewAsType(source, R.id.txtStartAddress, "field 'txtStartAddress'", TextView.class);
    target.txtStartName = Utils.findRequiredViewAsType(source, R.id.txtStartName, "field 'txtStartName'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtEndAddress = Utils.findRequiredViewAsType(source, R.id.txtEndAddress, "field 'txtEndAddress'", TextView.class);
    target.txtEndName = Utils.findRequiredViewAsType(source, R.id.txtEndName, "field 'txtEndName'", TextView.class);
    target.llWaybill = Utils.findRequiredViewAsType(source, R.id.llWaybill, "field 'llWaybill'", LinearLayout.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding is marked as spent even though the holder itself
    // stays alive in the RecyclerView.
    this.target = null;

    target.txtWaybill = null;
    target.txtMoney = null;
    target.txtDate = null;
    target.txtStartAddress = null;
    target.txtStartName = null;
    target.txtStatus = null;
    target.txtEndAddress = null;
    target.txtEndName = null;
    target.llWaybill = null;
    target.llDate = null;
  }
}
