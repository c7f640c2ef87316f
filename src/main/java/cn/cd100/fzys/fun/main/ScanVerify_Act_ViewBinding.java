/*
 * Connects ScanVerify_Act's annotated fields to views in its layout and routes the two clickable
 * views to its ViewClick method. The constructor looks up each required view by id, casts it to
 * the field's type and assigns it to the target. For the back and confirm views, it also installs
 * a debouncing listener and keeps the view so it can detach that listener later. unbind reverses
 * all of this once: it nulls every field and listener, and a second call throws.
 */
package cn.cd100.fzys.fun.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.widget.EaseImageView;

public class ScanVerify_Act_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and a null value here marks the binding as already released.
   */
  private ScanVerify_Act target;

  /**
   * The back view is held only so unbind can remove its click listener.
   */
  private View view2131689842;

  private View view2131689850;

  @UiThread
  public ScanVerify_Act_ViewBinding(ScanVerify_Act target) {
    // With no explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanVerify_Act_ViewBinding(final ScanVerify_Act target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout. The text passed in names the
    // field and method, for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689842 = view;
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // posted, so a double tap calls ViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", EaseImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
    target.tvMemberNo = Utils.findRequiredViewAsType(source, R.id.tvMemberNo, "field 'tvMemberNo'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.rcyScan = Utils.findRequiredViewAsType(source, R.id.rcyScan, "field 'rcyScan'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btSureVerify, "field 'btSureVerify' and method 'ViewClick'");
    target.btSureVerify = Utils.castView(view, R.id.btSureVerify, "field 'btSureVerify'", Button.class);
    view2131689850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
    target.layScanVer = Utils.findRequiredViewAsType(source, R.id.layScanVer, "field 'layScanVer'", LinearLayout.class);
    target.txtPay = Utils.findRequiredViewAsType(source, R.id.txtPay, "field 'txtPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanVerify_Act target = this.target;
    // The target is taken and nulled first, so a repeated unbind fails fast instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivHead = null;
    target.tvMemberName = null;
    target.tvMemberNo = null;
    target.tvTotal = null;
    target.rcyScan = null;
    target.btSureVerify = null;
    target.txtEmpty = null;
    target.layScanVer = null;
    target.txtPay = null;

    // Listeners are removed from the held views so they stop calling into the released activity.
    view2131689842.setOnClickListener(null);
    view2131689842 = null;
    view2131689850.setOnClickListener(null);
    view2131689850 = null;
  }
}
