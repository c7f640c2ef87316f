/*
 * Lets the user verify either order items or a coupon, switched by selectType: 1 for orders, 2 for
 * coupons. The number typed into edtMobile, or a scanned code, drives a lookup. In order mode,
 * getPntVerifyList refills the shared list shown by VerificationAdapter. Then txt_affirm sends the
 * adapter's rows as JSON through pntVerify, whose success reloads the order and opens a results
 * dialog built from listBeans. In coupon mode, getCustCoupon stores couponBean and reveals the
 * coupon card, and couponVerify clears it on success. payFlag comes from the last order lookup
 * through setData and is sent with each order verification, so a lookup has to succeed before a
 * confirm carries the server's value.
 */
package cn.cd100.fzys.fun.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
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
import cn.cd100.fzys.fun.main.bean.CouponBean;
import cn.cd100.fzys.fun.main.bean.VerifyBean;
import cn.cd100.fzys.fun.main.bean.VerifyListBean;
import cn.cd100.fzys.fun.main.utils.GsonUtils;
import cn.cd100.fzys.fun.widget.CustomScanActivity;
import cn.cd100.fzys.fun.widget.EaseImageView;
import cn.cd100.fzys.utils.GlideUtils;
import cn.cd100.fzys.utils.ScreenUtils;
import cn.cd100.fzys.utils.TimeUtil;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class VerificationNewActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.rcy_view)
    RecyclerView rcyView;
    @BindView(R.id.txt_affirm)
    TextView txtAffirm;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.img_close)
    ImageButton imgClose;
    @BindView(R.id.layOrder)
    LinearLayout layOrder;
    @BindView(R.id.ivHead)
    EaseImageView ivHead;
    @BindView(R.id.tvConName)
    TextView tvConName;
    @BindView(R.id.tvCouponName)
    TextView tvCouponName;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.layCoupon)
    LinearLayout layCoupon;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    private VerificationAdapter adapter;
    /**
     * Rows behind the order adapter. Lookups clear and refill this same instance, so any adapter
     * built on it shows the new rows after notifyDataSetChanged.
     */
    private List<VerifyBean.ListBean> list = new ArrayList<>();
    private VerifyBean verifyBean = new VerifyBean();
    /**
     * Result rows from the last successful pntVerify, which showDialog renders.
     */
    private List<VerifyListBean> listBeans = new ArrayList<>();
    private String sysAccount, userNo;
    private int condType;
    /**
     * Latest results dialog. Each showDialog call replaces this reference, and the confirm button
     * dismisses whatever dialog it holds at click time.
     */
    private Dialog dialog;
    /**
     * Last text read from edtMobile, an order or coupon number. Each request re-reads the field
     * instead of relying on an earlier value.
     */
    private String mobile;
    /**
     * Copied from the last VerifyBean by setData and passed to pntVerifyOrd. It stays 0 until an
     * order lookup succeeds.
     */
    private int payFlag;
    private PntVerifyBean pntVerifyBean;
    private String qrCodeUrl;
    private int selectType = 1;//1：订单核销 2：优惠券核销
    /**
     * Result of the last coupon lookup. Null means there is nothing to confirm, and the tvCoupon
     * tab uses this to decide whether to show the coupon card and confirm button.
     */
    private CouponBean.ResultBean couponBean = null;//优惠券

    @Override
    public int getContentView() {
        return R.layout.activity_new_verification;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleText.setText("扫码核销");
        User user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
            userNo = user.getUserNo();
        }
        new LinearLayoutManager(this);
        // A one-column vertical grid lays the rows out as a plain list.
        GridLayoutManager manager1 = new GridLayoutManager(this, 1);
        manager1.setOrientation(GridLayoutManager.VERTICAL); // 可以省略
        rcyView.setLayoutManager(manager1);
        // The adapter is bound to the same list instance that lookups refill in place.
        adapter = new VerificationAdapter(this, list);
        rcyView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The keyboard search action mirrors the query button. Order mode leaves the empty check
        // to getPntVerifyList, while coupon mode checks here first. Returning false lets the
        // default editor handling run as well.
        edtMobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (selectType == 1) {
                        getPntVerifyList(sysAccount);
                    } else if (TextUtils.isEmpty(edtMobile.getText().toString())) {
                        ToastUtils.showToast("订单号不能为空");
                    } else {//优惠券核销
                        getCustCoupon(edtMobile.getText().toString());
                    }
                }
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
                // Shows the clear button only while the field holds text; img_close empties the
                // field, which hides it again.
                if (!TextUtils.isEmpty(s.toString())) {
                    imgClose.setVisibility(View.VISIBLE);
                } else {
                    imgClose.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * One click handler for every bound control, dispatched on view id.
     */
    @OnClick({R.id.iv_back, R.id.txt_inquire, R.id.txt_affirm, R.id.img_scan, R.id.tvOrder, R.id.tvCoupon, R.id.img_close})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_close:
                edtMobile.setText("");
                break;
            case R.id.img_scan:
                // Starts a zxing scan with CustomScanActivity as the capture screen. The result
                // returns in onActivityResult under IntentIntegrator.REQUEST_CODE.
                new IntentIntegrator(this).setOrientationLocked(false)
                        .setPrompt("扫用户核销条形码扫码核销")
                        .setCaptureActivity(CustomScanActivity.class)
                        .initiateScan();
                break;
            case R.id.tvOrder:
                // Order mode always shows the order list and confirm button. Coupon mode below
                // shows them only when couponBean is set, so confirm cannot appear there without a
                // looked-up coupon.
                selectType=1;
                tvOrder.setBackground(getResources().getDrawable(R.drawable.selected_icon_1));
                tvCoupon.setBackground(getResources().getDrawable(R.drawable.bg_gray3));
                layOrder.setVisibility(View.VISIBLE);
                layCoupon.setVisibility(View.GONE);
                txtAffirm.setVisibility(View.VISIBLE);
                break;
            case R.id.tvCoupon:
                selectType=2;
                tvCoupon.setBackground(getResources().getDrawable(R.drawable.selected_icon_1));
                tvOrder.setBackground(getResources().getDrawable(R.drawable.bg_gray3));
                if (couponBean != null) {
                    layCoupon.setVisibility(View.VISIBLE);
                    txtAffirm.setVisibility(View.VISIBLE);
                } else {
                    layCoupon.setVisibility(View.GONE);
                    txtAffirm.setVisibility(View.GONE);
                }
                layOrder.setVisibility(View.GONE);
                break;
            case R.id.txt_inquire:
                // Query button. Order mode leaves the empty-field check to getPntVerifyList;
                // coupon mode checks first, since getCustCoupon sends whatever it is given.
                if (selectType==1) {
                    getPntVerifyList(sysAccount);
                } else {//优惠券核销
                    mobile = edtMobile.getText().toString();
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtils.showToast("订单号不能为空");
                    } else {//优惠券核销
                        getCustCoupon(mobile);
                    }
                }
                break;
            case R.id.txt_affirm:
                if (selectType==1) {
                    // Copies orderItemId, sku and quantity from each row adapter.getList returns
                    // into a SubmitOrderBean, then sends them all as one JSON array. Any zero
                    // quantity aborts the whole submit, and so does an empty list. Example: rows
                    // with quantities 1 and 0 stop at the second with a toast, and nothing is
                    // sent.
                    List<VerifyBean.ListBean> list_select = adapter.getList();
                    List<SubmitOrderBean> subList = new ArrayList<>();
                    for (int i = 0; i < list_select.size(); i++) {
                        SubmitOrderBean bean = new SubmitOrderBean();
                        bean.setOrderItemId(list_select.get(i).getOrderItemId());
                        bean.setSku(list_select.get(i).getSku());
                        bean.setQuantity(list_select.get(i).getQuantity());
                        subList.add(bean);
                    }
                    if (subList.size() > 0) {
                        for (int i = 0; i < subList.size(); i++) {
                            if (subList.get(i).getQuantity() == 0) {
                                ToastUtils.showToast("核销产品数量不能为0");
                                return;
                            }
                        }
                        System.out.println("AccountNo=" + GsonUtils.toJson(subList));
                        pntVerify(GsonUtils.toJson(subList));

                    } else {
                        ToastUtils.showToast("请选择核销产品");
                        return;
                    }

                } else {//优惠券核销
                    // Coupon mode verifies whatever number is in the field now, which need not be
                    // the number that was looked up.
                    mobile = edtMobile.getText().toString();
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtils.showToast("订单号不能为空");
                    } else {//优惠券核销
                        couponVerify(mobile);

                    }

                }

                break;
        }
    }

    /**
     * 查询订单
     */

    private void getPntVerifyList(String sysAccount) {
        // Looks up the verifiable items of the order whose number is in edtMobile; the parameter
        // shadows the field, and every caller passes the field. On success it stores the bean,
        // takes payFlag through setData, and refills list in place. It also preselects each row
        // with stock above 0 at quantity 1 and rebinds a new adapter. Rows with stock 0 keep the
        // quantity and check state their bean already had.
        condType = 2;
        mobile = edtMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast("订单号不能为空");
        } else {
            showLoadView();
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
                        {
                            verifyBean = data;
                            setData(verifyBean);
                            if (list != null) {
                                list.clear();
                            }
                            // Expects the response to carry a list, because ArrayList.addAll
                            // rejects null with an exception.
                            list.addAll(data.getList());
                            if (list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getStock() > 0) {
                                        list.get(i).setQuantity(1);
                                        list.get(i).setCheck(true);
                                    }
                                }
                            }
                            // A new adapter is created on every success and kept in the field, so
                            // txt_affirm reads rows from the latest one.
                            adapter = new VerificationAdapter(VerificationNewActivity.this, list);
                            rcyView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            };
            Observable<VerifyBean> observable = HttpRetrofit.getInstance().getServiceApi()
                    .getPntVerifyByOrd(sysAccount,mobile)
                    .map(new HttpRetrofit.HttpResultFunc<>());
            HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
        }
    }

    /**
     * 核销
     */
    private void pntVerify(String datajson) {
        // Sends the confirmed items for the order number now in edtMobile, together with payFlag
        // from the last lookup. On success the results replace listBeans and the visible list is
        // emptied. A new lookup then reloads the order, and the dialog opens at once without
        // waiting for that reload.
        mobile = edtMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast("订单号不能为空");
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
                        listBeans.clear();
                        listBeans.addAll(data);
                    }
                    if (list != null) {
                        list.clear();
                    }
                    // Redraws the now-empty list, so old rows disappear while the reload is in
                    // flight.
                    adapter.notifyDataSetChanged();
                    getPntVerifyList(sysAccount);
                    showDialog();
                }
            };
            Observable<List<VerifyListBean>> observable = HttpRetrofit.getInstance().getServiceApi()
                    .pntVerifyOrd(sysAccount, mobile, payFlag, datajson)
                    .map(new HttpRetrofit.HttpResultFunc<>());
            HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
        }
    }

    /**
     * 读取订单支付状态
     */
    private void setData(VerifyBean bean) {
        // Only payFlag is stored from the bean; a null bean leaves payFlag unchanged.
        if (bean != null) {
            String str_name = bean.getConName();
            if (!TextUtils.isEmpty(str_name) && !"null".equals(str_name)) {
                bean.getConName();
            }
            String strNo = bean.getConNo();
            if (!TextUtils.isEmpty(strNo) && !"null".equals(strNo)) {
                String s = "(" + bean.getConNo() + ")";
            }
            payFlag = bean.getPayFlag();
        }
    }

    /**
     * 显示核销结果对话框
     */
    private void showDialog() {
        // Builds a new dialog on every call, dated with the current day and listing listBeans.
        View view = LayoutInflater.from(this).inflate(R.layout.affirm_verification_dialog, null, false);
        dialog = new AlertDialog.Builder(this).setView(view).create();
        TextView txtData, txtConfirm;
        RecyclerView rcyResults;
        txtData = view.findViewById(R.id.txt_data);
        rcyResults = view.findViewById(R.id.rcy_results);
        txtConfirm = view.findViewById(R.id.txt_confirm);
        txtData.setText(TimeUtil.getCurrentDay());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(GridLayoutManager.VERTICAL); // 可以省略
        rcyResults.setLayoutManager(manager);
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
        // Applied after show(). Width is computed as width/10*9 in integer math, so a 1080 px
        // screen gives 108*9 = 972 and a 1085 px screen also gives 972.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 10 * 9, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getEventBus(Integer code) {
        if (code == 100001) {
            mobile = edtMobile.getText().toString();
            getPntVerifyList(sysAccount);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the EventBus registration made in init.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理扫码结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only zxing results that carry contents; other activity results and empty scans
        // are ignored. In order mode the scanned text goes to ScanVerify_Act as the "data" extra.
        // In coupon mode it fills the field and runs a coupon lookup directly.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null && result.getContents() != null) {
                if(selectType==1){
                    Intent intent=new Intent(this,ScanVerify_Act.class);
                    intent.putExtra("data",result.getContents());
                    startActivity(intent);
                }else {
                    edtMobile.setText(result.getContents());
                    getCustCoupon(result.getContents());
                }

            }
        }
    }

    //优惠券查询
    private void getCustCoupon(String mobile) {
        // Looks up a coupon by the given number; the parameter shadows the mobile field, which is
        // left unchanged. A null success result clears couponBean and hides the card and confirm
        // button. A non-null one fills the card and loads the picture into ivHead. A failed
        // request keeps the previous couponBean and views.
        showLoadView();
        BaseSubscriber<CouponBean.ResultBean> baseSubscriber = new BaseSubscriber<CouponBean.ResultBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(CouponBean.ResultBean data) {
                hideLoadView();

                couponBean = data;
                if (data != null) {
                    layCoupon.setVisibility(View.VISIBLE);
                    tvCouponName.setText(data.getCouponName());
                    tvConName.setText(data.getConName());
                    tvEndDate.setText(data.getEndDt());
                    GlideUtils.load(getActivity(), data.getConPic(), ivHead);
                    txtAffirm.setVisibility(View.VISIBLE);
                } else {
                    layCoupon.setVisibility(View.GONE);
                    txtAffirm.setVisibility(View.GONE);
                }

            }
        };
        Observable<CouponBean.ResultBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .getCustCoupon(sysAccount, mobile)
                .map(new HttpRetrofit.HttpResultFunc<>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    private void couponVerify(String mobile) {
        // Verifies the given coupon number. Only a non-null response counts as success: it resets
        // couponBean, the field and the coupon views, so the next confirm needs a fresh lookup. A
        // null success payload changes nothing and shows no message.
        showLoadView();
        BaseSubscriber<Object> baseSubscriber = new BaseSubscriber<Object>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(Object data) {
                hideLoadView();

                if (data != null) {
                    ToastUtils.showToast("核销成功");
                    couponBean = null;
                    edtMobile.setText("");
                    layCoupon.setVisibility(View.GONE);
                    txtAffirm.setVisibility(View.GONE);
                }
            }
        };
        Observable<Object> observable = HttpRetrofit.getInstance().getServiceApi()
                .couponVerify(sysAccount, mobile)
                .map(new HttpRetrofit.HttpResultFunc<>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }
}
