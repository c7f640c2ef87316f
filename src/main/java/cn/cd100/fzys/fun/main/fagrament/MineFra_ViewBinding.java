/*
 * Wires MineFra's views from the inflated source view. Each field is looked up by id with a
 * required check and cast to its declared type, and the four row layouts get click listeners that
 * forward to MineFra.onClick. The clickable views are kept so unbind can detach their listeners,
 * and unbind nulls the fragment's fields and may succeed only once.
 */
package cn.cd100.fzys.fun.main.fagrament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.widget.EaseImageView;

public class MineFra_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private MineFra target;

  /**
   * These four references exist only so unbind can remove their click listeners.
   */
  private View layExitView;
  private View layAccountView;
  private View layBankView;
  private View layCheckView;

  @UiThread
  public MineFra_ViewBinding(final MineFra target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent, naming the field in the message.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    // The message names both the field and onClick, so a failure shows which binding broke.
    view = Utils.findRequiredView(source, R.id.layExit, "field 'layExit' and method 'onClick'");
    target.layExit = Utils.castView(view, R.id.layExit, "field 'layExit'", LinearLayout.class);
    layExitView = view;
    // The debouncing listener collapses rapid repeated taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtAccount = Utils.findRequiredViewAsType(source, R.id.txt_Account, "field 'txtAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layAccount, "field 'layAccount' and method 'onClick'");
    target.layAccount = Utils.castView(view, R.id.layAccount, "field 'layAccount'", LinearLayout.class);
    layAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtBank = Utils.findRequiredViewAsType(source, R.id.txt_Bank, "field 'txtBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layBank, "field 'layBank' and method 'onClick'");
    target.layBank = Utils.castView(view, R.id.layBank, "field 'layBank'", LinearLayout.class);
    layBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", EaseImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtRpNo = Utils.findRequiredViewAsType(source, R.id.txt_RpNo, "field 'txtRpNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layCheck, "field 'layCheck' and method 'onClick'");
    target.layCheck = Utils.castView(view, R.id.layCheck, "field 'layCheck'", LinearLayout.class);
    layCheckView = view;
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
    MineFra target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the check above.
    this.target = null;

    target.tvVersion = null;
    target.layExit = null;
    target.txtAccount = null;
    target.layAccount = null;
    target.txtBank = null;
    target.layBank = null;
    target.imgPic = null;
    target.txtName = null;
    target.txtRpNo = null;
    target.layCheck = null;

    // Removing each listener stops the view from holding the fragment through the anonymous class.
    layExitView.setOnClickListener(null);
    layExitView = null;
    layAccountView.setOnClickListener(null);
    layAccountView = null;
    layBankView.setOnClickListener(null);
    layBankView = null;
    layCheckView.setOnClickListener(null);
    layCheckView = null;
  }
}
