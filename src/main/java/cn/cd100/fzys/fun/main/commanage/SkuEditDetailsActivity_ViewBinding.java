/*
 * Binds the SkuEditDetailsActivity layout into that activity's fields. Clicks on the back icon,
 * the relaySKU area and the save text all go to its single ViewClick method. The constructor
 * performs every lookup and listener setup. unbind clears all eight fields and the three
 * listeners, and rejects a repeat call.
 */
package cn.cd100.fzys.fun.main.commanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class SkuEditDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here means the bindings were already released.
   */
  private SkuEditDetailsActivity target;

  /**
   * Each clickable view is kept here as well as in the activity, so its listener can be removed
   * during unbind.
   */
  private View ivBackView;

  private View relaySKUView;

  private View txtSaveSkuView;

  @UiThread
  public SkuEditDetailsActivity_ViewBinding(SkuEditDetailsActivity target) {
    // The decor view is the search root, so the layout must be inflated into the window before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkuEditDetailsActivity_ViewBinding(final SkuEditDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is absent or the view is
    // not the named type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Back, relaySKU and save all call the same ViewClick, so that method must tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relaySKU, "field 'relaySKU' and method 'ViewClick'");
    target.relaySKU = Utils.castView(view, R.id.relaySKU, "field 'relaySKU'", RelativeLayout.class);
    relaySKUView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.rcySku = Utils.findRequiredViewAsType(source, R.id.rcySku, "field 'rcySku'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txtSaveSku, "field 'txtSaveSku' and method 'ViewClick'");
    target.txtSaveSku = Utils.castView(view, R.id.txtSaveSku, "field 'txtSaveSku'", TextView.class);
    txtSaveSkuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.laySKU = Utils.findRequiredViewAsType(source, R.id.laySKU, "field 'laySKU'", LinearLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    // The scroll view is bound for the activity's own use. No listener is attached to it here.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuEditDetailsActivity target = this.target;
    // Throws on a second unbind instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.ivBack = null;
    target.relaySKU = null;
    target.rcySku = null;
    target.txtSaveSku = null;
    target.laySKU = null;
    target.llBg = null;
    target.scrollView = null;

    // Listeners are detached last, after the activity's fields are nulled, using the references
    // this class kept.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    relaySKUView.setOnClickListener(null);
    relaySKUView = null;
    txtSaveSkuView.setOnClickListener(null);
    txtSaveSkuView = null;
  }
}
