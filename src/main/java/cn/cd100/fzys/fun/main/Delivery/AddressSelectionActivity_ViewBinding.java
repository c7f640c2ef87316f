/*
 * Binds AddressSelectionActivity's views, namely the back icon, title, ListView, search input and
 * the txtAddAddress and llSearch controls, to the activity's fields. The back icon, txtAddAddress
 * and llSearch forward clicks to the activity's onClick. The constructor throws as soon as a
 * lookup fails. It stores the clickable views, which unbind later uses to detach listeners after
 * nulling all six fields. unbind may be called only once.
 */
package cn.cd100.fzys.fun.main.Delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class AddressSelectionActivity_ViewBinding implements Unbinder {
  private AddressSelectionActivity target;

  private View ivBackView;
  private View txtAddAddressView;
  /**
   * These are stored separately from the activity's fields so that listener cleanup still works
   * after unbind nulls those fields.
   */
  private View llSearchView;

  @UiThread
  public AddressSelectionActivity_ViewBinding(AddressSelectionActivity target) {
    // The layout must already be set when this runs, because every search starts at the window's
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressSelectionActivity_ViewBinding(final AddressSelectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.txtAddAddress, "field 'txtAddAddress' and method 'onClick'");
    target.txtAddAddress = Utils.castView(view, R.id.txtAddAddress, "field 'txtAddAddress'", TextView.class);
    txtAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    // castView checks that llSearch is a LinearLayout. A layout that uses another view type under
    // this id fails here at bind time, not later at first use.
    view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSelectionActivity target = this.target;
    // A repeated unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleText = null;
    target.listView = null;
    target.txtAddAddress = null;
    target.edtSearch = null;
    target.llSearch = null;

    // The listeners are removed after the fields are cleared. They capture the activity, so
    // removing them ends the views' hold on it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    txtAddAddressView.setOnClickListener(null);
    txtAddAddressView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
