package cn.cd100.fzys.fun.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View ivBackView;
  private View tvRightView;
  private View rlBookingView;
  private View rlOrderView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'ViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tv_title'", TextView.class);
    target.tvBookingTotal = Utils.findRequiredViewAsType(source, R.id.tvBookingTotal, "field 'tvBookingTotal'", TextView.class);
    target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tvOrderTotal, "field 'tvOrderTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'ViewClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Booking, "method 'ViewClick'");
    rlBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Order, "method 'ViewClick'");
    rlOrderView = view;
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
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tvBookingTotal = null;
    target.tvOrderTotal = null;
    target.tvRight = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    rlBookingView.setOnClickListener(null);
    rlBookingView = null;
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
  }
}
