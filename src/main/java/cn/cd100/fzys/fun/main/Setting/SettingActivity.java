/*
 * Runs the settings screen: it shows the app version and routes taps to password change, the
 * update check and logout. onClick dispatches on the tapped view's id. Logout first asks for
 * confirmation in a dialog. Its positive button clears the stored user, deletes the push alias,
 * closes every activity while opening LoginActivity, and logs out of the messaging client.
 */
package cn.cd100.fzys.fun.main.Setting;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.fun.LoginActivity;
import cn.cd100.fzys.fun.mine.view.CheckUpdata;
import cn.cd100.fzys.fun.widget.CommonDialog;
import cn.cd100.fzys.utils.UserUtil;
import cn.cd100.fzys.utils.VersionUtils;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.vondear.rxtools.RxActivityTool;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.llPassword)
    LinearLayout llPassword;
    @BindView(R.id.layCheck)
    LinearLayout layCheck;
    @BindView(R.id.llAboutu)
    LinearLayout llAboutu;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.layExit)
    LinearLayout layExit;

    @Override
    public int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);

        titleText.setText("设置");
        // For a version name of 1.2.0, the label reads "V-1.2.0".
        tvVersion.setText("V-" + VersionUtils.getVersionName(this));
    }

    @OnClick({R.id.iv_back, R.id.llPassword, R.id.layCheck, R.id.llAboutu, R.id.layExit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llPassword:
                toActivity(ChangePasswordActivity.class);
                break;
            case R.id.layCheck:
                CheckUpdata checkUpdata = new CheckUpdata(getActivity());
                // setType is called before CheckVersion so that the check runs with type 2.
                checkUpdata.setType(2);
                checkUpdata.CheckVersion();
                break;
            case R.id.layExit:
                showExitDialog();
                break;
        }
    }

    private void showExitDialog() {
        CommonDialog dialog = new CommonDialog(getActivity(), R.style.agreementadilog);
        dialog.setMessage("确定要退出登录？").setTitle("提示");
        dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // The dialog is dismissed first, before skipActivityAndFinishAll closes the
                // activity that owns it.
                dialog.dismiss();
                // The stored user is cleared before LoginActivity opens, so the next screen starts
                // with no saved login.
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
        // Sizing happens after show(); on a display 1080 pixels wide, 1080 * 0.8 gives a width of
        // 864 pixels, with any fraction dropped by the int cast.
        dialog.show();

        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(lp);
    }
}
