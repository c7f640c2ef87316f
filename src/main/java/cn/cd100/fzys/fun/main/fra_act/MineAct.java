/*
 * Runs the personal "mine" page. It binds its views, registers on EventBus and fills the header
 * from the locally stored user. It then asks the server for account info to label the bank-card
 * and Alipay entries. Clicks open other screens, and the bank entry picks the bind screen or the
 * card-info screen from the withdraw flag. Integer events posted on the bus refresh parts of the
 * page and always end with a new account request. Pressing back twice within two seconds sends the
 * user to the home screen.
 */
package cn.cd100.fzys.fun.main.fra_act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.AccountActivity;
import cn.cd100.fzys.fun.main.BankCarInfoActivity;
import cn.cd100.fzys.fun.main.BindBankCardActivity;
import cn.cd100.fzys.fun.main.MerchantQRCodeActivity;
import cn.cd100.fzys.fun.main.OperationManualActivity;
import cn.cd100.fzys.fun.main.Setting.MyProfileActivity;
import cn.cd100.fzys.fun.main.Setting.SettingActivity;
import cn.cd100.fzys.fun.main.bean.AccountBean;
import cn.cd100.fzys.fun.main.fly.FlyDistribution_Act;
import cn.cd100.fzys.fun.main.message.HttpDataUtils;
import cn.cd100.fzys.fun.main.message.bean.OnHttpCallBackResult;
import cn.cd100.fzys.fun.main.message.bean.ReadNumBean;
import cn.cd100.fzys.fun.widget.CustomScanActivity;
import cn.cd100.fzys.fun.widget.EaseImageView;
import cn.cd100.fzys.utils.GlideUtils;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import com.google.zxing.integration.android.IntentIntegrator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * Describe：我的(个人主页)
 */
