/*
 * Binds MarketingActivity's view fields to views under a root view and sends clicks on six of them
 * to the activity's ViewClick; unbind reverses both steps. The two-argument constructor finds each
 * required view once and stores it on the activity. Each clickable view is also kept in its own
 * view field, so unbind can detach the listener without going through the activity. Bind once per
 * instance, and call unbind at most once.
 */
package cn.cd100.fzys.fun.main.marketing;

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

public class MarketingActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null here is how a repeated unbind is detected.
     */
    private MarketingActivity target;

    /**
     * Each of these six fields holds a view that was given a click listener, kept only for unbind.
     */
    private View view2131689842;
    private View view2131690073;
    private View view2131690075;
    private View view2131690077;
    private View view2131690080;
    private View view2131690081;

    @UiThread
    public MarketingActivity_ViewBinding(MarketingActivity target) {
        // Looks up ids across the whole window by starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarketingActivity_ViewBinding(final MarketingActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the id is missing or the view has another type; the
        // description string names the field in the message.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131689842 = view;
        // Every clickable view forwards to the same ViewClick, which switches on the view's id.
        // The debouncing wrapper ignores a second click before the main thread has handled the
        // first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        // Tab text views get no listener here; only the lay* containers receive clicks.
        target.txtProcessing = Utils.findRequiredViewAsType(source, R.id.txtProcessing, "field 'txtProcessing'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layProcessing, "field 'layProcessing' and method 'ViewClick'");
        target.layProcessing = Utils.castView(view, R.id.layProcessing, "field 'layProcessing'", LinearLayout.class);
        view2131690073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        target.txtNotStarted = Utils.findRequiredViewAsType(source, R.id.txtNotStarted, "field 'txtNotStarted'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layNotStarted, "field 'layNotStarted' and method 'ViewClick'");
        target.layNotStarted = Utils.castView(view, R.id.layNotStarted, "field 'layNotStarted'", LinearLayout.class);
        view2131690075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        target.txtOver = Utils.findRequiredViewAsType(source, R.id.txtOver, "field 'txtOver'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layOver, "field 'layOver' and method 'ViewClick'");
        target.layOver = Utils.castView(view, R.id.layOver, "field 'layOver'", LinearLayout.class);
        view2131690077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        // These three are plain fields without a listener, so unbind only clears them.
        target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", RelativeLayout.class);
        target.rcyMark = Utils.findRequiredViewAsType(source, R.id.rcyMark, "field 'rcyMark'", RecyclerView.class);
        target.smResh = Utils.findRequiredViewAsType(source, R.id.smResh, "field 'smResh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.layGroup, "field 'layGroup' and method 'ViewClick'");
        target.layGroup = Utils.castView(view, R.id.layGroup, "field 'layGroup'", LinearLayout.class);
        view2131690080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.laySpike, "field 'laySpike' and method 'ViewClick'");
        target.laySpike = Utils.castView(view, R.id.laySpike, "field 'laySpike'", LinearLayout.class);
        view2131690081 = view;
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
        MarketingActivity target = this.target;
        // target is nulled straight after this check, so a second call throws rather than touching
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity holds no view from this binding.
        target.titleText = null;
        target.ivBack = null;
        target.txtProcessing = null;
        target.layProcessing = null;
        target.txtNotStarted = null;
        target.layNotStarted = null;
        target.txtOver = null;
        target.layOver = null;
        target.layEmpty = null;
        target.rcyMark = null;
        target.smResh = null;
        target.layGroup = null;
        target.laySpike = null;

        // Listeners are removed through the stored views because the activity fields were nulled
        // above. This drops each anonymous listener's reference to target.
        view2131689842.setOnClickListener(null);
        view2131689842 = null;
        view2131690073.setOnClickListener(null);
        view2131690073 = null;
        view2131690075.setOnClickListener(null);
        view2131690075 = null;
        view2131690077.setOnClickListener(null);
        view2131690077 = null;
        view2131690080.setOnClickListener(null);
        view2131690080 = null;
        view2131690081.setOnClickListener(null);
        view2131690081 = null;
    }
}
