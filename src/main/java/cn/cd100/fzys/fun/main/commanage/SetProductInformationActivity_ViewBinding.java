/*
 * Binds the views of SetProductInformationActivity's product form to its fields. Clicks on eight
 * views, from the back and next buttons to the image and several text options, go to the
 * activity's single ViewClick method. Plain inputs such as the name, price, stock and unit
 * EditTexts are assigned with one typed lookup each. Each clickable view is fetched untyped, cast
 * for its field, kept in a private View field and given a debouncing listener. unbind may be
 * called at most once; it nulls all 23 target fields and then removes the eight listeners.
 */
package cn.cd100.fzys.fun.main.commanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class SetProductInformationActivity_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind, and unbind's null check depends on that.
   */
  private SetProductInformationActivity target;

  /**
   * Each of the eight View fields holds one clickable view so that unbind can reach and remove its
   * listener.
   */
  private View view2131689842;

  private View view2131689906;

  private View view2131689990;

  private View view2131690198;

  private View view2131689991;

  private View view2131690200;

  private View view2131689993;

  private View view2131690199;

  @UiThread
  public SetProductInformationActivity_ViewBinding(SetProductInformationActivity target) {
    // Searches for views under the window's decor view, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetProductInformationActivity_ViewBinding(final SetProductInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // A lookup throws an error with its quoted description if the id is missing or the view is of
    // another type, so a layout missing any of these views fails during binding.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689842 = view;
    // The listener passes the clicked view to ViewClick, so ViewClick must tell the eight sources
    // apart by id. DebouncingOnClickListener drops a repeat click that arrives while an earlier
    // one is being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'ViewClick'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
    view2131689906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.edtProductName = Utils.findRequiredViewAsType(source, R.id.edtProductName, "field 'edtProductName'", EditText.class);
    target.edtSalPrice = Utils.findRequiredViewAsType(source, R.id.edtSalPrice, "field 'edtSalPrice'", EditText.class);
    // edtAgainSalePrice is found by the id txtAgainSalePrice and cast to EditText, so the view
    // with that id must be an EditText for binding to succeed.
    target.edtAgainSalePrice = Utils.findRequiredViewAsType(source, R.id.txtAgainSalePrice, "field 'edtAgainSalePrice'", EditText.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", EditText.class);
    target.edtBrief = Utils.findRequiredViewAsType(source, R.id.edtBrief, "field 'edtBrief'", EditText.class);
    target.edtStock = Utils.findRequiredViewAsType(source, R.id.edtStock, "field 'edtStock'", EditText.class);
    target.edtUnit = Utils.findRequiredViewAsType(source, R.id.edtUnit, "field 'edtUnit'", EditText.class);
    // imgUrl and txtImageUrl both get listeners, so tapping either the image or its label reaches
    // ViewClick.
    view = Utils.findRequiredView(source, R.id.imgUrl, "field 'imgUrl' and method 'ViewClick'");
    target.imgUrl = Utils.castView(view, R.id.imgUrl, "field 'imgUrl'", ImageView.class);
    view2131689990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtImageUrl, "field 'txtImageUrl' and method 'ViewClick'");
    target.txtImageUrl = Utils.castView(view, R.id.txtImageUrl, "field 'txtImageUrl'", TextView.class);
    view2131690198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edtRemark, "field 'edtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtVerifyFlag, "field 'txtVerifyFlag' and method 'ViewClick'");
    target.txtVerifyFlag = Utils.castView(view, R.id.txtVerifyFlag, "field 'txtVerifyFlag'", TextView.class);
    view2131689991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // relayVisi and txtAgain get no listener; only their references are set for the activity to
    // use.
    target.relayVisi = Utils.findRequiredViewAsType(source, R.id.relayVisi, "field 'relayVisi'", RelativeLayout.class);
    target.txtAgain = Utils.findRequiredViewAsType(source, R.id.txtAgain, "field 'txtAgain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtDelivery, "field 'txtDelivery' and method 'ViewClick'");
    target.txtDelivery = Utils.castView(view, R.id.txtDelivery, "field 'txtDelivery'", TextView.class);
    view2131690200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtReservation, "field 'txtReservation' and method 'ViewClick'");
    target.txtReservation = Utils.castView(view, R.id.txtReservation, "field 'txtReservation'", TextView.class);
    view2131689993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // txtDelivery, txtReservation and txtTimely have separate ids but share the one ViewClick
    // handler.
    view = Utils.findRequiredView(source, R.id.txtTimely, "field 'txtTimely' and method 'ViewClick'");
    target.txtTimely = Utils.castView(view, R.id.txtTimely, "field 'txtTimely'", TextView.class);
    view2131690199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // The last four lookups are plain typed bindings with no listener, so nothing is kept for them
    // in unbind.
    target.layStok = Utils.findRequiredViewAsType(source, R.id.layStok, "field 'layStok'", LinearLayout.class);
    target.edtUnitEdit = Utils.findRequiredViewAsType(source, R.id.edtUnitEdit, "field 'edtUnitEdit'", EditText.class);
    target.layUnit = Utils.findRequiredViewAsType(source, R.id.layUnit, "field 'layUnit'", LinearLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetProductInformationActivity target = this.target;
    // Throws on a second call because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields releases the activity's references to its views. The listeners,
    // which capture target, are removed next.
    target.titleText = null;
    target.ivBack = null;
    target.txtNext = null;
    target.edtProductName = null;
    target.edtSalPrice = null;
    target.edtAgainSalePrice = null;
    target.edtTitle = null;
    target.edtBrief = null;
    target.edtStock = null;
    target.edtUnit = null;
    target.imgUrl = null;
    target.txtImageUrl = null;
    target.edtRemark = null;
    target.txtVerifyFlag = null;
    target.relayVisi = null;
    target.txtAgain = null;
    target.txtDelivery = null;
    target.txtReservation = null;
    target.txtTimely = null;
    target.layStok = null;
    target.edtUnitEdit = null;
    target.layUnit = null;
    target.llBg = null;

    // Each listener is removed before its field is set to null, because that field is the only
    // path back to the view here.
    view2131689842.setOnClickListener(null);
    view2131689842 = null;
    view2131689906.setOnClickListener(null);
    view2131689906 = null;
    view2131689990.setOnClickListener(null);
    view2131689990 = null;
    view2131690198.setOnClickListener(null);
    view2131690198 = null;
    view2131689991.setOnClickListener(null);
    view2131689991 = null;
    view2131690200.setOnClickListener(null);
    view2131690200 = null;
    view2131689993.setOnClickListener(null);
    view2131689993 = null;
    view2131690199.setOnClickListener(null);
    view2131690199 = null;
  }
}
