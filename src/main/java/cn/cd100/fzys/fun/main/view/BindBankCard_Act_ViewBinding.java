/*
 * Connects BindBankCard_Act's view fields to the views in its layout, and sends clicks on the back
 * icon and the submit text to the activity's onClick. The constructor looks up each id under the
 * given root and fills the activity's fields. unbind() undoes this once, clearing the fields and
 * both click listeners.
 */
package cn.cd100.fzys.fun.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class BindBankCard_Act_ViewBinding implements Unbinder {
  private BindBankCard_Act target;

  private View ivBackView;
  private View txtSubmitView;

  @UiThread
  public BindBankCard_Act_ViewBinding(BindBankCard_Act target) {
    // With no root given, the activity's window decor view is searched, so the content view must
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankCard_Act_ViewBinding(final BindBankCard_Act target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, quoting the field name, when the id is absent, so a missing view
    // fails here rather than later when it is used.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // After each click the debouncing listener ignores further clicks until the main thread
    // re-enables it, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onClick'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    txtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtCard = Utils.findRequiredViewAsType(source, R.id.txt_card, "field 'txtCard'", TextView.class);
    target.txtBank = Utils.findRequiredViewAsType(source, R.id.txt_bank, "field 'txtBank'", TextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankCard_Act target = this.target;
    // A second unbind() throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleText = null;
    target.txtSubmit = null;
    target.txtName = null;
    target.txtCard = null;
    target.txtBank = null;
    target.txtMobile = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
  }
}
