/*
 * Withdrawal screen: it reads a balance entry and the bound payout accounts from the launching
 * Intent, filters what the user types as an amount, and sends a withdrawal through one of three
 * channels. Tapping a channel stores amount and paymentType, then opens a verification-code
 * dialog. That dialog's confirm button either submits at once or, when the channel's account field
 * is empty, first starts a binding or WeChat authorization flow. Those flows report back through
 * EventBus, where getEventBus or getWxUserOpenId fill the missing field and call withdrawAct,
 * which reads all the shared fields to build the request. onResume reloads the fee and limit text
 * on every return to the foreground.
 */
package cn.cd100.fzys.fun.main.fra_act;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import cn.cd100.fzys.fun.bean.WXAccessTokenEntity;
import cn.cd100.fzys.fun.main.BindBankCardActivity;
import cn.cd100.fzys.fun.main.WithSuccessActivity;
import cn.cd100.fzys.fun.main.bean.AccountBalanceBean;
import cn.cd100.fzys.fun.main.bean.MessageBean;
import cn.cd100.fzys.fun.main.bean.WitInfoBean;
import cn.cd100.fzys.fun.widget.EaseImageView;
import cn.cd100.fzys.utils.PasswordInputView;
import cn.cd100.fzys.utils.ScreenUtils;
import cn.cd100.fzys.utils.StringHelper;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

/**
 * 提现申请
 */
