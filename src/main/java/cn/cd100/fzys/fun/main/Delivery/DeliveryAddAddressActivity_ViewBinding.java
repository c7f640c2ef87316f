/*
 * Binds DeliveryAddAddressActivity's views to the activity's fields: back icon, title, the txtAdd
 * action, name, phone and address inputs, the txtCity picker and the imgSwitch image. Four of them
 * (iv_back, txtAdd, txtCity and imgSwitch) route clicks to the activity's single onClick through
 * debounced listeners. The binding keeps those four views for unbind. The constructor throws on
 * the first missing or mistyped id. unbind runs once, nulls all eight fields, then detaches the
 * four listeners.
 */
package cn.cd100.fzys.fun.main.Delivery;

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

public class DeliveryAddAddressActivity_ViewBinding implements Unbinder {
  private DeliveryAddAddressActivity target;

  /**
   * One reference per clickable view. unbind uses them after the activity's own fields are already
   * null.
   */
  private View ivBackView;
  private View txtAddView;
  private View txtCityView;
  private View imgSwitchView;

  @UiThread
  public DeliveryAddAddressActivity_ViewBinding(DeliveryAddAddressActivity target) {
    // The decor-view root means the activity's content must be set first; otherwise the lookup of
    // iv_back fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryAddAddressActivity_ViewBinding(final DeliveryAddAddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtAdd, "field 'txtAdd' and method 'onClick'");
    target.txtAdd = Utils.castView(view, R.id.txtAdd, "field 'txtAdd'", TextView.class);
    txtAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtCity, "field 'txtCity' and method 'onClick'");
    target.txtCity = Utils.castView(view, R.id.txtCity, "field 'txtCity'", TextView.class);
    txtCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgSwitch is an ImageView that acts as a clickable control. Its click reaches onClick the
    // same way the text buttons do, with the view passed so the activity can tell them apart.
    view = Utils.findRequiredView(source, R.id.imgSwitch, "field 'imgSwitch' and method 'onClick'");
    target.imgSwitch = Utils.castView(view, R.id.imgSwitch, "field 'imgSwitch'", ImageView.class);
    imgSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edtAddress is bound last and has no listener. If its id is missing, every field above is
    // already set when the exception is thrown.
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryAddAddressActivity target = this.target;
    // target becomes null here, so any later unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleText = null;
    target.txtAdd = null;
    target.edtName = null;
    target.edtPhone = null;
    target.txtCity = null;
    target.imgSwitch = null;
    target.edtAddress = null;

    // Each removed listener captured the activity, so clearing all four lets the views stop
    // referencing it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    txtAddView.setOnClickListener(null);
    txtAddView = null;
    txtCityView.setOnClickListener(null);
    txtCityView = null;
    imgSwitchView.setOnClickListener(null);
    imgSwitchView = null;
  }
}
