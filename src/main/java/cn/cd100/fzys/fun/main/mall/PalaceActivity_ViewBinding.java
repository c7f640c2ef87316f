/*
 * Connects a PalaceActivity to the views of its layout and sends clicks on three of them to its
 * onClick, and unbind undoes all of it. The one-argument constructor searches the window's decor
 * view, and the two-argument constructor searches any root view it is given. Each required lookup
 * throws, naming the field, if the id is absent or the view has another type, so the layout must
 * keep every id used here. The clickable views are also stored in this object, which lets unbind
 * detach their listeners after the activity's fields are cleared.
 */
package cn.cd100.fzys.fun.main.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.mall.view.SwipeRecyclerView;

public class PalaceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is how unbind detects that it has
   * already run.
   */
  private PalaceActivity target;

  /**
   * These references let unbind reach each view's listener even after the matching field on the
   * target has been set to null.
   */
  private View tvRightView;
  private View ivBackView;
  private View ivCloseView;

  @UiThread
  public PalaceActivity_ViewBinding(PalaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PalaceActivity_ViewBinding(final PalaceActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener ignores clicks that arrive before its reset has run on the main
    // thread, so a fast double tap reaches onClick only once. All three views share
    // target.onClick, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rcyPalace is looked up under the id rcyStraight, so this layout must contain a
    // SwipeRecyclerView with that id.
    target.rcyPalace = Utils.findRequiredViewAsType(source, R.id.rcyStraight, "field 'rcyPalace'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PalaceActivity target = this.target;
    // A second call to unbind throws here and clears nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tvRight = null;
    target.rcyPalace = null;
    target.ivBack = null;
    target.videoView = null;
    target.rlVideo = null;
    target.ivClose = null;

    // The listeners are removed through the stored views because the target's fields are already
    // null at this point.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
