/*
 * Looks up an order by the text in the input field and lists its write-off items with the payment
 * status. It then submits the chosen items and shows the results in a dialog. The text can be
 * typed, dictated by voice, re-queried from the search key or on an EventBus event. A camera scan
 * does not query here; it passes the scanned contents to ScanVerify_Act. init binds the views,
 * registers for events and captures the default label colour and button text that setData restores
 * later. getPntVerifyList rebuilds the list and adapter, the confirm click builds the JSON for
 * pntVerify, and payFlag carries the payment state from the last query into the submit.
 */
package cn.cd100.fzys.fun.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.PntVerifyBean;
import cn.cd100.fzys.fun.bean.SubmitOrderBean;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.adapter.VerificationAdapter;
import cn.cd100.fzys.fun.main.adapter.VerificationDialogAdapter;
import cn.cd100.fzys.fun.main.bean.VerifyBean;
import cn.cd100.fzys.fun.main.bean.VerifyListBean;
import cn.cd100.fzys.fun.main.utils.GsonUtils;
import cn.cd100.fzys.fun.widget.CustomScanActivity;
import cn.cd100.fzys.fun.widget.MoveLinearLayout;
import cn.cd100.fzys.utils.ScreenUtils;
import cn.cd100.fzys.utils.TimeUtil;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;
import cn.cd100.fzys.utils.XFYyUtil;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 功能：扫码核销
 */
