/*
 * Shows the signed-in account's profile and refreshes it from the server. init binds the views,
 * registers for EventBus events, reads the stored user's account id and calls getAcctInfo. A
 * successful response fills the text fields and the logo and replaces bean. The modify link passes
 * bean to ModifyDataActivity as the "data" extra. An Integer event equal to 11142 reloads the
 * profile, and onDestroy unregisters from EventBus to match the register call in init.
 */
package cn.cd100.fzys.fun.main.Setting;

import android.content.Intent;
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
import cn.cd100.fzys.fun.main.bean.AcctInfoBean;
import cn.cd100.fzys.utils.GlideUtils;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class MyProfileActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.txtmodify)
    TextView txtmodify;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.txtMallName)
    TextView txtMallName;
    @BindView(R.id.txtMallIntroduction)
    TextView txtMallIntroduction;
    @BindView(R.id.txtBusinessName)
    TextView txtBusinessName;
    @BindView(R.id.txtPhone)
    TextView txtPhone;

    /**
     * Starts as an empty bean, so tapping modify before the request returns still passes a
     * non-null extra; each successful response replaces it.
     */
    private AcctInfoBean bean = new AcctInfoBean();
    private User user;
    /**
     * Stays null when no stored user exists, and is then passed unchanged to the account request.
     */
    private String sysAccount;

    @Override
    public int getContentView() {
        return R.layout.activity_my_profile;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy; without that call the destroyed activity
        // would stay registered for events.
        EventBus.getDefault().register(this);
        titleText.setText("我的资料");

        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        getAcctInfo();
    }

    @OnClick({R.id.iv_back, R.id.txtmodify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txtmodify:
                // Passes the last loaded bean, so the edit screen receives the current values;
                // putExtra accepts it only because AcctInfoBean is Serializable or Parcelable.
                startActivity(new Intent(this, ModifyDataActivity.class)
                        .putExtra("data", bean)
                );
                break;
        }
    }

    private void getAcctInfo() {
        // Both the error and the success callback hide this loading view again.
        showLoadView();
        BaseSubscriber<AcctInfoBean> subscriber = new BaseSubscriber<AcctInfoBean>(this) {
            @Override
            public void onErrorMessage(String msg) {
                hideLoadView();
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccessMessage(AcctInfoBean data) {
                hideLoadView();
                // A null payload leaves the earlier field values and bean in place.
                if (data != null) {
                    bean = data;
                    txtMallName.setText(data.getMallName());
                    txtMallIntroduction.setText(data.getCompanyInfo());
                    txtBusinessName.setText(data.getCompany());
                    txtPhone.setText(data.getSysAccount());
                    GlideUtils.load(getActivity(), data.getLogo(), imgLogo);
                }
            }
        };
        // The result goes through HttpResultFunc before it reaches the subscriber; toSubscriber
        // then starts the request with that subscriber attached.
        Observable<AcctInfoBean> observable = HttpRetrofit.getInstance().getServiceApi().getAcctInfo(sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<AcctInfoBean>());

        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs the handler on whichever thread posted the event, so a post from a background
     * thread starts getAcctInfo on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getEventBus(Integer code) {
        switch (code) {
            // Only this code triggers a reload; any other Integer event is ignored.
            case 11142:
                getAcctInfo();
                break;
        }
    }
}
