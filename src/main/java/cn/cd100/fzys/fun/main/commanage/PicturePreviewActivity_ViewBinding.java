/*
 * Binds PicturePreviewActivity's title, back button and picture list to its fields, and routes
 * back-button clicks to its ViewClick method. The constructor looks up each id under the source
 * view, and a required view that is missing makes the lookup fail at once. The back button's view
 * is kept so that unbind can detach its listener and clear every bound field.
 */
package cn.cd100.fzys.fun.main.commanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
  private PicturePreviewActivity target;

  private View ivBackView;

  @UiThread
  public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target) {
    // Uses the window's decor view as the root, so the activity's content view has to be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicturePreviewActivity_ViewBinding(final PicturePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap calls ViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.rcyPicture = Utils.findRequiredViewAsType(source, R.id.rcyPicture, "field 'rcyPicture'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicturePreviewActivity target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.ivBack = null;
    target.rcyPicture = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
