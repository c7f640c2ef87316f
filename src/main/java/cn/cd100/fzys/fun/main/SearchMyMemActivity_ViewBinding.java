/*
 * Binds the views of the SearchMyMemActivity layout to the activity's fields and sends clicks on
 * ivBack and tvRight to the activity's ViewClick method. The constructor fills every field from
 * the layout, and unbind later nulls those fields and detaches both click listeners. unbind may
 * run only once: a second call throws.
 */
package cn.cd100.fzys.fun.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchMyMemActivity_ViewBinding implements Unbinder {
  private SearchMyMemActivity target;

  private View view2131690181;

  private View view2131690183;

  @UiThread
  public SearchMyMemActivity_ViewBinding(SearchMyMemActivity target) {
    // This looks up views in the whole window's view tree, so it only works after the activity has
    // set its content view; a missing required view makes the lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMyMemActivity_ViewBinding(final SearchMyMemActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The clickable view is kept in a field so unbind can remove its listener later.
    view2131690181 = view;
    // The debouncing listener suppresses rapid repeated taps, so ViewClick is not called twice for
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // ivBack and tvRight share this handler, so ViewClick must tell them apart by p0's id.
        target.ViewClick(p0);
      }
    });
    target.edtTxt = Utils.findRequiredViewAsType(source, R.id.edtTxt, "field 'edtTxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'ViewClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    view2131690183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", RelativeLayout.class);
    target.rcyMem = Utils.findRequiredViewAsType(source, R.id.rcyMem, "field 'rcyMem'", RecyclerView.class);
    target.smResh = Utils.findRequiredViewAsType(source, R.id.smResh, "field 'smResh'", SmartRefreshLayout.class);
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.layTitle, "field 'layTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMyMemActivity target = this.target;
    // Clearing target first turns a second unbind into a clear error instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.edtTxt = null;
    target.tvRight = null;
    target.layEmpty = null;
    target.rcyMem = null;
    target.smResh = null;
    target.layTitle = null;

    // Removing the listeners drops the anonymous classes' reference to the target activity.
    view2131690181.setOnClickListener(null);
    view2131690181 = null;
    view2131690183.setOnClickListener(null);
    view2131690183 = null;
  }
}
