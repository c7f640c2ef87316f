/*
 * Connects the four views of a ProductDetailsAdapter row to its ViewHolder by id: the sequence
 * input, the image and the look and delete texts. unbind resets them, and a second call throws.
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

public class ProductDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductDetailsAdapter.ViewHolder target;

  @UiThread
  public ProductDetailsAdapter$ViewHolder_ViewBinding(ProductDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The sequence field must be an EditText, since the lookup casts the found view to that class.
    target.edtDisplaySeq = Utils.findRequiredViewAsType(source, R.id.edtDisplaySeq, "field 'edtDisplaySeq'", EditText.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.txtLook = Utils.findRequiredViewAsType(source, R.id.txtLook, "field 'txtLook'", TextView.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txtDelete, "field 'txtDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail the null check.
    this.target = null;

    target.edtDisplaySeq = null;
    target.imgView = null;
    target.txtLook = null;
    target.txtDelete = null;
  }
}
