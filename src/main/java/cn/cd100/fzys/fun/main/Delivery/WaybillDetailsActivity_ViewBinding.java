/*
 * Connects a WaybillDetailsActivity to the views of its layout. The constructor looks up each view
 * by id, stores it in the activity's fields and attaches click listeners that forward to the
 * activity's onClick, and unbind undoes all of this. The back and receive views are also held in
 * two fields of this class, because unbind must still reach them to detach their listeners after
 * the activity's own fields are cleared. Binding must happen on the UI thread before the activity
 * touches those fields, and unbind may run only once.
 */
package cn.cd100.fzys.fun.main.Delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class WaybillDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private WaybillDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener from the iv_back view.
   */
  private View view2131689842;

  private View view2131690229;

  @UiThread
  public WaybillDetailsActivity_ViewBinding(WaybillDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaybillDetailsActivity_ViewBinding(final WaybillDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // findRequiredView throws an exception naming the field when the id is absent, rather than
    // returning null; the description string is used only in that message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689842 = view;
    // The debouncing listener ignores clicks that arrive before the main thread has handled the
    // current one, so a double tap reaches onClick once. Both clickable views share onClick, which
    // tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtReceive, "field 'txtReceive' and method 'onClick'");
    target.txtReceive = Utils.castView(view, R.id.txtReceive, "field 'txtReceive'", TextView.class);
    view2131690229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtSend = Utils.findRequiredViewAsType(source, R.id.txtSend, "field 'txtSend'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txtNumber, "field 'txtNumber'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtSendName = Utils.findRequiredViewAsType(source, R.id.txtSendName, "field 'txtSendName'", TextView.class);
    target.txtSendPhone = Utils.findRequiredViewAsType(source, R.id.txtSendPhone, "field 'txtSendPhone'", TextView.class);
    target.txtSendAddress = Utils.findRequiredViewAsType(source, R.id.txtSendAddress, "field 'txtSendAddress'", TextView.class);
    target.txtReceiveName = Utils.findRequiredViewAsType(source, R.id.txtReceiveName, "field 'txtReceiveName'", TextView.class);
    target.txtReceivePhone = Utils.findRequiredViewAsType(source, R.id.txtReceivePhone, "field 'txtReceivePhone'", TextView.class);
    target.txtReceiveAddress = Utils.findRequiredViewAsType(source, R.id.txtReceiveAddress, "field 'txtReceiveAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaybillDetailsActivity target = this.target;
    // A second call throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.ivBack = null;
    target.txtNumber = null;
    target.txtSend = null;
    target.txtReceive = null;
    target.txtDate = null;
    target.txtSendName = null;
    target.txtSendPhone = null;
    target.txtSendAddress = null;
    target.txtReceiveName = null;
    target.txtReceivePhone = null;
    target.txtReceiveAddress = null;

    // Listeners are detached so the views no longer hold the anonymous listeners, which in turn
    // hold the activity.
    view2131689842.setOnClickListener(null);
    view2131689842 = null;
    view2131690229.setOnClickListener(null);
    view2131690229 = null;
  }
}
