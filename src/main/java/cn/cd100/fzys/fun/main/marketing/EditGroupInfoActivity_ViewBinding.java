/*
 * Looks up the views of an EditGroupInfoActivity's layout, stores them in the activity's fields,
 * and sends clicks on eleven of those views to the activity's single ViewClick method. The
 * constructor does all the binding in one pass and keeps each clickable view in its own field.
 * unbind reverses the work: it nulls the activity's view fields, then removes each stored
 * listener. Call the constructor once, after the layout exists. Call unbind at most once, because
 * a second call throws.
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

public class EditGroupInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is the only sign that the bindings were already cleared.
   */
  private EditGroupInfoActivity target;

  /**
   * Each of the numbered fields keeps one clickable view so that unbind can detach its listener
   * later, even after the activity's own fields have been nulled.
   */
  private View view2131689852;

  private View view2131689842;

  private View view2131690047;

  private View view2131690061;

  private View view2131690031;

  private View view2131690032;

  private View view2131690033;

  private View view2131690029;

  private View view2131690034;

  private View view2131690064;

  private View view2131689881;

  @UiThread
  public EditGroupInfoActivity_ViewBinding(EditGroupInfoActivity target) {
    // Uses the window's decor view as the search root, so every lookup searches the whole window;
    // the activity's content must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGroupInfoActivity_ViewBinding(final EditGroupInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time when the id is missing; the description string names
    // both the field and the click method, so the error points at the binding that broke.
    view = Utils.findRequiredView(source, R.id.title_text, "field 'titleText' and method 'ViewClick'");
    target.titleText = Utils.castView(view, R.id.title_text, "field 'titleText'", TextView.class);
    view2131689852 = view;
    // Every handler is a DebouncingOnClickListener, which drops a click that comes while an
    // earlier one is still being debounced, so a quick double tap reaches ViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven handlers call the same method with the clicked view, so ViewClick must tell
        // the views apart by the view it receives.
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtClose, "field 'txtClose' and method 'ViewClick'");
    target.txtClose = Utils.castView(view, R.id.txtClose, "field 'txtClose'", TextView.class);
    view2131690047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call and are not kept in a
    // numbered field, because unbind has no listener to remove from them.
    target.edtCampaignName = Utils.findRequiredViewAsType(source, R.id.edtCampaignName, "field 'edtCampaignName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llGroupType, "field 'llGroupType' and method 'ViewClick'");
    target.llGroupType = Utils.castView(view, R.id.llGroupType, "field 'llGroupType'", LinearLayout.class);
    view2131690061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtGroupType, "field 'txtGroupType' and method 'ViewClick'");
    target.txtGroupType = Utils.castView(view, R.id.txtGroupType, "field 'txtGroupType'", TextView.class);
    view2131690031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtGstartDt, "field 'txtGstartDt' and method 'ViewClick'");
    target.txtGstartDt = Utils.castView(view, R.id.txtGstartDt, "field 'txtGstartDt'", TextView.class);
    view2131690032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtGendDt, "field 'txtGendDt' and method 'ViewClick'");
    target.txtGendDt = Utils.castView(view, R.id.txtGendDt, "field 'txtGendDt'", TextView.class);
    view2131690033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtPntName, "field 'txtPntName' and method 'ViewClick'");
    target.txtPntName = Utils.castView(view, R.id.txtPntName, "field 'txtPntName'", TextView.class);
    view2131690029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSku, "field 'txtSku' and method 'ViewClick'");
    target.txtSku = Utils.castView(view, R.id.txtSku, "field 'txtSku'", TextView.class);
    view2131690034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // These three fields only show or take values; edits here trigger nothing in this class.
    target.txtGroupOrigPrice = Utils.findRequiredViewAsType(source, R.id.txtGroupOrigPrice, "field 'txtGroupOrigPrice'", TextView.class);
    target.edtGroupPrice = Utils.findRequiredViewAsType(source, R.id.edtGroupPrice, "field 'edtGroupPrice'", EditText.class);
    target.edtberQty = Utils.findRequiredViewAsType(source, R.id.edtberQty, "field 'edtberQty'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llValidity, "field 'llValidity' and method 'ViewClick'");
    target.llValidity = Utils.castView(view, R.id.llValidity, "field 'llValidity'", LinearLayout.class);
    view2131690064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.edtValidity = Utils.findRequiredViewAsType(source, R.id.edtValidity, "field 'edtValidity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtSave, "field 'txtSave' and method 'ViewClick'");
    target.txtSave = Utils.castView(view, R.id.txtSave, "field 'txtSave'", TextView.class);
    view2131689881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // The last lookup; if any earlier required view is missing, binding stops before this field is
    // set.
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditGroupInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the numbered view fields after
    // they are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so an unbind that fails partway still makes any later call
    // throw.
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so unbound views are not
    // reached through the activity.
    target.titleText = null;
    target.ivBack = null;
    target.txtClose = null;
    target.edtCampaignName = null;
    target.llGroupType = null;
    target.txtGroupType = null;
    target.txtGstartDt = null;
    target.txtGendDt = null;
    target.txtPntName = null;
    target.txtSku = null;
    target.txtGroupOrigPrice = null;
    target.edtGroupPrice = null;
    target.edtberQty = null;
    target.llValidity = null;
    target.edtValidity = null;
    target.txtSave = null;
    target.llBg = null;

    // Each anonymous listener holds the activity, so a view that keeps its listener would keep the
    // activity reachable; detaching the listeners breaks that link before the fields are nulled.
    view2131689852.setOnClickListener(null);
    view2131689852 = null;
    view2131689842.setOnClickListener(null);
    view2131689842 = null;
    view2131690047.setOnClickListener(null);
    view2131690047 = null;
    view2131690061.setOnClickListener(null);
    view2131690061 = null;
    view2131690031.setOnClickListener(null);
    view2131690031 = null;
    view2131690032.setOnClickListener(null);
    view2131690032 = null;
    view2131690033.setOnClickListener(null);
    view2131690033 = null;
    view2131690029.setOnClickListener(null);
    view2131690029 = null;
    view2131690034.setOnClickListener(null);
    view2131690034 = null;
    view2131690064.setOnClickListener(null);
    view2131690064 = null;
    view2131689881.setOnClickListener(null);
    view2131689881 = null;
  }
}
