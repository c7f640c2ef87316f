/*
 * Wires the twelve views of one SKU list row into the holder's fields, then clears them again on
 * unbind. The constructor looks up each id in the row view through ButterKnife, which throws an
 * exception naming the field when an id is absent or of the wrong type. unbind nulls the same
 * fields, and it works only once per binding because the stored target is cleared first.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class SkuListBeanAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null in unbind, which is how a repeated unbind is detected.
   */
  private SkuListBeanAdapter.ViewHolder target;

  @UiThread
  public SkuListBeanAdapter$ViewHolder_ViewBinding(SkuListBeanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field text is used only in the exception message when the lookup fails, so it
    // should match the field name for readable errors.
    target.edtSku = Utils.findRequiredViewAsType(source, R.id.edtSku, "field 'edtSku'", TextView.class);
    target.edtSpec = Utils.findRequiredViewAsType(source, R.id.edtSpec, "field 'edtSpec'", TextView.class);
    target.edtSalePrice = Utils.findRequiredViewAsType(source, R.id.edtSalePrice, "field 'edtSalePrice'", TextView.class);
    target.edtAgainPrice = Utils.findRequiredViewAsType(source, R.id.edtAgainPrice, "field 'edtAgainPrice'", TextView.class);
    target.edtStock = Utils.findRequiredViewAsType(source, R.id.edtStock, "field 'edtStock'", TextView.class);
    target.txtEnabled = Utils.findRequiredViewAsType(source, R.id.txtEnabled, "field 'txtEnabled'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txtDelete, "field 'txtDelete'", TextView.class);
    target.txtImag = Utils.findRequiredViewAsType(source, R.id.txtImag, "field 'txtImag'", TextView.class);
    target.txtBarCode = Utils.findRequiredViewAsType(source, R.id.txtBarCode, "field 'txtBarCode'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.relayImg = Utils.findRequiredViewAsType(source, R.id.relayImg, "field 'relayImg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuListBeanAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so even a partly cleared holder is
    // never seen as still bound.
    this.target = null;

    target.edtSku = null;
    target.edtSpec = null;
    target.edtSalePrice = null;
    target.edtAgainPrice = null;
    target.edtStock = null;
    target.txtEnabled = null;
    target.imgView = null;
    target.txtDelete = null;
    target.txtImag = null;
    target.txtBarCode = null;
    target.ll_item = null;
    target.relayImg = null;
  }
}
