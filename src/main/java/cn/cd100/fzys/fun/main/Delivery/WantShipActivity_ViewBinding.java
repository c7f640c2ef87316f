/*
 * Binds WantShipActivity's larger form to the activity's fields. The form has a background layout,
 * the title, the weight and type rows, a CheckBox, the address and name labels, the terms text and
 * nine clickable controls. Every clickable control (the back icon, both address rows, the type
 * row, confirm, the two address-book buttons, and the receive and mailing buttons) forwards to the
 * same onClick. The activity must tell them apart by the view it receives. The constructor throws
 * on the first missing or mistyped id. It stores each clickable view so that unbind, callable only
 * once, can null the nineteen fields and then remove all nine listeners.
 */
package cn.cd100.fzys.fun.main.Delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class WantShipActivity_ViewBinding implements Unbinder {
  private WantShipActivity target;

  /**
   * There are nine stored views, one per clickable control. They are the only way unbind can reach
   * each view once the activity's fields are null.
   */
  private View ivBackView;
  private View rlMailAddressView;
  private View llTypeView;
  private View rlReceiveAddressView;
  private View txtConfirmView;
  private View txtReceiveBookView;
  private View txtMailingBookView;
  private View txtReceiveView;
  private View txtMailingView;

  @UiThread
  public WantShipActivity_ViewBinding(WantShipActivity target) {
    // The search root is the window's decor view, so the activity must already have its content
    // view set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WantShipActivity_ViewBinding(final WantShipActivity target, View source) {
    this.target = target;

    View view;
    // Fields without click handling are bound with findRequiredViewAsType. It still throws if the
    // id is absent or the view is not the requested type.
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A debounced listener ignores a click that arrives while an earlier debounced click is still
    // pending. This applies across all nine controls, not just this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rlMailAddress row is cast to RelativeLayout, and the whole row acts as the tap target.
    view = Utils.findRequiredView(source, R.id.rlMailAddress, "field 'rlMailAddress' and method 'onClick'");
    target.rlMailAddress = Utils.castView(view, R.id.rlMailAddress, "field 'rlMailAddress'", RelativeLayout.class);
    rlMailAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llWeight = Utils.findRequiredViewAsType(source, R.id.llWeight, "field 'llWeight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llType, "field 'llType' and method 'onClick'");
    target.llType = Utils.castView(view, R.id.llType, "field 'llType'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // checkShip is bound only as a field. No listener is attached here, so toggling it does not
    // reach onClick.
    target.checkShip = Utils.findRequiredViewAsType(source, R.id.checkShip, "field 'checkShip'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rlReceiveAddress, "field 'rlReceiveAddress' and method 'onClick'");
    target.rlReceiveAddress = Utils.castView(view, R.id.rlReceiveAddress, "field 'rlReceiveAddress'", RelativeLayout.class);
    rlReceiveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtReceiveAddress = Utils.findRequiredViewAsType(source, R.id.txtReceiveAddress, "field 'txtReceiveAddress'", TextView.class);
    target.txtTerms = Utils.findRequiredViewAsType(source, R.id.txtTerms, "field 'txtTerms'", TextView.class);
    // Like the other eight controls, txtConfirm calls the activity's one onClick.
    view = Utils.findRequiredView(source, R.id.txtConfirm, "field 'txtConfirm' and method 'onClick'");
    target.txtConfirm = Utils.castView(view, R.id.txtConfirm, "field 'txtConfirm'", TextView.class);
    txtConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTypeName = Utils.findRequiredViewAsType(source, R.id.txtTypeName, "field 'txtTypeName'", TextView.class);
    target.txtMailName = Utils.findRequiredViewAsType(source, R.id.txtMailName, "field 'txtMailName'", TextView.class);
    target.txtReceiveName = Utils.findRequiredViewAsType(source, R.id.txtReceiveName, "field 'txtReceiveName'", TextView.class);
    // txtReceiveBook and txtMailingBook are separate views with separate listeners. Both end in
    // the same onClick, which gets the clicked view so the activity can tell them apart.
    view = Utils.findRequiredView(source, R.id.txtReceiveBook, "field 'txtReceiveBook' and method 'onClick'");
    target.txtReceiveBook = Utils.castView(view, R.id.txtReceiveBook, "field 'txtReceiveBook'", TextView.class);
    txtReceiveBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtMailingBook, "field 'txtMailingBook' and method 'onClick'");
    target.txtMailingBook = Utils.castView(view, R.id.txtMailingBook, "field 'txtMailingBook'", TextView.class);
    txtMailingBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtReceive, "field 'txtReceive' and method 'onClick'");
    target.txtReceive = Utils.castView(view, R.id.txtReceive, "field 'txtReceive'", TextView.class);
    txtReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtMailing, "field 'txtMailing' and method 'onClick'");
    target.txtMailing = Utils.castView(view, R.id.txtMailing, "field 'txtMailing'", TextView.class);
    txtMailingView = view;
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
    WantShipActivity target = this.target;
    // target is nulled at once, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen fields are cleared, both those with and those without listeners, so the
    // activity keeps no views after unbind.
    target.llBg = null;
    target.titleText = null;
    target.ivBack = null;
    target.rlMailAddress = null;
    target.llWeight = null;
    target.llType = null;
    target.checkShip = null;
    target.rlReceiveAddress = null;
    target.txtAddress = null;
    target.txtReceiveAddress = null;
    target.txtTerms = null;
    target.txtConfirm = null;
    target.txtTypeName = null;
    target.txtMailName = null;
    target.txtReceiveName = null;
    target.txtReceiveBook = null;
    target.txtMailingBook = null;
    target.txtReceive = null;
    target.txtMailing = null;

    // Listeners are removed in the order they were attached. Each captured the activity, so
    // removing them ends the views' references to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlMailAddressView.setOnClickListener(null);
    rlMailAddressView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    rlReceiveAddressView.setOnClickListener(null);
    rlReceiveAddressView = null;
    txtConfirmView.setOnClickListener(null);
    txtConfirmView = null;
    txtReceiveBookView.setOnClickListener(null);
    txtReceiveBookView = null;
    txtMailingBookView.setOnClickListener(null);
    txtMailingBookView = null;
    txtReceiveView.setOnClickListener(null);
    txtReceiveView = null;
    txtMailingView.setOnClickListener(null);
    txtMailingView = null;
  }
}
