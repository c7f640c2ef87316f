/*
 * Shows the account summary for the stored user's sysAccount. The summary has sales in a progress
 * circle, plus total income, total expenditure, withdrawn amount, asset balance and unsettled
 * amount. Data loads in onResume and again on each pull-to-refresh. Every reply, success or error,
 * ends the loading and refresh indicators. The latest successful reply is kept in accountBean. The
 * withdraw button reads it to choose between binding a bank card, signing, or applying to
 * withdraw. A help dialog explains how each total is formed.
 */
package cn.cd100.fzys.fun.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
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
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.bean.AccountBean;
import cn.cd100.fzys.fun.main.fra_act.AccountBalanceActivity;
import cn.cd100.fzys.fun.widget.ProgressCircleView;
import cn.cd100.fzys.utils.NumUtils;
import cn.cd100.fzys.utils.ScreenUtils;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.RxImageTool;

import rx.Observable;

public class AccountActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.layIncome)
    LinearLayout layIncome;
    @BindView(R.id.layAgg)
    LinearLayout layAgg;
    @BindView(R.id.pCircleV)
    ProgressCircleView pCircleV;
    @BindView(R.id.txt_ToWithdraw)
    TextView txtToWithdraw;
    @BindView(R.id.txt_gross_income)
    TextView txtGrossIncome;
    @BindView(R.id.txt_aggregate)
    TextView txtAggregate;
    @BindView(R.id.txt_withdrawn)
    TextView txtWithdrawn;
    @BindView(R.id.smResh)
    SmartRefreshLayout smResh;
    @BindView(R.id.layVisible)
    LinearLayout layVisible;
    @BindView(R.id.txtAccBalance)
    TextView txtAccBalance;
    @BindView(R.id.txtUnAmount)
    TextView txtUnAmount;


    /**
     * Null when no user is stored; getInfo still sends its request with that null account.
     */
    private String sysAccount;
    private User user;
    private Dialog dialog;

    @Override
    public int getContentView() {
        return R.layout.activity_account;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        titleText.setText("我的账户");
        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        initCircleProgress();
        // Pull-to-refresh re-enables load-more and reloads the whole summary, replacing every
        // figure rather than paging.
        smResh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                smResh.setEnableLoadmore(true);
                getInfo();
            }
        });
    }

    private void initCircleProgress() {
        pCircleV.setTitle("销售额");
        pCircleV.setColor(Color.WHITE);
        // Both sizes are passed in pixels, converted from 15 and 30 sp.
        pCircleV.setSize(RxImageTool.sp2px(15), RxImageTool.sp2px(30));
    }

    /**
     * One handler serves every listed view. layTx has no field and is reached only through this
     * binding.
     */
    @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_right, R.id.pCircleV, R.id.layIncome, R.id.layAgg, R.id.layTx, R.id.txt_ToWithdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                showExplainDialog();
                break;
            case R.id.tv_right:
                toActivity(WithdrawalRecordActivity.class);
                break;
            case R.id.pCircleV:
                startActivity(new Intent(this, SaleActivity.class));
                break;
            case R.id.layIncome:
                startActivity(new Intent(this, DetailActivity.class).putExtra("type", 0));
                break;
            case R.id.layAgg:
                startActivity(new Intent(this, DetailActivity.class).putExtra("type", 1));
                break;
            case R.id.layTx:
                // Withdrawal opens only when both flags equal 1. Otherwise a withdraw-auth flag of
                // 0 leads to bank card binding, and every other case goes to signing. For example,
                // auth 1 with sign 0, or auth 2 with any sign, opens SignActivity. Before the
                // first successful load, the flags come from a freshly constructed AccountBean.
                if (accountBean.getWithDrawAuthFlag() != 1 || accountBean.getTlSignFlag() != 1) {
                    if (accountBean.getWithDrawAuthFlag() == 0) {
                        startActivity(new Intent(getActivity(), BindBankCardActivity.class)
                                .putExtra("type", 2));
                    } else {
                        startActivity(new Intent(getActivity(), SignActivity.class)
                                .putExtra("type", 2));
                    }
                } else {
                    startActivity(new Intent(this, WithApplicationActivity.class));
                }
                break;
            case R.id.txt_ToWithdraw://资产余额
                startActivity(new Intent(this, AccountBalanceActivity.class));
                break;
        }
    }

    /**
     * Replaced only by a non-null successful reply, so after a failed refresh the withdraw button
     * still uses the previous flags.
     */
    private AccountBean accountBean = new AccountBean();

    private void getInfo() {
        // The loading view is shown first. Both callbacks hide it and the refresh header, so
        // neither path leaves a spinner up.
        showLoadView();
        BaseSubscriber<AccountBean> subscriber = new BaseSubscriber<AccountBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                hideRefreshView(smResh);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(AccountBean data) {
                hideLoadView();
                hideRefreshView(smResh);
                // A null body hides the indicators but keeps the old bean and leaves the screen
                // unchanged.
                if (data != null) {
                    accountBean = data;
                    setData(data);
                }
            }
        };
        Observable<AccountBean> observable = HttpRetrofit.getInstance()
                .getServiceApi()
                .getInfo(sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<AccountBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    private void setData(AccountBean data) {
        if (data != null) {
            // The sales total feeds the circle. The other amounts are turned into strings by
            // concatenating them with an empty string, then formatted by NumUtils.bigDecimalMoney.
            pCircleV.setNumber(data.getTotalOrdAmount(), 2000);
            txtGrossIncome.setText(NumUtils.bigDecimalMoney("" + data.getTotalIn()));
            txtAggregate.setText(NumUtils.bigDecimalMoney("" + data.getTotalOut()));
            txtWithdrawn.setText(NumUtils.bigDecimalMoney("" + data.getWithDrawAmount()));
            txtAccBalance.setText(NumUtils.bigDecimalMoney("" + data.getAssetBlanceAmount()));
            txtUnAmount.setText(NumUtils.bigDecimalMoney("" + data.getUnSettledInAmount()));
            // The content block keeps its layout's initial visibility until a successful load
            // makes it visible.
            layVisible.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示关于说明的对话框
     */
    private void showExplainDialog() {
        // A fresh dialog is built on each tap and stored in the dialog field, so the close
        // button's listener can dismiss it.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.account_explain_dialog, null, false);
        dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();
        ImageView imgBtn = dialogView.findViewById(R.id.imgBtn);
        TextView txtContent = dialogView.findViewById(R.id.txtContent);
        String content =
                "销售额：现金购买金额+积分购买金额+运费\n" +
                        "收入总额：现金购买+会员充值+商户充值\n" +
                        "支出总额：会员提现+商户提现+ 现金购买退款\n" +
                        "可提现：收入总额-支出总额-手续费\n" +
                        "手续费：每笔微信内支付手续费千分之三";
        txtContent.setText(content);
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Integer division runs before the multiply, so a 1080-pixel screen gives 108 * 9 = 972,
        // and a 1085-pixel screen also gives 972. The height of -2 is WRAP_CONTENT.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 10 * 9, -2);
    }

    /**
     * Reloading on every resume refreshes the figures after returning from the withdrawal,
     * binding, signing or detail screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getInfo();
    }
}
