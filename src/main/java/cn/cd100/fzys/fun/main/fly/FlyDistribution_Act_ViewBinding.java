/*
 * Wires the views of the FlyDistribution_Act screen to that activity's fields and routes taps on
 * eight of them to its ViewClick method, using ButterKnife's Unbinder contract. The constructor
 * looks up each id in the source view and casts it into the matching activity field. For each
 * clickable view it also keeps a private reference and installs a debouncing listener. unbind
 * reverses all of this by nulling the activity fields, detaching the listeners and dropping the
 * kept references, and it works only once per binding.
 */
package cn.cd100.fzys.fun.main.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class FlyDistribution_Act_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the bindings as already
   * cleared.
   */
  private FlyDistribution_Act target;

  /**
   * These references exist only so unbind can detach click listeners; tvAdd and title_text are
   * kept here even though the activity has no field for them.
   */
  private View ivBackView;
  private View txtInsaleView;
  private View txtSoldoutView;
  private View tvDistribClearView;
  private View tvOverKmClearView;
  private View tvBindRiderView;
  private View tvAddView;
  private View titleTextView;

  @UiThread
  public FlyDistribution_Act_ViewBinding(FlyDistribution_Act target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlyDistribution_Act_ViewBinding(final FlyDistribution_Act target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description when the id is missing, so a
    // layout that drops any of these ids breaks the screen as soon as binding runs.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks, and every listener here forwards to the
    // same ViewClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtInsale, "field 'txtInsale' and method 'ViewClick'");
    target.txtInsale = Utils.castView(view, R.id.txtInsale, "field 'txtInsale'", TextView.class);
    txtInsaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSoldout, "field 'txtSoldout' and method 'ViewClick'");
    target.txtSoldout = Utils.castView(view, R.id.txtSoldout, "field 'txtSoldout'", TextView.class);
    txtSoldoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDistribClear, "field 'tvDistribClear' and method 'ViewClick'");
    target.tvDistribClear = Utils.castView(view, R.id.tvDistribClear, "field 'tvDistribClear'", TextView.class);
    tvDistribClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // Input and container views get only a field and no listener, so unbind has no listener to
    // remove for them.
    target.edRange = Utils.findRequiredViewAsType(source, R.id.edRange, "field 'edRange'", EditText.class);
    target.edStartKm = Utils.findRequiredViewAsType(source, R.id.edStartKm, "field 'edStartKm'", EditText.class);
    target.edStartFee = Utils.findRequiredViewAsType(source, R.id.edStartFee, "field 'edStartFee'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvOverKmClear, "field 'tvOverKmClear' and method 'ViewClick'");
    target.tvOverKmClear = Utils.castView(view, R.id.tvOverKmClear, "field 'tvOverKmClear'", TextView.class);
    tvOverKmClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.edOverFee = Utils.findRequiredViewAsType(source, R.id.edOverFee, "field 'edOverFee'", EditText.class);
    target.layExpressSet = Utils.findRequiredViewAsType(source, R.id.layExpressSet, "field 'layExpressSet'", LinearLayout.class);
    target.rcyRider = Utils.findRequiredViewAsType(source, R.id.rcyRider, "field 'rcyRider'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tvBindRider, "field 'tvBindRider' and method 'ViewClick'");
    target.tvBindRider = Utils.castView(view, R.id.tvBindRider, "field 'tvBindRider'", TextView.class);
    tvBindRiderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.layRider = Utils.findRequiredViewAsType(source, R.id.layRider, "field 'layRider'", LinearLayout.class);
    target.layInfo = Utils.findRequiredViewAsType(source, R.id.layInfo, "field 'layInfo'", LinearLayout.class);
    // tvAdd and title_text are bound for clicks only, which is why unbind nulls no activity field
    // for either.
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'ViewClick'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_text, "method 'ViewClick'");
    titleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlyDistribution_Act target = this.target;
    // A second unbind fails here because the next line clears target, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all fourteen activity view fields so the activity stops holding views once its layout
    // is gone.
    target.ivBack = null;
    target.txtInsale = null;
    target.txtSoldout = null;
    target.tvDistribClear = null;
    target.edRange = null;
    target.edStartKm = null;
    target.edStartFee = null;
    target.tvOverKmClear = null;
    target.edOverFee = null;
    target.layExpressSet = null;
    target.rcyRider = null;
    target.tvBindRider = null;
    target.layRider = null;
    target.layInfo = null;

    // Listeners are removed before the references are dropped; each anonymous listener captures
    // target, so leaving it attached would keep the activity reachable from its view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    txtInsaleView.setOnClickListener(null);
    txtInsaleView = null;
    txtSoldoutView.setOnClickListener(null);
    txtSoldoutView = null;
    tvDistribClearView.setOnClickListener(null);
    tvDistribClearView = null;
    tvOverKmClearView.setOnClickListener(null);
    tvOverKmClearView = null;
    tvBindRiderView.setOnClickListener(null);
    tvBindRiderView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    titleTextView.setOnClickListener(null);
    titleTextView = null;
  }
}
