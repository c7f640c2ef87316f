/*
 * Lets the user enter and bind a new bank card for withdrawals. Each onResume calls getInfo, which
 * stores the account bean, SignFlag and conId. The code button validates the typed phone, sends an
 * SMS request with conId and starts a 60-second countdown that locks the button until it ends or
 * the request fails. Submit validates the form, then applyBindBankCard sends it; success notifies
 * EventBus, updates the cached user and opens either SignActivity or AccountBalanceActivity.
 * bindBankCard and getAuthBankInfo hold other requests: one sends trace details, the other
 * prefills the form from the stored card.
 */
package cn.cd100.fzys.fun.main;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import cn.cd100.fzys.fun.main.fra_act.AccountBalanceActivity;
import cn.cd100.fzys.utils.IdcardValidator;
import cn.cd100.fzys.utils.MobileUtil;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class BindBankCardActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_card)
    EditText edtCard;
    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.txt_yzm)
    TextView txtYzm;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.edt_bank)
    EditText edtBank;
    @BindView(R.id.edt_yz)
    EditText edtYz;
    /**
     * Account id from the cached user; stays null when none is cached, and it is the key for every
     * request.
     */
    private String sysAccount;
    /**
     * Withdraw contract id, filled only by getInfo and used as the contract argument of the code
     * request.
     */
    private String  conId;

    /**
     * Most recent getInfo response, replaced on each successful resume query.
     */
    private AccountBean accountBean;
    /**
     * Value of the intent extra "type", 0 when absent.
     */
    private int mType = 0;
    private User user;
    /**
     * Countdown of the latest code request; it is cancelled on send failure and in onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getContentView() {
        return R.layout.activity_bind_bank_card;
    }

    @Override
    public void init() {
        // Binding must happen before titleText is set.
        ButterKnife.bind(this);
        titleText.setText("绑定银行卡");
        mType = getIntent().getIntExtra("type", 0);
        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
    }


    @OnClick({R.id.iv_back, R.id.txt_submit, R.id.txt_yzm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txt_submit:
                yzData();
                break;
            case R.id.txt_yzm:
                // Reads the phone from the editable field, unlike the read-only phone on the other
                // card screen.
                if (MobileUtil.CheckoutPhone(BindBankCardActivity.this, edtMobile.getText().toString())) {
                    sendIdentifyCode(sysAccount, edtMobile.getText().toString(), conId);
                    // Runs 60000 ms; integer division of the remaining time gives the label, e.g.
                    // 30999 ms shows "30秒".
                    countDownTimer = new CountDownTimer(60 * 1000, 1) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            txtYzm.setText(millisUntilFinished / 1000 + "秒");
                        }

                        @Override
                        public void onFinish() {
                            txtYzm.setText("获取验证码");
                            txtYzm.setEnabled(true);
                        }
                    };
                    // Disabled until onFinish, whether the timer runs out or a failed send
                    // triggers it.
                    txtYzm.setEnabled(false);
                    countDownTimer.start();
                }

                break;
        }
    }


    /**
     * 绑定银行卡
     *
     * @param sysAccount
     * @param cardNo
     * @param phone
     * @param identityNo
     * @param verificationCode
     * @param name
     */

    private void applyBindBankCard(String sysAccount, String cardNo, String phone,
                                   String identityNo, String verificationCode, String
                                           name) {
        // Sends the binding with the fixed value 2 and the trimmed name; the loading view is
        // hidden in both callbacks.
        showLoadView();
        BaseSubscriber<BindBankCardBean> subscriber = new BaseSubscriber<BindBankCardBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(BindBankCardBean data) {
                hideLoadView();
                // Broadcasts 2 on EventBus and saves the cached user with its withdraw-auth flag
                // set to 1, so screens reading UserUtil see the binding.
                EventBus.getDefault().post(2);
                user.setWithDrawAuthFlag(1);
                UserUtil.putUser(getActivity(), user);
                ToastUtils.showToast("银行卡绑定成功");
                // A sign flag of 0 from the server leads to SignActivity with type 2, and any
                // other value to AccountBalanceActivity; this screen closes either way.
                if (data.getTlSignFlag() == 0) {
                    startActivity(new Intent(getActivity(), SignActivity.class).putExtra("type", 2));
                    finish();
                } else {
                    toActivity(AccountBalanceActivity.class);
                    finish();
                }


            }
        };
        Observable<BindBankCardBean> observable = HttpRetrofit.getInstance().getServiceApi().
                applyBindBankCard(sysAccount, cardNo, phone, identityNo, 2,
                        verificationCode, name.trim())
                .map(new HttpRetrofit.HttpResultFunc<BindBankCardBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    /**
     * 绑定银行卡
     */
    private void bindBankCard(String sysAccount, String conId, String phone,
                              String tranceNum, String transDate, String identityNo, String identifyCode) {
        // Sends conId, phone, trace number and date, ID number and code; success only hides the
        // loading view, and errors show the server message.
        showLoadView();
        BaseSubscriber<String> subscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();

            }
        };
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi().
                bindBankCard(sysAccount, conId, phone, tranceNum, transDate, identityNo, identifyCode)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    /**
     * Validation order: ID empty, card empty, phone format, name empty, code empty, ID format.
     * Only the first failure is reported, and a failed phone check adds no toast from this method.
     */
    private void yzData() {
        if (TextUtils.isEmpty(edtCard.getText().toString())) {
            ToastUtils.showToast("请输入身份证号");
        } else if (TextUtils.isEmpty(edtBank.getText().toString())) {
            ToastUtils.showToast("请输入银行卡号");
        } else if (MobileUtil.CheckoutPhone(BindBankCardActivity.this, edtMobile.getText().toString())) {
            if (TextUtils.isEmpty(edtName.getText().toString())) {
                ToastUtils.showToast("请输入姓名");
            } else if (TextUtils.isEmpty(edtYz.getText().toString())) {
                ToastUtils.showToast("请输入验证码");
            } else if (!IdcardValidator.isValidatedAllIdcard(edtCard.getText().toString())) {
                ToastUtils.showToast("身份证号输入有误");
            } else {
                applyBindBankCard(sysAccount, edtBank.getText().toString(), edtMobile.getText().toString(),
                        edtCard.getText().toString(), edtYz.getText().toString(), edtName.getText().toString());
            }
        }
    }


    /*
     * 会员查询信息
     * */
    private void getInfo() {
        // Runs on every resume, so conId and SignFlag are refreshed whenever the user returns to
        // this screen.
        showLoadView();
        BaseSubscriber<AccountBean> baseSubscriber = new BaseSubscriber<AccountBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(AccountBean data) {
                hideLoadView();
                if (data != null) {
                    // A null response leaves the earlier bean, flag and conId untouched.
                    accountBean = data;
                    SignFlag = accountBean.getTlSignFlag();
                    conId=accountBean.getWithDrawConId();
                }

            }
        };
        Observable<AccountBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .getInfo(sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<AccountBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * -1 until getInfo first succeeds; it is then set to the server's sign flag.
     */
    private int SignFlag = -1;

    @Override
    protected void onResume() {
        super.onResume();
        getInfo();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops countdown callbacks from reaching destroyed views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 查询绑定的银行卡
     */

    private void getAuthBankInfo(final String sysAccount) {
        // Prefills the form from the stored withdrawal card, putting the cursor after the card
        // number; a null response leaves the fields unchanged.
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
                if (data != null) {
                    edtBank.setText(data.getWithdrawBankCard());
                    edtBank.setSelection(edtBank.getText().toString().length());
                    edtCard.setText(data.getWithdrawIdcard());
                    edtName.setText(data.getWithdrawName());
                    edtMobile.setText(data.getWithdrawMobile());
                }

            }
        };
        Observable<BankCardBean> observable = HttpRetrofit.getInstance().getServiceApi().
                getAuthBankInfo(sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<BankCardBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    /**
     * 获取验证码
     *
     * @param sysAccount
     * @param mobile
     * @param conId
     */
    private void sendIdentifyCode(String sysAccount, String mobile, String conId) {
        // The service takes conId before mobile, the reverse of this method's parameters.
        showLoadView();
        BaseSubscriber<String> subscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                // Because cancel() skips onFinish, it is invoked directly to restore the label and
                // re-enable the button.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                ToastUtils.showToast("获取成功");
            }
        };
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi().
                sendIdentifyCode(sysAccount, conId, mobile)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }


}
