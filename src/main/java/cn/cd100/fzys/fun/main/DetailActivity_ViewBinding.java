/*
 * Fills a DetailActivity's view fields from a layout and sends clicks on nine of those views to
 * the activity's single ViewClick method. The constructor finds each view by id, checks its type
 * and stores it on the activity. For the clickable views it also keeps a private reference so the
 * listener can be removed later. unbind undoes all of it: it clears the activity's fields,
 * detaches the listeners and marks the binding as used up, so it can run only once per binding.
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

public class DetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it becomes null after unbind, which is how a second unbind call is
     * detected.
     */
    private DetailActivity target;

    /**
     * The nine clickable views, held only so unbind can detach their listeners; each is assigned
     * in the constructor just before its listener is attached.
     */
    private View view2131689842;
    private View view2131690022;
    private View view2131690023;
    private View view2131689961;
    private View view2131689965;
    private View view2131689969;
    private View view2131689971;
    private View view2131689973;
    private View view2131690024;

    /**
     * Uses the activity's window decor view as the search root, so every bound id must already be
     * in the window, which means the content view has to be set before this runs.
     */
    @UiThread
    public DetailActivity_ViewBinding(DetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Views may come from any source root. The lookups run in the order below, and the first
     * missing id or wrong view type throws, leaving the activity's later fields unset.
     */
    @UiThread
    public DetailActivity_ViewBinding(final DetailActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view: it is found once, cast into the
        // activity field, then saved for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131689842 = view;
        // Every clickable view gets its own listener, but all of them call the same ViewClick,
        // which must tell the views apart by id. The debouncing base ignores further clicks on any
        // debounced view until a posted re-enable runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_income, "field 'txtIncome' and method 'ViewClick'");
        target.txtIncome = Utils.castView(view, R.id.txt_income, "field 'txtIncome'", TextView.class);
        view2131690022 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_expend, "field 'txtExpend' and method 'ViewClick'");
        target.txtExpend = Utils.castView(view, R.id.txt_expend, "field 'txtExpend'", TextView.class);
        view2131690023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        // Views without a click handler are found and cast in one step and get no private field,
        // since unbind only needs to null them on the activity.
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
        view = Utils.findRequiredView(source, R.id.txt_sale, "field 'txtSale' and method 'ViewClick'");
        target.txtSale = Utils.castView(view, R.id.txt_sale, "field 'txtSale'", TextView.class);
        view2131689969 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        // The image beside each clickable text view has no listener of its own; only txtSale,
        // txtPrepaid, txtMerchants and txtCredits in this group are wired to ViewClick.
        target.imgSale = Utils.findRequiredViewAsType(source, R.id.img_sale, "field 'imgSale'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.txt_prepaid, "field 'txtPrepaid' and method 'ViewClick'");
        target.txtPrepaid = Utils.castView(view, R.id.txt_prepaid, "field 'txtPrepaid'", TextView.class);
        view2131689971 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        target.imgPrepaid = Utils.findRequiredViewAsType(source, R.id.img_prepaid, "field 'imgPrepaid'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.txt_merchants, "field 'txtMerchants' and method 'ViewClick'");
        target.txtMerchants = Utils.castView(view, R.id.txt_merchants, "field 'txtMerchants'", TextView.class);
        view2131689973 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        target.imgMerchants = Utils.findRequiredViewAsType(source, R.id.img_merchants, "field 'imgMerchants'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.txt_credits, "field 'txtCredits' and method 'ViewClick'");
        target.txtCredits = Utils.castView(view, R.id.txt_credits, "field 'txtCredits'", TextView.class);
        view2131690024 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        target.imgCredits = Utils.findRequiredViewAsType(source, R.id.img_credits, "field 'imgCredits'", ImageView.class);
        // The remaining views, including the list and the refresh layout, are plain field bindings
        // with no click handling.
        target.txtSum = Utils.findRequiredViewAsType(source, R.id.txt_sum, "field 'txtSum'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", RelativeLayout.class);
        target.rcyColletManger = Utils.findRequiredViewAsType(source, R.id.rcyColletManger, "field 'rcyColletManger'", RecyclerView.class);
        target.smResh = Utils.findRequiredViewAsType(source, R.id.smResh, "field 'smResh'", SmartRefreshLayout.class);
    }

    /**
     * Can run only once per binding; it copies target into a local first so the field can be
     * cleared before the rest of the teardown.
     */
    @Override
    @CallSuper
    public void unbind() {
        DetailActivity target = this.target;
        // A second unbind finds target already null and fails here instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views; any activity code that
        // reads them after this gets null.
        target.ivBack = null;
        target.txtIncome = null;
        target.txtExpend = null;
        target.txtStartDate = null;
        target.txtStart = null;
        target.layStartDate = null;
        target.txtEndDate = null;
        target.txtEnd = null;
        target.layEndDate = null;
        target.txtSale = null;
        target.imgSale = null;
        target.txtPrepaid = null;
        target.imgPrepaid = null;
        target.txtMerchants = null;
        target.imgMerchants = null;
        target.txtCredits = null;
        target.imgCredits = null;
        target.txtSum = null;
        target.ivLogo = null;
        target.layEmpty = null;
        target.rcyColletManger = null;
        target.smResh = null;

        // Each anonymous listener captured the activity, so removing the listeners stops the views
        // from keeping the activity reachable; the saved view fields exist only for this step.
        view2131689842.setOnClickListener(null);
        view2131689842 = null;
        view2131690022.setOnClickListener(null);
        view2131690022 = null;
        view2131690023.setOnClickListener(null);
        view2131690023 = null;
        view2131689961.setOnClickListener(null);
        view2131689961 = null;
        view2131689965.setOnClickListener(null);
        view2131689965 = null;
        view2131689969.setOnClickListener(null);
        view2131689969 = null;
        view2131689971.setOnClickListener(null);
        view2131689971 = null;
        view2131689973.setOnClickListener(null);
        view2131689973 = null;
        view2131690024.setOnClickListener(null);
        view2131690024 = null;
    }
}
