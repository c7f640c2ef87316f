/*
 * Binds a ModifyDataActivity's view fields to views found under a source view, and sends clicks on
 * the back icon, the logo image and the modify button to the activity's onClick. The constructor
 * looks up each required view by id and stores it in the matching field of the target. It also
 * keeps the three clickable views in private fields so unbind can detach their listeners. unbind
 * clears the target's fields and those listeners, and it can succeed only once per binding.
 */
package cn.cd100.fzys.fun.main.Setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class ModifyDataActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the bindings as cleared.
   */
  private ModifyDataActivity target;

  /**
   * Kept only so unbind can remove the listener set on the back icon.
   */
  private View view7f090092;

  private View view7f0902dd;

  private View view7f0902ec;

  @UiThread
  public ModifyDataActivity_ViewBinding(ModifyDataActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyDataActivity_ViewBinding(final ModifyDataActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Looked up as a plain View first, so the same reference can be cast for the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090092 = view;
    // The debouncing listener drops rapid repeated taps before they reach the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtMallName = Utils.findRequiredViewAsType(source, R.id.edtMallName, "field 'edtMallName'", EditText.class);
    target.edtMallIntroduction = Utils.findRequiredViewAsType(source, R.id.edtMallIntroduction, "field 'edtMallIntroduction'", EditText.class);
    target.edtBusinessName = Utils.findRequiredViewAsType(source, R.id.edtBusinessName, "field 'edtBusinessName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgLogo, "field 'imgLogo' and method 'onClick'");
    target.imgLogo = Utils.castView(view, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    view7f0902dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btmodif, "field 'btmodif' and method 'onClick'");
    target.btmodif = Utils.castView(view, R.id.btmodif, "field 'btmodif'", Button.class);
    view7f0902ec = view;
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
    ModifyDataActivity target = this.target;
    // A second call fails here instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.ivBack = null;
    target.edtMallName = null;
    target.edtMallIntroduction = null;
    target.edtBusinessName = null;
    target.imgLogo = null;
    target.txtPhone = null;
    target.btmodif = null;

    // Removing each listener drops the anonymous class's reference to the activity held by the
    // view.
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
    view7f0902dd.setOnClickListener(null);
    view7f0902dd = null;
    view7f0902ec.setOnClickListener(null);
    view7f0902ec = null;
  }
}
