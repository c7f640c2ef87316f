/*
 * Binds the views of CommodityInfoActivity's layout to that activity's fields and sends clicks on
 * seven of them to its ViewClick method. The constructor looks up every view by id and casts it to
 * the field's type. It also keeps the clickable views in private fields, which unbind later uses
 * to detach their listeners after clearing the activity's fields. The activity's content view must
 * exist before construction, and unbind may run only once per binding.
 */
package cn.cd100.fzys.fun.main.commanage;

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

public class CommodityInfoActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the activity until unbind; a null value marks the binding as already cleared.
	 */
	private CommodityInfoActivity target;

	@UiThread
	public CommodityInfoActivity_ViewBinding(CommodityInfoActivity target) {
		// Uses the window's decor view as the search root, so any id in the activity's window can
		// be found; the layout must already be set or the required lookups fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CommodityInfoActivity_ViewBinding(CommodityInfoActivity target, View source) {
		this.target = target;

		// Each required lookup throws if the id is absent from source and names the field in its
		// message, so a layout missing any listed id stops binding partway.
		target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
		View view;
		// Clickable views are fetched as a plain View first, so one reference can be cast into the
		// field, kept for unbind and given the listener.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ViewClick'");
		target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
		ivBackView = view;
		// The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
		// double tap reaches ViewClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All seven clickable views pass the clicked View to the same ViewClick, which
				// must tell them apart by id.
				target.ViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.relayCommodity, "field 'relayCommodity' and method 'ViewClick'");
		target.relayCommodity = Utils.castView(view, R.id.relayCommodity, "field 'relayCommodity'", RelativeLayout.class);
		relayCommodityView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ViewClick(p0);
			}
		});
		target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txtProductName, "field 'txtProductName'", TextView.class);
		target.txtSalPrice = Utils.findRequiredViewAsType(source, R.id.txtSalPrice, "field 'txtSalPrice'", TextView.class);
		target.txtUnit = Utils.findRequiredViewAsType(source, R.id.txtUnit, "field 'txtUnit'", TextView.class);
		target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
		target.txtBrief = Utils.findRequiredViewAsType(source, R.id.txtBrief, "field 'txtBrief'", TextView.class);
		target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
		target.imgUrl = Utils.findRequiredViewAsType(source, R.id.imgUrl, "field 'imgUrl'", ImageView.class);
		target.txtVerifyFlag = Utils.findRequiredViewAsType(source, R.id.txtVerifyFlag, "field 'txtVerifyFlag'", TextView.class);
		target.txtdeliveryFlag = Utils.findRequiredViewAsType(source, R.id.txtdeliveryFlag, "field 'txtdeliveryFlag'", TextView.class);
		target.txtReservation = Utils.findRequiredViewAsType(source, R.id.txtReservation, "field 'txtReservation'", TextView.class);
		target.txtRemark = Utils.findRequiredViewAsType(source, R.id.txtRemark, "field 'txtRemark'", TextView.class);
		view = Utils.findRequiredView(source, R.id.relaySpecif, "field 'relaySpecif' and method 'ViewClick'");
		target.relaySpecif = Utils.castView(view, R.id.relaySpecif, "field 'relaySpecif'", RelativeLayout.class);
		relaySpecifView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ViewClick(p0);
			}
		});
		// Only the reference is bound; no layout manager or adapter is set on these recycler views
		// here.
		target.rcySpecif = Utils.findRequiredViewAsType(source, R.id.rcySpecif, "field 'rcySpecif'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.relaySKU, "field 'relaySKU' and method 'ViewClick'");
		target.relaySKU = Utils.castView(view, R.id.relaySKU, "field 'relaySKU'", RelativeLayout.class);
		relaySKUView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ViewClick(p0);
			}
		});
		target.rcySku = Utils.findRequiredViewAsType(source, R.id.rcySku, "field 'rcySku'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.relayMap, "field 'relayMap' and method 'ViewClick'");
		target.relayMap = Utils.castView(view, R.id.relayMap, "field 'relayMap'", RelativeLayout.class);
		relayMapView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.relayArrow, "field 'relayArrow' and method 'ViewClick'");
		target.relayArrow = Utils.castView(view, R.id.relayArrow, "field 'relayArrow'", RelativeLayout.class);
		relayArrowView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ViewClick(p0);
			}
		});
		target.rcyMap = Utils.findRequiredViewAsType(source, R.id.rcyMap, "field 'rcyMap'", RecyclerView.class);
		target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
		target.layPreview = Utils.findRequiredViewAsType(source, R.id.layPreview, "field 'layPreview'", LinearLayout.class);
		target.layMap = Utils.findRequiredViewAsType(source, R.id.layMap, "field 'layMap'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.txtyulan, "field 'txtyulan' and method 'ViewClick'");
		target.txtyulan = Utils.castView(view, R.id.txtyulan, "field 'txtyulan'", TextView.class);
		txtyulanView = view;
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
		// The target is read into a local before this.target is cleared, so a second unbind finds
		// null and throws instead of nulling the fields again.
		CommodityInfoActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// After this, any activity code that touches these fields gets null.
		target.titleText = null;
		target.ivBack = null;
		target.relayCommodity = null;
		target.txtProductName = null;
		target.txtSalPrice = null;
		target.txtUnit = null;
		target.txtTitle = null;
		target.txtBrief = null;
		target.txtDate = null;
		target.imgUrl = null;
		target.txtVerifyFlag = null;
		target.txtdeliveryFlag = null;
		target.txtReservation = null;
		target.txtRemark = null;
		target.relaySpecif = null;
		target.rcySpecif = null;
		target.relaySKU = null;
		target.rcySku = null;
		target.relayMap = null;
		target.relayArrow = null;
		target.rcyMap = null;
		target.txtTotal = null;
		target.layPreview = null;
		target.layMap = null;
		target.txtyulan = null;

		// Listeners are removed through the private View fields because the activity's fields were
		// just cleared; otherwise each view would keep its anonymous listener, which refers to the
		// activity.
		ivBackView.setOnClickListener(null);
		ivBackView = null;
		relayCommodityView.setOnClickListener(null);
		relayCommodityView = null;
		relaySpecifView.setOnClickListener(null);
		relaySpecifView = null;
		relaySKUView.setOnClickListener(null);
		relaySKUView = null;
		relayMapView.setOnClickListener(null);
		relayMapView = null;
		relayArrowView.setOnClickListener(null);
		relayArrowView = null;
		txtyulanView.setOnClickListener(null);
		txtyulanView = null;
	}

	/**
	 * These seven references exist only so unbind can detach the click listeners.
	 */
	private View ivBackView;
	private View relayCommodityView;
	private View relaySpecifView;
	private View relaySKUView;
	private View relayMapView;
	private View relayArrowView;
	private View txtyulanView;
}
