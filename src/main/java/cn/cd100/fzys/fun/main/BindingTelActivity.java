/*
 * Lets the user bind a mobile number to the withdrawal account: the user enters a number, requests
 * an SMS code, then submits the number and the code. init and onResume both call getInfo, which
 * stores the account flags in accountBean and replaces conId with the server's value. After a
 * successful bind, tlBindPhone reads those flags to choose the next screen. Tapping the code
 * button starts a 60-second countdown that disables it, and either getIdentifyCode's error path or
 * onDestroy stops that timer. Every request shows the loading view and hides it in both its
 * success and error callbacks.
 */
package cn.cd100.fzys.fun.main;

import android.content.Intent;
import android.os.Bundle;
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
import cn.cd100.fzys.fun.main.fra_act.AccountBalanceActivity;
import cn.cd100.fzys.utils.MobileUtil;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * 绑定手机号页面
 */
public class BindingTelActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.txt_yzm)
    TextView txtYzm;
    @BindView(R.id.edt_yz)
    EditText edtYz;
    @BindView(R.id.txt_next)
    TextView txtNext;
    /**
     * Account id sent with every request; taken from the stored user in init and left null when no
     * user is stored.
     */
    private String sysAccount;
    /**
     * Withdrawal contract id passed to the bind call; first read from the stored user, then
     * overwritten by each non-null getInfo result.
     */
    private String conId;
    private User user;
    /**
     * Mode passed in through the "type" extra; the value 1 makes a successful bind just close this
     * screen once both account flags are set.
     */
    private int type;
    /**
     * Starts as an empty bean so tlBindPhone can read flags even before getInfo has answered; each
     * non-null getInfo result replaces it.
     */
    private AccountBean accountBean=new AccountBean();
    /**
     * Kept so the error path and onDestroy can stop the countdown; null until the code button is
     * first tapped with a valid number.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getContentView() {
        return R.layout.activity_binding_tel;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        titleText.setText("绑定手机");
        // The default is the field's current value, 0, so a missing extra leaves type at 0 and a
        // successful bind then routes to the balance screen.
        type = getIntent().getIntExtra("type", type);
        user= UserUtil.getUser(this);
        if (user != null){
            sysAccount=user.getSysAccount();
            conId=user.getWithDrawConId();
        }
        getInfo();
    }

    @OnClick({R.id.iv_back, R.id.txt_yzm, R.id.txt_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                BindingTelActivity.this.finish();
                break;
            case R.id.txt_yzm:
                // The request and the countdown start only when MobileUtil.CheckoutPhone accepts
                // the typed number. The button is disabled before the reply arrives so repeated
                // taps cannot send more requests.
                if (MobileUtil.CheckoutPhone(BindingTelActivity.this,edtMobile.getText().toString())){
                    //获取验证码
                    getIdentifyCode(sysAccount,edtMobile.getText().toString());
                    //点击获取验证码
                    txtYzm.setEnabled(false);
                    // Runs for 60,000 ms with a 1 ms tick interval; each tick rewrites the label,
                    // and onFinish restores the text and re-enables the button.
                    countDownTimer = new CountDownTimer(1000 * 60, 1) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division gives whole seconds left, e.g. 59,999 ms shows
                            // "59秒" and 999 ms shows "0秒".
                            txtYzm.setText(millisUntilFinished/1000+"秒");
                        }
                        @Override
                        public void onFinish() {
                            txtYzm.setText("获取验证码");
                            txtYzm.setEnabled(true);
                        }
                    }.start();
                }

                break;
            case R.id.txt_next:
                //下一步
                if (MobileUtil.CheckoutPhone(BindingTelActivity.this,edtMobile.getText().toString())){
                    // An empty code field stops the bind with a toast; otherwise the code's
                    // content is sent to the server unchecked.
                    if (!TextUtils.isEmpty(edtYz.getText().toString())) {
                        tlBindPhone(sysAccount,edtMobile.getText().toString(),conId,edtYz.getText().toString());
                    }else {
                        ToastUtils.showToast("请输入验证码");
                    }
                }
                break;
        }
    }


    /**
     * 绑定手机号之前发送验证码
     * @param sysAccount
     * @param mobile
     * @param conId
     */
    private void sendIdentifyCode(String sysAccount, String mobile, String conId) {
        showLoadView();
        BaseSubscriber<String> baseSubscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                ToastUtils.showToast("获取成功");
            }
        };
        // Passes conId before mobile to the service's sendIdentifyCode, which differs from this
        // method's own parameter order.
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi()
                .sendIdentifyCode(sysAccount,conId, mobile)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * 获取验证码
     * @param sysAccount
     * @param phone
     */
    private void getIdentifyCode(String sysAccount, String phone) {
        showLoadView();
        BaseSubscriber<String> subscriber = new BaseSubscriber<String>(BindingTelActivity.this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                // cancel alone does not run onFinish, so it is called by hand to restore the label
                // and re-enable the button for a retry.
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
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi().getIdentifyCode(sysAccount,phone)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    /**
     * 绑定手机号
     * @param sysAccount
     * @param mobile
     * @param identityNo
     */
    private void tlBindPhone(String sysAccount, String mobile, String conId, String identityNo) {
        showLoadView();
        BaseSubscriber<String> baseSubscriber = new BaseSubscriber<String>(BindingTelActivity.this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }
            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                ToastUtils.showToast("绑定成功");
                // Posts the integer 2 on the default EventBus so subscribers that take Integer
                // events can react to the completed binding.
                EventBus.getDefault().post(2);
                // Records the bind in the locally stored user so later UserUtil.getUser reads see
                // it without a new request.
                user.setTlBindPhone(1);
                UserUtil.putUser(getActivity(), user);
                // Routing order: if withdrawal auth is not done (0), open bank-card binding with
                // type 3; else if signing is not done (0), open SignActivity with type 2; else
                // type 1 closes this screen, and any other type opens the balance screen. The
                // flags come from the latest getInfo result.
                if (accountBean.getWithDrawAuthFlag() == 0){

                    startActivity(new Intent(getActivity(), BindBankCardActivity.class)
                            .putExtra("type", 3));
                }else if (accountBean.getTlSignFlag() == 0){

                    //未开通
                    startActivity(new Intent(getActivity(), SignActivity.class).putExtra("type",2));
                }else if (type == 1){

                    finish();
                }else {
                    toActivity(AccountBalanceActivity.class);
                }

            }
        };
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi()
                .tlBindPhone(sysAccount,conId,identityNo,mobile)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * 获取余额信息
     */
    private void getInfo() {
        showLoadView();
        BaseSubscriber<AccountBean> subscriber = new BaseSubscriber<AccountBean>(BindingTelActivity.this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }
            @Override
            public void onSuccessMessage(AccountBean data) {
                hideLoadView();
                // A null result keeps the previous accountBean and conId.
                if (data != null){
                    accountBean = data;
                    conId=data.getWithDrawConId();
                }
            }
        };
        Observable<AccountBean> observable = HttpRetrofit.getInstance().getServiceApi().getInfo(sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<AccountBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the flags on every return to this screen, so a bind made afterwards routes by
        // the account's current state.
        getInfo();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer touch this activity's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
