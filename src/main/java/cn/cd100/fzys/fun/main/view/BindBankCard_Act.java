/*
 * Shows, read-only, the withdrawal bank card bound to the stored user's account. init binds the
 * views and reads the account key from the stored user. It then starts two requests. The first
 * fills the name, ID card, card number and mobile fields. The second loads the account record and
 * its sign flag, and onResume issues it again. Each request shows the loading view first and hides
 * it in both its success and error callbacks.
 */
package cn.cd100.fzys.fun.main.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import cn.cd100.fzys.fun.main.bean.BankCardBean;
import cn.cd100.fzys.fun.main.bean.BindBankCardBean;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import rx.Observable;

public class BindBankCard_Act extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txt_card)
    TextView txtCard;
    @BindView(R.id.txt_bank)
    TextView txtBank;
    @BindView(R.id.txt_mobile)
    TextView txtMobile;
    /**
     * Account key sent to both requests; it keeps its old value, null on first init, when no user
     * is stored.
     */
    private String sysAccount;
    private String conId;
    private String phone;
    private User user;

    private BindBankCardBean bean = new BindBankCardBean();
    private Dialog dialog;
    /**
     * Read from the launching intent's "type" extra, and 0 when the extra is absent.
     */
    private int mType = 0;
    /**
     * Stays -1 until an account request succeeds with a non-null body, then holds that body's
     * getTlSignFlag value.
     */
    private int SignFlag = -1;
    /**
     * Starts as an empty bean so it is never null, and only a non-null response replaces it.
     */
    private AccountBean accountBean = new AccountBean();

    @Override
    public int getContentView() {
        return R.layout.activity_bank_card;
    }

    @Override
    public void init() {
        // Binds the annotated view fields; it must come before the setText below, or titleText is
        // still null.
        ButterKnife.bind(this);
        titleText.setText("银行卡绑定");

        mType = getIntent().getIntExtra("type", 0);
        user = UserUtil.getUser(this);
        // Without a stored user, sysAccount and conId keep their current values, and both requests
        // below still go out.
        if (user != null) {
            sysAccount = user.getSysAccount();
            conId = user.getWithDrawConId();
        }
        getAuthBankInfo(sysAccount);
        getInfo();
    }

    /**
     * Back closes the screen; any other bound id falls to default with no action.
     */
    @OnClick({R.id.iv_back, R.id.txt_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 根据sysAccount获取绑定银行卡的信息
     */
    private void getAuthBankInfo(String sysAccount) {
        // Every path through the subscriber hides the loading view again, so the two callbacks
        // must each keep their hideLoadView call.
        showLoadView();
        BaseSubscriber<BankCardBean> subscriber = new BaseSubscriber<BankCardBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(BankCardBean data) {
                hideLoadView();
                // A null body leaves the four fields with whatever text the layout gives them.
                if (data != null) {
                    txtBank.setText(data.getWithdrawBankCard());
                    txtCard.setText(data.getWithdrawIdcard());
                    txtName.setText(data.getWithdrawName());
                    txtMobile.setText(data.getWithdrawMobile());
                }
            }
        };
        // HttpResultFunc turns the raw response into its BankCardBean payload before toSubscriber
        // hands it to the callbacks above.
        Observable observable = HttpRetrofit.getInstance().getServiceApi().getAuthBankInfo(sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<BankCardBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 根据sysaccount查看实名认证信息
     */
    private void getInfo() {
        showLoadView();
        BaseSubscriber<AccountBean> subscriber = new BaseSubscriber<AccountBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(AccountBean data) {
                hideLoadView();
                if (data != null) {
                    // Only a non-null record is kept; on null or error the previous accountBean
                    // and SignFlag stay as they were.
                    accountBean = data;
                    SignFlag = accountBean.getTlSignFlag();
                }
            }
        };
        Observable observable = HttpRetrofit.getInstance().getServiceApi().getInfo(sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<AccountBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the account record again each time the screen comes back to the foreground, so
        // its sign flag reflects changes made elsewhere.
        getInfo();
    }

}
