/*
 * Binds VerificationNewActivity to its layout with ButterKnife. The constructor finds each
 * annotated view under a root view and assigns it to the activity's field. It also routes clicks
 * on seven views to the activity's ViewClick through debouncing listeners. unbind reverses this by
 * nulling the fields and detaching the listeners, and it may run only once. The one-argument
 * constructor binds against the activity window's decor view, so the layout must already be set.
 */
package cn.cd100.fzys.fun.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.widget.EaseImageView;

public class VerificationNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind nulls it, and that is how a second unbind is detected.
   */
  private VerificationNewActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners. txt_inquire and img_scan have
   * no activity field and are held only here.
   */
  private View txtAffirmView;
  private View ivBackView;
  private View imgCloseView;
  private View tvOrderView;
  private View tvCouponView;
  private View txtInquireView;
  private View imgScanView;

  @UiThread
  public VerificationNewActivity_ViewBinding(VerificationNewActivity target) {
    // Binding through the decor view reaches any view in the window's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationNewActivity_ViewBinding(final VerificationNewActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw, quoting the field description, when the id is
    // absent or the view has another type, so layout mismatches surface at bind time.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    target.rcyView = Utils.findRequiredViewAsType(source, R.id.rcy_view, "field 'rcyView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_affirm, "field 'txtAffirm' and method 'ViewClick'");
    target.txtAffirm = Utils.castView(view, R.id.txt_affirm, "field 'txtAffirm'", TextView.class);
    txtAffirmView = view;
    // The debouncing listener ignores further bound clicks until a posted re-enable runs, so a
    // fast double tap reaches ViewClick once. Every click goes to the same method, which tells
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'ViewClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageButton.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.layOrder = Utils.findRequiredViewAsType(source, R.id.layOrder, "field 'layOrder'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", EaseImageView.class);
    target.tvConName = Utils.findRequiredViewAsType(source, R.id.tvConName, "field 'tvConName'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tvCouponName, "field 'tvCouponName'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.layCoupon = Utils.findRequiredViewAsType(source, R.id.layCoupon, "field 'layCoupon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvOrder, "field 'tvOrder' and method 'ViewClick'");
    target.tvOrder = Utils.castView(view, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCoupon, "field 'tvCoupon' and method 'ViewClick'");
    target.tvCoupon = Utils.castView(view, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    tvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // txt_inquire has no activity field; it is found only to wire its click to ViewClick.
    view = Utils.findRequiredView(source, R.id.txt_inquire, "method 'ViewClick'");
    txtInquireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // img_scan is likewise found only for its click, which starts the barcode scan.
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'ViewClick'");
    imgScanView = view;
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
    // Throws if called a second time, because the first call nulled target.
    VerificationNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field on the activity before detaching listeners.
    target.tvRight = null;
    target.edtMobile = null;
    target.rcyView = null;
    target.txtAffirm = null;
    target.titleText = null;
    target.ivBack = null;
    target.imgClose = null;
    target.layOrder = null;
    target.ivHead = null;
    target.tvConName = null;
    target.tvCouponName = null;
    target.tvEndDate = null;
    target.layCoupon = null;
    target.tvOrder = null;
    target.tvCoupon = null;

    // Detaching each listener drops the reference from the view back to the activity, and nulling
    // the field drops the binding's own reference to the view.
    txtAffirmView.setOnClickListener(null);
    txtAffirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
    txtInquireView.setOnClickListener(null);
    txtInquireView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
  }
}
