/*
 * Binds the views of the SetSkuActivity layout into the activity's fields and sends clicks on the
 * back icon, the next text and the add-SKU text to the activity's single ViewClick handler. The
 * constructor does every lookup and listener setup at once. unbind later clears the activity's
 * fields and the three listeners, and can succeed only once per binding object.
 */
package cn.cd100.fzys.fun.main.commanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class SetSkuActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. After that it is null, which is how unbind detects and rejects a second
   * call.
   */
  private SetSkuActivity target;

  /**
   * Each clickable view is also kept here, so unbind can still detach its listener after the
   * activity's fields have been nulled.
   */
  private View ivBackView;

  private View txtNextView;

  private View txtAddSkuView;

  @UiThread
  public SetSkuActivity_ViewBinding(SetSkuActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetSkuActivity_ViewBinding(final SetSkuActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the exception thrown when the id is missing from the
    // layout or has the wrong view type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All three clickable views call the same ViewClick, which must switch on the view id to tell
    // them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.rcySetSku = Utils.findRequiredViewAsType(source, R.id.rcySetSku, "field 'rcySetSku'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'ViewClick'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
    txtNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtAddSku, "field 'txtAddSku' and method 'ViewClick'");
    target.txtAddSku = Utils.castView(view, R.id.txtAddSku, "field 'txtAddSku'", TextView.class);
    txtAddSkuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetSkuActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.ivBack = null;
    target.txtName = null;
    target.rcySetSku = null;
    target.txtNext = null;
    target.txtAddSku = null;
    target.llBg = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    txtNextView.setOnClickListener(null);
    txtNextView = null;
    txtAddSkuView.setOnClickListener(null);
    txtAddSkuView = null;
  }
}
