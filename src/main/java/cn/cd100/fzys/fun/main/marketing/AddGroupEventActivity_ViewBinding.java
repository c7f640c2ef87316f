/*
 * Connects the views of the group-event activity's layout to the activity's fields and sends their
 * taps to one handler. The constructor finds each view by id under a root view, casts it to the
 * field's type and stores it on the activity. Ten of the views also get a click listener that
 * forwards to the activity's ViewClick. unbind reverses this: it clears the activity's fields and
 * removes those listeners, and it may run only once per binding.
 */
package cn.cd100.fzys.fun.main.marketing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

/**
 * The activity keeps this object as an Unbinder so it can release its view references later
 * through unbind.
 */
public class AddGroupEventActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private AddGroupEventActivity target;

  /**
   * These ten fields keep each clickable view so unbind can remove its listener after the
   * activity's own fields are already null.
   */
  private View titleTextView;
  private View ivBackView;
  private View txtGroupTypeView;
  private View txtGstartDtView;
  private View txtGendDtView;
  private View txtPntNameView;
  private View txtSkuView;
  private View txtSubmitView;
  private View llGroupTypeView;
  private View llValidityView;

  @UiThread
  public AddGroupEventActivity_ViewBinding(AddGroupEventActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this runs or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up all sixteen views by id under source, assigns them to the activity's fields and wires
   * ten of them to ViewClick.
   */
  @UiThread
  public AddGroupEventActivity_ViewBinding(final AddGroupEventActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so the library's error message shows
    // what needs this id if the view is absent.
    view = Utils.findRequiredView(source, R.id.title_text, "field 'titleText' and method 'ViewClick'");
    target.titleText = Utils.castView(view, R.id.title_text, "field 'titleText'", TextView.class);
    titleTextView = view;
    // Each listener is debounced, so a fast double tap does not reach ViewClick twice. Every
    // clickable view uses the same handler, so ViewClick must tell them apart by the view passed
    // in, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // Views that take no clicks are looked up and cast in one call and are not kept here, because
    // there is no listener to remove.
    target.edtCampaignName = Utils.findRequiredViewAsType(source, R.id.edtCampaignName, "field 'edtCampaignName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtGroupType, "field 'txtGroupType' and method 'ViewClick'");
    target.txtGroupType = Utils.castView(view, R.id.txtGroupType, "field 'txtGroupType'", TextView.class);
    txtGroupTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtGstartDt, "field 'txtGstartDt' and method 'ViewClick'");
    target.txtGstartDt = Utils.castView(view, R.id.txtGstartDt, "field 'txtGstartDt'", TextView.class);
    txtGstartDtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtGendDt, "field 'txtGendDt' and method 'ViewClick'");
    target.txtGendDt = Utils.castView(view, R.id.txtGendDt, "field 'txtGendDt'", TextView.class);
    txtGendDtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtPntName, "field 'txtPntName' and method 'ViewClick'");
    target.txtPntName = Utils.castView(view, R.id.txtPntName, "field 'txtPntName'", TextView.class);
    txtPntNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSku, "field 'txtSku' and method 'ViewClick'");
    target.txtSku = Utils.castView(view, R.id.txtSku, "field 'txtSku'", TextView.class);
    txtSkuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // The original price, group price, quantity and validity inputs are bound the same way: they
    // are read or filled by the activity, not clicked.
    target.txtGroupOrigPrice = Utils.findRequiredViewAsType(source, R.id.txtGroupOrigPrice, "field 'txtGroupOrigPrice'", TextView.class);
    target.edtGroupPrice = Utils.findRequiredViewAsType(source, R.id.edtGroupPrice, "field 'edtGroupPrice'", EditText.class);
    target.edtberQty = Utils.findRequiredViewAsType(source, R.id.edtberQty, "field 'edtberQty'", EditText.class);
    target.edtValidity = Utils.findRequiredViewAsType(source, R.id.edtValidity, "field 'edtValidity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtSubmit, "field 'txtSubmit' and method 'ViewClick'");
    target.txtSubmit = Utils.castView(view, R.id.txtSubmit, "field 'txtSubmit'", TextView.class);
    txtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGroupType, "field 'llGroupType' and method 'ViewClick'");
    target.llGroupType = Utils.castView(view, R.id.llGroupType, "field 'llGroupType'", LinearLayout.class);
    llGroupTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llValidity, "field 'llValidity' and method 'ViewClick'");
    target.llValidity = Utils.castView(view, R.id.llValidity, "field 'llValidity'", LinearLayout.class);
    llValidityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // This is the last lookup. If any earlier lookup threw, the binding is left only partly done.
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for the field clearing below, even after
    // this.target is set to null.
    AddGroupEventActivity target = this.target;
    // A second call to unbind fails here instead of running into the already-null view fields
    // further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means the binding no longer holds the activity, even if a later step
    // throws.
    this.target = null;

    // All sixteen view fields on the activity are set to null so the activity no longer holds
    // views from its old layout.
    target.titleText = null;
    target.ivBack = null;
    target.edtCampaignName = null;
    target.txtGroupType = null;
    target.txtGstartDt = null;
    target.txtGendDt = null;
    target.txtPntName = null;
    target.txtSku = null;
    target.txtGroupOrigPrice = null;
    target.edtGroupPrice = null;
    target.edtberQty = null;
    target.edtValidity = null;
    target.txtSubmit = null;
    target.llGroupType = null;
    target.llValidity = null;
    target.llBg = null;

    // Removing each listener drops the anonymous class that holds the activity, so a view that
    // outlives the activity cannot keep it alive or call ViewClick on it.
    titleTextView.setOnClickListener(null);
    titleTextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    txtGroupTypeView.setOnClickListener(null);
    txtGroupTypeView = null;
    txtGstartDtView.setOnClickListener(null);
    txtGstartDtView = null;
    txtGendDtView.setOnClickListener(null);
    txtGendDtView = null;
    txtPntNameView.setOnClickListener(null);
    txtPntNameView = null;
    txtSkuView.setOnClickListener(null);
    txtSkuView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
    llGroupTypeView.setOnClickListener(null);
    llGroupTypeView = null;
    llValidityView.setOnClickListener(null);
    llValidityView = null;
  }
}
