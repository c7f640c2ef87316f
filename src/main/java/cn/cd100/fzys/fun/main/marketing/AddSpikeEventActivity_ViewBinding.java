/*
 * Binds the views of the spike event form to the fields of an AddSpikeEventActivity and routes its
 * clicks to that activity's ViewClick method. The constructor fills 13 fields. For the 8 clickable
 * views it also keeps a private reference, so that unbind can detach their listeners later. unbind
 * reverses all of this exactly once: it nulls the activity's fields, removes the listeners and
 * drops the activity reference.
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

public class AddSpikeEventActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private AddSpikeEventActivity target;

  /**
   * These eight references exist only so unbind can remove the click listeners; the target's
   * fields alone would not be enough, because unbind nulls those first.
   */
  private View titleTextView;
  private View ivBackView;
  private View llSpikeTypeView;
  private View txtGroupTypeView;
  private View txtGstartDtView;
  private View txtGendDtView;
  private View txtPntNameView;
  private View txtSubmitView;

  @UiThread
  public AddSpikeEventActivity_ViewBinding(AddSpikeEventActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSpikeEventActivity_ViewBinding(final AddSpikeEventActivity target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view: look it up once, cast it into the target field,
    // remember it, then attach the listener.
    View view;
    // findRequiredView throws IllegalStateException, with the description string in the message,
    // if the id is absent from the layout; castView likewise throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.title_text, "field 'titleText' and method 'ViewClick'");
    target.titleText = Utils.castView(view, R.id.title_text, "field 'titleText'", TextView.class);
    titleTextView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, then forwards to the shared ViewClick, which tells the views apart by id.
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
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call and keeps no extra reference.
    target.edtCampaignName = Utils.findRequiredViewAsType(source, R.id.edtCampaignName, "field 'edtCampaignName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llSpikeType, "field 'llSpikeType' and method 'ViewClick'");
    target.llSpikeType = Utils.castView(view, R.id.llSpikeType, "field 'llSpikeType'", LinearLayout.class);
    llSpikeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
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
    // The three numeric inputs take no listener, so unbind only has to null their fields.
    target.edtPurchaseTimes = Utils.findRequiredViewAsType(source, R.id.edtPurchaseTimes, "field 'edtPurchaseTimes'", EditText.class);
    target.edtPurchaseQty = Utils.findRequiredViewAsType(source, R.id.edtPurchaseQty, "field 'edtPurchaseQty'", EditText.class);
    target.edtSeckillPrice = Utils.findRequiredViewAsType(source, R.id.edtSeckillPrice, "field 'edtSeckillPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtSubmit, "field 'txtSubmit' and method 'ViewClick'");
    target.txtSubmit = Utils.castView(view, R.id.txtSubmit, "field 'txtSubmit'", TextView.class);
    txtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // The last binding; because each lookup is required, a layout missing any of these ids fails
    // here during binding rather than later with a null field.
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSpikeEventActivity target = this.target;
    // A second unbind throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the activity holds no views after unbinding.
    target.titleText = null;
    target.ivBack = null;
    target.edtCampaignName = null;
    target.llSpikeType = null;
    target.txtGroupType = null;
    target.txtGstartDt = null;
    target.txtGendDt = null;
    target.txtPntName = null;
    target.edtPurchaseTimes = null;
    target.edtPurchaseQty = null;
    target.edtSeckillPrice = null;
    target.txtSubmit = null;
    target.llBg = null;

    // Listeners are detached through the saved references; each saved view is then nulled so this
    // binding holds no views either.
    titleTextView.setOnClickListener(null);
    titleTextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSpikeTypeView.setOnClickListener(null);
    llSpikeTypeView = null;
    txtGroupTypeView.setOnClickListener(null);
    txtGroupTypeView = null;
    txtGstartDtView.setOnClickListener(null);
    txtGstartDtView = null;
    txtGendDtView.setOnClickListener(null);
    txtGendDtView = null;
    txtPntNameView.setOnClickListener(null);
    txtPntNameView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
  }
}