public class WithApplicationNewActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.txt_num)
    TextView txtNum;                //可提现金额
    @BindView(R.id.txt_all_with)
    TextView txtAllWith;        //全部提现
    @BindView(R.id.edt_num)
    EditText edtNum;                //提现金额
    @BindView(R.id.txt_withdrawAmount)
    TextView txtWithdrawAmount;         //预计收益
    @BindView(R.id.txt_withdrawArrive)
    TextView txtWithdrawArrive;         //预计到账
    @BindView(R.id.txt_withdrawTime)
    TextView txtWithdrawTime;           //提现时间
    @BindView(R.id.txt_withdrawFee)
    TextView txtWithdrawFee;            //手续费
    @BindView(R.id.txt_withdrawFreq)
    TextView txtWithdrawFreq;           //提现次数
    @BindView(R.id.txt_withdrawAutoMaxAmount)
    TextView txtWithdrawAutoMaxAmount;  //自动提现最高额

    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Its selected state is the flag that the input matched the amount pattern; the txt_submit
     * branch of onClick does nothing while it is not selected, and hide moves focus onto it.
     */
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.txt_Id)
    TextView txtId;
    @BindView(R.id.img_bank)
    EaseImageView imgBank;
    @BindView(R.id.llZfb)
    LinearLayout llZfb;
    @BindView(R.id.llYhk)
    LinearLayout llYhk;
    @BindView(R.id.llwx)
    LinearLayout llwx;
    @BindView(R.id.txtZfb)
    TextView txtZfb;

    /**
     * Replaced on each showCardnDialog call; withdrawAct(0) dismisses whichever dialog is current
     * at that moment.
     */
    private Dialog dialog;                          //验证码
    /**
     * Overwritten with each non-null result of getWithdrawInfo.
     */
    private WitInfoBean bean = new WitInfoBean();
    /**
     * Replaced in init by the Intent extra, so it can become null when no data extra was passed;
     * init checks for that before reading it.
     */
    private AccountBalanceBean balanceBean = new AccountBalanceBean();

    /**
     * Set only when PasswordInputView reports a finished entry; the confirm button refuses to
     * continue while it is empty.
     */
    private String identifyCode;                             //验证码
    private String sysAccount;                         //用户账号
    private String mobile;                             //电话号码
    private String realName;                   //提现人名
    private String bankCardNo;                 //银行卡号
    private String idCardNo;                   //身份证号
    private String amount;                     //提现金额
    private String platformNo;                     //账户类型
    /**
     * Sent with the withdrawal: 3 from txt_submit and llZfb, 4 from llYhk, 1 from llwx.
     */
    private int paymentType;            //提现类型
    private String zfbNo;                      //支付宝绑定提现账号
    //微信登录
    private IWXAPI iwxapi;
    /**
     * While empty, the WeChat branch of the confirm button starts authorization instead of
     * submitting; getWxUserOpenId fills it.
     */
    private String openId;                      //微信登录唯一。
    /**
     * Index into balanceBean.getList(), taken from the Intent with 0 as default.
     */
    private int position;
    /**
     * Text the watcher wants the field to hold; when no rule in onTextChanged matches, it keeps
     * its previous value, so that keystroke is rolled back.
     */
    private String tempStr;                    //输入框规范化后的金额
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_new_with;
    }

    @Override
    public void init() {
        // Registered before anything else so binding results can reach getEventBus; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        titleText.setText("提现申请");

        User user = UserUtil.getUser(this);
        if (user != null) sysAccount = user.getSysAccount();

        //获取账户余额
        position = getIntent().getIntExtra("position", 0);
        // The list entry at position decides which channels appear: a flag of 0 hides llZfb, llYhk
        // or llwx, and any other value shows it.
        balanceBean = (AccountBalanceBean) getIntent().getSerializableExtra("data");
        if (balanceBean != null) {
            if (balanceBean.getList() != null) {
                txtNum.setText(balanceBean.getList().get(position).getAvailableAmount() + "");
                if (balanceBean.getList().get(position).getAlipay() == 0) {
                    llZfb.setVisibility(View.GONE);
                }else{
                    llZfb.setVisibility(View.VISIBLE);
                }

                if (balanceBean.getList().get(position).getTlPay() == 0) {
                    llYhk.setVisibility(View.GONE);
                }else{
                    llYhk.setVisibility(View.VISIBLE);
                }

                if (balanceBean.getList().get(position).getWechatWalletPay() == 0) {
                    llwx.setVisibility(View.GONE);
                }else{
                    llwx.setVisibility(View.VISIBLE);
                }
                // platformNo is later sent by both getWithdrawInfo and withdrawAct.
                platformNo = balanceBean.getList().get(position).getPlatformNo();
            }

            if (balanceBean.getTlInfo() != null) {
                // Only the last four characters are shown when the card number is longer than
                // four, e.g. a number ending 1234 shows as 尾号为1234银行卡; shorter or empty values are
                // shown unchanged.
                String str = balanceBean.getTlInfo().getCardNo();
                if (!TextUtils.isEmpty(str)) {
                    if (str != null) {
                        if (str.length() > 4) {
                            txtId.setText("尾号为" + str.substring(str.length() - 4) + "银行卡");  //绑定的银行卡
                        } else {
                            txtId.setText(str);
                        }
                    } else {
                        txtId.setText(str);
                    }
                } else {
                    txtId.setText(str);
                }
                // mobile is shown in the dialog and sent to both getIdentifyCode and withdrawAct.
                mobile = balanceBean.getPntUserNo();
                realName = balanceBean.getTlInfo().getName();
                bankCardNo = balanceBean.getTlInfo().getCardNo();
                idCardNo = balanceBean.getTlInfo().getIdCard();
            }
            if (balanceBean.getZfbInfo() != null) {
                txtZfb.setText(balanceBean.getZfbInfo().getZfbNo());
                zfbNo = balanceBean.getZfbInfo().getZfbNo();
            }
            // A stored WeChat id lets the WeChat path submit without authorizing again.
            if (balanceBean.getWxInfo() != null) {
                openId = balanceBean.getWxInfo().getWxNo();
            }
        }

        // Normalizes the amount in two steps: onTextChanged computes tempStr, and afterTextChanged
        // validates and writes it back.
        edtNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // First matching rule wins: a leading dot gets a zero (".5" becomes "0.5"); a
                // leading zero not followed by a dot is dropped ("05" becomes "5"); two or more
                // digits after the dot are cut to two ("12.345" becomes "12.34"); text
                // StringHelper.isDouble accepts, or exactly "0.", is kept; otherwise a ".." is
                // collapsed to one dot.
                if (TextUtils.isEmpty(s)) {
                    tempStr = "";
                } else {
                    if (s.toString().startsWith(".")) {
                        tempStr = "0" + s.toString();
                    } else if (s.length() > 1 && s.charAt(0) == '0' && !s.toString().contains("0.")) {
                        tempStr = s.subSequence(1, s.length()).toString();
                    } else if (s.length() > 1 && s.toString().contains(".") &&
                            s.subSequence(s.toString().indexOf(".") + 1, s.length()).length() >= 2) {
                        tempStr = s.subSequence(0, s.toString().indexOf(".") + 3).toString();
                    } else if (StringHelper.isDouble(s.toString()) || s.toString().equals("0.")) {
                        tempStr = s.toString();
                    } else if (s.length() > 1 && s.toString().contains("..")) {
                        tempStr = s.toString().replace("..", ".");
                    }
                }
            }

            // Kept as fields of the watcher but recompiled on every change; only the latest match
            // is used.
            Pattern pattern = null;
            Matcher isNum = null;

            @Override
            public void afterTextChanged(Editable s) {

                // Accepts digits, at most one dot, then optional digits; the empty string fails
                // because at least one leading digit is required.
                pattern = Pattern.compile("^[\\d]+[\\.]{0,1}[\\d]*$");
                isNum = pattern.matcher(s.toString());
                if (isNum.matches()) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        // Clamps to the balance: with 100.00 available, typing 150 shows the toast
                        // and the field becomes 100.00.
                        if (Double.parseDouble(s.toString())
                                > Double.parseDouble(txtNum.getText().toString())) {
                            ToastUtils.showToast("不能超过可提现金额");
                            tempStr = txtNum.getText().toString();
                        }
                    }

                    // Writing tempStr back with replace fires this watcher again; the nested pass
                    // finds the text equal to tempStr, so the rewriting stops after one round.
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

    /**
     * Each withdrawal path checks that the amount is non-empty and above zero before storing it
     * and opening the dialog. The dialog type is 1 for txt_submit and llZfb, 2 for llYhk and 0 for
     * llwx, and it picks the branch the confirm button runs.
     */
    @OnClick({R.id.iv_back, R.id.txt_all_with, R.id.txt_submit,
            R.id.llZfb, R.id.llYhk, R.id.llwx})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txt_all_with:
                // The copied balance still passes through the watcher; the cursor is then put at
                // the end of the text.
                edtNum.setText(txtNum.getText().toString());//全部提现
                if (!TextUtils.isEmpty(edtNum.getText().toString())) {
                    edtNum.setSelection(edtNum.length());
                }
                break;
            case R.id.txt_submit:
                if (txtSubmit.isSelected()) {
                    if (TextUtils.isEmpty(edtNum.getText().toString())) {
                        ToastUtils.showToast("请输入提现金额");
                    } else if (Double.parseDouble(edtNum.getText().toString()) <= 0) {
                        ToastUtils.showToast("请输入大于0的金额");
                    } else {
                        amount = edtNum.getText().toString();
                        paymentType = 3;
                        showCardnDialog(1);
                    }
                }
                break;
            case R.id.llZfb:
                paymentType = 3;
                if (TextUtils.isEmpty(edtNum.getText().toString())) {
                    ToastUtils.showToast("请输入提现金额");
                } else if (Double.parseDouble(edtNum.getText().toString()) <= 0) {
                    ToastUtils.showToast("请输入大于0的金额");
                } else {
                    amount = edtNum.getText().toString();
                    showCardnDialog(1);
                }
                break;
            case R.id.llYhk:
                // Without a bound card number the user is sent to bind one instead of opening the
                // dialog; getEventBus later receives the card number and submits.
                if (TextUtils.isEmpty(bankCardNo)) {
                    //绑定银行卡
                    startActivity(new Intent(getActivity(), BindBankCardActivity.class).putExtra("type", 3));
                } else {
                    if (TextUtils.isEmpty(edtNum.getText().toString())) {
                        ToastUtils.showToast("请输入提现金额");
                    } else if (Double.parseDouble(edtNum.getText().toString()) <= 0) {
                        ToastUtils.showToast("请输入大于0的金额");
                    } else {
                        amount = edtNum.getText().toString();
                        paymentType = 4;
                        showCardnDialog(2);
                    }
                }
                break;
            case R.id.llwx:

                paymentType = 1;

                if (TextUtils.isEmpty(edtNum.getText().toString())) {
                    ToastUtils.showToast("请输入提现金额");
                } else if (Double.parseDouble(edtNum.getText().toString()) <= 0) {
                    ToastUtils.showToast("请输入大于0的金额");
                } else {
                    amount = edtNum.getText().toString();
                    showCardnDialog(0);
                }
                break;
        }
    }

    /**
     * Builds a fresh verification dialog on each call and stores it in dialog so withdrawAct can
     * close it.
     */
    private void showCardnDialog(final int type) {
        View view = LayoutInflater.from(this).inflate(R.layout.validation_dialog, null, false);
        dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        ImageView imgClose = (ImageView) view.findViewById(R.id.img_close);
        final PasswordInputView passView = (PasswordInputView) view.findViewById(R.id.pass_view);
        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);
        TextView txtPhone = (TextView) view.findViewById(R.id.txt_phone);
        LinearLayout layClose = (LinearLayout) view.findViewById(R.id.layClose);
        txtPhone.setText(mobile);
        final TextView txtVerify = (TextView) view.findViewById(R.id.txt_verify); //获取验证码
        // The keyboard is forced open 300 ms later on the timer's background thread, after
        // dialog.show() at the end of this method has run; the timer cancels itself after its
        // single run.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                InputMethodManager imm = (InputMethodManager)
                        passView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(passView, InputMethodManager.SHOW_FORCED);
                timer.cancel();
            }
        };
        timer.schedule(task, 300);

        //获取验证码
        txtVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until the countdown finishes or the code request
                // fails.
                txtVerify.setEnabled(false);
                getIdentifyCode(sysAccount, mobile);
                //1分倒计时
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

        //取消弹框
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(passView);
                dialog.dismiss();
            }
        });

        //取消弹框
        layClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                hide(passView);
            }
        });

        // The finished entry is only stored here; nothing is sent until the confirm button is
        // tapped.
        passView.setOnInputFinishListener(new PasswordInputView.OnInputFinishListener() {
            @Override
            public void onInputFinish(String password) {
                identifyCode = password;
                hideKeyboard(WithApplicationNewActivity.this);       //隐藏键盘
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a completed code entry before any channel logic runs.
                if (TextUtils.isEmpty(identifyCode)) {
                    ToastUtils.showToast("请输入验证码");
                } else {
                    hide(passView);       //隐藏键盘
                    // type 0: without openId, the WeChat app must be installed, and an
                    // authorization request with scope snsapi_userinfo is sent; its answer returns
                    // through getEventBus. With openId present, it submits directly.
                    if (type == 0) {
                        iwxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", true);
                        iwxapi.registerApp("YOUR_WX_APP_ID");
                        if (TextUtils.isEmpty(openId)) {
                            if (!iwxapi.isWXAppInstalled()) {
                                ToastUtils.showToast("请先安装微信");
                                return;
                            } else {
                                SendAuth.Req req = new SendAuth.Req();
                                req.scope = "snsapi_userinfo";
                                req.state = "wechat_sdk_微信登录";
                                iwxapi.sendReq(req);
                            }
                        }else{
                            withdrawAct(0);
                        }
                    } else if (type == 1) {
                        // type 1: with no zfbNo, AlipayBindingActivity is opened, and getEventBus
                        // submits once the bound account arrives.
                        if (TextUtils.isEmpty(zfbNo)) {
                            startActivity(new Intent(getActivity(), AlipayBindingActivity.class).putExtra("type", 1));
                        }else{
                            withdrawAct(0);
                        }
                    }else{
                        // type 2 submits directly, because the llYhk branch already required a
                        // bank card number before opening the dialog.
                        withdrawAct(0);
                    }
                }

            }
        });

        dialog.show();
        // Width is set after show(), to nine tenths of the screen; dividing by 10 first uses
        // integer division, e.g. 1080 becomes 972.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 10 * 9, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 获取验证码
     */
    private void getIdentifyCode(String sysAccount, String pntUserNo) {
        // Requests an SMS code for the account and phone; the caller has already started the
        // countdown.
        showLoadView();
        BaseSubscriber<String> baseSubscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                // On failure, the countdown is cancelled and onFinish is called by hand, so the
                // button comes back at once instead of after 60 s.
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
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi()
                .getIdentifyCode(sysAccount, pntUserNo)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * 获取提现信息
     */
    private void getWithdrawInfo(String sysAccount) {
        // Fetches fee, time and limit text for sysAccount and platformNo; a null result leaves
        // bean and the views unchanged.
        showLoadView();
        BaseSubscriber<WitInfoBean> baseSubscriber = new BaseSubscriber<WitInfoBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(WitInfoBean data) {
                hideLoadView();
                if (data != null) {
                    bean = data;
                    setData(data);
                }

            }
        };
        Observable<WitInfoBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .getWithdrawInfo(sysAccount, platformNo)
                .map(new HttpRetrofit.HttpResultFunc<WitInfoBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * 申请提现(type==0 时关闭验证码弹框)
     */
    private void withdrawAct(final int type) {
        // Sends every collected field in one request; each caller in this class passes 0, so the
        // dialog is dismissed on both success and failure.
        showLoadView();
        BaseSubscriber<String> baseSubscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
                if (type == 0) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                // On success, posts an integer event on EventBus for other subscribers, then opens
                // WithSuccessActivity and closes this screen.
                EventBus.getDefault().post(90986634);
                if (type == 0) {
                    dialog.dismiss();
                }
                ToastUtils.showToast("提现成功");
                toActivity(WithSuccessActivity.class);
                finish();
            }
        };
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi()
                .newWithdrawAct(sysAccount, mobile, identifyCode,
                        realName, bankCardNo, idCardNo, amount, "",
                        platformNo, paymentType, zfbNo, openId)

                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    private void setData(WitInfoBean data) {
        // Sets each of the six information fields, then hides any field whose text is empty.
        txtWithdrawAmount.setText(data.getWithdrawAmount());
        txtWithdrawArrive.setText(data.getWithdrawArrive());
        txtWithdrawTime.setText(data.getWithdrawTime());
        txtWithdrawAutoMaxAmount.setText(data.getWithdrawAutoMaxAmount());
        txtWithdrawFee.setText(data.getWithdrawFee());
        txtWithdrawFreq.setText(data.getWithdrawFreq());

        txtWithdrawAmount.setVisibility(TextUtils.isEmpty(data.getWithdrawAmount()) ? View.GONE : View.VISIBLE);
        txtWithdrawArrive.setVisibility(TextUtils.isEmpty(data.getWithdrawArrive()) ? View.GONE : View.VISIBLE);
        txtWithdrawTime.setVisibility(TextUtils.isEmpty(data.getWithdrawTime()) ? View.GONE : View.VISIBLE);
        txtWithdrawAutoMaxAmount.setVisibility(TextUtils.isEmpty(data.getWithdrawAutoMaxAmount()) ? View.GONE : View.VISIBLE);
        txtWithdrawFee.setVisibility(TextUtils.isEmpty(data.getWithdrawFee()) ? View.GONE : View.VISIBLE);
        txtWithdrawFreq.setVisibility(TextUtils.isEmpty(data.getWithdrawFreq()) ? View.GONE : View.VISIBLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the information refreshes after returning from the binding or
        // authorization screens.
        getWithdrawInfo(sysAccount);            //获取提现信息
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the dialog's label once the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        // Pairs with the registration in init.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus
     *
     * @param mes
     */
    @Subscribe
    public void getEventBus(MessageBean mes) {
        // Three codes are handled, and any other code or a null message is ignored. The message is
        // passed on as an authorization code for 7890, stored as zfbNo for 12343, and stored as
        // bankCardNo for 79689; the last two submit at once.
        if (mes != null) {
            if (mes.getCode() == 7890) {
                //绑定微信
                String code = mes.getMessage();
                getWxUserOpenId(code);
            }else if (mes.getCode() == 12343){
                //支付宝绑定
                zfbNo = mes.getMessage();
                withdrawAct(0);
            }else if (mes.getCode() == 79689){
                bankCardNo = mes.getMessage();
                withdrawAct(0);
            }
        }
    }


    /**
     * 通过code获取openId
     * https://api.weixin.qq.com/sns/oauth2/access_token?
     * appid=APPID&
     * secret=SECRET&
     * code=CODE&
     * grant_type=authorization_code
     */
    private void getWxUserOpenId(String code) {
        // Exchanges the authorization code for an access-token response with a GET to WeChat's
        // OAuth endpoint, then parses it with fastjson into WXAccessTokenEntity.
        OkHttpUtils.get()
                .url("https://api.weixin.qq.com/sns/oauth2/access_token")
                .addParams("appid", "YOUR_WX_APP_ID")
                .addParams("secret", "YOUR_WX_APP_SECRET")
                .addParams("code", code)
                .addParams("grant_type", "authorization_code")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure only shows a toast, so openId stays empty and nothing is
                // submitted.
                ToastUtils.showToast("请求错误..");
            }

            @Override
            public void onResponse(String response) {
                WXAccessTokenEntity tokenEntity = JSON.parseObject(response, WXAccessTokenEntity.class);
                openId = tokenEntity.getOpenid();
                // Submits only when an openid came back; an empty one leaves the dialog open.
                if(!TextUtils.isEmpty(openId)){
                    withdrawAct(0);
                }
            }
        });

    }

    /**
     * Hides the keyboard for the given view, then makes txtSubmit focusable before requestFocus so
     * focus can move off the code input.
     */
    private void hide(View view) {
        WithApplicationNewActivity.hideKeyboard1(view);
        txtSubmit.setFocusable(true);
        txtSubmit.setFocusableInTouchMode(true);
        txtSubmit.requestFocus();
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard1(View v) {
        // Uses the view's own window token, so the view must be attached; a null input service is
        // skipped.
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
