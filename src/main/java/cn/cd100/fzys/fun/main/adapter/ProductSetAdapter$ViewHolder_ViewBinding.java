/*
 * Wires ProductSetAdapter.ViewHolder's view fields to the views of one inflated row, and later
 * clears them. ButterKnife.bind in the holder's constructor creates this binding, which looks up
 * each id in the row view. unbind nulls the same five fields and may run only once.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class ProductSetAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private ProductSetAdapter.ViewHolder target;

  @UiThread
  public ProductSetAdapter$ViewHolder_ViewBinding(ProductSetAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes
    // findRequiredViewAsType throw with the quoted field name in its message.
    target.txtSum = Utils.findRequiredViewAsType(source, R.id.txtSum, "field 'txtSum'", TextView.class);
    target.txtCloser = Utils.findRequiredViewAsType(source, R.id.txtCloser, "field 'txtCloser'", TextView.class);
    target.txtCommodity = Utils.findRequiredViewAsType(source, R.id.txtCommodity, "field 'txtCommodity'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.edtUrl = Utils.findRequiredViewAsType(source, R.id.edtUrl, "field 'edtUrl'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSetAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.txtSum = null;
    target.txtCloser = null;
    target.txtCommodity = null;
    target.imgView = null;
    target.edtUrl = null;
  }
}
