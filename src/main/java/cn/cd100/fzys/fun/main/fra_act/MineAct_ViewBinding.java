/*
 * Binds MineAct's sixteen view fields from its layout and attaches a listener to ten views, each
 * forwarding to MineAct's single onClick, which tells them apart by view. Seven of those clickable
 * views are also stored in fields, while rl_message, llData and laySet are wired for clicks only.
 * Lookups start at the window's decor view, so the content view must be set first; unbind later
 * clears each field and listener, and a second unbind throws.
 */
package cn.cd100.fzys.fun.main.fra_act;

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

public class MineAct_ViewBinding implements Unbinder {
  private MineAct target;

  /**
   * The ten clickable views are kept here so unbind can detach each listener even after the
   * activity's fields are nulled, including the three views MineAct has no field for.
   */
  private View txtMyQRcodeView;
  private View layAccountView;
  private View layBankView;
  private View layShopQRcodeView;
  private View layExpressView;
  private View layManualView;
  private View layzfbView;
  private View rlMessageView;
  private View llDataView;
  private View laySetView;

  @UiThread
  public MineAct_ViewBinding(MineAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAct_ViewBinding(final MineAct target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // Cast to the app's EaseImageView; a view of another type under img_pic makes
    // findRequiredViewAsType throw instead of binding.
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", EaseImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    // The description string only feeds the error message when the id is missing; it names both
    // field and method because this view is bound and clickable.
    view = Utils.findRequiredView(source, R.id.txtMyQRcode, "field 'txtMyQRcode' and method 'onClick'");
    // castView reuses the view found above rather than searching again, and fails if it is not a
    // TextView.
    target.txtMyQRcode = Utils.castView(view, R.id.txtMyQRcode, "field 'txtMyQRcode'", TextView.class);
    txtMyQRcodeView = view;
    // After one handled click, further clicks on any debouncing listener are dropped until a
    // runnable posted to the view re-enables them, so a double tap yields one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layAccount, "field 'layAccount' and method 'onClick'");
    target.layAccount = Utils.castView(view, R.id.layAccount, "field 'layAccount'", LinearLayout.class);
    layAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id txt_Bank differs in case from the field txtBank; the id, not the field name, decides
    // which view binds.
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
    target.txtRpNo = Utils.findRequiredViewAsType(source, R.id.txt_RpNo, "field 'txtRpNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layShopQRcode, "field 'layShopQRcode' and method 'onClick'");
    target.layShopQRcode = Utils.castView(view, R.id.layShopQRcode, "field 'layShopQRcode'", LinearLayout.class);
    layShopQRcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layExpress, "field 'layExpress' and method 'onClick'");
    target.layExpress = Utils.castView(view, R.id.layExpress, "field 'layExpress'", LinearLayout.class);
    layExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layManual, "field 'layManual' and method 'onClick'");
    target.layManual = Utils.castView(view, R.id.layManual, "field 'layManual'", LinearLayout.class);
    layManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layzfb, "field 'layzfb' and method 'onClick'");
    target.layzfb = Utils.castView(view, R.id.layzfb, "field 'layzfb'", LinearLayout.class);
    layzfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtZfb = Utils.findRequiredViewAsType(source, R.id.txtZfb, "field 'txtZfb'", TextView.class);
    target.txtExpress = Utils.findRequiredViewAsType(source, R.id.txt_Express, "field 'txtExpress'", TextView.class);
    target.txtAccount = Utils.findRequiredViewAsType(source, R.id.txt_Account, "field 'txtAccount'", TextView.class);
    // Field tvMsgCount binds to id tv_msg_count1, so renaming either side must keep this mapping
    // in step.
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count1, "field 'tvMsgCount'", TextView.class);
    // Click target only: no MineAct field receives this view, so the layout may use any View type
    // under this id.
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onClick'");
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like rl_message, click-only, so its sole reference lives in llDataView.
    view = Utils.findRequiredView(source, R.id.llData, "method 'onClick'");
    llDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.laySet, "method 'onClick'");
    laySetView = view;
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
    MineAct target = this.target;
    // Clearing target first makes any later unbind throw, so the binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so code running after unbind finds null rather than
    // detached views.
    target.tvName = null;
    target.imgPic = null;
    target.txtName = null;
    target.txtMyQRcode = null;
    target.layAccount = null;
    target.txtBank = null;
    target.layBank = null;
    target.txtRpNo = null;
    target.layShopQRcode = null;
    target.layExpress = null;
    target.layManual = null;
    target.layzfb = null;
    target.txtZfb = null;
    target.txtExpress = null;
    target.txtAccount = null;
    target.tvMsgCount = null;

    // Each anonymous listener holds the activity, so leaving one on a view would keep MineAct
    // reachable through that view.
    txtMyQRcodeView.setOnClickListener(null);
    txtMyQRcodeView = null;
    layAccountView.setOnClickListener(null);
    layAccountView = null;
    layBankView.setOnClickListener(null);
    layBankView = null;
    layShopQRcodeView.setOnClickListener(null);
    layShopQRcodeView = null;
    layExpressView.setOnClickListener(null);
    layExpressView = null;
    layManualView.setOnClickListener(null);
    layManualView = null;
    layzfbView.setOnClickListener(null);
    layzfbView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    llDataView.setOnClickListener(null);
    llDataView = null;
    // The last of the ten; a view added to the onClick set needs a field above, a binding step and
    // a clearing pair here.
    laySetView.setOnClickListener(null);
    laySetView = null;
  }
}
