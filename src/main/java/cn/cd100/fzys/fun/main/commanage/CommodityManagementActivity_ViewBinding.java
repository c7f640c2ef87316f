/*
 * Binds CommodityManagementActivity's views to its fields and sends clicks on six of them to its
 * ViewClick method, while smResh and the remaining views are bound without listeners. The
 * constructor resolves every id from the source view. unbind clears the activity's fields, then
 * detaches the six listeners through the private View references, so it must be called at most
 * once.
 */
package cn.cd100.fzys.fun.main.commanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cd100.fzys.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommodityManagementActivity_ViewBinding implements Unbinder {
	private CommodityManagementActivity target;

	@UiThread
	public CommodityManagementActivity_ViewBinding(CommodityManagementActivity target) {
		// Searches the whole window from its decor view; the content layout must be set first or
		// the required lookups throw.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CommodityManagementActivity_ViewBinding(CommodityManagementActivity target, View source) {
		this.target = target;

		// Each required lookup throws when its id is missing and names the field, so a layout
		// lacking any of these ids fails binding.
		target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
		target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
		ivBackView = view;
		// The debouncing listener drops a repeat click that arrives before it re-enables itself,
		// so a rapid double tap reaches ViewClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'ViewClick'");
		target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
		ivRightView = view;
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
		view = Utils.findRequiredView(source, R.id.txtShelf, "field 'txtShelf' and method 'ViewClick'");
		target.txtShelf = Utils.castView(view, R.id.txtShelf, "field 'txtShelf'", TextView.class);
		txtShelfView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ViewClick(p0);
			}
		});
		target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", RelativeLayout.class);
		target.rcyComManger = Utils.findRequiredViewAsType(source, R.id.rcyComManger, "field 'rcyComManger'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.txtAdd, "field 'txtAdd' and method 'ViewClick'");
		target.txtAdd = Utils.castView(view, R.id.txtAdd, "field 'txtAdd'", TextView.class);
		txtAddView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ViewClick(p0);
			}
		});
		// SmartRefreshLayout is looked up and cast like the platform views; its refresh listener
		// is attached in the activity's init, not here.
		target.smResh = Utils.findRequiredViewAsType(source, R.id.smResh, "field 'smResh'", SmartRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Clearing this.target after the null check makes a second unbind throw.
		CommodityManagementActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.titleText = null;
		target.ivBack = null;
		target.ivRight = null;
		target.txtInsale = null;
		target.txtSoldout = null;
		target.txtShelf = null;
		target.layEmpty = null;
		target.rcyComManger = null;
		target.txtAdd = null;
		target.smResh = null;

		// Listeners are detached through the stored views because the activity's fields are
		// already null, and each anonymous listener refers to the activity.
		ivBackView.setOnClickListener(null);
		ivBackView = null;
		ivRightView.setOnClickListener(null);
		ivRightView = null;
		txtInsaleView.setOnClickListener(null);
		txtInsaleView = null;
		txtSoldoutView.setOnClickListener(null);
		txtSoldoutView = null;
		txtShelfView.setOnClickListener(null);
		txtShelfView = null;
		txtAddView.setOnClickListener(null);
		txtAddView = null;
	}

	/**
	 * These references are kept only for unbind.
	 */
	private View ivBackView;
	private View ivRightView;
	private View txtInsaleView;
	private View txtSoldoutView;
	private View txtShelfView;
	private View txtAddView;
}
