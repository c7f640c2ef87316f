/*
 * Runs a point-of-sale checkout screen. Barcodes, typed or scanned, are looked up on the server
 * and merged into a cart list shown by CheckoutCounterAdapter. A customer looked up by the text in
 * edtMobile supplies a discount rate and a balance, and setdata recomputes the totals from the
 * cart and those labels. Confirming first checks stock on the server. It then shows the
 * out-of-stock items, settles a zero-payable order as cash at once, or opens a popup offering cash
 * or, when AllInPayFlag is non-zero, scan payment. requestCodes tells the shared scan handler
 * whether a scan is a product lookup or a payment, and a successful cashierOffLine call opens
 * CounterSuccessActivity and resets the screen.
 */
package cn.cd100.fzys.fun.main.counter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.CustBean;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.adapter.CheckSkuStockAdapter;
import cn.cd100.fzys.fun.main.adapter.CheckoutCounterAdapter;
import cn.cd100.fzys.fun.main.bean.CheckSkuStockBean;
import cn.cd100.fzys.fun.main.bean.CounterBean;
import cn.cd100.fzys.fun.main.bean.SkuBarCodeBean;
import cn.cd100.fzys.fun.main.commanage.CommodityManagementActivity;
import cn.cd100.fzys.fun.widget.CustomScanActivity;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.MobileUtils;
import cn.cd100.fzys.utils.PopupWindowUtils;
import cn.cd100.fzys.utils.ScreenUtils;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 收银台
 */

