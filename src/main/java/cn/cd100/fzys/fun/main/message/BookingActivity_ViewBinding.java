package cn.cd100.fzys.fun.main.message;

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

public class BookingActivity_ViewBinding implements Unbinder {
  private BookingActivity target;

  private View ivBackView;
  private View tvRightView;

  @UiThread
  public BookingActivity_ViewBinding(BookingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingActivity_ViewBinding(final BookingActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'ViewClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.ivBack = null;
    target.tvRight = null;
    target.recycleview = null;
    target.smartRefresh = null;
    target.layEmpty = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