public class VerificationActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.img_scan)
    ImageButton imgScan;
    @BindView(R.id.img_close)
    ImageButton imgClose;
    @BindView(R.id.txt_inquire)
    TextView txtInquire;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.rcy_view)
    RecyclerView rcyView;
    @BindView(R.id.txt_affirm)
    TextView txtAffirm;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    @BindView(R.id.img_voice)
    ImageView imgVoice;
    @BindView(R.id.mvLay)
    MoveLinearLayout mvLay;
    private VerificationAdapter adapter;
    /**
     * Rows shown by the adapter. Each query clears and refills this same list in place, and a
     * successful submit empties it.
     */
    private List<VerifyBean.ListBean> list = new ArrayList<>();
    private String qrCodeUrl;//二维码内容
    private String sysAccount; //账户号
    private String userNo; //用户id
    private String mobile; //订单号
    /**
     * Copied from the last query in setData and sent unchanged with pntVerify. A value of 1
     * switches the screen to the pending-payment labels and 0 to the paid ones.
     */
    private int payFlag; //付款状态
    private PntVerifyBean pntVerifyBean;
    private VerifyBean verifyBean = new VerifyBean();
    /**
     * Results of the last submit, read by showDialog's adapter. They are replaced only when the
     * response is non-null.
     */
    private List<VerifyListBean> listBeans = new ArrayList<>();
    private Dialog dialog;

    private XFYyUtil xfYyUtil;//语音;

    private int condType;

    private ColorStateList nameTextColors;//默认状态颜色
    private CharSequence affirmText;//默认确认按钮文字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_verification;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        titleText.setText("扫码核销");
        // Captured before setData can recolour or relabel these views, so the paid branch (payFlag
        // 0) can put back the layout's original colour and text.
        nameTextColors = txtName.getTextColors();
        affirmText = txtAffirm.getText();
        // With no stored user, sysAccount and userNo stay null and are passed as they are to the
        // requests.
        User user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
            userNo = user.getUserNo();
        }
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        // A one-column grid laid out vertically, which shows the rows as a plain vertical list.
        LinearLayoutManager manager1 = new GridLayoutManager(VerificationActivity.this, 1);
        manager1.setOrientation(manager1.VERTICAL);
        rcyView.setLayoutManager(manager1);
        adapter = new VerificationAdapter(this, list);
        rcyView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        //设置搜索键为监听
        edtMobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //执行查询逻辑
                    getPntVerifyList(sysAccount);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the query starts.
                return false;
            }
        });
        edtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the field holds text.
                if (!TextUtils.isEmpty(s.toString())) {
                    imgClose.setVisibility(View.VISIBLE);
                } else {
                    imgClose.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.img_close, R.id.img_scan, R.id.txt_inquire, R.id.img_voice, R.id.iv_back,
            R.id.txt_affirm})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                edtMobile.setText("");
                break;
            case R.id.img_scan:
                // The scan result comes back through onActivityResult under
                // IntentIntegrator.REQUEST_CODE, using the custom capture screen with orientation
                // unlocked.
                new IntentIntegrator(VerificationActivity.this)
                        .setOrientationLocked(false)
                        .setPrompt("扫用户核销条形码扫码核销").setCaptureActivity(CustomScanActivity.class).initiateScan();
                break;
            case R.id.txt_inquire: //查询
                getPntVerifyList(sysAccount);

                break;
            case R.id.img_voice:
                // Each tap creates a fresh XFYyUtil bound to edtMobile before opening the speech
                // dialog.
                xfYyUtil = new XFYyUtil(this, edtMobile);
                xfYyUtil.startSpeechDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.txt_affirm:
                // Every row the adapter's getList returns becomes one SubmitOrderBean carrying its
                // item id, sku and quantity.
                List<VerifyBean.ListBean> list_select = adapter.getList();
                List<SubmitOrderBean> subList = new ArrayList<>();
                for (int i = 0; i < list_select.size(); i++) {
                    SubmitOrderBean submitOrderBean = new SubmitOrderBean();
                    submitOrderBean.setOrderItemId(list_select.get(i).getOrderItemId());
                    submitOrderBean.setSku(list_select.get(i).getSku());
                    submitOrderBean.setQuantity(list_select.get(i).getQuantity());
                    subList.add(submitOrderBean);
                }

                // With no rows, a toast is shown and no request is sent.
                if (subList.size() <= 0) {
                    ToastUtils.showToast("请选择核销产品");
                    return;
                }

                // A single zero quantity aborts the whole submit. For example, rows with
                // quantities 2 and 0 send nothing.
                for (int i = 0; i < subList.size(); i++) {
                    if (subList.get(i).getQuantity() == 0) {
                        ToastUtils.showToast("核销产品数量不能为0");
                        return;
                    }
                }

                System.out.println("AccountNo=" + GsonUtils.toJson(subList));
                // The list is serialised to JSON and becomes the datajson body of the write-off
                // request.
                pntVerify(GsonUtils.toJson(subList));
                break;
        }
    }

    /***
     * 扫码核销查询
     *
     * @param sysAccount
     */
    private void getPntVerifyList(String sysAccount) {
        condType = 2;
        // The order text is read from the field on every call, so whoever calls this method
        // queries what the field holds right now.
        mobile = edtMobile.getText().toString();

        // Empty text shows a toast and returns before the loading view is shown, so no hide is
        // needed.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast("订单号不能为空");
            return;
        } else {
            showLoadView();
            // Both callbacks hide the loading view first, so it is cleared on success and on
            // failure.
            BaseSubscriber<VerifyBean> baseSubscriber = new BaseSubscriber<VerifyBean>(this) {
                @Override
                public void onErrorMessage(String message) {
                    hideLoadView();
                    ToastUtils.showToast(message);
                }

                @Override
                public void onSuccessMessage(VerifyBean data) {
                    hideLoadView();
                    if (data != null) {
                        verifyBean = data;
                        // setData runs before the list refill, so the status label, total and
                        // payFlag match this response.
                        setData(verifyBean);
                        if (list != null) {
                            list.clear();
                        }
                        list.addAll(data.getList());

                        if (list.size() > 0) {
                            // Each row with positive stock is preselected with quantity 1. For
                            // example, stock 3 becomes quantity 1 and checked, while a row with
                            // stock 0 keeps the server's values.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getStock() > 0) {
                                    list.get(i).setQuantity(1);
                                    list.get(i).setCheck(true);
                                }
                            }
                        }

                        // A new adapter over the same list replaces the current one. Later confirm
                        // clicks read rows from this adapter's getList.
                        adapter = new VerificationAdapter(VerificationActivity.this, list);
                        rcyView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    }

                }
            };

            // HttpResultFunc maps the response envelope to VerifyBean before toSubscriber delivers
            // it to the callbacks above.
            Observable<VerifyBean> observable = HttpRetrofit.getInstance().getServiceApi().getPntVerifyByOrd(sysAccount,
                    mobile)
                    .map(new HttpRetrofit.HttpResultFunc<VerifyBean>());
            HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
        }

    }

    /***
     * 扫码核销
     * @param datajson
     */
    private void pntVerify(String datajson) {
        // Re-read from the field at submit time. It goes out together with payFlag from the last
        // query and the rows' JSON.
        mobile = edtMobile.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast("订单号不能为空");
            return;
        } else {
            showLoadView();
            BaseSubscriber<List<VerifyListBean>> baseSubscriber = new BaseSubscriber<List<VerifyListBean>>(this) {
                @Override
                public void onErrorMessage(String message) {
                    hideLoadView();
                    ToastUtils.showToast(message);
                }

                @Override
                public void onSuccessMessage(List<VerifyListBean> data) {
                    hideLoadView();
                    if (data != null) {
                        // A null response leaves the previous results in place for the dialog.
                        listBeans.clear();
                        listBeans.addAll(data);
                    }
                    // The submitted rows are cleared and the adapter notified at once. The
                    // re-query then reloads what remains for the order, while the result dialog
                    // opens without waiting for it.
                    if (list != null) {
                        list.clear();
                    }
                    adapter.notifyDataSetChanged();
                    getPntVerifyList(sysAccount);
                    showDialog();

                }
            };

            Observable<List<VerifyListBean>> listObservable = HttpRetrofit.getInstance().getServiceApi().pntVerifyOrd(sysAccount, mobile, payFlag, datajson
            )
                    .map(new HttpRetrofit.HttpResultFunc<List<VerifyListBean>>());

            HttpRetrofit.getInstance().toSubscriber(listObservable, baseSubscriber);

        }
    }

    private void setData(VerifyBean bean) {
        if (bean != null) {
            String conName = bean.getConName();

            if (!TextUtils.isEmpty(conName) && !"null".equals(conName)) {
                bean.getConName();
            }
            String conNo = bean.getConNo();
            if (!TextUtils.isEmpty(conNo) && !"null".equals(conNo)) {
                conNo = "(" + bean.getConNo() + ")";
            }

            payFlag = bean.getPayFlag();
            // For 1, the label turns orange and the button asks to collect payment and confirm.
            // For 0, the captured defaults return. Any other value leaves the previous labels
            // unchanged.
            if (bean.getPayFlag() == 1) {
                txtName.setText("待付款");
                txtName.setTextColor(getResources().getColor(R.color.orange));
                txtAffirm.setText("收款并确认核销");
            } else if (bean.getPayFlag() == 0) {
                txtName.setText("已付款");
                txtName.setTextColor(nameTextColors);
                txtAffirm.setText(affirmText);
            }
            // Concatenating with "" turns the numeric total into text.
            txtTotal.setText(bean.getTotal() + "");

        }
        // The empty hint shows only when the response holds no rows.
        txtEmpty.setVisibility(bean.getList().size() > 0 ? View.GONE : View.VISIBLE);

    }


    /**
     * 核销成功弹窗
     */
    private void showDialog() {
        // Each call inflates a new dialog and stores it in the dialog field. The confirm button
        // dismisses that stored instance.
        View view = LayoutInflater.from(this).inflate(R.layout.affirm_verification_dialog, null, false);
        dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        TextView txtData = (TextView) view.findViewById(R.id.txt_data);
        RecyclerView rcyResults = (RecyclerView) view.findViewById(R.id.rcy_results);
        TextView txtConfirm = (TextView) view.findViewById(R.id.txt_confirm);
        txtData.setText(TimeUtil.getCurrentDay());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(manager.VERTICAL);
        rcyResults.setLayoutManager(manager);
        // This local adapter reads listBeans and is separate from the activity's list adapter.
        VerificationDialogAdapter adapter = new VerificationDialogAdapter(this, listBeans);
        rcyResults.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // The width is nine tenths of the screen in integer steps. For example, 1080 gives
        // 1080/10*9 = 972, and 1085 also gives 108*9 = 972. The height wraps the content.
        dialog.getWindow().setLayout((ScreenUtils.getScreenWidth(this) / 10) * 9, LinearLayout.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Integer events are delivered on the posting thread. Only the value 100001 triggers a fresh
     * query of the current field text.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false, priority = 0)
    public void getEventBus(Integer DataSynEvent) {
        if (DataSynEvent == 100001) {
            mobile = edtMobile.getText().toString();
            getPntVerifyList(sysAccount);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so events stop after the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

            // A cancelled scan yields null contents and nothing happens. Otherwise the raw
            // contents go to ScanVerify_Act as the "data" extra.
            if (scanResult != null && scanResult.getContents() != null) {
                Intent intent = new Intent(this, ScanVerify_Act.class);
                intent.putExtra("data", scanResult.getContents());
                startActivity(intent);
            }
        }
    }
}
