/*
 * Connects a CollectActivity's layout to the activity's view fields and sends clicks on ten of
 * those views to the activity's ViewClick method. unbind undoes all of this. The one-argument
 * constructor uses the window's decor view as the search root and passes it to the two-argument
 * constructor. That constructor looks up each id under the root and casts the result to the
 * field's declared type. For each clickable view it keeps a private reference and attaches a
 * debouncing listener. unbind may run once after binding: it clears the activity's fields,
 * detaches each stored listener and drops the references, and a second call throws
 * IllegalStateException.
 */
package cn.cd100.fzys.fun.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; it is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private CollectActivity target;

  /**
   * These ten views are kept apart from the activity's fields because unbind nulls those fields
   * first and still needs these references to detach the click listeners.
   */
  private View ivBackView;
  private View tvRightView;
  private View txtSaleView;
  private View txtPrepaidView;
  private View txtMerchantsView;
  private View layStartDateView;
  private View layEndDateView;
  private View txtTixianView;
  private View txtShtxView;
  private View txtDdtkView;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    // The decor view covers the whole window, so ids are searched across the full content tree;
    // the layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    // Reused as scratch for every clickable view, since each needs both a cast into the activity
    // field and a listener on the raw view.
    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // findRequiredView fails with a message built from the description string if the id is absent,
    // and castView fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each listener captures the final target and passes the clicked view to ViewClick, so
    // ViewClick must tell the ten sources apart by the view it receives. The debouncing drops a
    // click that arrives before the previous debounced click has been re-enabled, so a quick
    // double tap runs ViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'ViewClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sale, "field 'txtSale' and method 'ViewClick'");
    target.txtSale = Utils.castView(view, R.id.txt_sale, "field 'txtSale'", TextView.class);
    txtSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // The image views next to the clickable texts are only found and cast; they get no listener
    // here.
    target.imgSale = Utils.findRequiredViewAsType(source, R.id.img_sale, "field 'imgSale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_prepaid, "field 'txtPrepaid' and method 'ViewClick'");
    target.txtPrepaid = Utils.castView(view, R.id.txt_prepaid, "field 'txtPrepaid'", TextView.class);
    txtPrepaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.imgPrepaid = Utils.findRequiredViewAsType(source, R.id.img_prepaid, "field 'imgPrepaid'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_merchants, "field 'txtMerchants' and method 'ViewClick'");
    target.txtMerchants = Utils.castView(view, R.id.txt_merchants, "field 'txtMerchants'", TextView.class);
    txtMerchantsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.imgMerchants = Utils.findRequiredViewAsType(source, R.id.img_merchants, "field 'imgMerchants'", ImageView.class);
    target.txtSum = Utils.findRequiredViewAsType(source, R.id.txt_sum, "field 'txtSum'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", RelativeLayout.class);
    // The layout must declare this view as a SmartRefreshLayout or a subclass, otherwise the typed
    // lookup fails.
    target.smResh = Utils.findRequiredViewAsType(source, R.id.smResh, "field 'smResh'", SmartRefreshLayout.class);
    target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.txt_startDate, "field 'txtStartDate'", TextView.class);
    target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.txt_endDate, "field 'txtEndDate'", TextView.class);
    target.rcyColletManger = Utils.findRequiredViewAsType(source, R.id.rcyColletManger, "field 'rcyColletManger'", RecyclerView.class);
    // txtStart itself is not clickable; clicks are taken by the surrounding layStartDate container
    // that follows.
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layStartDate, "field 'layStartDate' and method 'ViewClick'");
    target.layStartDate = Utils.castView(view, R.id.layStartDate, "field 'layStartDate'", LinearLayout.class);
    layStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // As with the start date, the text is passive and the layEndDate container gets the click
    // listener.
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layEndDate, "field 'layEndDate' and method 'ViewClick'");
    target.layEndDate = Utils.castView(view, R.id.layEndDate, "field 'layEndDate'", LinearLayout.class);
    layEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.laySr = Utils.findRequiredViewAsType(source, R.id.laySr, "field 'laySr'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_tixian, "field 'txtTixian' and method 'ViewClick'");
    target.txtTixian = Utils.castView(view, R.id.txt_tixian, "field 'txtTixian'", TextView.class);
    txtTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.imgTixian = Utils.findRequiredViewAsType(source, R.id.img_tixian, "field 'imgTixian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_Shtx, "field 'txtShtx' and method 'ViewClick'");
    target.txtShtx = Utils.castView(view, R.id.txt_Shtx, "field 'txtShtx'", TextView.class);
    txtShtxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.imgShtx = Utils.findRequiredViewAsType(source, R.id.img_Shtx, "field 'imgShtx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_ddtk, "field 'txtDdtk' and method 'ViewClick'");
    target.txtDdtk = Utils.castView(view, R.id.txt_ddtk, "field 'txtDdtk'", TextView.class);
    txtDdtkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.imgDdtk = Utils.findRequiredViewAsType(source, R.id.img_ddtk, "field 'imgDdtk'", ImageView.class);
    // Twenty-eight activity fields are assigned in total, and each one is matched by a null
    // assignment in unbind.
    target.layZc = Utils.findRequiredViewAsType(source, R.id.layZc, "field 'layZc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled at once while the activity's views are still
    // cleared through this reference.
    CollectActivity target = this.target;
    // Precondition: binding must still be active, so unbind is allowed exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, and code that touches them after
    // unbind gets a NullPointerException.
    target.titleText = null;
    target.ivBack = null;
    target.tvRight = null;
    target.txtSale = null;
    target.imgSale = null;
    target.txtPrepaid = null;
    target.imgPrepaid = null;
    target.txtMerchants = null;
    target.imgMerchants = null;
    target.txtSum = null;
    target.ivLogo = null;
    target.layEmpty = null;
    target.smResh = null;
    target.txtStartDate = null;
    target.txtEndDate = null;
    target.rcyColletManger = null;
    target.txtStart = null;
    target.layStartDate = null;
    target.txtEnd = null;
    target.layEndDate = null;
    target.laySr = null;
    target.txtTixian = null;
    target.imgTixian = null;
    target.txtShtx = null;
    target.imgShtx = null;
    target.txtDdtk = null;
    target.imgDdtk = null;
    target.layZc = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // the view tree no longer keeps it reachable through click handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    txtSaleView.setOnClickListener(null);
    txtSaleView = null;
    txtPrepaidView.setOnClickListener(null);
    txtPrepaidView = null;
    txtMerchantsView.setOnClickListener(null);
    txtMerchantsView = null;
    layStartDateView.setOnClickListener(null);
    layStartDateView = null;
    layEndDateView.setOnClickListener(null);
    layEndDateView = null;
    txtTixianView.setOnClickListener(null);
    txtTixianView = null;
    txtShtxView.setOnClickListener(null);
    txtShtxView = null;
    txtDdtkView.setOnClickListener(null);
    txtDdtkView = null;
  }
}