public class MineAct extends BaseActivity {


    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.img_pic)
    EaseImageView imgPic;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txtMyQRcode)
    TextView txtMyQRcode;
    @BindView(R.id.layAccount)
    LinearLayout layAccount;
    @BindView(R.id.txt_Bank)
    TextView txtBank;
    @BindView(R.id.layBank)
    LinearLayout layBank;
    @BindView(R.id.txt_RpNo)
    TextView txtRpNo;
    @BindView(R.id.layShopQRcode)
    LinearLayout layShopQRcode;
    @BindView(R.id.layExpress)
    LinearLayout layExpress;
    @BindView(R.id.layManual)
    LinearLayout layManual;
    @BindView(R.id.layzfb)
    LinearLayout layzfb;
    @BindView(R.id.txtZfb)
    TextView txtZfb;
    @BindView(R.id.txt_Express)
    TextView txtExpress;
    @BindView(R.id.txt_Account)
    TextView txtAccount;

    @BindView(R.id.tv_msg_count1)
    TextView tvMsgCount;
    /**
     * Cached from the last successful getInfo response and null before that, in which case the
     * bank click falls back to the stored user's flag.
     */
    private AccountBean accountBean;
    private User user;
    private Activity act;

    /**
     * Account key sent with the account-info and message-count requests. It is set only when a
     * stored user exists; otherwise it stays null.
     */
    private String sysAccount;
    Unbinder unbinder;
    Unbinder unbinder1;

    @Override
    public int getContentView() {
        return R.layout.mine_fra;
    }

    @Override
    public void init() {
        // Views must be bound before the user data below is written into them.
        ButterKnife.bind(this);
        //注册
        EventBus.getDefault().register(this);
        act = getActivity();
        user = UserUtil.getUser(getActivity());
        if (user != null) {
            sysAccount = user.getSysAccount();
            txtName.setText(user.getSysAccountName());
            tvName.setText(user.getSysAccountName());
            txtRpNo.setText(user.getUserNo());
            if (!TextUtils.isEmpty(user.getPic())) {
                GlideUtils.load(getActivity(), user.getPic(), imgPic);
            }
        }
        // Called after sysAccount is set so that the request carries the current account.
        getInfo();

    }

    @OnClick({R.id.rl_message, R.id.llData, R.id.layAccount, R.id.layShopQRcode, R.id.layExpress, R.id.layManual, R.id.layBank, R.id.txtMyQRcode, R.id.laySet, R.id.layzfb})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_message:// 扫描
                new IntentIntegrator(this)
                        // 自定义
                        .setOrientationLocked(false)
                        .setPrompt("扫用户核销条形码扫码核销")
                        .setCaptureActivity(CustomScanActivity.class) //设置自定义的扫描界面
                        .initiateScan(); // 初始化扫描
                break;
            case R.id.llData://详细资料
                toActivity(MyProfileActivity.class);
                break;
            case R.id.txtMyQRcode://二维码名片
                toActivity(MerchantQRCodeActivity.class);
                break;
            //账户安全
            case R.id.layAccount:
                toActivity(AccountActivity.class);
                break;
            //我的商户二维码
            case R.id.layShopQRcode:
                toActivity(MerchantQRCodeActivity.class);
                break;
            case R.id.layBank:
                // With accountBean flag 1 this opens BankCarInfoActivity. With no accountBean but
                // a user flag of 0, or with neither object, the value is 0 and
                // BindBankCardActivity opens. Both screens get type 1.
                if ((accountBean != null ? accountBean.getWithDrawAuthFlag() : user != null ? user.getWithDrawAuthFlag() : 0) == 0) { //0为未绑定
                    startActivity(new Intent(getActivity(), BindBankCardActivity.class).putExtra("type", 1));
                } else {
                    startActivity(new Intent(getActivity(), BankCarInfoActivity.class).putExtra("type", 1));
                }
                break;

            case R.id.layzfb://跳绑定支付宝的界面
                startActivity(new Intent(this, AlipayBindingActivity.class).putExtra("type", 0));
                break;
            //物流配送
            case R.id.layExpress:
                startActivity(new Intent(this, FlyDistribution_Act.class));
                break;
            //操作手册
            case R.id.layManual:
                startActivity(new Intent(this, OperationManualActivity.class));
                break;
            case R.id.laySet:
                toActivity(SettingActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register call in init, so the bus drops its reference to this destroyed
        // activity.
        super.onDestroy();
        //注销
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING delivers on the poster's thread, and this handler writes to views directly, so
     * events are expected from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getEventBus(Integer code) {
        // Re-reads the stored user on each event; codes 1 and 11142 dereference it without a null
        // check, so a stored user must exist for them.
        user = UserUtil.getUser(getActivity());
        // Code is an Integer and is unboxed for each comparison; a null event value would throw
        // here.
        if (code == 1) {
            txtName.setText(user.getSysAccountName());
            if (!TextUtils.isEmpty(user.getPic())) {
                GlideUtils.load(getActivity(), user.getPic(), imgPic);
            }
        } else if (code == 2) {
            // Codes 2 and 3 set the bank label at once, but the getInfo call at the end may
            // relabel it when the response arrives.
            txtBank.setText("未签约");
            txtBank.setTextColor(getResources().getColor(R.color.text_back_ground));

        } else if (code == 3) {
            txtBank.setText("已签约");
            txtBank.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        //修改个人资料
        else if (code == 11142) {
            //昵称
            txtName.setText(user.getSysAccountName());
            //userNo
            txtRpNo.setText(user.getUserNo());
            //个人头像
            if (!TextUtils.isEmpty(user.getPic())) {
                GlideUtils.load(getActivity(), user.getPic(), imgPic);
            }
        } else if (code == 32114) {
            // For this code the account request is issued here and again below, so two requests go
            // out.
            getInfo();
        }

        // Every event, including unknown codes, ends with a fresh account request.
        getInfo();
    }

    /**
     * 获取账户信息
     */
    private void getInfo() {
        // Both callbacks close the loading view; an error only shows the server message and leaves
        // the labels as they were.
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
                    accountBean = data;
                    // Flags map to labels as follows: withdraw 0 and sign 0 gives "not bound" with
                    // the colour unchanged, and withdraw 1 and sign 0 gives "not signed" in grey.
                    // Sign 1 gives "signed" in accent whatever the withdraw flag. Any other pair,
                    // such as withdraw 2 and sign 0, leaves the label as it was.
                    if (data.getWithDrawAuthFlag() == 0 && data.getTlSignFlag() == 0) {
                        txtBank.setText("未绑定");
                    }
                    if (data.getWithDrawAuthFlag() == 1 && data.getTlSignFlag() == 0) {
                        txtBank.setText("未签约");
                        txtBank.setTextColor(getResources().getColor(R.color.text_back_ground));
                    }

                    if (data.getTlSignFlag() == 1) {
                        txtBank.setText("已签约");
                        txtBank.setTextColor(getResources().getColor(R.color.colorAccent));
                    }

                    //显示支付宝信息
                    Log.d("zr", "" + data.getAlipay());//根据是否已绑定支付宝进行改变
                    // Only 1 counts as bound; any other value shows "not bound", and both states
                    // use the same colour.
                    if (data.getAlipay() == 1) {
                        txtZfb.setText("已绑定");
                        txtZfb.setTextColor(getResources().getColor(R.color.text_back_ground));
                    } else {
                        txtZfb.setText("未绑定");
                        txtZfb.setTextColor(getResources().getColor(R.color.text_back_ground));
                    }
                }

            }
        };
        // The service call is keyed by sysAccount, and HttpResultFunc maps the raw result to
        // AccountBean before toSubscriber hands it to the subscriber above.
        Observable<AccountBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .getInfo(sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<AccountBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 消息数量
     */
    private void qryMessageCount() {
        // This local user shadows the field; only sysAccount is updated from it.
        User user = UserUtil.getUser(getActivity());
        if (user != null) {
            sysAccount = user.getSysAccount();
        }

        HttpDataUtils.getData(MineAct.this, sysAccount,
                new OnHttpCallBackResult() {
                    @Override
                    public void OnResult(ReadNumBean obj) {
                        if (obj != null) {
                            int totalNums = obj.getTotalNums();
                            // Counts of zero or below hide the badge. For example, 150 shows "99+"
                            // at size 6 and 42 shows "42" at size 8.
                            tvMsgCount.setVisibility(totalNums > 0 ? View.VISIBLE : View.GONE);
                            if (totalNums > 99) {
                                tvMsgCount.setText("99+");
                                tvMsgCount.setTextSize(6f);
                            } else {
                                tvMsgCount.setText(totalNums + "");
                                tvMsgCount.setTextSize(8f);
                            }
                        }
                    }
                });
    }

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint, because the current time minus 0 far exceeds 2000.
     */
    long lastTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean is = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // A second press within 2000 ms launches the home screen in a new task, which puts the
            // app in the background rather than finishing this activity. lastTime is not reset on
            // this path.
            if ((currentTime - lastTime) < 2000) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            } else {
                ToastUtils.showToast("双击退出应用");
                lastTime = System.currentTimeMillis();
            }
        } else {
            is = super.onKeyDown(keyCode, event);
        }
        // Back presses always return true, so they are consumed and never reach the default back
        // handling.
        return is;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
