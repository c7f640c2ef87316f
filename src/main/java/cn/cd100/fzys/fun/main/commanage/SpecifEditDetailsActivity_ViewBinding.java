/*
 * Connects the specification-editing screen's views to fields of SpecifEditDetailsActivity. Clicks
 * on the back icon, the relaySpecif row and the save text all go to the activity's single
 * ViewClick method, which tells them apart by view id. The constructor looks up every view at
 * once, so the layout must already be set. unbind reverses the work by clearing the activity's
 * fields and detaching the three listeners, and it may run only once.
 */
package cn.cd100.fzys.fun.main.commanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class SpecifEditDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, so a second unbind can be detected.
   */
  private SpecifEditDetailsActivity target;

  /**
   * The three clickable views are kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after those fields are cleared.
   */
  private View ivBackView;
  private View relaySpecifView;
  private View txtSaveSpecifView;

  @UiThread
  public SpecifEditDetailsActivity_ViewBinding(SpecifEditDetailsActivity target) {
    // Uses the window's decor view as the search root, so this form works only after the activity
    // has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecifEditDetailsActivity_ViewBinding(final SpecifEditDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each anonymous listener captures the final target, so the activity stays reachable from this
    // view until the listener is removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relaySpecif, "field 'relaySpecif' and method 'ViewClick'");
    target.relaySpecif = Utils.castView(view, R.id.relaySpecif, "field 'relaySpecif'", RelativeLayout.class);
    relaySpecifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.rcySpecif = Utils.findRequiredViewAsType(source, R.id.rcySpecif, "field 'rcySpecif'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txtSaveSpecif, "field 'txtSaveSpecif' and method 'ViewClick'");
    target.txtSaveSpecif = Utils.castView(view, R.id.txtSaveSpecif, "field 'txtSaveSpecif'", TextView.class);
    txtSaveSpecifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecifEditDetailsActivity target = this.target;
    // A second call finds target null and throws here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.ivBack = null;
    target.relaySpecif = null;
    target.rcySpecif = null;
    target.txtSaveSpecif = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    relaySpecifView.setOnClickListener(null);
    relaySpecifView = null;
    txtSaveSpecifView.setOnClickListener(null);
    txtSaveSpecifView = null;
  }
}
