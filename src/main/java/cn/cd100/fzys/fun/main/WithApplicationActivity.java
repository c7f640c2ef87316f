/*
 * Runs a withdrawal request screen. It loads the user's withdrawal terms and bank card from the
 * server, cleans and caps the amount as it is typed, and confirms the request with a verification
 * code sent for the withdrawal mobile number. The stored user's account id feeds all three server
 * calls. The text watcher's two callbacks share tempStr: onTextChanged proposes a corrected
 * string, and afterTextChanged writes it back and toggles the submit view's selected state, which
 * onClick treats as the enabled flag. The dialog collects the code, and withdrawAct sends it with
 * the amount captured at submit and the loaded card details.
 */
package cn.cd100.fzys.fun.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import cn.cd100.fzys.fun.main.bean.WitInfoBean;
import cn.cd100.fzys.fun.widget.EaseImageView;
import cn.cd100.fzys.utils.PasswordInputView;
import cn.cd100.fzys.utils.ScreenUtils;
import cn.cd100.fzys.utils.StringHelper;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;

public class WithApplicationActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.img_bank)
    EaseImageView imgBank;
    @BindView(R.id.txt_Bank)
    TextView txtBank;
    @BindView(R.id.txt_Id)
    TextView txtId;
    @BindView(R.id.edt_num)
    EditText edtNum;
    @BindView(R.id.txt_num)
    TextView txtNum;
    @BindView(R.id.txt_all_with)
    TextView txtAllWith;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.txt_withdrawFreq)
    TextView txtWithdrawFreq;
    @BindView(R.id.txt_withdrawAmount)
    TextView txtWithdrawAmount;
    @BindView(R.id.txt_withdrawFee)
    TextView txtWithdrawFee;
    @BindView(R.id.txt_withdrawAutoMaxAmount)
    TextView txtWithdrawAutoMaxAmount;
    @BindView(R.id.txt_withdrawTime)
    TextView txtWithdrawTime;
    @BindView(R.id.txt_withdrawArrive)
    TextView txtWithdrawArrive;
    /**
     * Account id from the stored user; it stays null when no user is stored and is still passed to
     * every request.
     */
    private String sysAccount;
    private String mobile;
    /**
     * Starts as an empty bean so the dialog can read it before the first load; only a non-null
     * server result replaces it.
     */
    private WitInfoBean bean = new WitInfoBean();
    /**
     * Code from the dialog's input view; because it is a field, a code entered in an earlier
     * dialog stays set until a new one is entered.
     */
    private String identifyCode;
    /**
     * Correction proposed by onTextChanged and applied by afterTextChanged; when no branch assigns
     * it, the previous value is kept and the input reverts to the last accepted text.
     */
    private String tempStr;
    /**
     * Current confirmation dialog, shared with withdrawAct so its callbacks can dismiss it.
     */
    private Dialog dialog;
    /**
     * Amount captured at submit time, so later edits to the input do not change what the dialog
     * sends.
     */
    private String amount;
    /**
     * Countdown for the code button; it is kept so that a failed code request and onDestroy can
     * cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_application;
    }

    @Override
    public void init() {
        // Views must be bound before any field access below.
        ButterKnife.bind(this);
        titleText.setText("提现申请");

        User user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        // Loaded here and again in onResume, so the terms refresh whenever the screen returns.
        getWithdrawInfo(sysAccount);


        edtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Branches are tried in order: "05" becomes "5" (leading zero without "0."), ".5"
                // becomes "0.5", and "1.234" becomes "1.23" because the cut ends two characters
                // after the dot.
                if (TextUtils.isEmpty(s)) {
                    tempStr = "";
                } else if (s.toString().startsWith(".")) {
                    String temp = "0";
                    tempStr = temp + s.toString();
                } else if (s.length() > 1 && s.charAt(0) == '0' && !s.toString().contains("0.")) {
                    tempStr = s.subSequence(1, s.length()).toString();
                } else if (s.length() > 1 && s.toString().contains(".")
                        && s.subSequence(s.toString().indexOf(".") + 1, s.length()).length() >= 2) {
                    // keep at most two decimal places
                    tempStr = s.subSequence(0, s.toString().indexOf(".") + 3).toString();
                } else if (!StringHelper.isDouble(s.toString()) && !s.toString().equals("0.")) {
                    // Only a doubled dot is repaired here; other text failing isDouble leaves
                    // tempStr unchanged, so the earlier text comes back.
                    if (s.length() > 1 && s.toString().contains("..")) {
                        tempStr = s.toString().replace("..", ".");
                    }
                } else {
                    tempStr = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Accepts digits with at most one dot, not first; ".5" fails and deselects submit,
                // and the rewritten "0.5" is checked when replace fires this watcher again.
                Pattern p = Pattern.compile("^[\\d]+[\\.]{0,1}[\\d]*$");
                Matcher isNum = p.matcher(str);
                if (isNum.matches()) {
                    // Caps the input at the amount shown in txtNum: with "100" shown, typing 150
                    // shows the toast and rewrites the field to "100".
                    if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(txtNum.getText().toString()) && Double.parseDouble(s.toString()) > Double.parseDouble(txtNum.getText().toString())) {
                        ToastUtils.showToast("不能超过可提现金额");
                        tempStr = txtNum.getText().toString();
                    }
                    // Replacing only when the text differs stops the callbacks that replace
                    // triggers from looping.
                    if (!tempStr.equals(s.toString())) {
                        s.replace(0, s.length(), tempStr);
                    }
                    txtSubmit.setSelected(true);
                } else {
                    if (!tempStr.equals(s.toString())) {
                        s.replace(0, s.length(), tempStr);
                    }
                    txtSubmit.setSelected(false);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.txt_submit, R.id.txt_all_with})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txt_all_with:
                // Copies the displayed available amount into the input; the watcher then checks it
                // like typed text.
                edtNum.setText(txtNum.getText().toString());
                if (!TextUtils.isEmpty(edtNum.getText().toString())) {
                    edtNum.setSelection(edtNum.length());
                }
                break;
            case R.id.txt_submit:
                // Only the watcher sets this state, and only for text matching the number pattern,
                // so invalid text makes submit do nothing.
                if (txtSubmit.isSelected()) {
                    if (TextUtils.isEmpty(edtNum.getText().toString())) {
                        ToastUtils.showToast("请输入提现金额");
                        return;
                    }
                    // Catches values such as "0" or "0.00", which pass the pattern.
                    if (Double.parseDouble(edtNum.getText().toString()) <= 0) {
                        ToastUtils.showToast("请输入大于0的金额");
                        return;
                    }
                    amount = edtNum.getText().toString();
                    showCardnDialog();
                }
                break;
        }
    }

    /**
     * Builds a new dialog on every submit; its listeners write the shared fields that withdrawAct
     * reads.
     */
    private void showCardnDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.validation_dialog, null, false);
        // 创建自定义样式dialog
        dialog = new AlertDialog.Builder(this).setView(contentView).create();
        ImageView imgClose = (ImageView) contentView.findViewById(R.id.img_close);
        PasswordInputView passView = (PasswordInputView) contentView.findViewById(R.id.pass_view);
        TextView tvSure = (TextView) contentView.findViewById(R.id.tvSure);
        final TextView txtPhone = (TextView) contentView.findViewById(R.id.txt_phone);
        LinearLayout layClose = (LinearLayout) contentView.findViewById(R.id.layClose);

        txtPhone.setText(bean.getWithdrawMobile());

        final TextView txtVerify = (TextView) contentView.findViewById(R.id.txt_verify);
        txtVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobile = bean.getWithdrawMobile();
                // Stays disabled until the countdown finishes or the code request fails.
                txtVerify.setEnabled(false);
                getIdentifyCode(sysAccount, mobile);
                // A 60-second countdown; the label shows whole seconds, so 59999 ms left reads
                // "59秒".
                countDownTimer = new CountDownTimer(60000, 1) {
                    public void onTick(long millisUntilFinished) {
                        txtVerify.setText(millisUntilFinished / 1000 + "秒");
                    }

                    public void onFinish() {
                        txtVerify.setText("获取验证码");
                        txtVerify.setEnabled(true);
                    }
                }.start();
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        layClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        passView.setOnInputFinishListener(new PasswordInputView.OnInputFinishListener() {
            @Override
            public void onInputFinish(String password) {
                identifyCode = password;
                BaseActivity.hideKeyboard(WithApplicationActivity.this);
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks confirmation until the input view has reported a finished code.
                if(TextUtils.isEmpty(identifyCode)){
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                mobile = bean.getWithdrawMobile();
                withdrawAct(sysAccount, mobile, identifyCode, bean.getWithdrawConId(), bean.getWithdrawName(), bean.getWithdrawBankCard(), bean.getWithdrawIdcard(), amount);
            }
        });

        dialog.show();
        // The width is set after show; 90% of the screen by integer math, e.g. 1080 / 10 * 9 =
        // 972.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 10 * 9, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Requests a code for the given account and mobile; on failure the countdown is stopped and
     * the button restored at once.
     */
    private void getIdentifyCode(String sysAccount, String mobile) {
        showLoadView();
        BaseSubscriber<String> subscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String msg) {
                hideLoadView();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    // cancel alone does not run onFinish, so it is called here to reset the label
                    // and re-enable the button.
                    countDownTimer.onFinish();
                }
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                ToastUtils.showToast("获取成功");
            }
        };
        Observable observable = HttpRetrofit.getInstance().getServiceApi().getIdentifyCode(sysAccount, mobile)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    private void getWithdrawInfo(String sysAccount) {
        showLoadView();
        BaseSubscriber<WitInfoBean> subscriber = new BaseSubscriber<WitInfoBean>(this) {
            @Override
            public void onErrorMessage(String msg) {
                hideLoadView();
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccessMessage(WitInfoBean data) {
                hideLoadView();
                if (data != null) {
                    // Kept for the dialog and withdrawAct, which read the mobile, card and name
                    // from it.
                    bean = data;
                    setData(data);
                }
            }
        };
        Observable observable = HttpRetrofit.getInstance().getServiceApi().getWithdrawInfo(sysAccount, "")
                .map(new HttpRetrofit.HttpResultFunc<WitInfoBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    /**
     * Submits the withdrawal; an error also dismisses the dialog, so a retry reopens it through
     * submit, while success opens WithSuccessActivity and closes this screen.
     */
    private void withdrawAct(String sysAccount, String mobile, final String identifyCode, String conId, String realName, String bankCardNo, String idCardNo, String amount) {
        showLoadView();
        BaseSubscriber<String> subscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String msg) {
                hideLoadView();
                ToastUtils.showToast(msg);
                dialog.dismiss();
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                dialog.dismiss();
                ToastUtils.showToast("提现成功");
                toActivity(WithSuccessActivity.class);
                finish();
            }
        };
        Observable observable = HttpRetrofit.getInstance().getServiceApi().withdrawAct(sysAccount, mobile, identifyCode, conId, realName, bankCardNo, idCardNo, amount, 0, 0, 0)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }


    /**
     * Fills the terms labels; txtNum gets getWithDrawAmount, a different getter from
     * getWithdrawAmount, and becomes the input cap.
     */
    private void setData(WitInfoBean data) {
        txtWithdrawAmount.setText(data.getWithdrawAmount());
        txtWithdrawArrive.setText(data.getWithdrawArrive());
        txtWithdrawTime.setText(data.getWithdrawTime());
        txtWithdrawAutoMaxAmount.setText(data.getWithdrawAutoMaxAmount());
        txtWithdrawFee.setText(data.getWithdrawFee());
        txtWithdrawFreq.setText(data.getWithdrawFreq());
        txtBank.setText(data.getWithdrawBankName());
        txtNum.setText(data.getWithDrawAmount());
        String str = data.getWithdrawBankCard();
        // Shows the card's last four characters; a 16-character card string shows characters 13 to
        // 16.
        txtId.setText("尾号为" + str.substring(str.length() - 4) + "银行卡");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the terms and clears the amount, so a returning user sees current terms and an
        // empty input.
        getWithdrawInfo(sysAccount);
        edtNum.setText("");
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its callbacks no longer touch the dialog's button after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
