/*
 * Connects a TemplateSelectionActivity to six clickable views and a title, and sends every click
 * to the activity's single onClick. The clickable views are the back icon, two check boxes, two
 * example labels and a confirm label. Each clickable view is stored both on the activity and in
 * this object, so that unbind can clear the activity's fields and then remove each listener
 * through its stored view. Every lookup is required, so a layout without one of these ids, or with
 * a view of another class there, makes construction throw with the field's name. unbind may run
 * only once.
 */
package cn.cd100.fzys.fun.main.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class TemplateSelectionActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and unbind checks for that.
   */
  private TemplateSelectionActivity target;

  /**
   * There is one stored view per click listener, six in all, and each is released in unbind.
   */
  private View ivBackView;
  private View checkPalaceView;
  private View txtExampleOneView;
  private View checkStraightView;
  private View txtExampleTwoView;
  private View txtImmediatelyView;

  @UiThread
  public TemplateSelectionActivity_ViewBinding(TemplateSelectionActivity target) {
    // Looks up ids in the whole window, because no other root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateSelectionActivity_ViewBinding(final TemplateSelectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listeners never look at which field a view belongs to. target.onClick receives the view
    // and must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // CheckBox is a subclass of View, so the cast succeeds only if the layout really puts a
    // CheckBox under check_palace.
    view = Utils.findRequiredView(source, R.id.check_palace, "field 'checkPalace' and method 'onClick'");
    target.checkPalace = Utils.castView(view, R.id.check_palace, "field 'checkPalace'", CheckBox.class);
    checkPalaceView = view;
    // On a CheckBox the click listener runs after the box has toggled itself, so onClick sees the
    // new checked state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_example_one, "field 'txtExampleOne' and method 'onClick'");
    target.txtExampleOne = Utils.castView(view, R.id.txt_example_one, "field 'txtExampleOne'", TextView.class);
    txtExampleOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // check_straight is bound the same way as check_palace, and both boxes report through the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.check_straight, "field 'checkStraight' and method 'onClick'");
    target.checkStraight = Utils.castView(view, R.id.check_straight, "field 'checkStraight'", CheckBox.class);
    checkStraightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_example_two, "field 'txtExampleTwo' and method 'onClick'");
    target.txtExampleTwo = Utils.castView(view, R.id.txt_example_two, "field 'txtExampleTwo'", TextView.class);
    txtExampleTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last view bound. If any earlier lookup throws, this listener is never set.
    view = Utils.findRequiredView(source, R.id.txt_immediately, "field 'txtImmediately' and method 'onClick'");
    target.txtImmediately = Utils.castView(view, R.id.txt_immediately, "field 'txtImmediately'", TextView.class);
    txtImmediatelyView = view;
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
    TemplateSelectionActivity target = this.target;
    // Running unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleText = null;
    target.checkPalace = null;
    target.txtExampleOne = null;
    target.checkStraight = null;
    target.txtExampleTwo = null;
    target.txtImmediately = null;

    // These views are reached through this object's fields, because the matching target fields
    // were nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    checkPalaceView.setOnClickListener(null);
    checkPalaceView = null;
    txtExampleOneView.setOnClickListener(null);
    txtExampleOneView = null;
    checkStraightView.setOnClickListener(null);
    checkStraightView = null;
    txtExampleTwoView.setOnClickListener(null);
    txtExampleTwoView = null;
    txtImmediatelyView.setOnClickListener(null);
    txtImmediatelyView = null;
  }
}
