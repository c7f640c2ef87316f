/*
 * Connects the MemberRecharge_Act layout to the activity: the constructor finds each required view
 * by id, stores it in the activity's fields, and wires eight clickable views so every tap calls
 * the activity's ViewClick. A missing id or a view of the wrong type makes the Utils lookups
 * throw, using the description string to name the field or method concerned. The clickable views
 * are also kept in private fields so unbind can detach their listeners. unbind clears every field
 * it set and may run only once per binding.
 */
package cn.cd100.fzys.fun.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.widget.MoveLinearLayout;

public class MemberRecharge_Act_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null state is what marks the bindings as cleared.
   */
  private MemberRecharge_Act target;

  /**
   * These references exist only so unbind can remove the click listeners without going through the
   * activity's fields.
   */
  private View ivBackView;
  private View txtInquireView;
  private View txtRechargeStoreView;
  private View imgVoiceView;
  private View layAmendView;
  private View llCloseView;
  private View tvRightView;
  private View llmobCloseView;

  @UiThread
  public MemberRecharge_Act_ViewBinding(MemberRecharge_Act target) {
    // The decor view is the search root, so the lookups only succeed after the activity's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberRecharge_Act_ViewBinding(final MemberRecharge_Act target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view: found once, cast into the target field, then
    // given its listener.
    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled on the main thread, so a fast second tap on this or any other bound view does
    // not reach ViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views share this one handler, so ViewClick has to tell them apart by
        // the id of p0.
        target.ViewClick(p0);
      }
    });
    target.tvReMemberInfo = Utils.findRequiredViewAsType(source, R.id.tvReMemberInfo, "field 'tvReMemberInfo'", TextView.class);
    target.rcyFee = Utils.findRequiredViewAsType(source, R.id.rcyFee, "field 'rcyFee'", RecyclerView.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_inquire, "field 'txtInquire' and method 'ViewClick'");
    target.txtInquire = Utils.castView(view, R.id.txt_inquire, "field 'txtInquire'", TextView.class);
    txtInquireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.txtCon = Utils.findRequiredViewAsType(source, R.id.txt_con, "field 'txtCon'", TextView.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
    target.txtRecharge = Utils.findRequiredViewAsType(source, R.id.txt_recharge, "field 'txtRecharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_rechargeStore, "field 'txtRechargeStore' and method 'ViewClick'");
    target.txtRechargeStore = Utils.castView(view, R.id.txt_rechargeStore, "field 'txtRechargeStore'", TextView.class);
    txtRechargeStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.imgAmend = Utils.findRequiredViewAsType(source, R.id.img_amend, "field 'imgAmend'", ImageView.class);
    target.mvLay = Utils.findRequiredViewAsType(source, R.id.mvLay, "field 'mvLay'", MoveLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_voice, "field 'imgVoice' and method 'ViewClick'");
    target.imgVoice = Utils.castView(view, R.id.img_voice, "field 'imgVoice'", ImageView.class);
    imgVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.layAmend = Utils.findRequiredViewAsType(source, R.id.layAmend, "field 'layAmend'", LinearLayout.class);
    // txt_amend only gets a click handler and no field on the target; layAmendView holds this
    // txt_amend view, not the layAmend layout bound just above.
    view = Utils.findRequiredView(source, R.id.txt_amend, "method 'ViewClick'");
    layAmendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.txtYuan = Utils.findRequiredViewAsType(source, R.id.txtYuan, "field 'txtYuan'", TextView.class);
    target.edtRechargeamount = Utils.findRequiredViewAsType(source, R.id.edtRechargeamount, "field 'edtRechargeamount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llClose, "field 'llClose' and method 'ViewClick'");
    target.llClose = Utils.castView(view, R.id.llClose, "field 'llClose'", LinearLayout.class);
    llCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.txtRechargedbalance = Utils.findRequiredViewAsType(source, R.id.txtRechargedbalance, "field 'txtRechargedbalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'ViewClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // llmobClose is the last clickable view; adding another one needs a matching private field
    // here and a matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.llmobClose, "field 'llmobClose' and method 'ViewClick'");
    target.llmobClose = Utils.castView(view, R.id.llmobClose, "field 'llmobClose'", LinearLayout.class);
    llmobCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberRecharge_Act target = this.target;
    // A second unbind throws instead of running the nulling again on a binding that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other work, so the guard above catches any later call even if a step
    // below fails.
    this.target = null;

    // After this block the activity's view fields read as null, so activity code that runs after
    // unbind must not use them.
    target.titleText = null;
    target.ivBack = null;
    target.tvReMemberInfo = null;
    target.rcyFee = null;
    target.edtMobile = null;
    target.txtInquire = null;
    target.txtCon = null;
    target.txtBalance = null;
    target.txtRecharge = null;
    target.txtRechargeStore = null;
    target.imgAmend = null;
    target.mvLay = null;
    target.imgVoice = null;
    target.layAmend = null;
    target.txtYuan = null;
    target.edtRechargeamount = null;
    target.llClose = null;
    target.txtRechargedbalance = null;
    target.tvRight = null;
    target.llmobClose = null;

    // Each anonymous listener holds the activity, so removing them stops the views from keeping it
    // reachable once it is gone.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    txtInquireView.setOnClickListener(null);
    txtInquireView = null;
    txtRechargeStoreView.setOnClickListener(null);
    txtRechargeStoreView = null;
    imgVoiceView.setOnClickListener(null);
    imgVoiceView = null;
    layAmendView.setOnClickListener(null);
    layAmendView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llmobCloseView.setOnClickListener(null);
    llmobCloseView = null;
  }
}
