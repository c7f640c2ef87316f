/*
 * Runs a cashier screen that charges a member an entered amount without selecting goods. A member
 * is found by phone number (typed, spoken, sent with the keyboard search key, or on an EventBus
 * signal) or by scanning a QR code, and getCustData fills the balances and member fields through
 * setData. The cashier enters an amount and optional points, and setCount keeps the cash remainder
 * in txtResidue. The cashier then picks personal balance, authorized balance or scan payment.
 * Confirming sends offLineConsume at once for balance channels, or opens a scanner first for scan
 * payment; a success dialog shows the result and setEmty then clears the form. Fields such as
 * payChannel, conId, rpId, custBean and tempStr are shared by all these callbacks, so the order in
 * which they are set and reset matters.
 */
package cn.cd100.fzys.fun.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.CustBean;
import cn.cd100.fzys.fun.bean.DefRpInfoBean;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.bean.CustInfoBean;
import cn.cd100.fzys.fun.widget.CustomScanActivity;
import cn.cd100.fzys.fun.widget.EaseImageView;
import cn.cd100.fzys.fun.widget.MoveLinearLayout;
import cn.cd100.fzys.utils.GlideUtils;
import cn.cd100.fzys.utils.MobileUtil;
import cn.cd100.fzys.utils.NumUtils;
import cn.cd100.fzys.utils.ScreenUtils;
import cn.cd100.fzys.utils.StringHelper;
import cn.cd100.fzys.utils.TimeUtil;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;
import cn.cd100.fzys.utils.XFYyUtil;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 无商品收银
 */
