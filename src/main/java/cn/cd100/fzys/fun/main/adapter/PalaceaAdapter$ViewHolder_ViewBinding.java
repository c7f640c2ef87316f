/*
 * Connects the head row of PalaceaAdapter to its ViewHolder fields by id: the placeholder layout,
 * the banner container, the banner itself and two action texts. unbind resets the same five fields
 * and throws if called again after a successful unbind.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

import com.youth.banner.Banner;

public class PalaceaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PalaceaAdapter.ViewHolder target;

  @UiThread
  public PalaceaAdapter$ViewHolder_ViewBinding(PalaceaAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rlayImg = Utils.findRequiredViewAsType(source, R.id.rlayImg, "field 'rlayImg'", RelativeLayout.class);
    target.rLayXbanner = Utils.findRequiredViewAsType(source, R.id.rLayXbanner, "field 'rLayXbanner'", RelativeLayout.class);
    // The banner must be a Banner in the layout as well as carry this id, since the lookup casts
    // to that class.
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.xBanner, "field 'xBanner'", Banner.class);
    target.txtLink = Utils.findRequiredViewAsType(source, R.id.txtLink, "field 'txtLink'", TextView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'txtEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PalaceaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes the null check above fail on any repeated unbind.
    this.target = null;

    target.rlayImg = null;
    target.rLayXbanner = null;
    target.xBanner = null;
    target.txtLink = null;
    target.txtEmpty = null;
  }
}
