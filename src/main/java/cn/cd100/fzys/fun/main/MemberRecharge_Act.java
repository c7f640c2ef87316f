/*
 * Drives a member top-up screen. The operator types or speaks a phone number, the member is looked
 * up through HttpRetrofit, and the operator picks a preset package from a three-column grid or
 * types an amount, then submits. An optional dialog chooses a referring member. Lookups leave
 * rpId, conId and balance in fields, and the submit step reads those fields together with
 * rechargeId and the amount text, so those ids are only filled once a lookup has finished.
 * setEmpty resets input state and txtEmpty resets displayed member details. An EventBus
 * subscription lets other screens trigger a fresh lookup or a reload of the package list.
 */
package cn.cd100.fzys.fun.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import cn.cd100.fzys.fun.bean.CustBean;
import cn.cd100.fzys.fun.bean.DefRpInfoBean;
import cn.cd100.fzys.fun.bean.RechargeListBean;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.adapter.RechargeAdapter;
import cn.cd100.fzys.fun.main.bean.CustInfoBean;
import cn.cd100.fzys.fun.main.bean.RecharBean;
import cn.cd100.fzys.fun.widget.MoveLinearLayout;
import cn.cd100.fzys.utils.MobileUtil;
import cn.cd100.fzys.utils.ScreenUtils;
import cn.cd100.fzys.utils.StringHelper;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;
import cn.cd100.fzys.utils.XFYyUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 会员充值
 */
