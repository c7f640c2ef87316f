/*
 * Connects an AddTemplateActivity to its back icon, title, background, template list, name field
 * and three action labels. Clicks on the back icon and on the submit, preview and add labels all
 * go to the activity's ViewClick method. The clickable views are stored here as well, so unbind
 * can detach their listeners after clearing the activity's fields. Any missing id, or a view of
 * another class under an id, makes construction throw with the field's name. unbind can run only
 * once.
 */
package cn.cd100.fzys.fun.main.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class AddTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind replaces it with null, which marks the binding as spent.
   */
  private AddTemplateActivity target;

  /**
   * One reference for each view that has a click listener. All four are released in unbind.
   */
  private View ivBackView;
  private View txtsubmitView;
  private View txtPreviewView;
  private View txtAddView;

  @UiThread
  public AddTemplateActivity_ViewBinding(AddTemplateActivity target) {
    // Searches the whole window, because that is the activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTemplateActivity_ViewBinding(final AddTemplateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All four listeners forward to target.ViewClick, which receives the clicked view and has to
    // branch on its id. Debouncing lets only one of a fast burst of taps through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    // A plain RecyclerView, unlike the SwipeRecyclerView lists in the mall screens.
    target.rcyTemplate = Utils.findRequiredViewAsType(source, R.id.rcyTemplate, "field 'rcyTemplate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txtsubmit, "field 'txtsubmit' and method 'ViewClick'");
    target.txtsubmit = Utils.castView(view, R.id.txtsubmit, "field 'txtsubmit'", TextView.class);
    txtsubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // The field edtTemplateName is filled from the id txtTemplateName, and the view there must be
    // an EditText or a subclass of it.
    target.edtTemplateName = Utils.findRequiredViewAsType(source, R.id.txtTemplateName, "field 'edtTemplateName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtPreview, "field 'txtPreview' and method 'ViewClick'");
    target.txtPreview = Utils.castView(view, R.id.txtPreview, "field 'txtPreview'", TextView.class);
    txtPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtAdd, "field 'txtAdd' and method 'ViewClick'");
    target.txtAdd = Utils.castView(view, R.id.txtAdd, "field 'txtAdd'", TextView.class);
    txtAddView = view;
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
    AddTemplateActivity target = this.target;
    // A second unbind throws here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleText = null;
    target.llBg = null;
    target.rcyTemplate = null;
    target.txtsubmit = null;
    target.edtTemplateName = null;
    target.txtPreview = null;
    target.txtAdd = null;

    // Listeners are removed through the stored views, because the target's fields are already
    // null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    txtsubmitView.setOnClickListener(null);
    txtsubmitView = null;
    txtPreviewView.setOnClickListener(null);
    txtPreviewView = null;
    txtAddView.setOnClickListener(null);
    txtAddView = null;
  }
}
