/*
 * Edits the merchant profile: the mall name, introduction and logo, with the account shown as the
 * phone number. Values arrive as a serialized bean in the "data" extra. Tapping the logo opens an
 * image picker, and the picked file is compressed and uploaded; the returned URL then replaces
 * imageUrls and the shown logo. Saving checks the name and introduction, sends the profile with
 * imageUrls, and on success writes the new name and logo into the stored user, posts an integer on
 * EventBus and closes. imageUrls is the only state shared by the upload and the save, so a save
 * carries either the latest uploaded logo or the original one.
 */
package cn.cd100.fzys.fun.main.Setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.bean.AcctInfoBean;
import cn.cd100.fzys.fun.main.bean.ImageUrlBean;
import cn.cd100.fzys.utils.GlideUtils;
import cn.cd100.fzys.utils.PermissionUtils;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class ModifyDataActivity extends BaseActivity {
    /**
     * Request code for the image picker, matched in onActivityResult; it must stay a constant to
     * serve as a case label.
     */
    private final int ImgBusinessCertificate2 = 113;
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
    @BindView(R.id.txtPhone)
    TextView txtPhone;
    @BindView(R.id.btmodif)
    Button btmodif;
    /**
     * Passed to the picker as the preselected set; nothing here adds to it, so the picker opens
     * with nothing preselected.
     */
    private ArrayList<String> piclist = new ArrayList<String>();
    private AcctInfoBean bean = new AcctInfoBean();
    private String imageUrls;
    private User user;
    private String mobile;

    @Override
    public int getContentView() {
        return R.layout.activity_modify_data;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        titleText.setText("我的资料");
        // Replaces the default bean. If the extra is missing, bean becomes null, the fields stay
        // empty and imageUrls stays null until an upload.
        bean = (AcctInfoBean) getIntent().getSerializableExtra("data");
        if (bean != null) {
            edtMallName.setText(bean.getMallName());
            edtMallIntroduction.setText(bean.getCompanyInfo());
            txtPhone.setText(bean.getSysAccount());
            // imageUrls starts as the current logo, so saving without picking a new image keeps
            // it.
            imageUrls = bean.getLogo();
            GlideUtils.load(this, bean.getLogo(), imgLogo);
        }
    }

    @OnClick({R.id.iv_back, R.id.imgLogo, R.id.btmodif})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.imgLogo:
                SelectImage();
                break;
            case R.id.btmodif:
                if (TextUtils.isEmpty(edtMallName.getText().toString())) {
                    ToastUtils.showToast("商城名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(edtMallIntroduction.getText().toString())) {
                    ToastUtils.showToast("商户介绍不能为空");
                    return;
                }
                // Only the name and introduction must be non-empty; the logo and account are sent
                // as they are.
                editSysAccount();
                break;
        }
    }

    private void SelectImage() {

        // Request code 101 goes to the permission helper. Without permission nothing opens, and a
        // toast asks the user to grant it and try again.
        Boolean havePermission = PermissionUtils.havePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 101);
        if (havePermission) {
            // count(1) caps the pick at one image. The picker returns the chosen paths to
            // onActivityResult under request code 113 in the "select_result" extra.
            MultiImageSelector.create(this)
                    .showCamera(true)
                    .count(1)
                    .single()
                    .multi()
                    .origin(piclist)
                    .start(ModifyDataActivity.this, ImgBusinessCertificate2);
        } else {
            ToastUtils.showToast("请赋予读取本机图片的权限后再试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a different result code and is ignored, leaving the current
        // logo in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ImgBusinessCertificate2:
                    if (resultCode == RESULT_OK) {
                        ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                        upLoadImage(paths);
                    }
                    break;


            }
        }
    }

    private void upLoadImage(ArrayList<String> listImage) {
        MultipartBody.Builder body = new MultipartBody.Builder();
        // A null or empty list adds no parts; otherwise each path becomes one part.
        if (listImage != null && listImage.size() > 0) {
            for (int i = 0; i < listImage.size(); i++) {
                String imagUrl = listImage.get(i);
                File file = new File(imagUrl);
                Log.i("imagUrl", file.length() + "old");
                // compress before upload
                File newFile = GlideUtils.compress1(this, "wsh" + i, file);
                Log.i("imagUrl", newFile.length() + "new");
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
                // Every part goes under the same form name "files", using the compressed file's
                // own name.
                body.addFormDataPart("files", newFile.getName(), fileBody);
            }
        }
        MultipartBody build = body.build();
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
                // Only the first returned URL is used, matching the single picked image. The
                // upload alone does not save the profile; that still needs the modify button.
                if (data != null) {
                    ToastUtils.showToast("上传成功");
                    GlideUtils.load(getActivity(), data.get(0).getUrl(), imgLogo);
                    imageUrls = data.get(0).getUrl();

                }
            }
        };

        Observable<List<ImageUrlBean>> observable = HttpRetrofit.getInstance().getServiceApi()
                .uploadMultiFiles(build)
                .map(new HttpRetrofit.HttpResultFunc<List<ImageUrlBean>>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    private void editSysAccount() {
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
                // The stored user is read again and only its name and picture are changed before
                // it is written back, so its other cached fields are kept.
                user = UserUtil.getUser(getActivity());
                user.setSysAccountName(edtMallName.getText().toString());
                user.setPic(imageUrls);
                UserUtil.putUser(getActivity(), user);
                // The int is boxed, so subscribers to Integer events on the default bus receive
                // 11142.
                EventBus.getDefault().post(11142);
                finish();
            }
        };

        // Arguments are positional: the mall name fills both of the first two, followed by the
        // logo URL, the introduction, five empty strings and the shown account.
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi()
                .editSysAccount(edtMallName.getText().toString(), edtMallName.getText().toString(),
                        imageUrls, edtMallIntroduction.getText().toString(), "",
                        "", "", "", "", txtPhone.getText().toString())
                .map(new HttpRetrofit.HttpResultFunc<String>());

        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }
}