public class Cash_Act extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.img_voice)
    ImageView imgVoice;
    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.imgClear)
    ImageButton imgClear;
    @BindView(R.id.img_scan)
    ImageButton imgScan;
    @BindView(R.id.txt_inquire)
    TextView txtInquire;
    @BindView(R.id.tvMemberInfo)
    TextView tvMemberInfo;
    @BindView(R.id.img_amend)
    ImageView imgAmend;
    @BindView(R.id.layAmend)
    LinearLayout layAmend;

    @BindView(R.id.txtTel)
    TextView txtTel;
    @BindView(R.id.txt_con)
    TextView txtCon;
    @BindView(R.id.edt_receivable)
    EditText edtReceivable;
    @BindView(R.id.imgClearFee)
    ImageButton imgClearFee;
    @BindView(R.id.txt_Available)
    TextView txtAvailable;
    @BindView(R.id.edt_Using)
    EditText edtUsing;
    @BindView(R.id.txt_residue)
    TextView txtResidue;

    @BindView(R.id.tvAuthBlance)
    TextView tvAuthBlance;
    @BindView(R.id.tvAuthBlances)
    TextView tvAuthBlances;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.tvPersonalBlance)
    TextView tvPersonalBlance;
    @BindView(R.id.tvPersonalBlances)
    TextView tvPersonalBlances;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.iv3)
    ImageView iv3;

    @BindView(R.id.layAffirm)
    LinearLayout layAffirm;

    @BindView(R.id.layScan)
    LinearLayout layScan;
    @BindView(R.id.mvLay)
    MoveLinearLayout mvLay;
    /**
     * Member from the last successful lookup. The lookup error path and setEmty leave it as it is,
     * so after a failed lookup it still holds the previous member.
     */
    private CustBean custBean;
    private String sysAccount;
    /**
     * Member id sent with the payment. It is emptied by setEmty and on a failed lookup, and
     * confirm refuses a balance payment while it is empty.
     */
    private String conId;
    private String mobile, phone;
    private String qrCodeUrl;
    /**
     * These three are copied from the form when confirm is pressed, so the scan-payment branch in
     * onActivityResult can send the same figures after the scanner returns.
     */
    private String totalAmount = "";
    private String balanceAmount = "";
    private String cashAmount = "";
    private XFYyUtil xfYyUtil;
    private EditText edtRpNo;
    private AlertDialog dialog;
    private String rechargeId;
    /**
     * Id sent with the payment. It comes from the member lookup, and the edit dialog's getCustInfo
     * call can replace it.
     */
    private String rpId;
    /**
     * Read from the launching intent. A value of 0, which is also the default when the extra is
     * absent, hides the scan-payment option.
     */
    private int AllInPayFlag;
    /**
     * Shared by both numeric watchers. beforeTextChanged saves the old text, onTextChanged works
     * out the normalized text, and afterTextChanged writes it back when it differs.
     */
    private String tempStr;
    private DefRpInfoBean defRpInfoBean;
    private String type, pStr;
    /**
     * Tells onActivityResult which scan has returned, because both scans use IntentIntegrator's
     * request code: 0 means member lookup, 1 means scan payment.
     */
    private int requestCodes = 0;

    @Override
    public int getContentView() {
        return R.layout.act_cash;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        titleText.setText("无商品收银");
        EventBus.getDefault().register(this);
        User user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        // The balance rows and confirm start disabled. setData enables a row only for a positive
        // balance, and confirm is enabled by setData or the amount watcher.
        rl1.setEnabled(false);
        rl2.setEnabled(false);
        layAffirm.setEnabled(false);
        AllInPayFlag = getIntent().getIntExtra("AllInPayFlag", 0);
        // With the flag at 0 only the two balance channels can be chosen.
        if (AllInPayFlag == 0) {
            layScan.setVisibility(View.GONE);
        } else {
            layScan.setVisibility(View.VISIBLE);
        }
        edtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                imgClear.setVisibility(s.length() > 0 ? View.VISIBLE
                        : View.GONE);
            }
        });
        edtReceivable.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Kept so that an edit which no branch below accepts is put back to this text.
                tempStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // An emptied field normalizes to empty text, which afterTextChanged treats as "no
                // amount".
                if (TextUtils.isEmpty(s)) {
                    tempStr = "";
                } else if (s.toString().startsWith(".")) {
                    // A leading point gets a zero, so ".5" becomes "0.5".
                    tempStr = "0" + s.toString();
                } else if (s.length() > 1 && s.charAt(0) == '0' && !s.toString().contains("0.")) {
                    // A leading zero that is not followed by a point is dropped, so "05" becomes
                    // "5".
                    tempStr = s.subSequence(1, s.length()).toString();
                } else if (s.length() > 1 && s.toString().contains(".")
                        && s.subSequence(s.toString().indexOf(".") + 1, s.length()).length() >= 2) {
                    // Two or more digits after the point are cut to two. For "1.234" the point is
                    // at index 1, so subSequence(0, 4) gives "1.23". "1.23" maps to itself, which
                    // ends the rewrite loop below.
                    tempStr = s.subSequence(0, s.toString().indexOf(".") + 3).toString();
                } else if (StringHelper.isDouble(s.toString()) || "0.".equals(s.toString())) {
                    // Text that is already acceptable keeps its current form.
                    tempStr = s.toString();
                } else if (s.length() > 1 && s.toString().contains("..")) {
                    tempStr = s.toString().replace("..", ".");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whether or not the text matches the digit pattern, it is overwritten with
                // tempStr when the two differ. That replace re-enters this watcher, and the cycle
                // stops once the normalized text maps to itself.
                Pattern pattern = Pattern.compile("^[\\d]+[\\.]{0,1}[\\d]*$");
                Matcher isNum = pattern.matcher(s.toString());
                if (isNum.matches()) {
                    if (!tempStr.equals(s.toString())) {
                        s.replace(0, s.length(), tempStr);
                    }
                } else {
                    if (!tempStr.equals(s.toString())) {
                        s.replace(0, s.length(), tempStr);
                    }
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    // Confirm becomes active here only if a channel is already chosen. With
                    // payChannel at 0, the channel clicks or setData decide.
                    if (payChannel > 0) {//付款方式
                        layAffirm.setBackgroundResource(R.drawable.bg_gradient);
                        layAffirm.setEnabled(true);
                    }
                    // With a member loaded, an amount above the selected balance is rejected.
                    // setText("") re-enters this watcher with empty text, which disables confirm
                    // and shows the remainder as 0.00, so this call returns early.
                    if (custBean != null) {
                        if (payChannel == 1) {
                            if (Double.parseDouble(s.toString()) > custBean.getBalance()) {
                                ToastUtils.showToast("消费金额不能大于个人余额");
                                edtReceivable.setText("");
                                return;
                            }
                        } else if (payChannel == 3) {
                            if (Double.parseDouble(s.toString()) > custBean.getCompBalance()) {
                                ToastUtils.showToast("消费金额不能大于授权余额");
                                edtReceivable.setText("");
                                return;
                            }
                        }
                    }
                } else {
                    layAffirm.setBackgroundResource(R.drawable.bg_noclick);
                    layAffirm.setEnabled(false);
                }
                imgClearFee.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Mode 0 recomputes the remainder as this amount minus the points entered.
                setCount(s.toString(), 0);
            }
        });
        // Points use the same normalization as the amount field and share tempStr with it.
        edtUsing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                tempStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (TextUtils.isEmpty(s)) {
                    tempStr = "";
                } else if (s.toString().startsWith(".")) {
                    tempStr = "0" + s.toString();
                } else if (s.length() > 1 && s.charAt(0) == '0' && !s.toString().contains("0.")) {
                    tempStr = s.subSequence(1, s.length()).toString();
                } else if (s.length() > 1 && s.toString().contains(".")
                        && s.subSequence(s.toString().indexOf(".") + 1, s.length()).length() >= 2) {
                    tempStr = s.subSequence(0, s.toString().indexOf(".") + 3).toString();
                } else if (StringHelper.isDouble(s.toString()) || "0.".equals(s.toString())) {
                    tempStr = s.toString();
                } else if (s.length() > 1 && s.toString().contains("..")) {
                    tempStr = s.toString().replace("..", ".");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Pattern pattern = Pattern.compile("^[\\d]+[\\.]{0,1}[\\d]*$");
                Matcher isNum = pattern.matcher(s.toString());
                if (isNum.matches()) {
                    if (!tempStr.equals(s.toString())) {
                        s.replace(0, s.length(), tempStr);
                    }
                } else {
                    if (!tempStr.equals(s.toString())) {
                        s.replace(0, s.length(), tempStr);
                    }
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    // txtAvailable holds the personal balance written by setData. An empty label
                    // counts as 0, so any nonzero points entry is rejected before a member is
                    // loaded.
                    String inAffordable = TextUtils.isEmpty(txtAvailable.getText().toString()) ? "0" : txtAvailable.getText().toString();
                    double inAfforda = Double.parseDouble(inAffordable);
                    double money = Double.parseDouble(s.toString());
                    if (money > inAfforda) {
                        ToastUtils.showToast("使用积分不能大于可用积分");
                        edtUsing.setText("");
                    } else {
                        // Mode 1 recomputes the remainder as the amount field minus these points.
                        setCount(s.toString(), 1);
                    }
                }
            }
        });
        // The keyboard search action runs the same phone lookup as the query button. Returning
        // false lets the default editor handling go on.
        edtMobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mobile = edtMobile.getText().toString();
                    qrCodeUrl = "";
                    condType = 2;
                    getCustData(sysAccount, mobile, qrCodeUrl, condType, 0);
                }
                return false;
            }
        });
    }

    @OnClick({R.id.img_voice, R.id.txt_inquire, R.id.layAmend, R.id.img_scan, R.id.imgClear, R.id.rl1, R.id.rl2, R.id.layScan, R
            .id.imgClearFee, R.id.layAffirm, R.id.iv_back})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.img_voice://语音
                xfYyUtil = new XFYyUtil(this, edtMobile);
                xfYyUtil.startSpeechDialog();
                break;
            case R.id.img_scan://扫码
                // Marks this scan as a member lookup, so its result goes to getCustData.
                requestCodes = 0;
                IntentIntegrator integrator = new IntentIntegrator(this);
                integrator.setOrientationLocked(false);
                integrator.setCaptureActivity(CustomScanActivity.class);
                integrator.initiateScan();
                break;
            case R.id.txt_inquire://查询
                mobile = edtMobile.getText().toString();
                qrCodeUrl = "";
                // condType 2 tells the lookup that a phone number is being sent.
                condType = 2;
                hideKeyboard(this);
                getCustData(sysAccount, mobile, qrCodeUrl, condType, 0);
                break;
            case R.id.imgClear://清空查询框
                edtMobile.setText("");
                break;
            case R.id.layAmend://修改会员
                // The edit dialog opens only while imgAmend is visible, and setData hides it after
                // each successful lookup.
                if (imgAmend.getVisibility() == View.VISIBLE) {
                    showDialog();
                }
                break;
            case R.id.rl1://授权余额
                // setData enables rl1 only for a member whose authorized balance is positive, so
                // custBean is loaded here. An amount above that balance is cleared and the channel
                // stays as it was.
                String recharge = edtReceivable.getText().toString();
                if (!TextUtils.isEmpty(recharge)) {
                    if (Double.parseDouble(recharge) > custBean.getCompBalance()) {
                        ToastUtils.showToast("消费金额不能大于授权余额");
                        edtReceivable.setText("");
                        return;
                    }
                }
                tvAuthBlance.setTextColor(getResources().getColor(R.color.color_e3951));
                tvAuthBlances.setTextColor(getResources().getColor(R.color.color_e3951));
                iv1.setVisibility(View.VISIBLE);

                tvPersonalBlance.setTextColor(getResources().getColor(R.color.colorBlack));
                tvPersonalBlances.setTextColor(getResources().getColor(R.color.colorBlack));
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                // Channel 3 marks authorized-balance payment.
                payChannel = 3;
                break;
            case R.id.rl2://个人余额
                // rl2 follows the same rule against the personal balance and selects channel 1.
                String recharges = edtReceivable.getText().toString();
                if (!TextUtils.isEmpty(recharges)) {
                    if (Double.parseDouble(recharges) > custBean.getBalance()) {
                        ToastUtils.showToast("消费金额不能大于个人余额");
                        edtReceivable.setText("");
                        return;
                    }
                }
                tvAuthBlance.setTextColor(getResources().getColor(R.color.colorBlack));
                tvAuthBlances.setTextColor(getResources().getColor(R.color.colorBlack));
                iv1.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                tvPersonalBlance.setTextColor(getResources().getColor(R.color.color_e3951));
                tvPersonalBlances.setTextColor(getResources().getColor(R.color.color_e3951));
                iv2.setVisibility(View.VISIBLE);
                payChannel = 1;
                break;
            case R.id.layScan://扫码付
                // Scan payment needs no member balance, so confirm is enabled at once if an amount
                // is already entered.
                payChannel = 2;
                tvAuthBlance.setTextColor(getResources().getColor(R.color.colorBlack));
                tvAuthBlances.setTextColor(getResources().getColor(R.color.colorBlack));
                iv1.setVisibility(View.GONE);
                tvPersonalBlance.setTextColor(getResources().getColor(R.color.colorBlack));
                tvPersonalBlances.setTextColor(getResources().getColor(R.color.colorBlack));
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(edtReceivable.getText().toString())) {
                    layAffirm.setBackgroundResource(R.drawable.bg_gradient);
                    layAffirm.setEnabled(true);
                }
                break;
            case R.id.imgClearFee://清空应收金额
                edtReceivable.setText("");
                break;
            case R.id.layAffirm://确定
                // The form values go into fields before validation, so the scan path can reuse
                // them after the scanner returns.
                mobile = edtMobile.getText().toString();
                totalAmount = edtReceivable.getText().toString();
                balanceAmount = edtUsing.getText().toString();
                cashAmount = txtResidue.getText().toString();
                if (TextUtils.isEmpty(totalAmount)) {
                    ToastUtils.showToast("消费金额不能为空");
                    return;
                }
                if (payChannel == 0) {
                    ToastUtils.showToast("请选择收款方式");
                    return;
                }
                // Scan payment skips the member check. It carries on in onActivityResult with
                // requestCodes 1.
                if (payChannel == 2) {
                    scanCode();
                    return;
                }
                // Balance channels need a looked-up member id.
                if (TextUtils.isEmpty(conId)) {
                    ToastUtils.showToast("会员信息不能为空");
                    return;
                }
                // Balance channels send a fixed scan value in place of a scanned code.
                offLineConsume(sysAccount, conId, mobile, rpId, totalAmount, balanceAmount, cashAmount, payChannel, "666");
                break;
        }
    }

    /**
     * Opens the custom scanner for payment. Setting requestCodes to 1 sends its result to
     * offLineConsume in onActivityResult.
     */
    private void scanCode() {
        requestCodes = 1;
        IntentIntegrator integrator1 = new IntentIntegrator(this);
        integrator1.setOrientationLocked(false);
        integrator1.setCaptureActivity(CustomScanActivity.class);
        integrator1.initiateScan();
    }

    /**
     * Builds the member edit dialog in the shared dialog field and shows the current mobile in its
     * label. The default-info link fills the input through getDefRpInfo, and the sure button
     * resolves the input through getCustInfo.
     */
    private void showDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.member_edit_dialog, null, false);
        dialog = new AlertDialog.Builder(this).setView(view).create();
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);
        edtRpNo = (EditText) view.findViewById(R.id.edt_RpNo);
        TextView txtRpNo = (TextView) view.findViewById(R.id.txt_RpNo);
        TextView tvDefaultInfo = (TextView) view.findViewById(R.id.tvDefaultInfo);
        txtRpNo.setText(mobile);
        tvDefaultInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDefRpInfo(sysAccount);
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
                getCustInfo(sysAccount, edtRpNo.getText().toString());
            }
        });
        dialog.show();
        // The width is nine tenths of the screen, with integer division done first: 1080 px gives
        // 1080 / 10 * 9 = 972.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 10 * 9, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Looks up the value entered in the edit dialog with condition 2. On success it replaces rpId
     * and the member label; both success and error close the dialog.
     */
    private void getCustInfo(String sysAccount, String srcValue) {
        // An empty input sends no request and leaves the dialog open.
        if (TextUtils.isEmpty(srcValue)) {
            ToastUtils.showToast("请输入上级会员信息");
            return;
        }
        showLoadView();
        BaseSubscriber<CustInfoBean> baseSubscriber = new BaseSubscriber<CustInfoBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
                dialog.dismiss();
            }

            @Override
            public void onSuccessMessage(CustInfoBean data) {
                hideLoadView();
                dialog.dismiss();
                if (data != null) {
                    rpId = data.getId();
                    tvMemberInfo.setText(data.getConName());
                }
            }
        };
        Observable<CustInfoBean> observable = HttpRetrofit.getInstance().getServiceApi().getCustInfo(sysAccount,
                srcValue, 2).map(new HttpRetrofit.HttpResultFunc<CustInfoBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    private void setData(CustBean bean) {
        if (bean != null) {
            // Because of operator precedence, a conName of "null" blanks the whole label.
            // Otherwise the label shows the name followed by the number in parentheses.
            txtCon.setText(bean.getConName().equals("null") ? "" : bean.getConName() + "(" + bean
                    .getConNo() + ")");
            String strRpNo = "";
            strRpNo = bean.getRpNo();
            // A missing rpNo, or one equal to the literal "null", shows as empty inside the
            // name(number) label.
            if (TextUtils.isEmpty(strRpNo) || "null".equals(strRpNo)) {
                strRpNo = "";
            } else {
                strRpNo = bean.getRpNo();
            }

            String strName = bean.getRpName();
            if (TextUtils.isEmpty(strName) || "null".equals(strName)) {
                strName = "";
            }

            String Member = strName + "(" + strRpNo + ")";

            tvMemberInfo.setText(Member);
            txtTel.setText(edtMobile.getText().toString());
            if (!TextUtils.isEmpty(tvMemberInfo.getText().toString())) {
                tvMemberInfo.setVisibility(View.VISIBLE);
            } else {
                tvMemberInfo.setVisibility(View.GONE);
            }
            // txtAvailable gets the raw personal balance, which the points watcher uses as its
            // upper limit.
            txtAvailable.setText(bean.getBalance() + "");
            tvPersonalBlances.setText(NumUtils.bigDecimalMoney(bean.getBalance() + ""));
            tvAuthBlances.setText(NumUtils.bigDecimalMoney(bean.getCompBalance() + ""));

            // Each balance row is clickable only when its balance is positive. A disabled row also
            // loses its highlight.
            if (bean.getCompBalance() > 0) {
                rl1.setEnabled(true);
            } else {
                rl1.setEnabled(false);
                tvAuthBlance.setTextColor(getResources().getColor(R.color.colorBlack));
                tvAuthBlances.setTextColor(getResources().getColor(R.color.colorBlack));
                iv1.setVisibility(View.GONE);
            }
            if (bean.getBalance() > 0) {
                rl2.setEnabled(true);
            } else {
                rl2.setEnabled(false);
                tvPersonalBlance.setTextColor(getResources().getColor(R.color.colorBlack));
                tvPersonalBlances.setTextColor(getResources().getColor(R.color.colorBlack));
                iv2.setVisibility(View.GONE);
            }
            // Confirm is disabled only when both balances are zero.
            if (bean.getCompBalance() == 0 && bean.getBalance() == 0) {
                layAffirm.setBackgroundResource(R.drawable.bg_noclick);
                layAffirm.setEnabled(false);
            } else {
                layAffirm.setBackgroundResource(R.drawable.bg_gradient);
                layAffirm.setEnabled(true);
            }

            // When exactly one balance is positive, that channel is preselected; balance 50 with
            // authorized 0 selects channel 1. With both positive, payChannel stays 0, because the
            // caller runs setEmty first, so the cashier must pick one.
            if (bean.getBalance() > 0 && bean.getCompBalance() == 0) {//个人余额>0 授权余额==0
                tvPersonalBlance.setTextColor(getResources().getColor(R.color.color_e3951));
                tvPersonalBlances.setTextColor(getResources().getColor(R.color.color_e3951));
                iv2.setVisibility(View.VISIBLE);
                payChannel = 1;
                tvAuthBlance.setTextColor(getResources().getColor(R.color.colorBlack));
                tvAuthBlances.setTextColor(getResources().getColor(R.color.colorBlack));
                iv1.setVisibility(View.GONE);
            }
            if (bean.getCompBalance() > 0 && bean.getBalance() == 0) {//授权余额>0 个人余额==0
                payChannel = 3;
                tvAuthBlance.setTextColor(getResources().getColor(R.color.color_e3951));
                tvAuthBlances.setTextColor(getResources().getColor(R.color.color_e3951));
                iv1.setVisibility(View.VISIBLE);
                tvPersonalBlance.setTextColor(getResources().getColor(R.color.colorBlack));
                tvPersonalBlances.setTextColor(getResources().getColor(R.color.colorBlack));
                iv2.setVisibility(View.GONE);
            }
            imgAmend.setVisibility(View.GONE);

        }
    }

    /**
     * Type 0 is a typed phone number and is checked by MobileUtil first; a failed check returns
     * without sending a request. Type 1 is a scanned code and skips the check. condType travels
     * with the request: callers pass 2 with a phone number and 1 with a QR code.
     */
    private void getCustData(String sysAccount, String mobile, String qrCodeUrl, int
            condType, int type) {
        if (type == 0) {
            if (!MobileUtil.CheckoutPhone(this, mobile)) {
                return;
            }
        }
        showLoadView();
        BaseSubscriber<CustBean> baseSubscriber = new BaseSubscriber<CustBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                // A failed lookup clears the form and both member ids, so balance payment is
                // refused until a new lookup succeeds.
                setEmty();
                ToastUtils.showToast(message);
                conId = "";
                rpId = "";

                layAffirm.setBackgroundResource(R.drawable.bg_noclick);
                layAffirm.setEnabled(false);
            }

            @Override
            public void onSuccessMessage(CustBean data) {
                hideLoadView();
                // setEmty runs before setData, so payChannel and the figures start from zero for
                // the new member.
                setEmty();
                if (data != null) {
                    custBean = new CustBean();
                    custBean = data;
                    conId = custBean.getConId();
                    rpId = custBean.getRpId();
                    setData(custBean);
                }
            }
        };

        Observable<CustBean> observable = HttpRetrofit.getInstance().getServiceApi().getCust
                (sysAccount, mobile, qrCodeUrl, condType).map(new HttpRetrofit
                .HttpResultFunc<CustBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);

    }

    /**
     * Fetches the default info for the account and writes its mobile into the open edit dialog's
     * input, with the cursor at the end. showDialog must have set edtRpNo before this runs.
     */
    private void getDefRpInfo(String sysAccount) {
        showLoadView();
        BaseSubscriber<DefRpInfoBean> baseSubscriber = new BaseSubscriber<DefRpInfoBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(DefRpInfoBean data) {
                hideLoadView();
                defRpInfoBean = new DefRpInfoBean();
                defRpInfoBean = data;
                edtRpNo.setText(defRpInfoBean.getMobile());
                edtRpNo.setSelection(edtRpNo.getText().length());
            }
        };
        Observable<DefRpInfoBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .getDefRpInfo(sysAccount).map(new HttpRetrofit
                        .HttpResultFunc<DefRpInfoBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /*
     * mode 0 是应收金额 mode 1 使用积分
     * */
    private void setCount(String text, int mode) {
        // Works out the cash remainder. Mode 0 takes the new amount minus the points field, and
        // mode 1 takes the amount field minus the new points; an empty field counts as 0. Amount
        // 100 with points 30 gives 70.00.
        String str_Receivable;
        String str_using;
        Double sum = 0.00;
        if (TextUtils.isEmpty(edtReceivable.getText().toString())) {
            str_Receivable = "0";
        } else {
            str_Receivable = edtReceivable.getText().toString();
        }
        if (TextUtils.isEmpty(edtUsing.getText().toString())) {
            str_using = "0";
        } else {
            str_using = edtUsing.getText().toString();
        }
        // With empty text, sum stays 0 and the remainder shows 0.00.
        if (!TextUtils.isEmpty(text)) {
            switch (mode) {
                case 0://应收金额修改
                    sum = Double.parseDouble(text) - Double.parseDouble(str_using);
                    break;
                case 1://使用积分额修改
                    sum = Double.parseDouble(str_Receivable) - Double.parseDouble(text);
                    break;
            }
            // A negative result means the points exceed the amount, so the points and the
            // remainder are cleared and nothing is formatted.
            if (sum < 0) {
                ToastUtils.showToast("使用积分不得大于应收金额");
                edtUsing.setText("");
                txtResidue.setText("");
                return;
            }
        }
        // The pattern 0.00 always prints two decimals, so 70 becomes 70.00.
        DecimalFormat df = new DecimalFormat("0.00");
        txtResidue.setText(df.format(sum));
    }

    /**
     * Lookup mode of the latest request: 2 for a phone number, 1 for a scanned code.
     */
    private int condType = 0;

    /**
     * 无商品收银
     */
    private void offLineConsume(String sysAccount, String conId, String mobile, String rpId, String totalAmount, String
            balanceAmount, String cashAmount, Integer payChannel, String scanValue) {
        // Sends the payment with the member ids, amount, points, remainder, channel and scan
        // value. Success opens the result dialog. Failure only shows the message and leaves the
        // form as it is, so the cashier can retry.
        showLoadView();
        BaseSubscriber<DefRpInfoBean> baseSubscriber = new BaseSubscriber<DefRpInfoBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(DefRpInfoBean data) {
                hideLoadView();
                if (condType == 2) {
                }
                showRechargeSuccessfulDialog(data);
            }
        };
        Observable<DefRpInfoBean> observable = HttpRetrofit.getInstance().getServiceApi().offLineConsume(sysAccount, conId, mobile, rpId,
                totalAmount, balanceAmount, cashAmount, payChannel, scanValue, "www.baidu.com").map(new HttpRetrofit.HttpResultFunc<DefRpInfoBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /*
     * 付款方式 未选择为0 消费支付方式 1 个人余额抵扣。2扫码支付，3授权余额抵扣
     * */
    private int payChannel = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both scans share IntentIntegrator's request code, so requestCodes decides what happens.
        // A null contents value means no code was read, and nothing happens.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.getContents() == null) {

                } else {
                    if (requestCodes == 0) {
                        // A member QR scan clears mobile and looks up with condType 1 and type 1,
                        // which skips phone validation.
                        qrCodeUrl = result.getContents();
                        mobile = "";
                        condType = 1;
                        getCustData(sysAccount, mobile, qrCodeUrl, condType, 1);
                    }
                    if (requestCodes == 1) {//扫码枪支付
                        qrCodeUrl = result.getContents();
                        // Scan payment sends channel 2 with the scanned code and the figures
                        // captured when confirm was pressed.
                        offLineConsume(sysAccount, conId, mobile, rpId, totalAmount, balanceAmount, cashAmount, 2, qrCodeUrl);
                    }
                }
            }
        }
    }

    /**
     * Runs on the thread that posts the event. Code 100001 repeats the phone lookup with the
     * current field text; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getEventBus(Integer code) {
        switch (code) {
            case 100001:
                mobile = edtMobile.getText().toString();
                qrCodeUrl = "";
                condType = 2;
                getCustData(sysAccount, mobile, qrCodeUrl, condType, 0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so the bus drops this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the result dialog in the shared dialog field. It reads edtReceivable before either
     * button runs setEmty, which clears that field. Channels 1 and 3 read custBean, so a member
     * must be loaded for them.
     */
    private void showRechargeSuccessfulDialog(DefRpInfoBean bean) {
        View view = LayoutInflater.from(this).inflate(R.layout.cash_success_dialog, null, false);
        dialog = new AlertDialog.Builder(this).setView(view).create();
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        TextView txt_RechargeAmount = (TextView) view.findViewById(R.id.txt_RechargeAmount);
        TextView tvBlance = (TextView) view.findViewById(R.id.tvBlance);
        TextView txtBlance = (TextView) view.findViewById(R.id.txtBlance);
        TextView tvAfterBlane = (TextView) view.findViewById(R.id.tvAfterBlane);
        TextView txtAfterBlane = (TextView) view.findViewById(R.id.txtAfterBlane);
        TextView txtPaySide = (TextView) view.findViewById(R.id.txtPaySide);
        TextView txtDate = (TextView) view.findViewById(R.id.txtDate);
        TextView tvTel = (TextView) view.findViewById(R.id.tvTel);
        LinearLayout layBlance = (LinearLayout) view.findViewById(R.id.layBlance);
        LinearLayout layAfterBlance = (LinearLayout) view.findViewById(R.id.layAfterBlance);
        EaseImageView img_url = (EaseImageView) view.findViewById(R.id.img_url);
        String receivable = edtReceivable.getText().toString();
        dialog.setCancelable(true);

        if (payChannel == 3) {//授权余额
            tvBlance.setText("授权余额");
            txtBlance.setText(NumUtils.bigDecimalMoney(custBean.getCompBalance() + ""));
            tvAfterBlane.setText("使用后授权余额");
            // The balance after payment is the loaded balance minus the amount: 200 and 50 give
            // 150.00.
            txtAfterBlane.setText(NumUtils.bigDecimalMoney((custBean.getCompBalance() - Double.parseDouble(receivable) + "")));
            txtPaySide.setText("授权余额");
            layBlance.setVisibility(View.VISIBLE);
            layAfterBlance.setVisibility(View.VISIBLE);
        }
        if (payChannel == 1) {//个人余额
            tvBlance.setText("个人余额");
            txtBlance.setText(NumUtils.bigDecimalMoney(custBean.getBalance() + ""));
            tvAfterBlane.setText("使用后个人余额");
            txtAfterBlane.setText(NumUtils.bigDecimalMoney((custBean.getBalance() - Double.parseDouble(receivable) + "")));
            txtPaySide.setText("个人余额");
            layBlance.setVisibility(View.VISIBLE);
            layAfterBlance.setVisibility(View.VISIBLE);
        }
        // Scan payment hides both balance rows, since no stored balance is used.
        if (payChannel == 2) {//扫码收款
            layBlance.setVisibility(View.GONE);
            layAfterBlance.setVisibility(View.GONE);
            txtPaySide.setText("扫码收款");
        }

        // Uses the device time at the moment the dialog is built.
        txtDate.setText(TimeUtil.getCurrentDate("MM-dd HH:mm:ss"));
        // Name, phone and picture come from the server result. The amount shown is the text still
        // in the field.
        if (bean != null) {
            tvName.setText(bean.getConName());
            tvTel.setText("手机号：" + bean.getMobile());
            txt_RechargeAmount.setText(edtReceivable.getText().toString());
            GlideUtils.load(this, bean.getPic(), img_url);
        }
        LinearLayout laySure = (LinearLayout) view.findViewById(R.id.laySure);
        LinearLayout layClose = (LinearLayout) view.findViewById(R.id.layClose);
        layClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons reset the form and then close the dialog, so the screen is ready
                // for the next sale.
                setEmty();
                dialog.dismiss();
            }
        });
        laySure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEmty();
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 10 * 9, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Resets the payment state: scanned code, member id, figures, highlights and channel, with
     * payChannel back to 0. custBean, rpId, the phone field, the member label and the rows'
     * enabled states stay as they are. Clearing edtReceivable triggers its watcher, which disables
     * confirm.
     */
    private void setEmty() {
        qrCodeUrl = "";
        conId = "";
        txtTel.setText("");
        txtCon.setText("");
        edtReceivable.setText("");
        txtAvailable.setText("");
        edtUsing.setText("");
        txtResidue.setText("");

        tvAuthBlance.setTextColor(getResources().getColor(R.color.colorBlack));
        tvAuthBlances.setTextColor(getResources().getColor(R.color.colorBlack));
        tvAuthBlances.setText("0.00");
        iv1.setVisibility(View.GONE);
        tvPersonalBlance.setTextColor(getResources().getColor(R.color.colorBlack));
        tvPersonalBlances.setTextColor(getResources().getColor(R.color.colorBlack));
        tvPersonalBlances.setText("0.00");
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
        payChannel = 0;
    }
}
