/*
 * Connects the views of Cash_Act's layout to its fields and its click handler. The two-argument
 * constructor finds each required view under source, casts it to the field's type and stores it on
 * the target. For the eleven clickable views it also keeps the view in a field here and sets a
 * debouncing listener that forwards the tapped view to target.ViewClick. unbind must be called
 * only once, after the views are no longer needed: it nulls every target field, removes the
 * listeners and drops the target, and a second call throws.
 */
package cn.cd100.fzys.fun.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.widget.MoveLinearLayout;

/**
 * Provides unbinding capabilities for <code>Cash_Act</code>.
 */
public class Cash_Act_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private Cash_Act target;

  /**
   * Clickable views are kept apart from the target's fields so unbind can still reach them to
   * remove listeners after those fields are nulled.
   */
  private View ivBackView;
  private View imgScanView;
  private View txtInquireView;
  private View imgVoiceView;
  private View layAmendView;
  private View layScanView;
  private View rl1View;
  private View rl2View;
  private View layAffirmView;
  private View imgClearView;
  private View imgClearFeeView;

  @UiThread
  public Cash_Act_ViewBinding(Cash_Act target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window; the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Cash_Act_ViewBinding(final Cash_Act target, View source) {
    // target is a final parameter so each anonymous listener below can capture it.
    this.target = target;

    // Reused for each clickable view: it holds the found view long enough to cast it, save it and
    // attach the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type, so a layout change shows up at bind time rather than as
    // a later null.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Clickable views are first found untyped, so the same reference can be cast for the field and
    // also given a listener; the description names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled,
    // and all listeners of this kind share that state, so quick taps on two of these views yield
    // one ViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this one method, so ViewClick must tell them apart by
        // the view's id.
        target.ViewClick(p0);
      }
    });
    target.tvMemberInfo = Utils.findRequiredViewAsType(source, R.id.tvMemberInfo, "field 'tvMemberInfo'", TextView.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_scan, "field 'imgScan' and method 'ViewClick'");
    target.imgScan = Utils.castView(view, R.id.img_scan, "field 'imgScan'", ImageButton.class);
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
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
    target.edtReceivable = Utils.findRequiredViewAsType(source, R.id.edt_receivable, "field 'edtReceivable'", EditText.class);
    target.txtAvailable = Utils.findRequiredViewAsType(source, R.id.txt_Available, "field 'txtAvailable'", TextView.class);
    target.edtUsing = Utils.findRequiredViewAsType(source, R.id.edt_Using, "field 'edtUsing'", EditText.class);
    target.txtResidue = Utils.findRequiredViewAsType(source, R.id.txt_residue, "field 'txtResidue'", TextView.class);
    // Bound as a plain field with no listener; only the views found through findRequiredView in
    // this constructor forward clicks to ViewClick.
    target.imgAmend = Utils.findRequiredViewAsType(source, R.id.img_amend, "field 'imgAmend'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_voice, "field 'imgVoice' and method 'ViewClick'");
    target.imgVoice = Utils.castView(view, R.id.img_voice, "field 'imgVoice'", ImageView.class);
    imgVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // The cast targets the app's MoveLinearLayout, so the layout must declare that class at this
    // id, not a plain LinearLayout.
    target.mvLay = Utils.findRequiredViewAsType(source, R.id.mvLay, "field 'mvLay'", MoveLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layAmend, "field 'layAmend' and method 'ViewClick'");
    target.layAmend = Utils.castView(view, R.id.layAmend, "field 'layAmend'", LinearLayout.class);
    layAmendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layScan, "field 'layScan' and method 'ViewClick'");
    target.layScan = Utils.castView(view, R.id.layScan, "field 'layScan'", LinearLayout.class);
    layScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.txtTel = Utils.findRequiredViewAsType(source, R.id.txtTel, "field 'txtTel'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvAuthBlance = Utils.findRequiredViewAsType(source, R.id.tvAuthBlance, "field 'tvAuthBlance'", TextView.class);
    target.tvAuthBlances = Utils.findRequiredViewAsType(source, R.id.tvAuthBlances, "field 'tvAuthBlances'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tvPersonalBlance = Utils.findRequiredViewAsType(source, R.id.tvPersonalBlance, "field 'tvPersonalBlance'", TextView.class);
    target.tvPersonalBlances = Utils.findRequiredViewAsType(source, R.id.tvPersonalBlances, "field 'tvPersonalBlances'", TextView.class);
    // rl1 and rl2 are cast to RelativeLayout and forward to ViewClick in the same way as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'ViewClick'");
    target.rl1 = Utils.castView(view, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    rl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'ViewClick'");
    target.rl2 = Utils.castView(view, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    rl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layAffirm, "field 'layAffirm' and method 'ViewClick'");
    target.layAffirm = Utils.castView(view, R.id.layAffirm, "field 'layAffirm'", LinearLayout.class);
    layAffirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'ViewClick'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageButton.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClearFee, "field 'imgClearFee' and method 'ViewClick'");
    target.imgClearFee = Utils.castView(view, R.id.imgClearFee, "field 'imgClearFee'", ImageButton.class);
    imgClearFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // Binding ends here; the constructor runs to completion on the UI thread, so no forwarded
    // click reaches ViewClick before every field is set.
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the fields below can be cleared through it
    // while a repeat call sees null and throws.
    Cash_Act target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views stops the activity's fields from holding the layout; target code that
    // reads them after unbind gets a NullPointerException instead of stale views.
    target.titleText = null;
    target.ivBack = null;
    target.tvMemberInfo = null;
    target.edtMobile = null;
    target.imgScan = null;
    target.txtInquire = null;
    target.txtCon = null;
    target.edtReceivable = null;
    target.txtAvailable = null;
    target.edtUsing = null;
    target.txtResidue = null;
    target.imgAmend = null;
    target.imgVoice = null;
    target.mvLay = null;
    target.layAmend = null;
    target.layScan = null;
    target.txtTel = null;
    target.iv1 = null;
    target.tvAuthBlance = null;
    target.tvAuthBlances = null;
    target.iv2 = null;
    target.tvPersonalBlance = null;
    target.tvPersonalBlances = null;
    target.rl1 = null;
    target.rl2 = null;
    target.layAffirm = null;
    target.imgClear = null;
    target.imgClearFee = null;
    target.iv3 = null;

    // The listeners capture target, so removing them breaks the reference from each view to the
    // activity; each saved view is then dropped from this object too.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
    txtInquireView.setOnClickListener(null);
    txtInquireView = null;
    imgVoiceView.setOnClickListener(null);
    imgVoiceView = null;
    layAmendView.setOnClickListener(null);
    layAmendView = null;
    layScanView.setOnClickListener(null);
    layScanView = null;
    rl1View.setOnClickListener(null);
    rl1View = null;
    rl2View.setOnClickListener(null);
    rl2View = null;
    layAffirmView.setOnClickListener(null);
    layAffirmView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    imgClearFeeView.setOnClickListener(null);
    imgClearFeeView = null;
  }
}
