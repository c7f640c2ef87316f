/*
 * Binds the checkout-counter layout to CheckoutCounterActivity. Twenty-six views are looked up and
 * stored in the activity's fields, and nine of them also get a click listener that forwards to the
 * activity's ViewClick method. Every listener calls the same method with the clicked view, so
 * ViewClick must branch on the view id. Construction has to happen after the layout is inflated,
 * because each lookup is required and fails at once when an id is absent. unbind undoes both
 * halves in order, first nulling the activity's fields and then detaching the nine listeners, and
 * it rejects a second call.
 */
package cn.cd100.fzys.fun.main.counter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class CheckoutCounterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind clears it, and a null value here is how a
   * repeated unbind is detected.
   */
  private CheckoutCounterActivity target;

  /**
   * One reference per clickable view, separate from the activity's fields, so unbind can still
   * reach each view to remove its listener after those fields are set to null.
   */
  private View ivBackView;
  private View imgScanView;
  private View relayscanView;
  private View txtInquireView;
  private View txtdetermineView;
  private View txtConfirmView;
  private View tvRightView;
  private View rlayCloseView;
  private View rlayClose1View;

  @UiThread
  public CheckoutCounterActivity_ViewBinding(CheckoutCounterActivity target) {
    // Searches from the window's decor view, which holds the inflated content only once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckoutCounterActivity_ViewBinding(final CheckoutCounterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with the quoted description in its message, when the id is missing
    // or the view has another type. A layout change therefore shows up at bind time rather than
    // later as a null field.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Clickable views are fetched once as a plain View and then cast for the activity's field. The
    // same instance gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops a further click that arrives before the first one
    // has been handled, so a quick double tap does not run ViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // The two input fields, barcode here and mobile further down, get no listener; only their
    // references are stored.
    target.edtBarCode = Utils.findRequiredViewAsType(source, R.id.edtBarCode, "field 'edtBarCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_scan, "field 'imgScan' and method 'ViewClick'");
    target.imgScan = Utils.castView(view, R.id.img_scan, "field 'imgScan'", ImageButton.class);
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relayscan, "field 'relayscan' and method 'ViewClick'");
    target.relayscan = Utils.castView(view, R.id.relayscan, "field 'relayscan'", RelativeLayout.class);
    relayscanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtInquire, "field 'txtInquire' and method 'ViewClick'");
    target.txtInquire = Utils.castView(view, R.id.txtInquire, "field 'txtInquire'", TextView.class);
    txtInquireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtdetermine, "field 'txtdetermine' and method 'ViewClick'");
    target.txtdetermine = Utils.castView(view, R.id.txtdetermine, "field 'txtdetermine'", TextView.class);
    txtdetermineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // From here through txtPayable the views get no listeners: the recycler list, the image and
    // the text fields are only assigned.
    target.rcyCounter = Utils.findRequiredViewAsType(source, R.id.rcyCounter, "field 'rcyCounter'", RecyclerView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    target.txtNumberProducts = Utils.findRequiredViewAsType(source, R.id.txtNumberProducts, "field 'txtNumberProducts'", TextView.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalAmount, "field 'txtTotalAmount'", TextView.class);
    target.txtAvailablePoints = Utils.findRequiredViewAsType(source, R.id.txtAvailablePoints, "field 'txtAvailablePoints'", TextView.class);
    target.txtPoints = Utils.findRequiredViewAsType(source, R.id.txtPoints, "field 'txtPoints'", TextView.class);
    target.txtDeductible = Utils.findRequiredViewAsType(source, R.id.txtDeductible, "field 'txtDeductible'", TextView.class);
    target.txtUsePoints = Utils.findRequiredViewAsType(source, R.id.txtUsePoints, "field 'txtUsePoints'", TextView.class);
    target.txtPayable = Utils.findRequiredViewAsType(source, R.id.txtPayable, "field 'txtPayable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtConfirm, "field 'txtConfirm' and method 'ViewClick'");
    target.txtConfirm = Utils.castView(view, R.id.txtConfirm, "field 'txtConfirm'", TextView.class);
    txtConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // The class passed here must match the declared type of the activity's field, RelativeLayout
    // for llBg, or the type check in the lookup throws.
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'ViewClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txtDiscount, "field 'txtDiscount'", TextView.class);
    target.layBerProducts = Utils.findRequiredViewAsType(source, R.id.layBerProducts, "field 'layBerProducts'", LinearLayout.class);
    target.layUsePoints = Utils.findRequiredViewAsType(source, R.id.layUsePoints, "field 'layUsePoints'", LinearLayout.class);
    // rlayClose and rlayClose1 are distinct views with separate listeners, yet both reach the same
    // ViewClick, so the activity can tell them apart only by id.
    view = Utils.findRequiredView(source, R.id.rlayClose, "field 'rlayClose' and method 'ViewClick'");
    target.rlayClose = Utils.castView(view, R.id.rlayClose, "field 'rlayClose'", RelativeLayout.class);
    rlayCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayClose1, "field 'rlayClose1' and method 'ViewClick'");
    target.rlayClose1 = Utils.castView(view, R.id.rlayClose1, "field 'rlayClose1'", RelativeLayout.class);
    rlayClose1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // layDiscount has no listener. Its place in this sequence does not matter, because each lookup
    // is independent of the others.
    target.layDiscount = Utils.findRequiredViewAsType(source, R.id.layDiscount, "field 'layDiscount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutCounterActivity target = this.target;
    // target is copied into a local before the field is cleared, so the rest of this method can
    // still use it while any later call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on the view hierarchy, so the activity must not
    // use these fields after unbind.
    target.titleText = null;
    target.ivBack = null;
    target.edtBarCode = null;
    target.imgScan = null;
    target.relayscan = null;
    target.txtInquire = null;
    target.edtMobile = null;
    target.txtdetermine = null;
    target.rcyCounter = null;
    target.imgEmpty = null;
    target.txtNumberProducts = null;
    target.txtTotalAmount = null;
    target.txtAvailablePoints = null;
    target.txtPoints = null;
    target.txtDeductible = null;
    target.txtUsePoints = null;
    target.txtPayable = null;
    target.txtConfirm = null;
    target.llBg = null;
    target.tvRight = null;
    target.txtDiscount = null;
    target.layBerProducts = null;
    target.layUsePoints = null;
    target.rlayClose = null;
    target.rlayClose1 = null;
    target.layDiscount = null;

    // The listeners must be removed because each anonymous listener captures the activity. Leaving
    // them set would keep the activity reachable from its views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
    relayscanView.setOnClickListener(null);
    relayscanView = null;
    txtInquireView.setOnClickListener(null);
    txtInquireView = null;
    txtdetermineView.setOnClickListener(null);
    txtdetermineView = null;
    txtConfirmView.setOnClickListener(null);
    txtConfirmView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    rlayCloseView.setOnClickListener(null);
    rlayCloseView = null;
    rlayClose1View.setOnClickListener(null);
    rlayClose1View = null;
  }
}
