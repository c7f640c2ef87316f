/*
 * Lets the signed-in user change the password. Three fields take the old password, the new one and
 * its repetition, and each has a clear button that appears only while the field holds text.
 * Confirm checks the fields in order and, once they pass, copies the old and new passwords into
 * fields and sends them along with the account and user number read from the stored user at start.
 * A loading view stays up until the subscriber reports success, which clears the fields and closes
 * the screen, or an error, which shows the message and keeps the input. A delayed handler message
 * moves focus and the keyboard to the old password field after setup.
 */
package cn.cd100.fzys.fun.main.Setting;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import rx.Observable;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.edtOldPassword)
    EditText edtOldPassword;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.llClose)
    LinearLayout llClose;
    @BindView(R.id.edtnewPassword)
    EditText edtnewPassword;
    @BindView(R.id.edtRepeat)
    EditText edtRepeat;
    @BindView(R.id.imgClose1)
    ImageView imgClose1;
    @BindView(R.id.llClose1)
    LinearLayout llClose1;
    @BindView(R.id.imgClose2)
    ImageView imgClose2;
    @BindView(R.id.llClose2)
    LinearLayout llClose2;
    @BindView(R.id.txtConfirm)
    TextView txtConfirm;
    /**
     * Read once in init; if no user is stored, sysAccount and userNo stay null and are sent that
     * way.
     */
    private User user;
    private String sysAccount;
    private String userNo;
    /**
     * newPassword and OldPassword are filled just before modifyPwd and read only there.
     */
    private String newPassword;
    private String OldPassword;

    @Override
    public int getContentView() {
        return R.layout.activity_change_password;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        titleText.setText("修改密码");
        user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
            userNo = user.getUserNo();
        }


        edtOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each watcher ties one clear-button container to its field: non-empty text shows
                // it, and empty text hides it with GONE so it takes no space.
                if (!TextUtils.isEmpty(editable.toString())) {
                    llClose.setVisibility(View.VISIBLE);
                } else {
                    llClose.setVisibility(View.GONE);
                }
            }
        });

        edtnewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    llClose1.setVisibility(View.VISIBLE);
                } else {
                    llClose1.setVisibility(View.GONE);
                }
            }
        });

        edtRepeat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    llClose2.setVisibility(View.VISIBLE);
                } else {
                    llClose2.setVisibility(View.GONE);
                }
            }
        });


        // focus the old password field and show the keyboard shortly after start
        handler.sendEmptyMessageDelayed(BOND, 100);

    }


    @OnClick({R.id.iv_back, R.id.llClose, R.id.imgClose, R.id.llClose1, R.id.imgClose1, R.id.llClose2, R.id.imgClose2, R.id.txtConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llClose:
                // Setting empty text fires the watcher, which hides the clear button again. The
                // container and its icon do the same thing, so either can be tapped.
                edtOldPassword.setText("");
                break;
            case R.id.imgClose:
                edtOldPassword.setText("");
                break;
            case R.id.llClose1:
                edtnewPassword.setText("");
                break;
            case R.id.imgClose1:
                edtnewPassword.setText("");
                break;
            case R.id.llClose2:
                edtRepeat.setText("");
                break;
            case R.id.imgClose2:
                edtRepeat.setText("");
                break;
            case R.id.txtConfirm:
                // Checks run in order and stop at the first failure, so only one toast appears:
                // empty old, empty new, empty repeat, then mismatch.
                if (TextUtils.isEmpty(edtOldPassword.getText().toString())) {
                    ToastUtils.showToast("请输入原始密码");
                    return;
                }
                if (TextUtils.isEmpty(edtnewPassword.getText().toString())) {
                    ToastUtils.showToast("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(edtRepeat.getText().toString())) {
                    ToastUtils.showToast("请输入重复密码");
                    return;
                }
                // Example: new "abc1" and repeat "abc2" differ, so only the repeat field is
                // cleared and no request is sent. The comparison is exact and case sensitive.
                if (!edtRepeat.getText().toString().equals(edtnewPassword.getText().toString())) {
                    edtRepeat.setText("");
                    ToastUtils.showToast("重复输入的密码和新密码不一致，请重新输入");
                    return;
                }
                OldPassword = edtOldPassword.getText().toString();
                newPassword = edtnewPassword.getText().toString();
                modifyPwd();
                break;
        }
    }

    private void modifyPwd() {
        // Both subscriber callbacks hide this loading view again.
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
                ToastUtils.showToast("修改成功");
                edtOldPassword.setText("");
                edtnewPassword.setText("");
                edtRepeat.setText("");
                // The fields are wiped before finishing so the entered passwords do not stay in
                // the views.
                finish();
            }
        };

        // The raw response is mapped through HttpResultFunc before toSubscriber attaches the
        // subscriber that handles both outcomes.
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi()
                .modifyPwd(sysAccount, userNo, OldPassword, newPassword)
                .map(new HttpRetrofit.HttpResultFunc<String>());

        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * Must stay a compile-time constant (final with a constant initializer) because the handler
     * uses it as a case label.
     */
    private final int BOND = 1;

    /**
     * A Handler built without a looper uses the creating thread's looper, here the main thread, so
     * handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BOND:
                    edtOldPassword.requestFocus();
                    InputMethodManager inputMethod = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard's current state, so if the keyboard is
                    // already up when the message arrives, this call hides it instead.
                    inputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    break;
            }
        }
    };
}
