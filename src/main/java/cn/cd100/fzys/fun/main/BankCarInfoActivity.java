/*
 * Lets the user review and resubmit the bank card details used for withdrawals. init loads the
 * member's stored info once and prefills name, card number, ID number and phone. Each onResume
 * calls getInfo, which stores conId and SignFlag and opens a signing dialog when the flag is 0.
 * The code button sends an SMS request using the last stored conId and starts a 60-second
 * countdown that locks the button. Submit runs the yzData checks and then applyBindBankCard, whose
 * success leads to either SignActivity or AccountBalanceActivity.
 */
package cn.cd100.fzys.fun.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import cn.cd100.fzys.fun.main.bean.AccountBalanceBean;
import cn.cd100.fzys.fun.main.bean.AccountBean;
import cn.cd100.fzys.fun.main.bean.BindBankCardBean;
import cn.cd100.fzys.fun.main.bean.WitInfoBean;
import cn.cd100.fzys.fun.main.fra_act.AccountBalanceActivity;
import cn.cd100.fzys.utils.IdcardValidator;
import cn.cd100.fzys.utils.MobileUtil;
import cn.cd100.fzys.utils.ScreenUtils;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class BankCarInfoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_card)
    EditText edtCard;
    @BindView(R.id.edt_yz)
    EditText edtYz;
    @BindView(R.id.txtmobile)
    TextView txtmobile;
    @BindView(R.id.txt_yzm)
    TextView txtYzm;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.edt_bank)
    EditText edtBank;
    /**
     * Account id taken from the cached User in init and used as the key for every request here; it
     * stays null when UserUtil returns no user.
     */
    private String sysAccount;

    private WitInfoBean bean = new WitInfoBean();
    private Dialog dialog;
    private String platformNo;
    /**
     * Withdraw contract id, set only by the getInfo response and passed to sendIdentifyCode, so a
     * code request made before that response arrives sends whatever value was last stored.
     */
    private String conId;
    /**
     * Read from the intent extra "type", defaulting to 0 when the caller did not supply it.
     */
    private int type;
    /**
     * Cached user; after a successful binding its withdraw-auth flag is changed and it is written
     * back through UserUtil.putUser.
     */
    private User user;
    /**
     * The countdown of the most recent code request; it is replaced on each request, stopped when
     * sending fails, and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * Sign flag copied from the cached user in init, separate from SignFlag, which getInfo
     * refreshes from the server.
     */
    private int tlSignFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_bank_car_info;
    }

    @Override
    public void init() {
        // Views must be bound before the title and fields below are touched.
        ButterKnife.bind(this);
        titleText.setText("银行卡信息");
        type = getIntent().getIntExtra("type", 0);
        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
            tlSignFlag = user.getTlSignFlag();
        }
        // Prefill runs once per creation, while the sign and conId check runs on every onResume.
        getAccPlatformList();
    }


    @OnClick({R.id.iv_back, R.id.txt_submit,R.id.txt_yzm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txt_submit:
                yzData();
                break;
            case R.id.txt_yzm:
                // A code is requested and the countdown started only when the displayed phone
                // passes MobileUtil.CheckoutPhone.
                if (MobileUtil.CheckoutPhone(BankCarInfoActivity.this,txtmobile.getText().toString())){
                    sendIdentifyCode(sysAccount, txtmobile.getText().toString(), conId);
                    // Countdown of 60000 ms total; onTick shows whole seconds by integer division,
                    // so 59500 ms left displays "59秒".
                    countDownTimer = new CountDownTimer(60*1000,1) {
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
                    // Disabling the button stops a second request until onFinish re-enables it.
                    txtYzm.setEnabled(false);
                    countDownTimer.start();
                }

                break;
        }
    }


    /*
     * 会员查询信息
     * */
    private void getAccPlatformList() {
        // The loading view shown here is hidden in both the error and success callbacks.
        showLoadView();
        BaseSubscriber<AccountBalanceBean> baseSubscriber = new BaseSubscriber<AccountBalanceBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(AccountBalanceBean data) {
                hideLoadView();
                if (data != null) {
                    setData(data);
                }
            }
        };
        Observable<AccountBalanceBean> observable = HttpRetrofit.getInstance().getServiceApi().getAccPlatformList(sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<AccountBalanceBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * Fields are filled only when tlInfo is present; the cursor goes to the end of the name so
     * further typing appends.
     */
    private void setData(AccountBalanceBean data) {
        if (data != null) {
            if (data.getTlInfo() != null) {
                edtName.setText(data.getTlInfo().getName());
                edtName.setSelection(edtName.getText().length());
                edtBank.setText(data.getTlInfo().getCardNo());
                edtCard.setText(data.getTlInfo().getIdCard());
                txtmobile.setText(data.getTlInfo().getPhone());
            }
        }
    }

    /**
     * Builds the signing prompt from account_sign_dialog: the close area and cancel only dismiss
     * it, while confirm opens SignActivity with type 1 and then dismisses it.
     */
    private void showCardnDialog() {
        //自定义的布局
        View view = LayoutInflater.from(this).inflate(R.layout.account_sign_dialog, null, false);
        //创建自定义的对话框
        dialog = new AlertDialog.Builder(this)
                .setView(view).create();
        //实例化控件
        ImageView imgClose = (ImageView) view.findViewById(R.id.img_close);
        LinearLayout layClose = (LinearLayout) view.findViewById(R.id.layClose);//关闭
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);//取消
        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);//确定

        layClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SignActivity.class).putExtra("type", 1));
                dialog.dismiss();

            }
        });
        //显示对话框
        dialog.show();
        // Width is 9/10 of the screen, computed with integer division first, so a 1080 px screen
        // gives 1080 / 10 * 9 = 972 px; height wraps the content.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 10 * 9, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 获取验证码
     *
     * @param sysAccount
     * @param mobile
     * @param conId
     */
    private void sendIdentifyCode(String sysAccount, String mobile, String conId) {
        // The service call takes conId before mobile, the reverse of this method's parameter
        // order.
        showLoadView();
        BaseSubscriber<String> subscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                // cancel() does not call onFinish, so it is called directly to restore the label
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
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi().
                sendIdentifyCode(sysAccount, conId, mobile)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }


    /**
     * Checks run in a fixed order and stop at the first failure with a single toast: ID empty,
     * card empty, phone format, name, code-button label, ID format, code empty. A failed phone
     * check shows nothing further from this method.
     */
    private void yzData() {
        if (TextUtils.isEmpty(edtCard.getText().toString())) {
            ToastUtils.showToast("请输入身份证号");
        } else if (TextUtils.isEmpty(edtBank.getText().toString())) {
            ToastUtils.showToast("请输入银行卡号");
        } else if (MobileUtil.CheckoutPhone(BankCarInfoActivity.this, txtmobile.getText().toString())) {
            if (TextUtils.isEmpty(edtName.getText().toString())) {
                ToastUtils.showToast("请输入姓名");
            } else if (TextUtils.isEmpty(txtYzm.getText().toString())) {
                ToastUtils.showToast("请输入验证码");
            } else if (!IdcardValidator.isValidatedAllIdcard(edtCard.getText().toString())){
                ToastUtils.showToast("身份证号输入有误");
            } else if (TextUtils.isEmpty(edtYz.getText().toString())) {
                ToastUtils.showToast("请输入验证码");
            } else {
                applyBindBankCard(sysAccount, edtBank.getText().toString(), txtmobile.getText().toString(),
                        edtCard.getText().toString(), edtYz.getText().toString(), edtName.getText().toString());
            }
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
    private void applyBindBankCard(String sysAccount, String cardNo, String phone, String identityNo,
                                   String verificationCode, String name) {
        // Submits the binding with the fixed value 2 and the trimmed name; the other fields go as
        // typed.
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
                // Posts the integer 2 to EventBus subscribers, then marks the cached user as
                // withdraw-authorised and persists it, so later screens reading UserUtil see the
                // change.
                EventBus.getDefault().post(2);
                user.setWithDrawAuthFlag(1);
                UserUtil.putUser(getActivity(), user);
                ToastUtils.showToast("银行卡修改成功");
                // A returned sign flag of 0 sends the user to SignActivity with type 2, and any
                // other value to AccountBalanceActivity; this screen finishes in both cases.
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

    /*
     * 查询账户信息
     * */
    private void getInfo() {
        // Queries account info; on success it stores SignFlag and conId and shows the signing
        // dialog when the flag is 0.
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
                    SignFlag = data.getTlSignFlag();
                    conId = data.getWithDrawConId();
                    if (SignFlag == 0) {
                        showCardnDialog();
                    }
                }
            }
        };
        Observable<AccountBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .getInfo(sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<AccountBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * -1 until the first getInfo response, so the dialog stays hidden until the server reports 0.
     */
    private int SignFlag = -1;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from SignActivity, so the sign state and conId
        // are re-read each time.
        getInfo();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer update this activity's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


}
