/*
 * Binds the recharge-management screen's views to a RechargeManagementActivity: the back icon, the
 * title text, a SwipeRecyclerView list, a text view and a background layout. The back icon and the
 * title text each get a debouncing listener that forwards to the activity's onClick. unbind()
 * clears the five activity fields and detaches those two listeners, and throws if called twice.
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
import cn.cd100.fzys.fun.main.mall.view.SwipeRecyclerView;

public class RechargeManagementActivity_ViewBinding implements Unbinder {
  private RechargeManagementActivity target;

  private View ivBackView;
  private View titleTextView;

  @UiThread
  public RechargeManagementActivity_ViewBinding(RechargeManagementActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeManagementActivity_ViewBinding(final RechargeManagementActivity target, View source) {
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
    // The title text is bound as a click target here, not just a label, so its taps reach the same
    // onClick as the back icon.
    view = Utils.findRequiredView(source, R.id.title_text, "field 'titleText' and method 'onClick'");
    target.titleText = Utils.castView(view, R.id.title_text, "field 'titleText'", TextView.class);
    titleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to the project's SwipeRecyclerView; a plain RecyclerView under this ID would fail the
    // type check and throw.
    target.rcyReM = Utils.findRequiredViewAsType(source, R.id.rcyReM, "field 'rcyReM'", SwipeRecyclerView.class);
    target.txtSet = Utils.findRequiredViewAsType(source, R.id.txtSet, "field 'txtSet'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeManagementActivity target = this.target;
    // Guards against a double unbind by failing if target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleText = null;
    target.rcyReM = null;
    target.txtSet = null;
    target.llBg = null;

    // Uses the kept view references because the activity's fields were nulled just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    titleTextView.setOnClickListener(null);
    titleTextView = null;
  }
}
