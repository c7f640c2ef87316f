/*
 * Loads the order items tied to a code passed in as the "data" extra, lists them with every
 * in-stock item preselected at quantity 1, and submits the chosen items for write-off. init binds
 * the views, saves the default pay-label colours and button text, reads the operator's sysAccount,
 * then calls getPntVerifyList. That call's success path fills the header through setData, which
 * also sets payFlag, and rebuilds the list adapter. The confirm button turns the adapter's list
 * into JSON for pntVerify, which sends payFlag back, stores the returned results and opens a
 * dialog whose confirm closes the screen.
 */
package cn.cd100.fzys.fun.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import cn.cd100.fzys.fun.widget.EaseImageView;
import cn.cd100.fzys.utils.BarUtils;
import cn.cd100.fzys.utils.GlideUtils;
import cn.cd100.fzys.utils.ScreenUtils;
import cn.cd100.fzys.utils.TimeUtil;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ScanVerify_Act extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ivHead)
    EaseImageView ivHead;
    @BindView(R.id.tvMemberName)
    TextView tvMemberName;
    @BindView(R.id.tvMemberNo)
    TextView tvMemberNo;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.rcyScan)
    RecyclerView rcyScan;
    @BindView(R.id.btSureVerify)
    Button btSureVerify;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    @BindView(R.id.layScanVer)
    LinearLayout layScanVer;
    @BindView(R.id.txtPay)
    TextView txtPay;


    /**
     * Read from the intent in init and sent as the order key to both the load request and the
     * submit request.
     */
    private String qrCodeUrl = "";
    /**
     * Filled in place and shared with the adapter, so it is cleared and refilled rather than
     * replaced.
     */
    private List<VerifyBean.ListBean> list = new ArrayList<>();//订单列表
    private String mobile = "";//手机号为空
    private String sysAccount;//操作人sysAccount
    private String userNo = "";//搜索条件，搜索订单号为空
    private int condType = 1;//查询类型
    private VerifyBean verifyBean = new VerifyBean();//数据实体类
    private VerificationAdapter adapter;
    private Dialog dialog;
    private List<VerifyListBean> listBeans=new ArrayList<>();
    /**
     * Set by setData from each loaded response and sent unchanged with the submit request.
     */
    private int payFlag;//校验类型是否已支付:0.已支付.1.未支付
    /**
     * Captured in init, before setData can recolour the label, so the paid state can restore the
     * original colours.
     */
    private ColorStateList payTextColors;//默认状态颜色
    private CharSequence sureVerifyText;//默认确认按钮文字

    private PntVerifyBean pntVerifyBean;

    @Override
    public int getContentView() {
        return R.layout.act_scan_verify;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);

        //将状态栏和导航栏设置沉浸
        BarUtils.setAnyBarAlpha(this, layScanVer);
        // Both defaults must be read before the first load, because setData overwrites them for
        // unpaid orders.
        payTextColors = txtPay.getTextColors();
        sureVerifyText = btSureVerify.getText();
        qrCodeUrl = getIntent().getStringExtra("data");

        User user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }

        //核销产品列表
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rcyScan.setLayoutManager(manager);
        adapter = new VerificationAdapter(ScanVerify_Act.this, list);
        rcyScan.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Only sysAccount and qrCodeUrl reach the request, so the load depends on the intent extra
        // and the logged-in user.
        getPntVerifyList(sysAccount,mobile,qrCodeUrl,condType);
    }

    @OnClick({R.id.iv_back, R.id.btSureVerify})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btSureVerify:
                // 获取要核销的产品
                List<VerifyBean.ListBean> list_select = adapter.getList();
                // Each adapter entry becomes a SubmitOrderBean carrying only orderItemId, sku and
                // quantity, the fields the submit JSON needs.
                List<SubmitOrderBean> subList = new ArrayList<>();
                for (int i = 0; i < list_select.size(); i++) {
                    SubmitOrderBean bean = new SubmitOrderBean();
                    bean.setOrderItemId(list_select.get(i).getOrderItemId());
                    bean.setSku(list_select.get(i).getSku());
                    bean.setQuantity(list_select.get(i).getQuantity());
                    subList.add(bean);
                }
                // Two checks stop the request: an empty list, or any entry whose quantity is 0.
                // With quantities 1 and 0, the second entry shows the "quantity cannot be 0" toast
                // and nothing is sent.
                if (subList.size() <= 0) {
                    ToastUtils.showToast("请选择核销产品"); return;
                } else {
                    for (int i = 0; i < subList.size(); i++) {
                        if (subList.get(i).getQuantity() == 0) {
                            ToastUtils.showToast("核销产品数量不能为0");return;
                        }
                    }
                }
                System.out.println("AccountNo=" +GsonUtils.toJson(subList));
                pntVerify(GsonUtils.toJson(subList));
                break;
        }
    }

    /**
     * The mobile and condType parameters are accepted but are not part of the request.
     */
    private void  getPntVerifyList(String sysAccount,String mobile,String qrCodeUrl,int condType){
        showLoadView();
        BaseSubscriber<VerifyBean> Subscriber = new BaseSubscriber<VerifyBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(VerifyBean data) {
                hideLoadView();
                if (data != null) {
                    // The header is filled before the list is rebuilt, so setData sees the
                    // response's own list when it decides whether to show the empty text.
                    verifyBean = data;
                    setData(verifyBean);
                    if(list != null)
                        list.clear();
                    list.addAll(data.getList());
                    if(list.size()>0){
                        // Only items with stock above 0 are forced to quantity 1 and checked.
                        // Items with no stock keep whatever quantity and check state the server
                        // sent.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getStock()>0){
                                list.get(i).setQuantity(1);
                                list.get(i).setCheck(true);//有库存的默认选中
                            }
                        }
                    }

                    // A fresh adapter replaces the one made in init, and the field is updated with
                    // it, so the confirm button always reads from the adapter currently on screen.
                    adapter = new VerificationAdapter(ScanVerify_Act.this, list);
                    rcyScan.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        };

        Observable<VerifyBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .getPntVerifyByOrd(sysAccount,qrCodeUrl)
                .map(new HttpRetrofit.HttpResultFunc<VerifyBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, Subscriber);
    }

    /**
     * The payFlag from the most recent load goes with the JSON. A submit made before any load
     * succeeds would send the field's default of 0.
     */
    private void pntVerify(String datajson){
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
                // listBeans is replaced only when data is non-null. A null result would leave the
                // previous results in the dialog.
                if(data != null){
                    listBeans.clear();
                    listBeans.addAll(data) ;
                }
                //核销成功重置列表
                getPntVerifyList(sysAccount, mobile, qrCodeUrl, condType);
                // The list is reloaded while the result dialog opens. Because the dialog's confirm
                // finishes the activity, the reload mostly matters if the dialog is dismissed some
                // other way.
                showDialog();
            }
        };

        Observable<List<VerifyListBean>> observable = HttpRetrofit.getInstance().getServiceApi()
                .pntVerifyOrd(sysAccount,qrCodeUrl,payFlag,datajson)
                .map(new HttpRetrofit.HttpResultFunc<List<VerifyListBean>>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    private void setData(VerifyBean bean) {
        if (bean != null) {
            String str_name = "";
            String strNo = "";
            // The literal text "null" is treated like an empty value, so neither it nor an empty
            // name is shown.
            if (!TextUtils.isEmpty(bean.getConName()) && !"null".equals(bean.getConName())) {
                str_name = bean.getConName();
            }

            // A member number such as A12 is shown as "(A12)". Without one, the field is cleared.
            if (!TextUtils.isEmpty(bean.getConNo()) && !"null".equals(bean.getConNo())) {
                strNo = "(" + bean.getConNo() + ")";
            }

            payFlag = bean.getPayFlag();
            // 1 shows an orange "awaiting payment" label and a "collect payment and confirm"
            // button. 0 restores the saved defaults. Any other value leaves the label and button
            // as they were.
            if(bean.getPayFlag()==1){//0.已支付.1.未支付
                txtPay.setText("待付款");
                txtPay.setTextColor(getResources().getColor(R.color.orange));
                btSureVerify.setText("收款并确认核销");
            }else if(bean.getPayFlag()==0){
                txtPay.setText("已付款");
                txtPay.setTextColor(payTextColors);
                btSureVerify.setText(sureVerifyText);
            }

            tvMemberName.setText(str_name);
            tvMemberNo.setText(strNo);
            // Shows the response's total count, not the size of the list, e.g. "共3件物品" when total
            // is 3.
            tvTotal.setText("共" + bean.getTotal() + "件物品");
            GlideUtils.load(this, bean.getPic(), ivHead);
        }
        // The empty notice appears only when the response list has no entries.
        txtEmpty.setVisibility(bean.getList().size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds a one-off dialog listing the submit results in listBeans, stamped with the current
     * day. Its confirm both dismisses the dialog and closes the activity.
     */
    private  void showDialog(){
        View view = LayoutInflater.from(ScanVerify_Act.this).inflate(R.layout.affirm_verification_dialog,null,false);
        dialog =new AlertDialog.Builder(ScanVerify_Act.this).setView(view).create();
        TextView txtData=view.findViewById(R.id.txt_data);
        RecyclerView rcyResults=view.findViewById(R.id.rcy_results);
        TextView txtConfirm=view.findViewById(R.id.txt_confirm);

        //获取当前时间
        txtData.setText(TimeUtil.getCurrentDay());

        //核销结果列表
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rcyResults.setLayoutManager(manager);
        // This local adapter shadows the activity's list adapter field, so the confirm button's
        // source is untouched.
        VerificationDialogAdapter adapter = new VerificationDialogAdapter(ScanVerify_Act.this, listBeans);
        rcyResults.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        // The window is resized only after show(). The width is nine tenths of the screen, using
        // integer division first: 1080 / 10 * 9 = 972, and 1085 also gives 972.
        dialog.show();
        //对话框宽度为屏幕宽度的九成
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(ScanVerify_Act.this) / 10 * 9, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding again here reassigns the same view fields and replaces the click listeners set
        // by any earlier binding.
        ButterKnife.bind(this);
    }
}
