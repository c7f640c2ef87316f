/*
 * Binds the goods type screen's title, back icon, avatar, name, score, info, number and list views
 * into the activity's fields. Taps on the back icon, txtName and txtInfo are routed to the
 * activity's single onClick. Each lookup is required, so a layout missing any of these ids fails
 * at bind time with a message naming the field. unbind reverses both the field assignments and the
 * listeners, and may be called only once.
 */
package cn.cd100.fzys.fun.main.Delivery;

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
import cn.cd100.fzys.fun.widget.EaseImageView;

public class TypeGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a repeated unbind throw.
   */
  private TypeGoodsActivity target;

  /**
   * The three stored views are exactly the ones given listeners, which lets unbind detach them
   * without another lookup.
   */
  private View view2131689842;

  private View view2131689761;

  private View view2131690230;

  @UiThread
  public TypeGoodsActivity_ViewBinding(TypeGoodsActivity target) {
    // Searches from the decor view, covering the full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypeGoodsActivity_ViewBinding(final TypeGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The required-view check and the typed cast are split so the untyped view can be kept and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689842 = view;
    // Debounced so that a quick double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // EaseImageView is checked at cast time, so a different view class under imgHead fails here
    // with the field named.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", EaseImageView.class);
    view = Utils.findRequiredView(source, R.id.txtName, "field 'txtName' and method 'onClick'");
    target.txtName = Utils.castView(view, R.id.txtName, "field 'txtName'", TextView.class);
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtScore = Utils.findRequiredViewAsType(source, R.id.txtScore, "field 'txtScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtInfo, "field 'txtInfo' and method 'onClick'");
    target.txtInfo = Utils.castView(view, R.id.txtInfo, "field 'txtInfo'", TextView.class);
    view2131690230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txtNumber, "field 'txtNumber'", TextView.class);
    target.rcyLogistics = Utils.findRequiredViewAsType(source, R.id.rcyLogistics, "field 'rcyLogistics'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even if a later step throws, the binding is
    // already marked as released.
    this.target = null;

    target.titleText = null;
    target.ivBack = null;
    target.imgHead = null;
    target.txtName = null;
    target.txtScore = null;
    target.txtInfo = null;
    target.txtNumber = null;
    target.rcyLogistics = null;

    // Detaching each listener releases the activity reference that the anonymous listener
    // captured.
    view2131689842.setOnClickListener(null);
    view2131689842 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131690230.setOnClickListener(null);
    view2131690230 = null;
  }
}
