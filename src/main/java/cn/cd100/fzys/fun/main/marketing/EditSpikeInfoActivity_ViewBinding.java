/*
 * Binds EditSpikeInfoActivity's view fields to views found under a root view, and routes clicks on
 * eight of them to the activity's ViewClick method; unbind later reverses both steps. The
 * two-argument constructor finds each required view once and stores it on the activity. Each
 * clickable view is also kept in its own view field, so unbind can detach its listener after the
 * activity fields are gone. Construct the binding before the fields are used, and call unbind at
 * most once per instance.
 */
package cn.cd100.fzys.fun.main.marketing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

public class EditSpikeInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    private EditSpikeInfoActivity target;

    /**
     * Each of these eight fields holds a view that was given a click listener, kept only so unbind
     * can remove that listener.
     */
    private View view2131689842;
    private View view2131690047;
    private View view2131690217;
    private View view2131690031;
    private View view2131690032;
    private View view2131690033;
    private View view2131690029;
    private View view2131689881;

    @UiThread
    public EditSpikeInfoActivity_ViewBinding(EditSpikeInfoActivity target) {
        // Starts from the window's decor view, so every id is searched across the whole activity
        // layout rather than one subtree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditSpikeInfoActivity_ViewBinding(final EditSpikeInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has a different type; the quoted description names the field in that message.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        // Clickable views are looked up once as a plain View and then cast, so the same instance
        // is both stored on the activity and kept here for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131689842 = view;
        // The debouncing wrapper ignores a further click on any debounced view until the main
        // thread has handled the current one, so a double tap calls ViewClick once. Every
        // clickable view goes to the same ViewClick, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txtClose, "field 'txtClose' and method 'ViewClick'");
        target.txtClose = Utils.castView(view, R.id.txtClose, "field 'txtClose'", TextView.class);
        view2131690047 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        target.edtCampaignName = Utils.findRequiredViewAsType(source, R.id.edtCampaignName, "field 'edtCampaignName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.llSpikeType, "field 'llSpikeType' and method 'ViewClick'");
        target.llSpikeType = Utils.castView(view, R.id.llSpikeType, "field 'llSpikeType'", LinearLayout.class);
        view2131690217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtGroupType, "field 'txtGroupType' and method 'ViewClick'");
        target.txtGroupType = Utils.castView(view, R.id.txtGroupType, "field 'txtGroupType'", TextView.class);
        view2131690031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtGstartDt, "field 'txtGstartDt' and method 'ViewClick'");
        target.txtGstartDt = Utils.castView(view, R.id.txtGstartDt, "field 'txtGstartDt'", TextView.class);
        view2131690032 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtGendDt, "field 'txtGendDt' and method 'ViewClick'");
        target.txtGendDt = Utils.castView(view, R.id.txtGendDt, "field 'txtGendDt'", TextView.class);
        view2131690033 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtPntName, "field 'txtPntName' and method 'ViewClick'");
        target.txtPntName = Utils.castView(view, R.id.txtPntName, "field 'txtPntName'", TextView.class);
        view2131690029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        target.edtPurchaseTimes = Utils.findRequiredViewAsType(source, R.id.edtPurchaseTimes, "field 'edtPurchaseTimes'", EditText.class);
        target.edtPurchaseQty = Utils.findRequiredViewAsType(source, R.id.edtPurchaseQty, "field 'edtPurchaseQty'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txtSave, "field 'txtSave' and method 'ViewClick'");
        target.txtSave = Utils.castView(view, R.id.txtSave, "field 'txtSave'", TextView.class);
        view2131689881 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        // llBg is bound without a listener, so unbind only clears the field.
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditSpikeInfoActivity target = this.target;
        // Guards against a second unbind: target is nulled right after this check, so a repeat
        // call throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity holds no view reference from this binding.
        target.titleText = null;
        target.ivBack = null;
        target.ivRight = null;
        target.tvRight = null;
        target.txtClose = null;
        target.edtCampaignName = null;
        target.llSpikeType = null;
        target.txtGroupType = null;
        target.txtGstartDt = null;
        target.txtGendDt = null;
        target.txtPntName = null;
        target.edtPurchaseTimes = null;
        target.edtPurchaseQty = null;
        target.txtSave = null;
        target.llBg = null;

        // Listeners are removed through the stored views because the activity fields are already
        // null. This drops each anonymous listener's hold on target.
        view2131689842.setOnClickListener(null);
        view2131689842 = null;
        view2131690047.setOnClickListener(null);
        view2131690047 = null;
        view2131690217.setOnClickListener(null);
        view2131690217 = null;
        view2131690031.setOnClickListener(null);
        view2131690031 = null;
        view2131690032.setOnClickListener(null);
        view2131690032 = null;
        view2131690033.setOnClickListener(null);
        view2131690033 = null;
        view2131690029.setOnClickListener(null);
        view2131690029 = null;
        view2131689881.setOnClickListener(null);
        view2131689881 = null;
    }
}
