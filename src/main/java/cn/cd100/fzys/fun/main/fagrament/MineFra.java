/*
 * Shows the signed-in user's profile page: name, number, avatar, app version and bank-card status,
 * all read from the locally stored user in init. init binds the views, registers with EventBus and
 * calls getInfo, which fetches an AccountBean for sysAccount and caches it in accountBean. Integer
 * events refresh the avatar or the card label and then fetch again. Clicks lead to an update
 * check, a logout dialog, the account screen, or a bank screen chosen by the withdraw-auth flag,
 * using the fetched accountBean before the stored user. The view binding is released in
 * onDestroyView and the EventBus registration in onDestroy.
 */
package cn.cd100.fzys.fun.main.fagrament;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseFragment;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.LoginActivity;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.AccountActivity;
import cn.cd100.fzys.fun.main.BankCarInfoActivity;
import cn.cd100.fzys.fun.main.BindBankCardActivity;
import cn.cd100.fzys.fun.main.bean.AccountBean;
import cn.cd100.fzys.fun.mine.view.CheckUpdata;
import cn.cd100.fzys.fun.widget.CommonDialog;
import cn.cd100.fzys.fun.widget.EaseImageView;
import cn.cd100.fzys.utils.GlideUtils;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;
import cn.cd100.fzys.utils.VersionUtils;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.vondear.rxtools.RxActivityTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 个人中心
 */

