/*
 * Shows one order's details, fetched by the "Id" extra, and lets the user print it as a receipt on
 * devices whose model is "APOS A8". init binds the views, sets up the item list, reads the stored
 * user's account and starts the request. The response lands in setData, which fills the list and
 * text fields and, on that model only, builds the printer helper. print depends on that helper, so
 * printing works only after the order has loaded. On the same model the device service is bound in
 * onResume, unbound in onPause, and bound again when the helper reports a service crash.
 */
package cn.cd100.fzys.fun.main.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivityPrint;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.adapter.OrderDetailAdapter;
import cn.cd100.fzys.fun.main.bean.OrderDetailBean;
import cn.cd100.fzys.fun.main.print.PrinterOrderSample;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class OrderDetailActivity extends BaseActivityPrint {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txtConName)
    TextView txtConName;
    @BindView(R.id.txtRecipients)
    TextView txtRecipients;
    @BindView(R.id.txtMobile)
    TextView txtMobile;
    @BindView(R.id.txtCity)
    TextView txtCity;
    @BindView(R.id.txtOrderNo)
    TextView txtOrderNo;
    @BindView(R.id.lay_empty)
    RelativeLayout layEmpty;
    @BindView(R.id.rcyOrder)
    RecyclerView rcyOrder;
    @BindView(R.id.txtPntAmount)
    TextView txtPntAmount;
    @BindView(R.id.txtFreight)
    TextView txtFreight;
    @BindView(R.id.txtDiscount)
    TextView txtDiscount;
    @BindView(R.id.txtPromotion)
    TextView txtPromotion;
    @BindView(R.id.txtCoupon)
    TextView txtCoupon;
    @BindView(R.id.txtSumItemQty)
    TextView txtSumItemQty;
    @BindView(R.id.txtOrderTotal)
    TextView txtOrderTotal;
    @BindView(R.id.layCopy)
    LinearLayout layCopy;
    @BindView(R.id.tvPrint)
    TextView tvPrint;

    private User user;
    private String sysAccount;
    private String Id;
    /**
     * Backing list shared with the adapter; it is filled in place, so the adapter created in init
     * sees the items without being replaced.
     */
    private List<OrderDetailBean.TldOrderItemsBean> list = new ArrayList<>();
    private OrderDetailAdapter adapter;

    // 订单实体类
    private OrderDetailBean orderDetailBean;
    //打印实体类
    private PrinterOrderSample printerSample;


    @Override
    public int getContentView() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        titleText.setText("订单详情");
        // Id passed by the caller under the "Id" key; it is sent with the account in the detail
        // request.
        Id = getIntent().getStringExtra("Id");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rcyOrder.setLayoutManager(manager);
        adapter = new OrderDetailAdapter(this, list);
        rcyOrder.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        user = UserUtil.getUser(this);
        // If no user is stored, sysAccount stays null and the request is sent with a null account.
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        getOrderItemDetail();
        // The print button is shown only on this model, matching the model checks that create the
        // printer helper and bind the device service.
        if ("APOS A8".equals(android.os.Build.MODEL)) {
            tvPrint.setVisibility(View.VISIBLE);
        } else {
            tvPrint.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.layCopy, R.id.tvPrint})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvPrint:
                print();
                break;
            case R.id.layCopy:
                // Copies the order number as currently displayed, so before the response arrives
                // it copies whatever text the layout holds.
                copyText(txtOrderNo.getText().toString());
                break;
        }
    }

    //copy orderNo
    private void copyText(String copiedText) {
        // The clip has a null label; the toast repeats the copied text after the success message.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, copiedText);
        cmb.setPrimaryClip(clipData);
        ToastUtils.showToast("复制成功"+copiedText);
    }


    /**
     * 订单详情
     */
    private void getOrderItemDetail() {
        // The loading indicator is hidden in both callbacks, so every outcome clears it.
        showLoadView();
        BaseSubscriber<OrderDetailBean> baseSubscriber = new BaseSubscriber<OrderDetailBean>
                (OrderDetailActivity.this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }
            @Override
            public void onSuccessMessage(OrderDetailBean data) {
                hideLoadView();
                // A null payload only hides the indicator and leaves the views as laid out.
                if (data != null) {
                    setData(data);
                }
            }
        };
        Observable<OrderDetailBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .getOrderItemDetail(sysAccount,Id)
                .map(new HttpRetrofit.HttpResultFunc<OrderDetailBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * setData 设置数据
     *
     * @param data
     */
    private void setData(OrderDetailBean data) {
        // Kept in a field so the printer helper built below prints the same order that is
        // displayed.
        orderDetailBean = data;
        if ("APOS A8".equals(android.os.Build.MODEL)) {
            // The helper is built here rather than in init because it needs the loaded order; its
            // crash callback is forwarded to this activity's rebind.
            printerSample = new PrinterOrderSample(this, orderDetailBean) {
                @Override
                protected void onDeviceServiceCrash() {
                    OrderDetailActivity.this.onDeviceServiceCrash();
                }

                @Override
                protected void displayPrinterInfo(String info) {

                }
            };
        }
        // Items are appended, not replaced; setData runs once per screen, from the single request
        // made in init.
        list.addAll(data.getTldOrderItems());

        // The empty placeholder shows when the order has no items.
        layEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
        txtConName.setText(data.getConName());
        txtRecipients.setText(data.getRecipients());
        txtMobile.setText(data.getMobile());
        // Parts are joined with no separator, e.g. province "A", city "B" and district "C" show as
        // "ABC".
        txtCity.setText(data.getProvince() + data.getCity() + data.getDistrict());
        txtOrderNo.setText(data.getOrderNo());
        // Amounts get a yen sign and a space; the discount also gets a leading minus, so a
        // discount of 5 reads "-¥ 5".
        txtPntAmount.setText("\u00A5 " + data.getPntAmount());
        txtFreight.setText("\u00A5 " + data.getFreight());
        txtDiscount.setText("-\u00A5 " + data.getDiscount());
        txtPromotion.setText("\u00A5 " + data.getPromotion());
        // Coupon, quantity and total are set as returned, without the currency prefix.
        txtCoupon.setText(data.getCoupon());
        txtSumItemQty.setText(data.getSumItemQty());
        txtOrderTotal.setText(data.getOrderTotal());
    }


    private void print() {
        // order details not loaded yet, nothing to print
        if (printerSample == null) {
            return;
        }
        ToastUtils.showToast("开始打印小票");
        printerSample.startPrint();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binding on each resume and unbinding on each pause keeps the device service tied to the
        // time the screen is in the foreground.
        if ("APOS A8".equals(android.os.Build.MODEL)) {
            bindDeviceService();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if ("APOS A8".equals(android.os.Build.MODEL)) {
            unbindDeviceService();
        }
    }


    /**
     * Reached through the helper's crash callback; binding again restores the service for later
     * prints.
     */
    public void onDeviceServiceCrash() {
        bindDeviceService();
    }

}
