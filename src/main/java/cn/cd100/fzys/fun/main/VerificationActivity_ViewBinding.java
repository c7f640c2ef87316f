/*
 * Connects VerificationActivity's annotated fields to views found under a source view. It routes
 * clicks on six of those views to ViewClick through debouncing listeners. Those six views are also
 * kept in the binding's own fields, so unbind can detach their listeners after clearing the
 * activity's fields.
 */
package cn.cd100.fzys.fun.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.widget.MoveLinearLayout;

public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  private View imgScanView;
  private View txtInquireView;
  private View txtAffirmView;
  private View ivBackView;
  private View imgVoiceView;
  private View imgCloseView;

  @UiThread
  public VerificationActivity_ViewBinding(VerificationActivity target) {
    // The one-argument form uses the activity window's decor view as the root, so every id is
    // searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    // The required lookup throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    // Clickable views are found first and then cast. This lets the same view become both the field
    // and the click source, and keeps it for unbind.
    View scan = Utils.findRequiredView(source, R.id.img_scan, "field 'imgScan' and method 'ViewClick'");
    target.imgScan = Utils.castView(scan, R.id.img_scan, "field 'imgScan'", ImageButton.class);
    imgScanView = scan;
    // The debouncing listener suppresses a repeat click that arrives before the previous one has
    // been dispatched.
    scan.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to ViewClick, which chooses the action by the view's id.
        target.ViewClick(p0);
      }
    });
    View inquire = Utils.findRequiredView(source, R.id.txt_inquire, "field 'txtInquire' and method 'ViewClick'");
    target.txtInquire = Utils.castView(inquire, R.id.txt_inquire, "field 'txtInquire'", TextView.class);
    txtInquireView = inquire;
    inquire.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.rcyView = Utils.findRequiredViewAsType(source, R.id.rcy_view, "field 'rcyView'", RecyclerView.class);
    View affirm = Utils.findRequiredView(source, R.id.txt_affirm, "field 'txtAffirm' and method 'ViewClick'");
    target.txtAffirm = Utils.castView(affirm, R.id.txt_affirm, "field 'txtAffirm'", TextView.class);
    txtAffirmView = affirm;
    affirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    View back = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(back, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = back;
    back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
    View voice = Utils.findRequiredView(source, R.id.img_voice, "field 'imgVoice' and method 'ViewClick'");
    target.imgVoice = Utils.castView(voice, R.id.img_voice, "field 'imgVoice'", ImageView.class);
    imgVoiceView = voice;
    voice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.mvLay = Utils.findRequiredViewAsType(source, R.id.mvLay, "field 'mvLay'", MoveLinearLayout.class);
    View close = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'ViewClick'");
    target.imgClose = Utils.castView(close, R.id.img_close, "field 'imgClose'", ImageButton.class);
    imgCloseView = close;
    close.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationActivity target = this.target;
    // target is nulled before anything else, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the views be released with the window.
    target.tvRight = null;
    target.edtMobile = null;
    target.imgScan = null;
    target.txtInquire = null;
    target.txtName = null;
    target.txtTotal = null;
    target.rcyView = null;
    target.txtAffirm = null;
    target.titleText = null;
    target.ivBack = null;
    target.txtEmpty = null;
    target.imgVoice = null;
    target.mvLay = null;
    target.imgClose = null;

    // Removing the listeners stops the views from holding the listeners, and through them the
    // activity, after unbinding.
    imgScanView.setOnClickListener(null);
    imgScanView = null;
    txtInquireView.setOnClickListener(null);
    txtInquireView = null;
    txtAffirmView.setOnClickListener(null);
    txtAffirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imgVoiceView.setOnClickListener(null);
    imgVoiceView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
