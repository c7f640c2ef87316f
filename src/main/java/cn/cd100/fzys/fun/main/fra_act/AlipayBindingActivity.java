/*
 * Lets the user enter and save an account number (edZfb) and a real name (edtName). init reads the
 * launch type and sysAccount, then getAccPlatformList prefills both fields from the account data's
 * zfbInfo. Tapping save checks that both fields are filled and calls updateZfbInfo. On success,
 * updateZfbInfo posts an EventBus event chosen by type and closes the screen.
 */
package cn.cd100.fzys.fun.main.fra_act;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import cn.cd100.fzys.fun.main.bean.AccountBalanceBean;
import cn.cd100.fzys.fun.main.bean.MessageBean;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

//支付宝绑定
public class AlipayBindingActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.txtSave)
    TextView txtSave;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edZfb)
    EditText edZfb;
    /**
     * Launch mode taken from the "type" intent extra, 0 when absent; only the value 1 changes
     * which event is posted after saving.
     */
    private int type;

    private User user;
    private String sysAccount;

    @Override
    public int getContentView() {
        return R.layout.activity_alipay_binding;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        titleText.setText("支付宝绑定");

        type=getIntent().getIntExtra("type",0);
        user= UserUtil.getUser(this);
        if (user!=null){
            sysAccount=user.getSysAccount();
        }
        getAccPlatformList();
    }

    @OnClick({R.id.iv_back, R.id.txtSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txtSave:
                // The account is checked before the name, so when both are empty only the account
                // prompt appears.
                if(TextUtils.isEmpty(edZfb.getText().toString())){
                    ToastUtils.showToast("请输入支付宝账号");
                } else if(TextUtils.isEmpty(edtName.getText().toString())){
                    ToastUtils.showToast("请输入真实姓名");
                } else {
                    updateZfbInfo(edZfb.getText().toString(),edtName.getText().toString());
                }
                break;
        }
    }


    private void updateZfbInfo(String zfbAccount,String realName) {
        showLoadView();
        BaseSubscriber<String> baseParamSubscriber = new BaseSubscriber<String>(this) {

            @Override
            public void onErrorMessage(String msg) {
                hideLoadView();
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                ToastUtils.showToast("保存成功");
                // With type 1 the saved account text goes out in a MessageBean with code 12343;
                // any other type posts the bare Integer 32114, so listeners must subscribe to the
                // matching event type.
                if (type==1){
                    MessageBean mes=new MessageBean();
                    mes.setCode(12343);
                    // Takes the text from the field at success time rather than from the
                    // zfbAccount argument.
                    mes.setMessage(edZfb.getText().toString());
                    EventBus.getDefault().post(mes);
                }else {
                    EventBus.getDefault().post(32114);
                }
                // Closes the screen after every successful save, whatever the type.
                finish();
            }
        };
        Observable<String> map = HttpRetrofit.getInstance().getServiceApi().updateZfbInfo(sysAccount,zfbAccount,realName)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(map,baseParamSubscriber);
    }

    /**
     * Calls the balance endpoint only to read its zfbInfo for prefilling; the balance figures are
     * ignored.
     */
    private void getAccPlatformList() {
        showLoadView();
        BaseSubscriber<AccountBalanceBean> baseParamSubscriber = new BaseSubscriber<AccountBalanceBean>(this) {

            @Override
            public void onErrorMessage(String msg) {
                hideLoadView();
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccessMessage(AccountBalanceBean bean) {
                hideLoadView();
                // A missing bean or zfbInfo leaves both fields empty, so a first-time user starts
                // from blank input.
                if (bean!=null&&bean.getZfbInfo()!=null){
                    edtName.setText(bean.getZfbInfo().getZfbName());
                    edZfb.setText(bean.getZfbInfo().getZfbNo());
                    // Puts the cursor after the prefilled account, for example at index 11 for an
                    // 11-character number.
                    edZfb.setSelection(edZfb.getText().length());
                }
            }
        };
        Observable<AccountBalanceBean> map = HttpRetrofit.getInstance().getServiceApi().getAccPlatformList(sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<AccountBalanceBean>());
        HttpRetrofit.getInstance().toSubscriber(map,baseParamSubscriber);
    }
}
