/*
 * Binds WithdrawalRecordActivity's back button, title, record list, refresh layout and empty
 * layout from a source view, sends back-button clicks to the activity's onClick, and clears
 * everything in unbind. Only the back button gets a listener, so it is the only view this class
 * keeps a reference to.
 */
package cn.cd100.fzys.fun.main;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawalRecordActivity_ViewBinding implements Unbinder {
  private WithdrawalRecordActivity target;

  /**
   * Held here so unbind can still reach the view after target.ivBack has been nulled.
   */
  private View ivBackView;

  @UiThread
  public WithdrawalRecordActivity_ViewBinding(WithdrawalRecordActivity target) {
    // The decor view is the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalRecordActivity_ViewBinding(final WithdrawalRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The click is debounced, so a quick second tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The description string only feeds the error raised when R.id.rcyCecord is missing or is not
    // a RecyclerView.
    target.rcyCecord = Utils.findRequiredViewAsType(source, R.id.rcyCecord, "field 'rcyCecord'", RecyclerView.class);
    target.smResh = Utils.findRequiredViewAsType(source, R.id.smResh, "field 'smResh'", SmartRefreshLayout.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalRecordActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleText = null;
    target.rcyCecord = null;
    target.smResh = null;
    target.layEmpty = null;

    // Detaching the listener drops the anonymous listener's hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
