/*
 * Connects MyMemberActivity's view fields to views in its layout and routes clicks on eight of
 * them to ViewClick. The constructor finds each view by id under source, casts it to the field's
 * type and assigns it. For each clickable view it also keeps a private reference and installs a
 * DebouncingOnClickListener. unbind reverses all of this once; it nulls the activity's fields,
 * detaches each listener and drops the kept references.
 */
package cn.cd100.fzys.fun.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMemberActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value means the bindings are already
   * gone.
   */
  private MyMemberActivity target;

  /**
   * Each of these fields holds one clickable view so unbind can remove its listener later.
   * Non-clickable views are not kept here.
   */
  private View view2131689852;

  private View view2131689842;

  private View view2131689961;

  private View view2131689965;

  private View view2131690107;

  private View view2131690108;

  private View view2131690109;

  private View view2131689853;

  /**
   * Uses the activity window's decor view as the root for every id lookup.
   */
  @UiThread
  public MyMemberActivity_ViewBinding(MyMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredView fails when an id is absent under source. The description strings only
   * name the field and method in that failure message.
   */
  @UiThread
  public MyMemberActivity_ViewBinding(final MyMemberActivity target, View source) {
    this.target = target;

    View view;
    // The title view is both a field and a click source, so it is found, cast, remembered and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.title_text, "field 'titleText' and method 'ViewClick'");
    target.titleText = Utils.castView(view, R.id.title_text, "field 'titleText'", TextView.class);
    view2131689852 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to
    // ViewClick, whose switch tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // Views that take no clicks are found and cast in one step and are not remembered here.
    target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.txt_startDate, "field 'txtStartDate'", TextView.class);
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layStartDate, "field 'layStartDate' and method 'ViewClick'");
    target.layStartDate = Utils.castView(view, R.id.layStartDate, "field 'layStartDate'", LinearLayout.class);
    view2131689961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.txt_endDate, "field 'txtEndDate'", TextView.class);
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layEndDate, "field 'layEndDate' and method 'ViewClick'");
    target.layEndDate = Utils.castView(view, R.id.layEndDate, "field 'layEndDate'", LinearLayout.class);
    view2131689965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // txtNum only displays the total count and so gets no listener.
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txtNum, "field 'txtNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtBalance, "field 'txtBalance' and method 'ViewClick'");
    target.txtBalance = Utils.castView(view, R.id.txtBalance, "field 'txtBalance'", TextView.class);
    view2131690107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtConsumption, "field 'txtConsumption' and method 'ViewClick'");
    target.txtConsumption = Utils.castView(view, R.id.txtConsumption, "field 'txtConsumption'", TextView.class);
    view2131690108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtTime, "field 'txtTime' and method 'ViewClick'");
    target.txtTime = Utils.castView(view, R.id.txtTime, "field 'txtTime'", TextView.class);
    view2131690109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // The list and refresh layout are plain lookups. The activity attaches their adapter and
    // listeners in init.
    target.rcyMem = Utils.findRequiredViewAsType(source, R.id.rcyMem, "field 'rcyMem'", RecyclerView.class);
    // Lookup order does not matter, because each view is found independently under source.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'ViewClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131689853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.smResh = Utils.findRequiredViewAsType(source, R.id.smResh, "field 'smResh'", SmartRefreshLayout.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", RelativeLayout.class);
  }

  /**
   * Must be called at most once, after which the activity's view fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyMemberActivity target = this.target;
    // A second call finds target already cleared and throws instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer references the activity even while the rest of unbind
    // runs.
    this.target = null;

    // Nulling the fields releases the activity's references to the views, including those without
    // listeners.
    target.titleText = null;
    target.ivBack = null;
    target.txtStartDate = null;
    target.txtStart = null;
    target.layStartDate = null;
    target.txtEndDate = null;
    target.txtEnd = null;
    target.layEndDate = null;
    target.txtNum = null;
    target.txtBalance = null;
    target.txtConsumption = null;
    target.txtTime = null;
    target.rcyMem = null;
    target.ivRight = null;
    target.smResh = null;
    target.layEmpty = null;

    // Removing each listener releases the reference from the view back to the activity through the
    // listener that called target.ViewClick.
    view2131689852.setOnClickListener(null);
    view2131689852 = null;
    view2131689842.setOnClickListener(null);
    view2131689842 = null;
    view2131689961.setOnClickListener(null);
    view2131689961 = null;
    view2131689965.setOnClickListener(null);
    view2131689965 = null;
    view2131690107.setOnClickListener(null);
    view2131690107 = null;
    view2131690108.setOnClickListener(null);
    view2131690108 = null;
    view2131690109.setOnClickListener(null);
    view2131690109 = null;
    view2131689853.setOnClickListener(null);
    view2131689853 = null;
  }
}
