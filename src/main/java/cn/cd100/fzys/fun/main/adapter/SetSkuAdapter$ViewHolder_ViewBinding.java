/*
 * Looks up each view field of a SetSkuAdapter.ViewHolder inside its SKU row view and assigns it,
 * then clears all eleven fields on unbind. The constructor fills every field before the adapter
 * uses the holder. The stored target marks whether the bindings are live, so unbind succeeds only
 * once per binding.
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

public class SetSkuAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind clears it, and that null is what makes a repeated unbind throw.
   */
  private SetSkuAdapter.ViewHolder target;

  @UiThread
  public SetSkuAdapter$ViewHolder_ViewBinding(SetSkuAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fields named edt* are bound to txt* ids and typed as TextView, so the holder gets plain text
    // views for these values. ButterKnife throws, naming the field, if any id is missing or has
    // another type.
    target.edtSkuName = Utils.findRequiredViewAsType(source, R.id.txtSkuName, "field 'edtSkuName'", TextView.class);
    target.edtSalPrice = Utils.findRequiredViewAsType(source, R.id.txtSalPrice, "field 'edtSalPrice'", TextView.class);
    target.edtSpec = Utils.findRequiredViewAsType(source, R.id.txtSpec, "field 'edtSpec'", TextView.class);
    target.edtAgainPrice = Utils.findRequiredViewAsType(source, R.id.txtAgainPrice, "field 'edtAgainPrice'", TextView.class);
    target.edtStock = Utils.findRequiredViewAsType(source, R.id.txtStock, "field 'edtStock'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txtDelete, "field 'txtDelete'", TextView.class);
    target.txtImg = Utils.findRequiredViewAsType(source, R.id.txtImg, "field 'txtImg'", TextView.class);
    target.txtBarCode = Utils.findRequiredViewAsType(source, R.id.txtBarCode, "field 'txtBarCode'", TextView.class);
    target.relayImg = Utils.findRequiredViewAsType(source, R.id.relayImg, "field 'relayImg'", RelativeLayout.class);
    // ll_item is a LinearLayout and relayImg a RelativeLayout; a layout that uses other types for
    // these ids fails here.
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetSkuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call throws at the check above.
    this.target = null;

    target.edtSkuName = null;
    target.edtSalPrice = null;
    target.edtSpec = null;
    target.edtAgainPrice = null;
    target.edtStock = null;
    target.imgView = null;
    target.txtDelete = null;
    target.txtImg = null;
    target.txtBarCode = null;
    target.relayImg = null;
    target.ll_item = null;
  }
}
