/*
 * Binds StoreReceiptCodeActivity's view fields to views found under a source view, and routes
 * clicks on three of them to the activity's onClick; unbind undoes all of it. The one-argument
 * constructor uses the window's decor view as the source. Each required lookup carries a
 * description naming the field and method, which ends up in the error raised when a view is
 * missing or has the wrong type. The three clickable views are also kept in this class's own
 * fields, so unbind can still detach their listeners after the activity's fields are nulled.
 */
package cn.cd100.fzys.fun.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class StoreReceiptCodeActivity_ViewBinding implements Unbinder {
  /**
   * target becomes null in unbind, and that is how a second unbind call is detected.
   */
  private StoreReceiptCodeActivity target;

  /**
   * These are kept only so unbind can remove the listeners after the matching activity fields have
   * been nulled.
   */
  private View ivBackView;
  private View txtSaveView;
  private View txtName1View;

  @UiThread
  public StoreReceiptCodeActivity_ViewBinding(StoreReceiptCodeActivity target) {
    // Searching from the decor view reaches every view in the window, so the activity's content
    // must already be set when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreReceiptCodeActivity_ViewBinding(final StoreReceiptCodeActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are done separately here because the plain View is still needed for
    // the listener and for the field below.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that have no click binding are looked up and cast in one call.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txtSave, "field 'txtSave' and method 'onClick'");
    target.txtSave = Utils.castView(view, R.id.txtSave, "field 'txtSave'", TextView.class);
    txtSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgView1 = Utils.findRequiredViewAsType(source, R.id.imgView1, "field 'imgView1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txtName1, "field 'txtName1' and method 'onClick'");
    target.txtName1 = Utils.castView(view, R.id.txtName1, "field 'txtName1'", TextView.class);
    txtName1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgsave = Utils.findRequiredViewAsType(source, R.id.imgsave, "field 'imgsave'", ImageView.class);
    target.llsave = Utils.findRequiredViewAsType(source, R.id.llsave, "field 'llsave'", LinearLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreReceiptCodeActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding counts as cleared even if a later step
    // throws.
    this.target = null;

    target.ivBack = null;
    target.titleText = null;
    target.imgView = null;
    target.txtSave = null;
    target.imgView1 = null;
    target.txtName1 = null;
    target.imgsave = null;
    target.llsave = null;
    target.txtName = null;
    target.llAll = null;

    // Removing the listeners drops the anonymous classes, which hold the activity through the
    // captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    txtSaveView.setOnClickListener(null);
    txtSaveView = null;
    txtName1View.setOnClickListener(null);
    txtName1View = null;
  }
}
