/*
 * Shop registration screen. The logo is picked as a single image, compressed and uploaded first,
 * and the URL the upload returns is kept in imageUrls, which registration requires. Tapping the
 * code link checks the phone, requests a verification code and starts a 60-second countdown that
 * disables the link; a failed request ends the countdown early. Registering checks the fields in
 * screen order, submits them with the logo URL, and on success opens the login screen prefilled
 * with the phone. The countdown timer is shared with onDestroy, which cancels it.
 */
package cn.cd100.fzys.fun;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import cn.cd100.fzys.fun.main.bean.ImageUrlBean;
import cn.cd100.fzys.utils.GlideUtils;
import cn.cd100.fzys.utils.MobileUtil;
import cn.cd100.fzys.utils.PermissionUtils;
import cn.cd100.fzys.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class RegisteredActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.edtMallName)
    EditText edtMallName;
    @BindView(R.id.edtMallIntroduction)
    EditText edtMallIntroduction;
    @BindView(R.id.edtBusinessName)
    EditText edtBusinessName;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.txtgetVcode)
    TextView txtgetVcode;
    @BindView(R.id.edtVcode)
    EditText edtVcode;
    @BindView(R.id.edtPwd)
    EditText edtPwd;
    @BindView(R.id.btregister)
    Button btregister;
    /**
     * Request code that links the image picker launch to its result in onActivityResult.
     */
    private final int ImgBusinessCertificate2 = 113;
    /**
     * Passed to the picker as its origin selection; nothing in this class adds to it, so it stays
     * empty.
     */
    private ArrayList<String> piclist = new ArrayList<>();
    /**
     * URL of the uploaded logo. It stays null until an upload succeeds, and registration is
     * blocked while it is empty.
     */
    private String imageUrls;
    /**
     * Phone used for the code request; registration reads the phone field again rather than this
     * value.
     */
    private String mobile;
    /**
     * Kept in a field so that onDestroy and a failed code request can stop the countdown.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getContentView() {
        return R.layout.activity_registered;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        titleText.setText("注册");
    }

    @OnClick({R.id.iv_back, R.id.imgLogo, R.id.txtgetVcode, R.id.btregister})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.imgLogo:
                SelectImage();
                break;
            case R.id.txtgetVcode:
                mobile = edtPhone.getText().toString();
                // Only a number accepted by CheckoutPhone triggers the code request and the
                // countdown.
                if (MobileUtil.CheckoutPhone(this, mobile)) {
                    getIdentifyCode(mobile);

                    // The link is disabled right away, before the request returns, so repeated
                    // taps cannot start overlapping requests and timers.
                    txtgetVcode.setEnabled(false);
                    // Runs 60 seconds with a 1 ms tick interval. The label shows whole seconds
                    // left; for example, 59999 ms remaining shows 59秒.
                    countDownTimer = new CountDownTimer(60000, 1) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            txtgetVcode.setText((millisUntilFinished / 1000) + "秒");
                        }

                        @Override
                        public void onFinish() {
                            txtgetVcode.setText("获取验证码");
                            txtgetVcode.setEnabled(true);
                        }
                    }.start();
                }
                break;
            case R.id.btregister:
                //商城名称
                if (TextUtils.isEmpty(edtMallName.getText().toString())) {
                    ToastUtils.showToast("商城名称不能为空");
                    return;
                }
                //商城介绍
                if (TextUtils.isEmpty(edtMallIntroduction.getText().toString())) {
                    ToastUtils.showToast("商城介绍不能为空");
                    return;
                }
                //商城logo
                if (TextUtils.isEmpty(imageUrls)) {
                    ToastUtils.showToast("图片Logo不能为空");
                    return;
                }
                //电话号码
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    ToastUtils.showToast("电话号码不能为空");
                    return;
                }
                //验证码
                if (TextUtils.isEmpty(edtVcode.getText().toString())) {
                    ToastUtils.showToast("验证码不能为空");
                    return;
                }
                //登陆密码
                if (TextUtils.isEmpty(edtPwd.getText().toString())) {
                    ToastUtils.showToast("密码不能为空");
                    return;
                }

                // Reached only when every checked field is filled and a logo URL exists.
                doSystemInit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks from updating this screen after it is destroyed. The timer is null
        // if no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    //选择商城logo
    private void SelectImage() {
        //读取手机存储卡
        if (PermissionUtils.havePermission(RegisteredActivity.this, "android.permission.READ_EXTERNAL_STORAGE", 101)) {
            // count(1) limits the pick to one image. The chosen paths come back in
            // onActivityResult under ImgBusinessCertificate2.
            MultiImageSelector.create(RegisteredActivity.this)
                    .showCamera(true)
                    .count(1)
                    .single()
                    .multi()
                    .origin(piclist)
                    .start(RegisteredActivity.this, ImgBusinessCertificate2);
        } else {
            ToastUtils.showToast("请赋予读取本机图片的权限后再试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored, which keeps any logo uploaded earlier.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ImgBusinessCertificate2:
                    if (resultCode == RESULT_OK) {
                        // The picker returns the chosen file paths under the select_result key,
                        // and they go straight to the upload.
                        ArrayList<String> paths = data.
                                getStringArrayListExtra("select_result");
                        upLoadImage(paths);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a multipart body with one files part per picked path, replacing each file with its
     * compressed version before adding it.
     */
    private void upLoadImage(ArrayList<String> listImage) {
        //创建表单
        MultipartBody.Builder builder = new MultipartBody.Builder();

        //拼接文件
        if (listImage != null && listImage.size() > 0) {
            for (int i = 0; i < listImage.size(); i++) {
                String imagUrl = listImage.get(i);
                File file = new File(imagUrl);
                //压缩后的图片
                Log.i("imagUrl", file.length() + "old");
                // compress1 returns the file that is actually uploaded; the old and new length
                // logs show the size change.
                file = GlideUtils.compress1(RegisteredActivity.this, "wsh" + i, file);
                Log.i("imagUrl", file.length() + "new");
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("files", file.getName(), fileBody);
            }
        }

        //转换为requestBody
        MultipartBody requestBody = builder.build();
        showLoadView();
        BaseSubscriber<List<ImageUrlBean>> baseSubscriber = new BaseSubscriber<List<ImageUrlBean>>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(List<ImageUrlBean> data) {
                hideLoadView();
                if (data != null) {
                    ToastUtils.showToast("上传成功");
                    // Only the first returned URL is used, matching the one-image pick. It is
                    // shown in the logo view and stored for registration.
                    GlideUtils.load(getActivity(), data.get(0).getUrl(), imgLogo);
                    imageUrls = data.get(0).getUrl();
                }
            }
        };

        Observable<List<ImageUrlBean>> observable = HttpRetrofit.getInstance().getServiceApi().uploadMultiFiles(requestBody)
                .map(new HttpRetrofit.HttpResultFunc<List<ImageUrlBean>>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);

    }

    // 获取验证码
    private void getIdentifyCode(String mobile) {
        showLoadView();
        BaseSubscriber<String> baseSubscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                // Cancelling and then calling onFinish directly restores the link text and
                // re-enables it at once, so the user can retry without waiting.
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

        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi().getIdentifyCode("CDKJ", mobile)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    //商城注册
    private void doSystemInit() {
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
                ToastUtils.showToast("注册成功");
                // Sends type 2 and the phone so LoginActivity prefills the account and focuses the
                // password. finish is not called, so this screen stays on the back stack.
                startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("type", 2).putExtra("phone", edtPhone.getText().toString()));
            }
        };
        // Fields are read from the views at submit time, and the password is passed as typed,
        // unlike login, which sends its MD5 digest. The trailing arguments are fixed values.
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi().doSystemInit(edtBusinessName.getText().toString(), edtMallName.getText().toString(), imageUrls, edtPhone.getText().toString(), edtPwd.getText().toString(), edtVcode.getText().toString(), edtMallIntroduction.getText().toString(), "FZJK", "", "", "", "", "", 0)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }
}
