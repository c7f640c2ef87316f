/*
 * Connects a StraightActivity to its title, back and close icons, right-hand text, video area and
 * row list. Clicks on the back icon, the close icon and the right-hand text all go to the
 * activity's onClick. Required lookups throw, naming the field, when an id is missing or a view
 * has the wrong class. unbind reverses every assignment and listener, and it may run only once.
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

public class StraightActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. unbind uses null here to reject a second call.
   */
  private StraightActivity target;

  /**
   * Each of these views has a listener that unbind must remove, so the view is held here as well
   * as on the target.
   */
  private View ivBackView;
  private View ivCloseView;
  private View tvRightView;

  @UiThread
  public StraightActivity_ViewBinding(StraightActivity target) {
    // The decor view is the root of the whole window, so these ids are searched across all of the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StraightActivity_ViewBinding(final StraightActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The three click handlers are identical. Each forwards the clicked view to target.onClick,
    // and the debounce means a burst of taps yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    // A missing rcyStraight id, or a view there that is not a SwipeRecyclerView, makes this
    // constructor throw before videoView is bound.
    target.rcyStraight = Utils.findRequiredViewAsType(source, R.id.rcyStraight, "field 'rcyStraight'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StraightActivity target = this.target;
    // Reading the field into a local and then nulling it makes the method fail fast on reuse.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleText = null;
    target.ivClose = null;
    target.rlVideo = null;
    target.rcyStraight = null;
    target.tvRight = null;
    target.videoView = null;

    // Listeners are detached in the same order they were attached, after all of the activity's
    // view fields are null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