public class CheckoutCounterActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rcyCounter)
    RecyclerView rcyCounter;
    @BindView(R.id.txtNumberProducts)
    TextView txtNumberProducts;
    @BindView(R.id.txtTotalAmount)
    TextView txtTotalAmount;
    @BindView(R.id.txtDiscount)
    TextView txtDiscount;
    @BindView(R.id.txtPoints)
    TextView txtPoints;
    @BindView(R.id.txtUsePoints)
    TextView txtUsePoints;
    @BindView(R.id.txtPayable)
    TextView txtPayable;
    @BindView(R.id.layUsePoints)
    LinearLayout layUsePoints;
    @BindView(R.id.layBerProducts)
    LinearLayout layBerProducts;
    @BindView(R.id.layDiscount)
    LinearLayout layDiscount;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.edtBarCode)
    EditText edtBarCode;
    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.rlayClose)
    RelativeLayout rlayClose;
    @BindView(R.id.rlayClose1)
    RelativeLayout rlayClose1;
    @BindView(R.id.txtAvailablePoints)
    TextView txtAvailablePoints;
    @BindView(R.id.txtDeductible)
    TextView txtDeductible;
    @BindView(R.id.img_scan)
    ImageButton imgScan;
    @BindView(R.id.ll_bg)
    RelativeLayout llBg;
    @BindView(R.id.txtConfirm)
    TextView txtConfirm;
    @BindView(R.id.txtInquire)
    TextView txtInquire;
    @BindView(R.id.txtdetermine)
    TextView txtdetermine;
    @BindView(R.id.relayscan)
    RelativeLayout relayscan;
    /**
     * Read from UserUtil in init; it stays null when no user is stored, and then sysAccount stays
     * null too.
     */
    private User user;

    /**
     * Cart rows shared with CheckoutCounterAdapter. The field is reassigned from adapter.getList()
     * before totals or requests, so the activity and the adapter work on the same rows.
     */
    private List<CounterBean> list = new ArrayList<>();
    /**
     * Set to 2 when MobileUtils.CheckoutPhone accepts the customer text and to 3 otherwise, then
     * passed as the query type to getCust.
     */
    private int condType;
    /**
     * Account sent as the first argument of every server call on this screen.
     */
    private String sysAccount;
    // 卡号
    private String conId;
    private PopupWindowUtils popupWindow;
    /**
     * Formats every amount with exactly two decimals, so 12.5 is shown as 12.50 and 0 as 0.00.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Taken from the starting intent with a default of 0. A value of 0 hides the scan-payment
     * option in the popup.
     */
    private int AllInPayFlag;
    private Integer payChandel = 1;// 1现金 2扫码支付
    private String BarCode;// 条码
    private String mobile;
    /**
     * totalAmount, discount, usePoints, payable and AvailablePoints are recomputed on each setdata
     * call. orderTotal is only assigned there, and cashierOffLine sends it, so setdata must have
     * run on the current cart before any payment request.
     */
    private double totalAmount;
    private double discount;// 折扣比
    private String orderTotal;// 订单总金额
    private double usePoints;// 使用钱数
    private double payable;// 实际支付
    private double AvailablePoints;// 可用余额
    private CheckoutCounterAdapter adapter;
    /**
     * Kept in a field so the stock-shortage dialog's button listeners can dismiss it.
     */
    private Dialog dialog;
    //标记请求扫码场景。0，条码查询；1，扫码支付；
    private int requestCodes=0;


    @Override
    public int getContentView() {
        return R.layout.activity_checkout_counter;
    }

    @Override
    public void init() {
        // Views must be bound before any listener or adapter below touches them.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; getEventBus receives the posted Integer codes
        // while the screen exists.
        EventBus.getDefault().register(this);
        titleText.setText("收银台");
        tvRight.setText("选择商品");
        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        // Read once here; initPop uses it to decide whether scan payment is offered.
        AllInPayFlag = getIntent().getIntExtra("AllInPayFlag", 0);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyCounter.setLayoutManager(manager);
        // The adapter gets the same list instance, so in-place changes made by getSkuByBarCode and
        // clearData show after notifyDataSetChanged.
        adapter = new CheckoutCounterAdapter(this, list);
        rcyCounter.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The adapter calls back after it changes a row. The cart is re-read from the adapter and
        // the totals recomputed, so the labels follow the edit.
        adapter.setOnItemDeletView(new CheckoutCounterAdapter.onItemDataRefresh() {
            @Override
            public void setPosition() {
                list = adapter.getList();
                setdata(list);
            }
        });

        // Shows the barcode clear button only while the field holds text, including text set by
        // code, as after a scan.
        edtBarCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    rlayClose.setVisibility(View.VISIBLE);
                } else {
                    rlayClose.setVisibility(View.GONE);
                }
            }
        });
        // Same rule for the customer field and its own clear button.
        edtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    rlayClose1.setVisibility(View.VISIBLE);
                } else {
                    rlayClose1.setVisibility(View.GONE);
                }
            }
        });
        // The keyboard search key starts the lookup. Returning false leaves the default IME
        // handling in place.
        edtBarCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getSkuByBarCode(edtBarCode.getText().toString());
                }
                return false;
            }
        });
        // The search key on the customer field runs the same steps as txtdetermine. An empty field
        // is stopped inside getCustData rather than here.
        edtMobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mobile = edtMobile.getText().toString();
                    if (!MobileUtils.CheckoutPhone(getActivity(), mobile)) {
                        condType = 3;
                    } else {
                        condType = 2;
                    }
                    // The points labels are zeroed and the discount row hidden before the request,
                    // so values from the previous customer are not shown while it runs.
                    txtPoints.setText("0");
                    txtUsePoints.setText("0");
                    txtDeductible.setText("0元)");
                    layDiscount.setVisibility(View.GONE);
                    getCustData(condType);
                }
                return false;
            }
        });
    }

    /**
     * One handler serves every bound view. A scan started here first sets requestCodes to 0, so
     * its result is treated as a product lookup.
     */
    @OnClick({R.id.img_scan, R.id.iv_back, R.id.txtConfirm, R.id.rlayClose,
            R.id.relayscan, R.id.txtInquire, R.id.rlayClose1, R.id.txtdetermine, 2131689929})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_scan:
                requestCodes=0;
                //IntentIntegrator跳转类
                ScanCode();
                break;
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.txtConfirm:
                // The cart is re-read from the adapter because its JSON is what the stock check
                // sends.
                list = adapter.getList();
                //校验库存
                checkSkuStock();
                break;
            case R.id.rlayClose://条码X
                edtBarCode.setText("");
                break;
            case R.id.relayscan:
                requestCodes = 0;
                ScanCode();
                break;
            case R.id.txtInquire://条码查询
                // An empty barcode is rejected here with a toast before any request.
                if (TextUtils.isEmpty(edtBarCode.getText().toString())) {
                    ToastUtils.showToast("请输入查询条码");
                    return;
                }
                getSkuByBarCode(edtBarCode.getText().toString());
                break;
            case R.id.rlayClose1://顾客X
                // Clearing the customer writes 0 into the discount and balance labels, which
                // setdata parses. The totals fall back to the undiscounted amount with nothing
                // deducted, and conId is emptied for the next payment.
                edtMobile.setText("");
                mobile = "";
                conId = "";
                txtDiscount.setText("0");
                txtAvailablePoints.setText("0");
                layDiscount.setVisibility(View.GONE);
                setdata(list);
                break;
            case R.id.txtdetermine://顾客查询
                mobile = edtMobile.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast("请输入查询信息");
                    return;
                }
                // Same condType choice as the keyboard search path: 2 when the text passes
                // CheckoutPhone, otherwise 3.
                if (!MobileUtils.CheckoutPhone(this, mobile)) {
                    condType = 3;
                } else {
                    condType = 2;
                }
                txtPoints.setText("0");
                txtUsePoints.setText("0");
                txtDeductible.setText("0元)");
                layDiscount.setVisibility(View.GONE);
                getCustData(condType);
                break;
        }
    }

    /**
     * 调起扫码
     */
    private void ScanCode() {
        // The zxing integrator opens CustomScanActivity. Its result comes back to onActivityResult
        // under IntentIntegrator.REQUEST_CODE, where requestCodes decides what to do with it.
        IntentIntegrator integrator = new IntentIntegrator(CheckoutCounterActivity.this);
        integrator.setOrientationLocked(false);// 不锁定扫描方向
        integrator.setCaptureActivity(CustomScanActivity.class);
        integrator.initiateScan();

    }

    /**
     * 扫码返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the scanner are handled. A scan with no contents, as when it is
        // cancelled, is ignored.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            // scanResult为获取到的字符串
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null && scanResult.getContents() != null) {
                // Scenario 0 copies the code into the barcode field, keeps the clear button in
                // step, and looks the product up.
                if(requestCodes==0){//查询条码
                    BarCode = scanResult.getContents();
                    edtBarCode.setText(BarCode);
                    // Puts the cursor after the inserted code.
                    edtBarCode.setSelection(BarCode.length());
                    if (TextUtils.isEmpty(edtBarCode.getText().toString())) {
                        rlayClose.setVisibility(View.GONE);
                    } else {
                        rlayClose.setVisibility(View.VISIBLE);
                    }
                    getSkuByBarCode(BarCode);
                }
                // Scenario 1 pays with the scanned code. payChandel was already set to 2 by the
                // popup before the scanner opened.
                if (requestCodes == 1){//支付条码
                    BarCode = scanResult.getContents();
                    cashierOffLine(payChandel,BarCode);
                }
            }
        }

    }

    /**
     * 支付方式选择
     */
    private void initPop() {
        // Payment popup. The amount shown is copied from txtPayable as it is at the moment the
        // popup opens.
        View view = getLayoutInflater().inflate(R.layout.pop_counter, null);
        View view_pg = view.findViewById(R.id.view_pg);
        RelativeLayout rlayClose = (RelativeLayout) view.findViewById(R.id.rlayClose);
        LinearLayout layYHK = (LinearLayout) view.findViewById(R.id.layYHK);
        LinearLayout layXJ = (LinearLayout) view.findViewById(R.id.layXJ);
        LinearLayout layScan = (LinearLayout) view.findViewById(R.id.layScan);
        TextView txtAmount = (TextView) view.findViewById(R.id.txtAmount);

        // The bank card option is always hidden; its listener below only shows a toast.
        layYHK.setVisibility(View.GONE);
        txtAmount.setText(txtPayable.getText().toString());

        // Scan payment appears only when the screen was started with a non-zero AllInPayFlag.
        if (AllInPayFlag == 0) {
            layScan.setVisibility(View.GONE);
        } else {
            layScan.setVisibility(View.VISIBLE);
        }

        layScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //扫码支付
                payChandel = 2;
                // requestCodes 1 sends the next scan result to cashierOffLine instead of the
                // product lookup.
                requestCodes = 1;
                ScanCode();
                popupWindow.dismiss();
            }
        });
        layYHK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //使用银行卡支付
                ToastUtils.showToast("该功能暂未开放");
                popupWindow.dismiss();
            }
        });
        layXJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //使用现金支付
                payChandel = 1;
                // Cash skips the scanner and pays at once, passing the fixed scan value "666" with
                // channel 1.
                list = adapter.getList();
                cashierOffLine(payChandel, "666");
                popupWindow.dismiss();
            }
        });
        // Tapping the dimmed area or the close button only dismisses the popup; no payment starts.
        view_pg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        rlayClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The popup is anchored to the root layout llBg and then shown.
        popupWindow = new PopupWindowUtils(this, view, llBg);
        popupWindow.setPopupWay(3);
        popupWindow.ShowDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that init registered.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接受广播
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getEventBus(Integer code) {
        // Only code 22188 is acted on, and it finishes the screen; any other code is ignored.
        switch (code) {
            case 22188://关闭页面
                this.finish();
                break;
        }
    }

    /**
     * 根据条形码查询
     *
     * @param barCode 条形码查询
     */
    private void getSkuByBarCode(String barCode) {
        // The loading view is hidden in both callbacks, on failure and on success.
        showLoadView();
        BaseSubscriber<SkuBarCodeBean> subscriber = new BaseSubscriber<SkuBarCodeBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(SkuBarCodeBean data) {
                hideLoadView();
                if (data != null) {
                    layUsePoints.setVisibility(View.VISIBLE);
                    layBerProducts.setVisibility(View.VISIBLE);
                    // A SKU already in the cart has its quantity raised by one and its line amount
                    // recomputed as quantity times sale price. For example, quantity 2 at 5.50
                    // becomes 3 and 16.50. The return skips adding a new row, so lookups never add
                    // a second row for the same SKU id.
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (data.getId().equals(list.get(i).getSkuId())) {
                                list.get(i).setQuantity(list.get(i).getQuantity() + 1);
                                list.get(i).setItemAmt(list.get(i).getQuantity() * list.get(i).getSalPrice());
                                setdata(list);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }

                    }
                    // A new row starts at quantity 1, with its line amount equal to the sale
                    // price.
                    CounterBean counterBean = new CounterBean();
                    counterBean.setQuantity(1);
                    counterBean.setSalPrice(data.getSalPrice());
                    counterBean.setSku(data.getSku());
                    counterBean.setSkuId(data.getId());
                    counterBean.setItemAmt(data.getSalPrice());
                    list.add(counterBean);
                    setdata(list);

                    adapter.notifyDataSetChanged();
                    // Hides the empty-cart image and scrolls to the row just appended.
                    imgEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                    rcyCounter.scrollToPosition(adapter.getItemCount() - 1);
                }
            }
        };
        // The response is passed through HttpResultFunc before the subscriber sees it; errors
        // arrive in onErrorMessage.
        Observable<SkuBarCodeBean> observable = HttpRetrofit.getInstance().getServiceApi().
                getSkuByBarCode(sysAccount, barCode).map(new HttpRetrofit.HttpResultFunc<SkuBarCodeBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    /**
     * 顾客信息查询
     *
     * @param condType 查询类型
     */
    private void getCustData(int condType) {
        // With no customer text nothing is requested, and the labels zeroed by the caller stay as
        // they are.
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        showLoadView();
        BaseSubscriber<CustBean> subscriber = new BaseSubscriber<CustBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                // On failure the customer is dropped and the discount and balance labels are set
                // to 0, so setdata computes the totals without either.
                conId = "";
                txtDiscount.setText("0");
                txtAvailablePoints.setText("0");
                setdata(list);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(CustBean data) {
                hideLoadView();
                if (data != null) {
                    layUsePoints.setVisibility(View.VISIBLE);
                    layBerProducts.setVisibility(View.VISIBLE);
                    // conId is kept for the next cashierOffLine call.
                    conId = data.getConId();
                    // The label texts are what setdata reads back, so they must be written before
                    // setdata runs.
                    txtDiscount.setText(data.getDiscount() + "");
                    txtAvailablePoints.setText(data.getBalance() + "");
                    discount = data.getDiscount();
                    // The discount row is shown only for a rate above zero.
                    if (discount > 0.0) {
                        layDiscount.setVisibility(View.VISIBLE);
                    } else {
                        layDiscount.setVisibility(View.GONE);
                    }
                    setdata(list);
                }
            }
        };
        Observable<CustBean> observable = HttpRetrofit.getInstance().getServiceApi().
                getCust(sysAccount, mobile, "", condType).map(new HttpRetrofit.HttpResultFunc<CustBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    /**
     * Sums the line amounts into the goods total, then splits the payment using the discount rate
     * and balance read from the labels. The balance deducted is the smaller of the balance and the
     * amount due, so the deduction never exceeds what is owed. Example: total 100, rate 0.8,
     * balance 30 gives order total 80.00, deducted 30.00, payable 50.00. With a balance of 100 it
     * deducts 80.00 and payable is 0.00.
     */
    private void setdata(List<CounterBean> list) {
        txtNumberProducts.setText(list.size() + "");
        if (list != null) {
            totalAmount = 0;
            for (int i = 0; i < list.size(); i++) {
                totalAmount += list.get(i).getItemAmt();
            }
        }
        txtTotalAmount.setText(df.format(totalAmount));

        // The rate and balance are parsed from label text, so these labels must always hold
        // numeric text. That is why clearData, the customer reset and the error path write "0"
        // into them.
        discount = Double.parseDouble(txtDiscount.getText().toString());
        AvailablePoints = Double.parseDouble(txtAvailablePoints.getText().toString());
        if (discount > 0.0) {//如果存在折扣
            if (totalAmount * discount >= AvailablePoints) {
                usePoints = AvailablePoints;
            } else {
                usePoints = totalAmount * discount;// 使用钱数
            }
            payable = totalAmount * discount - usePoints;//实际支付
            orderTotal = df.format(totalAmount * discount);// 订单总金额
        } else {
            // Without a discount the full total is due. For example, total 100 and balance 30 give
            // deducted 30.00 and payable 70.00, while balance 0 gives payable 100.00.
            if (totalAmount >= AvailablePoints) {
                usePoints = AvailablePoints;
            } else {
                usePoints = totalAmount;// 使用钱数
            }
            payable = totalAmount - usePoints;//实际支付
            orderTotal = df.format(totalAmount);// 订单总金额
        }
        // 设置参数
        txtPayable.setText(df.format(payable));
        // The points, used-amount and deductible labels all show the same deducted amount;
        // txtUsePoints is what cashierOffLine sends.
        txtPoints.setText(df.format(usePoints));
        txtUsePoints.setText(df.format(usePoints));
        txtDeductible.setText(df.format(usePoints) + "元)");
    }

    /**
     * 收银台确认校验商品库存
     */
    private void checkSkuStock() {
        // Sends the cart as JSON. The server answers with a list of rows, one for each item short
        // of stock.
        showLoadView();
        BaseSubscriber<List<CheckSkuStockBean>> subscriber = new BaseSubscriber<List<CheckSkuStockBean>>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(List<CheckSkuStockBean> data) {
                hideLoadView();
                // Any shortage opens the listing dialog, and no payment starts.
                if (data.size() > 0) {
                    showDialog(data);
                } else {
                    //如果没有缺货商品&实际付款为0
                    if(Double.parseDouble(txtPayable.getText().toString())==0){
                        //1、传入条码标记用现金结账
                        list = adapter.getList();
                        // With no shortage and a payable label reading 0.00, which parses to 0,
                        // the order is settled at once as cash without the popup.
                        payChandel = 1;//现金
                        cashierOffLine(payChandel, "666");
                    }else{
                        // Otherwise the user picks a payment method in the popup.
                        initPop();
                    }
                }
            }
        };
        Observable<List<CheckSkuStockBean>> observable = HttpRetrofit.getInstance().getServiceApi().
                checkSkuStock(sysAccount, GsonHelper.getGson().toJson(list)).
                map(new HttpRetrofit.HttpResultFunc<List<CheckSkuStockBean>>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    private void cashierOffLine(Integer payChandel, String scanValue) {
        // Sends conId, orderTotal from the last setdata, and the deducted and payable amounts read
        // from their labels, along with the cart as JSON, the channel and scanValue.
        showLoadView();
        // Prints the cart JSON to standard output before the request.
        System.out.println(GsonHelper.getGson().toJson(list));
        BaseSubscriber<String> subscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                // On success the cart and the payable text are put into the intent for
                // CounterSuccessActivity. Only after that does clearData empty the list and reset
                // the labels.
                if (data != null) {
                    ToastUtils.showToast("确认收款");
                    Intent intent = new Intent(getActivity(), CounterSuccessActivity.class);
                    intent.putExtra("list", (Serializable) list);
                    intent.putExtra("Payable", txtPayable.getText().toString());
                    startActivity(intent);
                    clearData();
                }
            }
        };
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi().
                cashierOffLine(sysAccount, conId, orderTotal, txtUsePoints.getText().toString(), txtPayable.getText().toString(),
                        GsonHelper.getGson().toJson(list), payChandel, scanValue, "www.baidu.com").
                map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    private void showDialog(List<CheckSkuStockBean> list) {
        View view = LayoutInflater.from(this).inflate(R.layout.check_skustock_dialog, null, false);
        dialog = new AlertDialog.Builder(this).setView(view).create();
        LinearLayout layClose = (LinearLayout) view.findViewById(R.id.layClose);
        RecyclerView rcyCheckSku = (RecyclerView) view.findViewById(R.id.rcyCheckSku);
        TextView txtknow = (TextView) view.findViewById(R.id.txtknow);
        TextView txtAdd = (TextView) view.findViewById(R.id.txtAdd);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyCheckSku.setLayoutManager(manager);
        // 商品缺货标记
        CheckSkuStockAdapter checkadapter = new CheckSkuStockAdapter(this, list);
        rcyCheckSku.setAdapter(checkadapter);
        checkadapter.notifyDataSetChanged();

        txtknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txtAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens commodity management so stock can be added, then closes the dialog.
                toActivity(CommodityManagementActivity.class);
                dialog.dismiss();
            }
        });
        layClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The width is set after show. Integer math takes nine tenths of the screen width; for
        // example, 1080 / 10 * 9 = 972 pixels.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 10 * 9, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 重置数据
     */
    private void clearData() {
        // Returns the screen to its empty state. The list is cleared in place, so the adapter
        // sharing it shows no rows after notify. Every numeric label gets "0", so a later setdata
        // parse still works, and clearing the text fields also hides their clear buttons through
        // the watchers.
        edtMobile.setText("");
        edtBarCode.setText("");
        list.clear();
        conId = "";
        imgEmpty.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        layBerProducts.setVisibility(View.GONE);
        layUsePoints.setVisibility(View.GONE);
        txtPoints.setText("0");
        txtPayable.setText("0");
        txtNumberProducts.setText("0");
        txtDiscount.setText("0");
        txtTotalAmount.setText("0");
        txtAvailablePoints.setText("0");
        txtDeductible.setText("0元)");
        txtUsePoints.setText("0");
    }
}
