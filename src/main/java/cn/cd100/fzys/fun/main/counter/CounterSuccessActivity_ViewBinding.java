/*
 * Wires the success screen's views into a CounterSuccessActivity and sends taps on the back arrow
 * and the three text actions to its ViewClick method. The constructor finds each required id in
 * the source view and stores the view in the activity's field. It also keeps its own reference to
 * every clickable view. unbind then clears the activity fields and detaches those listeners, and
 * it may run only once per binding.
 */
package cn.cd100.fzys.fun.main.counter;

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

public class CounterSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private CounterSuccessActivity target;

  private View ivBackView;

  private View txtCounterView;

  private View txtMainView;

  private View txtPrintView;

  @UiThread
  public CounterSuccessActivity_ViewBinding(CounterSuccessActivity target) {
    // Binds against the window's decor view, so every id below must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CounterSuccessActivity_ViewBinding(final CounterSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error message.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the first one is
    // released, so a quick double tap calls ViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txtMoney, "field 'txtMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtCounter, "field 'txtCounter' and method 'ViewClick'");
    target.txtCounter = Utils.castView(view, R.id.txtCounter, "field 'txtCounter'", TextView.class);
    txtCounterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtMain, "field 'txtMain' and method 'ViewClick'");
    target.txtMain = Utils.castView(view, R.id.txtMain, "field 'txtMain'", TextView.class);
    txtMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtPrint, "field 'txtPrint' and method 'ViewClick'");
    target.txtPrint = Utils.castView(view, R.id.txtPrint, "field 'txtPrint'", TextView.class);
    txtPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // layPrint gets no listener, so it is only stored for the activity to show, hide or fill.
    target.layPrint = Utils.findRequiredViewAsType(source, R.id.layPrint, "field 'layPrint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CounterSuccessActivity target = this.target;
    // A second unbind fails fast here instead of calling methods on the view references that were
    // already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.ivBack = null;
    target.txtMoney = null;
    target.txtCounter = null;
    target.txtMain = null;
    target.txtPrint = null;
    target.layPrint = null;

    // Each listener captures target, so detaching it before dropping the reference keeps the views
    // from holding the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    txtCounterView.setOnClickListener(null);
    txtCounterView = null;
    txtMainView.setOnClickListener(null);
    txtMainView = null;
    txtPrintView.setOnClickListener(null);
    txtPrintView = null;
  }
}
