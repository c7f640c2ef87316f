/*
 * Login screen for the app. After binding views, it may prefill the account field from the
 * launching intent and checks both fields locally. It then sends the account and an upper-case MD5
 * hex digest of the password through the shared Retrofit service. On a non-null user it stores the
 * user via UserUtil, opens the home screen and closes itself. A checkbox switches the password
 * field's input type, a link opens registration, and a successful registration comes back here
 * with type 2 and the phone number.
 */
package cn.cd100.fzys.fun;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.HomeNewActivity;
import cn.cd100.fzys.fun.main.utils.GsonUtils;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.MD5;
import cn.cd100.fzys.utils.SharedPrefUtil;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import rx.Observable;

/**
 * des:登陆
 */
public class LoginActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.ibBack)
    ImageButton ibBack;
    @BindView(R.id.edt_userNo)
    EditText edtUserNo;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.check_see)
    CheckBox checksee;
    @BindView(R.id.btLogin)
    Button btLogin;
    @BindView(R.id.txtRegistered)
    TextView txtRegistered;
    private String mobile;
    private int type;

    @Override
    public int getContentView() {
        return R.layout.act_login;
    }

    @Override
    public void init() {
        //绑定ButterKnife
        ButterKnife.bind(this);
        // Type 2 is what registration success sends: the new phone fills the account field and
        // focus moves to the password field. A missing extra defaults to 0 and leaves both fields
        // empty.
        type = getIntent().getIntExtra("type", 0);
        if (type == 2) {
            mobile = getIntent().getStringExtra("phone");
            edtUserNo.setText(mobile);
            edtPwd.setFocusable(true);
            edtPwd.setFocusableInTouchMode(true);
            edtPwd.requestFocus();
        }
        checksee.setOnCheckedChangeListener(this);
    }

    /**
     * Closes the screen when a login phone is already stored; otherwise it falls through to
     * initView, which has an empty body.
     */
    private void startApp() {
        String phone = SharedPrefUtil.getLoginPhone(LoginActivity.this);
        if (!TextUtils.isEmpty(phone)) {
            finish();
        } else {
            initView();
        }
    }

    public void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds the user from the most recent successful login and is replaced on each success.
     */
    private User user = new User();

    @OnClick({R.id.ibBack, R.id.btLogin, R.id.txtRegistered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.btLogin:
                login(edtUserNo.getText().toString(), edtPwd.getText().toString());
                break;
            case R.id.txtRegistered:
                toActivity(RegisteredActivity.class);
                break;
        }
    }

    /**
     * Checks the account before the password, so only the first empty field is reported. Neither
     * value is trimmed, so whitespace-only input passes.
     */
    protected void login(String UserNo, String password) {
        if (TextUtils.isEmpty(UserNo)) {
            ToastUtils.showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("请输入密码");
            return;
        }
        showLoadView();
        // Both callbacks hide the loading view shown just above. A null user on success hides it
        // with no message and leaves the screen open.
        BaseSubscriber<User> baseSubscriber = new BaseSubscriber<User>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(User data) {
                hideLoadView();
                if (data != null) {
                    ToastUtils.showToast("登录成功");
                    // Round-trips the response through JSON to build a fresh User instance before
                    // it is persisted and kept in the field.
                    user = GsonHelper.getGson().fromJson(GsonUtils.toJson(data), User.class);
                    UserUtil.putUser(getActivity(), user);
                    toActivity(HomeNewActivity.class);
                    finish();
                }
            }
        };

        // Only the upper-cased MD5 hex of the password is passed to the service. The result is
        // mapped through HttpResultFunc, and toSubscriber runs it and delivers to the subscriber
        // above.
        Observable<User> observable = HttpRetrofit.getInstance().getServiceApi().login(UserNo, MD5.md5(password).toUpperCase())
                .map(new HttpRetrofit.HttpResultFunc<User>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When checked, the input type is set to the password variation alone without the text
        // class bits. When unchecked, it is the text class combined with the password variation.
        if (isChecked) {
            //显示密码
            edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            //隐藏密码
            edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
