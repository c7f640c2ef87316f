/*
 * Fills HomeNewActivity's bottom-bar and tab views from a layout and routes clicks on four
 * containers (home, mine, scan and clinic) to its ViewClick method through debouncing listeners.
 * The clickable views are also kept in private fields so unbind can detach their listeners after
 * clearing the activity's fields. A second unbind throws.
 */
package cn.cd100.fzys.fun.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class HomeNewActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; it becomes null once unbind has run.
     */
    private HomeNewActivity target;

    /**
     * The four clickable views, kept so unbind can remove their listeners.
     */
    private View view2131689813;
    private View view2131689816;
    private View view2131689793;
    private View view2131689810;

    /**
     * Searches the activity's whole window, so the content view must be set before this runs.
     */
    @UiThread
    public HomeNewActivity_ViewBinding(HomeNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws on a missing id or wrong view type, stopping the binding at that view.
     */
    @UiThread
    public HomeNewActivity_ViewBinding(final HomeNewActivity target, View source) {
        this.target = target;

        View view;
        target.ivHome = Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", ImageView.class);
        target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layHome, "field 'layHome' and method 'ViewClick'");
        target.layHome = Utils.castView(view, R.id.layHome, "field 'layHome'", LinearLayout.class);
        view2131689813 = view;
        // All four listeners call the same ViewClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        target.ivMy = Utils.findRequiredViewAsType(source, R.id.ivMy, "field 'ivMy'", ImageView.class);
        target.tvMy = Utils.findRequiredViewAsType(source, R.id.tvMy, "field 'tvMy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layMine, "field 'layMine' and method 'ViewClick'");
        target.layMine = Utils.castView(view, R.id.layMine, "field 'layMine'", LinearLayout.class);
        view2131689816 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        target.ivClinic = Utils.findRequiredViewAsType(source, R.id.ivClinic, "field 'ivClinic'", ImageView.class);
        target.tvClinic = Utils.findRequiredViewAsType(source, R.id.tvClinic, "field 'tvClinic'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layScan, "field 'layScan' and method 'ViewClick'");
        target.layScan = Utils.castView(view, R.id.layScan, "field 'layScan'", LinearLayout.class);
        view2131689793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        target.mainTabGroup = Utils.findRequiredViewAsType(source, R.id.main_tab_group, "field 'mainTabGroup'", RadioGroup.class);
        // The tab host is looked up by the framework id android.R.id.tabhost, not an app id.
        target.tabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", TabHost.class);
        // layClinic has a click handler but no field on the activity, so this private field is its
        // only reference, and unbind has no activity field to clear for it.
        view = Utils.findRequiredView(source, R.id.layClinic, "method 'ViewClick'");
        view2131689810 = view;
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
        HomeNewActivity target = this.target;
        // A second unbind finds target null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHome = null;
        target.tvHome = null;
        target.layHome = null;
        target.ivMy = null;
        target.tvMy = null;
        target.layMine = null;
        target.ivClinic = null;
        target.tvClinic = null;
        target.layScan = null;
        target.mainTabGroup = null;
        target.tabhost = null;

        // The listeners captured the activity, so they are removed to stop the views from keeping
        // it reachable.
        view2131689813.setOnClickListener(null);
        view2131689813 = null;
        view2131689816.setOnClickListener(null);
        view2131689816 = null;
        view2131689793.setOnClickListener(null);
        view2131689793 = null;
        view2131689810.setOnClickListener(null);
        view2131689810 = null;
    }
}
