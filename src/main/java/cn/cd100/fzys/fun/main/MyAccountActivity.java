/*
 * Account summary screen: init reads the stored user's account and calls getInfo, whose successful
 * response goes to setData to fill in the totals. setData picks one of two layouts from
 * getAllInPayFlag, showing sales-based figures when it is 0 and the full in/out, pending and
 * withdrawable figures otherwise. Taps open detail, sales, pending-settlement, withdrawal-record
 * or withdrawal screens, passing a type extra that picks what each one shows. The dialog field is
 * shared by both dialog builders, so it always points to the most recently built dialog.
 */
package cn.cd100.fzys.fun.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.cd100.fzys.utils.NumUtils;
import cn.cd100.fzys.utils.ScreenUtils;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import rx.Observable;

/**
 * 账户页面
 */

public class MyAccountActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.layHide)
    LinearLayout layHide;
    @BindView(R.id.layIncome)
    LinearLayout layIncome;
    @BindView(R.id.txt_income_total)
    TextView txtIncomeTotal;
    @BindView(R.id.txt_gross_income)
    TextView txtGrossIncome;
    @BindView(R.id.txt_surplus)
    TextView txtSurplus;
    @BindView(R.id.txt_sale)
    TextView txtSale;
    @BindView(R.id.laySale)
    LinearLayout laySale;
    @BindView(R.id.txt_outstanding)
    TextView txtOutstanding;
    @BindView(R.id.tex_income)
    TextView texIncome;
    @BindView(R.id.layOutstanding)
    LinearLayout layOutstanding;
    @BindView(R.id.txt_withdrawn)
    TextView txtWithdrawn;
    @BindView(R.id.txt_ToWithdraw)
    TextView txtToWithdraw;
    @BindView(R.id.layVisible)
    LinearLayout layVisible;
    @BindView(R.id.layDis)
    LinearLayout layDis;
    @BindView(R.id.txt_expenditure)
    TextView txtExpenditure;
    @BindView(R.id.layExpend)
    LinearLayout layExpend;
    @BindView(R.id.txt_aggregate)
    TextView txtAggregate;
    @BindView(R.id.layAgg)
    LinearLayout layAgg;
    @BindView(R.id.layOutVisible)
    LinearLayout layOutVisible;
    @BindView(R.id.layTL)
    LinearLayout layTL;
    @BindView(R.id.txt_outlay_total)
    TextView txtOutlayTotal;


    private String sysAccount;
    private User user;
    /**
     * Overwritten each time a dialog is built; the close and confirm listeners dismiss whatever
     * this holds at tap time.
     */
    private Dialog dialog;
    /**
     * Starts as an empty bean and is replaced only by non-null responses, so it is never null.
     */
    private AccountBean accountBean = new AccountBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_account;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);


        user = UserUtil.getUser(this);
        if(user != null){
            sysAccount = user.getSysAccount();
        }
        // Runs even when no user is stored, in which case sysAccount is sent as null.
        getInfo();

    }


    @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_right, R.id.layIncome, R.id.txt_ToWithdraw, R.id.layHide, R.id.laySale, R.id.layDis, R.id.layOutstanding,
            R.id.layExpend,R.id.layAgg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:  // 说明
                showExplainDialog();

                break;
            case R.id.tv_right:  //提现记录
                toActivity(WithdrawalRecordActivity.class);
                break;

            case R.id.layIncome://收入总额
                // DetailActivity opens with type 0 from layIncome and from laySale in the income
                // label case, and with type 1 from layAgg and layDis.
                startActivity(new Intent(this, DetailActivity.class).putExtra("type", 0));
                break;
            case R.id.layAgg:  //支出
                startActivity(new Intent(this, DetailActivity.class).putExtra("type", 1));
                break;
            case R.id.txt_ToWithdraw: //去提现
                // Withdrawal opens only when both flags equal 1; otherwise a 0 auth flag goes to
                // bank-card binding first and any other case goes to signing. For example auth 1
                // and sign 0 leads to SignActivity, and auth 0 and sign 1 leads to
                // BindBankCardActivity. The flags come from the user stored at init, not from the
                // account response.
                if (user.getWithDrawAuthFlag() == 1 && user.getTlSignFlag()==1) {
                    startActivity(new Intent(this, AccountBalanceActivity.class));//账户余额
                } else {
                    if (user.getWithDrawAuthFlag() == 0) {
                        startActivity(new Intent(getActivity(), BindBankCardActivity.class).putExtra("type", 2));
                    } else {
                        startActivity(new Intent(getActivity(), SignActivity.class).putExtra("type", 2));
                    }
                }
                break;
            case R.id.layHide:   //销售额
                startActivity(new Intent(getActivity(), SaleActivity.class).putExtra("type", 0));
                break;
            case R.id.laySale:
                // The label serves as the mode switch: setData sets it to the sales label when
                // getAllInPayFlag is 0, and otherwise it keeps the layout's text, which this check
                // compares to the income label.
                if ("收入总额".equals(texIncome.getText().toString())) { //去明细
                    startActivity(new Intent(this, DetailActivity.class).putExtra("type", 0));
                } else { //去销售额
                    startActivity(new Intent(getActivity(), SaleActivity.class).putExtra("type", 0));
                }
                break;
            case R.id.layDis:
                startActivity(new Intent(this, DetailActivity.class).putExtra("type", 1));
                break;
            case R.id.layOutstanding: //待入账
                startActivity(new Intent(this, CollectActivity.class).putExtra("type", 2));
                break;
            case R.id.layExpend:    //待出账
                startActivity(new Intent(this, CollectActivity.class).putExtra("type", 3));
                break;
            default:
                break;
        }
    }

    /**
     * 说明
     */
    private void showExplainDialog() {
        // Inflated without a parent, so the dialog's own window decides the final size.
        View contentView = LayoutInflater.from(this).inflate(R.layout.account_explain_dialog, null, false);
        dialog = new AlertDialog.Builder(this).setView(contentView).create();

        ImageView imgBtn = (ImageView) contentView.findViewById(R.id.imgBtn);
        TextView tvContent = (TextView) contentView.findViewById(R.id.txtContent);

        tvContent.setText("销售额：现金购买金额+积分购买金额+运费\n" +
                "收入总额：现金购买+会员充值+商户充值\n" +
                "支出总额：会员提现+商户提现+ 现金购买退款\n" +
                "可提现：收入总额-支出总额-手续费\n" +
                "手续费：每笔微信内支付手续费千分之三");

        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // The width can only be set after show has created the window; it is 90% of screen width
        // using integer division, e.g. 1080 / 10 * 9 = 972 and 1085 gives 972 as well.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 10 * 9,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * 提现
     */
    private void showCardnDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.account_bindcard_dialog, null, false);
        dialog = new AlertDialog.Builder(this).setView(contentView).create();

        ImageView imgClose = (ImageView) contentView.findViewById(R.id.img_close);
        LinearLayout layClose = (LinearLayout) contentView.findViewById(R.id.layClose);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tvCancel);
        TextView tvSure = (TextView) contentView.findViewById(R.id.tvSure);


        layClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same choice as the withdraw button's fallback: a 0 auth flag goes to
                // card binding and anything else to signing.
                if (user.getWithDrawAuthFlag() == 0) {
                    startActivity(new Intent(getActivity(), BindBankCardActivity.class).putExtra("type", 2));
                } else {
                    startActivity(new Intent(getActivity(), SignActivity.class).putExtra("type", 2));
                }
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 10 * 9,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }




    /**
     * 账户信息
     */

    private void getInfo() {

        // The loading view is hidden in both callbacks, on success and on error.
        showLoadView();
        BaseSubscriber<AccountBean> subscriber = new BaseSubscriber<AccountBean>(this) {

            @Override
            public void onErrorMessage(String msg) {
                hideLoadView();
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccessMessage(AccountBean u) {
                hideLoadView();
                // A null body hides the loader but leaves every figure at its layout default.
                if(u != null){
                    accountBean = u;
                    setData(u);
                }
            }


        };

        Observable<AccountBean> observable = HttpRetrofit.getInstance().getServiceApi().getInfo(sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<AccountBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    /**
     * 显示数据
     */
    private void setData(AccountBean u) {

        if(u != null){

            // Flag 0 means the sales layout: layHide turns INVISIBLE and keeps its space while
            // layTL, txtSale, layDis and the withdraw button are GONE. txtIncomeTotal then shows
            // the sales amount beneath the relabelled texIncome.
            if(u.getAllInPayFlag()==0){
                layTL.setVisibility(View.GONE);

                layHide.setVisibility(View.INVISIBLE);
                txtSale.setVisibility(View.GONE);

                texIncome.setText("销售额");
                txtIncomeTotal.setText(NumUtils.bigDecimalMoney(""+u.getTotalOrdAmount()));//销售额
                txtGrossIncome.setText(NumUtils.bigDecimalMoney(""+u.getTotalIn()));//收入总额
                txtAggregate.setText(NumUtils.bigDecimalMoney(""+u.getTotalOut()));   //支出

                layDis.setVisibility(View.GONE);
                txtToWithdraw.setVisibility(View.GONE);

            }else {

                // In this layout txtIncomeTotal shows total income, with sales, outlay, pending
                // amounts, withdrawable and withdrawn amounts in their own fields.
                layVisible.setVisibility(View.GONE);

                txtIncomeTotal.setText(NumUtils.bigDecimalMoney(""+u.getTotalIn()));//收入总额
                txtSale.setText(NumUtils.bigDecimalMoney(""+u.getTotalOrdAmount())); //销售额
                // Only the outlay total gets a leading minus sign added to the formatted amount.
                txtOutlayTotal.setText("-"+NumUtils.bigDecimalMoney(""+u.getTotalOut()));    //支出总额

                txtOutstanding.setText(NumUtils.bigDecimalMoney(""+u.getUnSettledInAmount())); //待入账
                txtExpenditure.setText(NumUtils.bigDecimalMoney(""+u.getUnSettledOutAmount()));  //待出账
                txtSurplus.setText(NumUtils.bigDecimalMoney(""+u.getAvailableAmount()));   // 可以提现
                txtWithdrawn.setText(NumUtils.bigDecimalMoney(""+u.getWithDrawAmount()) );


            }

        }


    }

}