public class MineFra extends BaseFragment {
    /**
     * Handle from ButterKnife.bind in init; onDestroyView unbinds it, which nulls the view fields
     * below, so they must not be used after that.
     */
    Unbinder unbinder;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.layExit)
    LinearLayout layExit;
    @BindView(R.id.txt_Account)
    TextView txtAccount;
    @BindView(R.id.layAccount)
    LinearLayout layAccount;
    @BindView(R.id.txt_Bank)
    TextView txtBank;
    @BindView(R.id.layBank)
    LinearLayout layBank;
    @BindView(R.id.img_pic)
    EaseImageView imgPic;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_RpNo)
    TextView txtRpNo;
    @BindView(R.id.layCheck)
    LinearLayout layCheck;
    private Activity act;
    private User user;
    /**
     * Key sent to getInfo; it stays null when there is no stored user, and getInfo is still called
     * with it.
     */
    private String sysAccount;
    /**
     * Last non-null result of getInfo; it is null until the first success, and the bank click
     * falls back to the user's flags until then.
     */
    private AccountBean accountBean;

    /**
     * Attaches the bundle as the fragment's arguments; nothing in this class reads them.
     */
    public static MineFra newInstance(Bundle bundle) {
        MineFra mineFragment = new MineFra();
        mineFragment.setArguments(bundle);
        return mineFragment;
    }

    @Override
    public int getContentView() {
        return R.layout.mine_fra;
    }

    @Override
    public void init(View contentView) {
        // Must run before any bound view field is touched, since the fields are filled by this
        // call.
        unbinder = ButterKnife.bind(this, contentView);
        // Paired with unregister in onDestroy; while registered, getEventBus receives posted
        // Integer events.
        EventBus.getDefault().register(this);
        act = getActivity();
        tvVersion.setText("V-" + VersionUtils.getVersionName(act));
        user = UserUtil.getUser(getActivity());
        if (user != null) {
            sysAccount = user.getSysAccount();
            txtName.setText(user.getUserName());
            txtRpNo.setText(user.getUserNo());
            if (!TextUtils.isEmpty(user.getPic())) {
                GlideUtils.load(getActivity(), user.getPic(), imgPic);
            }
            // The three checks are independent. For example, withdraw=0 and sign=0 gives "not
            // bound"; withdraw=1 and sign=0 gives "not signed" in grey; sign=1 gives "signed" in
            // the accent colour whatever withdraw is. Any other pair, such as withdraw=2 and
            // sign=0, keeps the layout's default text.
            if (user.getWithDrawAuthFlag() == 0 && user.getTlSignFlag() == 0) {//未绑定
                txtBank.setText("未绑定");
            }
            if (user.getWithDrawAuthFlag() == 1 && user.getTlSignFlag() == 0) {//已绑定卡未签约
                txtBank.setText("未签约");
                txtBank.setTextColor(getResources().getColor(R.color.text_back_ground));
            }
            if (user.getTlSignFlag() == 1) {//已签约
                txtBank.setText("已签约");
                txtBank.setTextColor(getResources().getColor(R.color.colorAccent));
            }
        }

        // Runs even when no stored user exists.
        getInfo();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.layExit, R.id.layAccount, R.id.layBank, R.id.layCheck})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layCheck:
                CheckUpdata checkUpdata = new CheckUpdata(getActivity());
                checkUpdata.setType(2);
                checkUpdata.CheckVersion();
                break;
            case R.id.layExit:
                showExitDialog();
                break;
            case R.id.layAccount://账户安全
                toActivity(AccountActivity.class);
                break;
            case R.id.layBank://银行卡管理
                // The flag comes from accountBean if it has been fetched, else from the stored
                // user, else 0. For example, a user with flag 1 opens BankCarInfoActivity even
                // before getInfo returns, and with no user at all the 0 opens
                // BindBankCardActivity. Both screens get type=1.
                if ((accountBean != null ? accountBean.getWithDrawAuthFlag() : user != null ? user.getWithDrawAuthFlag() : 0) == 0) {//未绑定
                    startActivity(new Intent(getActivity(), BindBankCardActivity.class).putExtra("type", 1));
                } else {
                    startActivity(new Intent(getActivity(), BankCarInfoActivity.class).putExtra("type", 1));
                }
                break;
        }
    }

    private void showExitDialog() {
        final CommonDialog dialog = new CommonDialog(getActivity(),
                R.style.agreementadilog);
        dialog.setMessage("确定要退出登录？");
        dialog.setTitle("提示");
        dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // Dismisses the dialog, clears the stored user, deletes the push alias, opens
                // LoginActivity while finishing all activities, then logs out of JMessage.
                dialog.dismiss();
                UserUtil.cleanUser(getActivity());
                JPushInterface.deleteAlias(getActivity(), 0);
                RxActivityTool.skipActivityAndFinishAll(getActivity(), LoginActivity.class);
                JMessageClient.logout();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        });
        // The width is set after show(), to 80% of the display width; for example, a 1080 px wide
        // display gives 864 px.
        dialog.show();
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.8); // 设置宽度
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING delivers on the poster's thread. It reloads the user, then 1 reloads the avatar, 2
     * shows "not signed" and 3 shows "signed". Any value, including others, ends by fetching again
     * with the sysAccount captured in init.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getEventBus(Integer integer) {
        user = UserUtil.getUser(getActivity());
        if (integer == 1) {
            if (!TextUtils.isEmpty(user.getPic())) {
                GlideUtils.load(getActivity(), user.getPic(), imgPic);
            }
        } else if (integer == 2) {
            txtBank.setText("未签约");
            txtBank.setTextColor(getResources().getColor(R.color.text_back_ground));
        } else if (integer == 3) {
            txtBank.setText("已签约");
            txtBank.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        getInfo();
    }


    private void getInfo() {
        // Built with this fragment; both callbacks hide the loading view before acting.
        BaseSubscriber<AccountBean> baseSubscriber = new BaseSubscriber<AccountBean>(this) {
            @Override
            public void onErrorMessage(String msg) {
                hideLoadView();
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccessMessage(AccountBean data) {
                hideLoadView();
                // A null result keeps the previously cached accountBean.
                if (data != null) {
                    accountBean = data;
                }
            }
        };
        // HttpResultFunc unwraps the server response into an AccountBean before toSubscriber runs
        // the request and delivers the result to baseSubscriber.
        Observable<AccountBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .getInfo(sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<AccountBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }
}
