/*
 * Wires the delivery management screen's views into the activity's fields and sends taps on the
 * back icon and on txtDelive to the activity's single onClick, which tells them apart by view id.
 * Every lookup is required, so the constructor must run after the activity's layout is in place.
 * If any id is absent, binding fails with a message naming the field. unbind reverses the wiring
 * and may be called only once.
 */
package cn.cd100.fzys.fun.main.Delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeliveryManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private DeliveryManagementActivity target;

  /**
   * Holds the back icon so unbind can detach its listener without looking the view up again.
   */
  private View view2131689842;

  private View view2131690021;

  @UiThread
  public DeliveryManagementActivity_ViewBinding(DeliveryManagementActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryManagementActivity_ViewBinding(final DeliveryManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Fetched as a plain View first, because the same view is needed both for the typed field and
    // for attaching the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689842 = view;
    // The debouncing listener filters rapid repeat taps before handing the tapped view to the
    // activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txtNum, "field 'txtNum'", TextView.class);
    target.rcyDeliv = Utils.findRequiredViewAsType(source, R.id.rcyDeliv, "field 'rcyDeliv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txtDelive, "field 'txtDelive' and method 'onClick'");
    target.txtDelive = Utils.castView(view, R.id.txtDelive, "field 'txtDelive'", TextView.class);
    view2131690021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", RelativeLayout.class);
    target.smResh = Utils.findRequiredViewAsType(source, R.id.smResh, "field 'smResh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryManagementActivity target = this.target;
    // A repeated call throws instead of quietly nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.ivBack = null;
    target.txtNum = null;
    target.rcyDeliv = null;
    target.txtDelive = null;
    target.layEmpty = null;
    target.smResh = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer reference it after unbinding.
    view2131689842.setOnClickListener(null);
    view2131689842 = null;
    view2131690021.setOnClickListener(null);
    view2131690021 = null;
  }
}