public class MemberRecharge_Act extends BaseActivity {
    /**
     * Views bound by ButterKnife.bind in init; none of them may be touched before init has run.
     */
    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.txt_rechargeStore)
    TextView txtRechargeStore;
    @BindView(R.id.txt_con)
    TextView txtCon;
    @BindView(R.id.txt_balance)
    TextView txtBalance;
    @BindView(R.id.txt_recharge)
    TextView txtRecharge;
    @BindView(R.id.rcyFee)
    RecyclerView rcyFee;
    @BindView(R.id.txtYuan)
    TextView txtYuan;
    @BindView(R.id.edtRechargeamount)
    EditText edtRechargeamount;
    @BindView(R.id.txtRechargedbalance)
    TextView txtRechargedbalance;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_amend)
    ImageView imgAmend;
    @BindView(R.id.layAmend)
    LinearLayout layAmend;
    @BindView(R.id.mvLay)
    MoveLinearLayout mvLay;
    @BindView(R.id.tvReMemberInfo)
    TextView tvReMemberInfo;
    @BindView(R.id.llmobClose)
    LinearLayout llmobClose;
    @BindView(R.id.llClose)
    LinearLayout llClose;
    @BindView(R.id.img_voice)
    ImageView imgVoice;
    @BindView(R.id.txt_inquire)
    TextView txtInquire;

    /**
     * Logged-in user read in init. Only its sysAccount is used, and sysAccount stays null when no
     * user is stored, yet it is still passed to every request this screen makes.
     */
    private User user;
    private RechargeAdapter adapter;
    /**
     * Backing list of the package grid. This same object is handed to the adapter, so
     * getRechargeList clears and refills it in place rather than assigning a new list.
     */
    private List<RechargeListBean> listBeens = new ArrayList<>();
    private String sysAccount;
    private String mobile;
    /**
     * Input of the referrer dialog, recreated on each showDialog call; getDefRpInfo writes into
     * it, so it only holds a live view after that dialog has been built.
     */
    private EditText edtRpNo;
    /**
     * Shared by the referrer dialog and the success dialog; every dismiss call acts on whichever
     * of them was created last.
     */
    private Dialog dialog;
    private CustBean custBean;
    private String qrCodeUrl;
    private String type;
    /**
     * Sent with the recharge. It is set from the looked-up member's getRpId, replaced by the id
     * chosen in the referrer dialog, and cleared to empty when a lookup fails.
     */
    private String rpId;
    private DefRpInfoBean defRpInfoBean;

    /**
     * Product id of the selected package tile; empty after setEmpty and null until a tile is first
     * picked.
     */
    private String rechargeId;
    /**
     * Member balance from the last successful lookup; the projected balance shown below the amount
     * is this value plus the amount.
     */
    private double balance;
    private String phone;
    /**
     * Total of the selected tile, while Money tracks whatever number is currently parsed from the
     * amount field.
     */
    private double rechargeMoney;
    private String conId;
    /**
     * Scratch text shared by the amount watcher: the old text before an edit, then the cleaned
     * text the field should end up holding.
     */
    private String tempStr;
    private double Money;
    /**
     * Member balance kept for the package tile sum; starts at 0.0 so a tile picked before any
     * lookup shows the tile value alone.
     */
    private Double Recharge = 0.0;
    private int Store = 0;
    private XFYyUtil xfYyUtil;
    /**
     * Formats money with exactly two decimals, e.g. 70 becomes "70.00".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    @Override
    public int getContentView() {
        return R.layout.act_mamber_recharge;
    }

    @Override
    public void init() {
        // Binding has to come before any view access below. The EventBus registration here is
        // paired with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleText.setText("会员充值");
        tvRight.setText("充值管理");
        tvRight.setVisibility(View.VISIBLE);
        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }

        adapter = new RechargeAdapter(this, listBeens);
        // Package tiles are laid out three per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rcyFee.setLayoutManager(manager);
        rcyFee.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Selecting a tile highlights it and shows the member balance plus the tile's
        // getRechargeMoney in txtRecharge. It also copies getTotalMoney into the amount field and
        // records the product id.
        adapter.setOnItemClick(new RechargeAdapter.onItemClick() {
            @Override
            public void setPosition(int position) {
                adapter.setPoistion(position);
                adapter.notifyDataSetChanged();
                txtRecharge.setText(String.format("%.2f", Recharge + listBeens.get(position).getRechargeMoney()));
                rechargeId = listBeens.get(position).getProductId();
                rechargeMoney = listBeens.get(position).getTotalMoney();
                // Setting the text runs the amount watcher, which reparses Money. The next lines
                // then set the projected balance from rechargeMoney. Example: balance 100 and a
                // tile total of 200 put "200.0" in the field and show "300.00".
                edtRechargeamount.setText("" + rechargeMoney);
                edtRechargeamount.setSelection(edtRechargeamount.getText().length());
                txtRechargedbalance.setText(df.format(balance + rechargeMoney));
            }
        });
        getRechargeList();
        edtMobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action performs the same reset and lookup as the inquire
                // button.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setEmpty();
                    mobile = edtMobile.getText().toString();
                    qrCodeUrl = "";
                    getCustData(sysAccount, mobile, qrCodeUrl, 2, 0);
                }
                // Returning false leaves the default editor action handling in place.
                return false;
            }
        });
        edtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied number hides the clear button and blanks the member details.
                if (TextUtils.isEmpty(s.toString())) {
                    llmobClose.setVisibility(View.GONE);
                    txtEmpty();
                } else {
                    // With fewer than 11 characters the previous member no longer applies, so its
                    // details and conId are dropped.
                    if (s.length() < 11) {
                        txtEmpty();
                        conId = "";
                    }
                    // Any non-empty number restores the active look of the submit button.
                    llmobClose.setVisibility(View.VISIBLE);
                    txtRechargeStore.setTextColor(getResources().getColor(R.color.white));
                    txtRechargeStore.setBackground(getResources().getDrawable(R.drawable.bg_gradient));
                }
            }
        });

        edtRechargeamount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The pre-edit text is kept so that an edit rejected below can be undone.
                tempStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Computes the cleaned form of the new text in tempStr. The checks run in order
                // and the first match wins.
                if (TextUtils.isEmpty(s)) {
                    tempStr = "";
                } else if (s.toString().startsWith(".")) {
                    // A leading dot gets a zero, e.g. ".5" becomes "0.5".
                    tempStr = "0" + s.toString();
                } else if (s.length() > 1 && s.charAt(0) == '0'
                        && !s.toString().contains("0.")) {
                    // A leading zero is dropped unless the text contains "0.", so "05" becomes "5"
                    // while "0.5" is kept.
                    tempStr = s.subSequence(1, s.length()).toString();
                } else if (s.length() > 1
                        && s.toString().contains(".")
                        && s.subSequence(
                        s.toString().indexOf(".") + 1,
                        s.length()).length() >= 2) {
                    // At least two decimals are cut to two, e.g. "12.345" becomes "12.34"; text
                    // with exactly two decimals maps to itself.
                    tempStr = s.subSequence(
                            0,
                            s.toString().indexOf(".") + 3)
                            .toString();
                } else if (!StringHelper.isDouble(s.toString())
                        && !s.toString().equals("0.")) {
                    // When StringHelper.isDouble rejects the text, a doubled dot is collapsed,
                    // e.g. "1.." becomes "1.". Any other rejected text leaves tempStr holding the
                    // old text, which undoes the edit.
                    if (s.length() > 1 && s.toString().contains("..")) {
                        tempStr = s.toString().replace("..", ".");
                    }
                } else {
                    tempStr = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both branches do the same thing: they put tempStr into the field when it
                // differs. The replace runs this watcher again, and on that pass tempStr equals
                // the text, so the recursion stops.
                Pattern pattern = Pattern.compile("^[\\d]+[\\.]{0,1}[\\d]*$");
                Matcher isNum = pattern.matcher(s.toString());
                if (isNum.matches()) {
                    if (!tempStr.equals(s.toString()))
                        s.replace(0, s.length(), tempStr);
                } else {
                    if (!tempStr.equals(s.toString()))
                        s.replace(0, s.length(), tempStr);
                }

                // Money follows the field, and the projected balance is recomputed, e.g. balance
                // 50 with "20" typed shows "70.00".
                if (!TextUtils.isEmpty(s.toString())) {
                    Money = Double.parseDouble(s.toString());
                    llClose.setVisibility(View.VISIBLE);
                } else {
                    Money = 0.00;
                    llClose.setVisibility(View.GONE);
                }
                txtRechargedbalance.setText(df.format(balance + Money));

            }
        });
    }

    @OnClick({R.id.txt_inquire, R.id.img_voice, R.id.llmobClose, R.id.llClose, R.id.txt_rechargeStore, R.id.iv_back, R.id.tv_right, R.id.txt_amend})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.txt_inquire:
                // Pending amount and tile state are cleared before reading the number, so a new
                // member never inherits them.
                setEmpty();
                mobile = edtMobile.getText().toString();
                qrCodeUrl = "";
                hideKeyboard(this);
                getCustData(sysAccount, mobile, qrCodeUrl, 2, 0);
                break;
            case R.id.img_voice:
                // A new XFYyUtil is built on each tap and given edtMobile as its target view.
                xfYyUtil = new XFYyUtil(MemberRecharge_Act.this, edtMobile);
                xfYyUtil.startSpeechDialog();
                break;
            case R.id.llmobClose:
                edtMobile.setText("");
                conId = "";
                break;
            case R.id.llClose:
                // Clearing the field runs the amount watcher, which sets Money to 0, so the next
                // line shows the balance alone.
                edtRechargeamount.setText("");
                txtRechargedbalance.setText(df.format(balance + Money));
                break;

            case R.id.txt_rechargeStore:
                // Submit path: the number must pass MobileUtil.CheckoutPhone (on failure the field
                // is cleared), then an amount must be present.
                phone = edtMobile.getText().toString();
                if (!MobileUtil.CheckoutPhone(this, phone)) {
                    edtMobile.setText("");
                } else {
                    if (TextUtils.isEmpty(edtRechargeamount.getText().toString())) {
                        ToastUtils.showToast("请填写充值金额");
                    } else {
                        // The ids passed here are the field values at the time of the click; the
                        // amount itself is read from the field inside rechargeStore.
                        rechargeStore(sysAccount, phone, rpId, conId, rechargeId);
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, RechargeManagementActivity.class));
                break;
            case R.id.txt_amend:
                showDialog();
                break;
        }
    }

    /**
     * Builds the referrer dialog. Its default-info button fills the input through getDefRpInfo,
     * and its confirm button resolves the input through getCustInfo.
     */
    private void showDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.member_edit_dialog, null, false);
        dialog = new AlertDialog
                .Builder(this)
                .setView(view)
                .create();
        edtRpNo = (EditText) view.findViewById(R.id.edt_RpNo);
        TextView txtRpNo = (TextView) view.findViewById(R.id.txt_RpNo);
        TextView tvDefaultInfo = (TextView) view.findViewById(R.id.tvDefaultInfo);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);
        // Shows the number stored by the last lookup, which can differ from what is now typed in
        // edtMobile.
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
        // Width is nine tenths of the screen using integer division, e.g. 1080 gives 108 * 9 = 972
        // pixels.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 10 * 9, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Fills the member details from a lookup result and resets the tile selection, since any
     * earlier sum used the previous member's balance.
     */
    private void setData(CustBean bean) {
        txtEmpty();
        if (bean != null) {
            // The literal text "null" is shown as empty; any other name is shown as name(number).
            txtCon.setText(bean.getConName().equals("null") ? "" : bean.getConName() + "(" + bean.getConNo() + ")");
            txtBalance.setText("" + bean.getBalance());
            txtRecharge.setText("" + bean.getBalance());
            adapter.setPoistion(-1);
            adapter.notifyDataSetChanged();
            // Recharge and balance both take the member balance: the tile sum reads Recharge and
            // the projected balance reads balance.
            Recharge = bean.getBalance();
            tvReMemberInfo.setText(bean.getBalance() + "");
            txtYuan.setVisibility(View.VISIBLE);
            balance = bean.getBalance();
            txtRechargedbalance.setText(df.format(balance + Money));
        }
    }

    /**
     * 清空查询控件的展示信息
     */
    private void txtEmpty() {
        // Only displayed texts are cleared; balance, Money and the ids keep their values.
        txtCon.setText("");
        tvReMemberInfo.setText("");
        txtBalance.setText("");
        txtRecharge.setText("");
        txtYuan.setVisibility(View.GONE);
    }

    /**
     * 获取充值界面默认数据
     */
    private void getRechargeList() {
        BaseSubscriber<List<RechargeListBean>> baseSubscriber = new BaseSubscriber<List<RechargeListBean>>(this) {
            @Override
            public void onErrorMessage(String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(List<RechargeListBean> data) {
                // A null result leaves the previous packages in place.
                if (data != null) {
                    listBeens.clear();
                    listBeens.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        Observable<List<RechargeListBean>> observable = HttpRetrofit.getInstance().getServiceApi().getRechargeList(sysAccount).map(new HttpRetrofit.HttpResultFunc<List<RechargeListBean>>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * 根据查询条件获取会员信息
     *
     * @param sysAccount
     * @param mobile
     * @param qrCodeUrl
     * @param condType
     */
    private void getCustData(String sysAccount, String mobile, String qrCodeUrl, int condType, int type) {
        // An invalid number stops here before any request or loading view.
        if (!MobileUtil.CheckoutPhone(this, mobile)) {
            return;
        }
        showLoadView();
        BaseSubscriber<CustBean> baseSubscriber = new BaseSubscriber<CustBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                // On failure both ids are cleared, so a later submit sends empty values rather
                // than another member's ids.
                hideLoadView();
                txtEmpty();
                rpId = "";
                conId = "";
                // Exactly this server message reveals tvReMemberInfo instead of raising a toast.
                if ("会员不存在!".equals(message)) {
                    tvReMemberInfo.setVisibility(View.VISIBLE);
                } else {
                    tvReMemberInfo.setVisibility(View.GONE);
                    ToastUtils.showToast(message);

                }
                // The submit button regains its active look after either outcome.
                txtRechargeStore.setTextColor(getResources().getColor(R.color.white));
                txtRechargeStore.setBackground(getResources().getDrawable(R.drawable.bg_gradient));
            }

            @Override
            public void onSuccessMessage(CustBean data) {
                hideLoadView();
                txtEmpty();
                if (data != null) {
                    custBean = new CustBean();
                    custBean = data;
                    // The member's own ids are stored for the recharge request.
                    rpId = custBean.getRpId();
                    conId = custBean.getConId();
                    setData(custBean);
                    // With type 1 the lookup also closes the dialog currently held in the dialog
                    // field.
                    if (type == 1) {
                        dialog.dismiss();
                    }
                }
                txtRechargeStore.setTextColor(getResources().getColor(R.color.white));
                txtRechargeStore.setBackground(getResources().getDrawable(R.drawable.bg_gradient));
            }
        };
        Observable<CustBean> observable = HttpRetrofit.getInstance().getServiceApi().getCust(sysAccount, mobile, qrCodeUrl, 2).map(new HttpRetrofit.HttpResultFunc<CustBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * 获取上级会员信息
     *
     * @param sysAccount
     * @param srcValue
     */
    private void getCustInfo(String sysAccount, String srcValue) {
        // Empty input only shows a prompt, and the dialog stays open.
        if (TextUtils.isEmpty(srcValue)) {
            ToastUtils.showToast("请输入上级会员信息");
        } else {
            showLoadView();
            BaseSubscriber<CustInfoBean> baseSubscriber = new BaseSubscriber<CustInfoBean>(this) {
                @Override
                public void onErrorMessage(String message) {
                    hideLoadView();
                    ToastUtils.showToast(message);
                    txtEmpty();
                    dialog.dismiss();
                }

                @Override
                public void onSuccessMessage(CustInfoBean data) {
                    hideLoadView();
                    dialog.dismiss();
                    txtEmpty();
                    if (data != null) {
                        // The chosen member's id replaces rpId, and its name is shown after
                        // txtEmpty has cleared the other details.
                        rpId = data.getId();
                        tvReMemberInfo.setText(data.getConName());

                    }
                }
            };
            Observable<CustInfoBean> observable = HttpRetrofit.getInstance().getServiceApi().getCustInfo(sysAccount, srcValue, 2).map(new HttpRetrofit.HttpResultFunc<CustInfoBean>());
            HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
        }
    }

    /**
     * 充值
     *
     * @param sysAccount
     * @param phone
     * @param rpId
     * @param conId
     * @param rechargeId
     */
    private void rechargeStore(String sysAccount, String phone, String rpId, String conId, String rechargeId) {
        // The loading view is hidden on both outcomes; only success opens the result dialog.
        showLoadView();
        BaseSubscriber<RecharBean> baseSubscriber = new BaseSubscriber<RecharBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);

            }

            @Override
            public void onSuccessMessage(RecharBean data) {
                hideLoadView();
                showRechargeSuccessfulDialog(data);
            }
        };
        // The amount is sent as the raw field text, which the amount watcher has already cleaned.
        Observable<RecharBean> observable = HttpRetrofit.getInstance().getServiceApi().rechargeStore(sysAccount, phone, rpId, conId, edtRechargeamount.getText().toString(), rechargeId).map(new HttpRetrofit.HttpResultFunc<RecharBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * 获取默认上级信息
     *
     * @param sysAccount
     */
    private void getDefRpInfo(String sysAccount) {
        // Fetches the default referrer and only prefills the dialog input; the user still confirms
        // it with the sure button.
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
                // The cursor moves to the end of the filled text.
                edtRpNo.setSelection(edtRpNo.getText().length());
            }
        };
        Observable<DefRpInfoBean> observable = HttpRetrofit.getInstance().getServiceApi().getDefRpInfo(sysAccount).map(new HttpRetrofit.HttpResultFunc<DefRpInfoBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * POSTING delivers the event on the thread that posted it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getEventBus(Integer integer) {
        // One code repeats the lookup for the number in edtMobile; another reloads the package
        // grid. Other values are ignored.
        if (integer == 100001) {
            mobile = edtMobile.getText().toString();
            qrCodeUrl = "";
            setEmpty();
            getCustData(sysAccount, mobile, qrCodeUrl, 2, 0);
        } else if (integer == 12234555) {
            getRechargeList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in init.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the recharge result. The amount and previous balance come from this screen's views,
     * and the gift and new balance come from the response.
     */
    private void showRechargeSuccessfulDialog(RecharBean bean) {
        View view = LayoutInflater.from(this).inflate(R.layout.recharge_success_dialog, null, false);
        dialog = new AlertDialog
                .Builder(this)
                .setView(view)
                .create();
        TextView txtName = (TextView) view.findViewById(R.id.txt_name);
        TextView txtRechargeAmount = (TextView) view.findViewById(R.id.txt_RechargeAmount);
        TextView txtPreCredit = (TextView) view.findViewById(R.id.txt_PreCredit);
        TextView txtGiftPoints = (TextView) view.findViewById(R.id.txt_GiftPoints);
        TextView txtAfterCredit = (TextView) view.findViewById(R.id.txt_afterCredit);
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getConNo())) {
                txtName.setText(bean.getConName() + "(" + bean.getConNo() + ")");
            }
            txtRechargeAmount.setText(edtRechargeamount.getText().toString());
            // txtBalance still holds the pre-recharge balance, because nothing refreshes it after
            // the request.
            txtPreCredit.setText(txtBalance.getText().toString());
            txtGiftPoints.setText(bean.getGiveMoney());
            txtAfterCredit.setText(bean.getBalance());
        }
        LinearLayout laySure = (LinearLayout) view.findViewById(R.id.laySure);
        LinearLayout layClose = (LinearLayout) view.findViewById(R.id.layClose);
        // Closing clears the number, which runs the mobile watcher and hides its clear button,
        // then resets amount and tile state.
        layClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtEmpty();
                edtMobile.setText("");
                setEmpty();
                dialog.dismiss();
            }
        });
        // Confirming performs the same reset as closing.
        laySure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtEmpty();
                edtMobile.setText("");
                setEmpty();
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 10 * 9, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 清空充值相关的输入和选择状态
     */
    private void setEmpty() {
        // Clears the tile selection and the amount, which runs the amount watcher and resets
        // Money. The grey style on the submit button is only visual, because the click handler
        // does not check it.
        adapter.setPoistion(-1);
        adapter.notifyDataSetChanged();
        rechargeId = "";
        rechargeMoney = 0.00;
        txtYuan.setVisibility(View.GONE);
        edtRechargeamount.setText("");
        txtRechargedbalance.setText("");
        conId = "";
        txtRechargeStore.setTextColor(getResources().getColor(R.color.textColorSample));
        txtRechargeStore.setBackground(getResources().getDrawable(R.drawable.bg_gray3));
    }
}
