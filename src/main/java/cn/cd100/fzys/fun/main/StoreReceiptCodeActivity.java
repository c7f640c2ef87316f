/*
 * Shows the logged-in user's payment QR code, fetched from the server by account, twice: once on
 * screen and once inside llsave, which can be drawn into a bitmap. init binds the views, reads the
 * user and starts the request. Tapping txtSave or txtName1 captures llsave, writes it as a JPEG
 * named after the account into the DCIM/Camera folder, posts a toast through a static handler and
 * broadcasts a media scan. The handler gets the result text through the static fields mSaveMessage
 * and context, which saveBitmap and init must set before it runs.
 */
package cn.cd100.fzys.fun.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.utils.GlideUtils;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;

public class StoreReceiptCodeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.imgView)
    ImageView imgView;
    @BindView(R.id.txtSave)
    TextView txtSave;
    @BindView(R.id.imgView1)
    ImageView imgView1;
    @BindView(R.id.txtName1)
    TextView txtName1;
    @BindView(R.id.imgsave)
    ImageView imgsave;
    @BindView(R.id.llsave)
    LinearLayout llsave;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    private User user;

    private String sysAccount;
    private String imgURL;
    /**
     * This is static so the static handler can reach it; init assigns the application context, not
     * the activity.
     */
    private static Context context;

    /**
     * saveBitmap writes this before sending the handler message, and the handler reads it.
     */
    private static String mSaveMessage;

    /**
     * This path is built once at class load and ends in a separator, so the account-based file
     * name is appended directly.
     */
    private static final String galleryPath = Environment.getExternalStorageDirectory()
            + File.separator + Environment.DIRECTORY_DCIM
            + File.separator + "Camera" + File.separator;

    @Override
    public int getContentView() {
        return R.layout.activity_store_receipt_code;
    }

    @Override
    public void init() {
        context = getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // The views must be bound before titleText and the name fields are used below.
        ButterKnife.bind(this);
        titleText.setText("我的收款码");
        user = UserUtil.getUser(this);
        // With no stored user, sysAccount stays null and is passed as-is to the QR request and
        // later to the file name.
        if (user != null) {
            sysAccount = user.getSysAccount();
            txtName.setText(user.getUserName());
            txtName1.setText(user.getUserName());
        }

        getCollectionQrCode();
    }

    @OnClick({R.id.iv_back, R.id.txtSave, R.id.txtName1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txtSave:
                //保存图片
                screenShot();
                break;
            case R.id.txtName1:
                screenShot();
                break;
        }
    }

    private void screenShot() {
        llsave.setDrawingCacheEnabled(true);

        // Measuring with UNSPECIFIED and laying out at the origin gives llsave its wanted size
        // even when it is not laid out on screen, so the drawing cache below has real dimensions.
        llsave.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        llsave.layout(0, 0, llsave.getMeasuredWidth(),
                llsave.getMeasuredHeight());

        llsave.buildDrawingCache();
        // A copy is taken because turning the drawing cache off on the next line releases the
        // cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(llsave.getDrawingCache());

        llsave.setDrawingCacheEnabled(false);

        imgsave.setImageBitmap(bitmap);
        saveBitmap(bitmap);
    }

    private void getCollectionQrCode() {
        showLoadView();
        // Both callbacks hide the loading view opened by showLoadView, so it closes on success and
        // on error.
        BaseSubscriber<String> baseSubscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String msg) {
                hideLoadView();
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccessMessage(String msg) {
                hideLoadView();
                // The returned string is used as an image address, and the same address is loaded
                // into both image views.
                imgURL = msg;
                GlideUtils.load(getActivity(), msg, imgView);

                GlideUtils.load(getActivity(), imgURL, imgView1);

            }
        };

        Observable<String> observable = HttpRetrofit.getInstance()
                .getServiceApi()
                .getCollectionQrCode(sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * The message carries no data; the toast shows whatever mSaveMessage holds when the message is
     * handled.
     */
    private static Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 显示保存结果
            Toast.makeText(context, mSaveMessage, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 功能：保存图片到本地如相册
     *
     * @param mBitmap
     */
    private void saveBitmap(Bitmap mBitmap) {
        File filePic = null;
        FileOutputStream fos = null;
        try {
            // FileOutputStream truncates an existing file, so saving again for the same account
            // overwrites the earlier image.
            filePic = new File(galleryPath, sysAccount + ".jpg");
            String str = filePic.toString();
            fos = new FileOutputStream(str);
            if (null != fos) {
                // The JPEG is written at quality 90 on a 0 to 100 scale.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            }
            // 成功提示
            mSaveMessage = "图片成功保存至相册";
        }
        // 否则进行异常提示！
        catch (Exception e) {
            // Any failure, such as a missing folder or no storage permission, sets the failure
            // text.
            mSaveMessage = "图片保存失败！";
            e.getStackTrace();
        } finally {
            // 关闭创建的流对象
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The message is sent after either outcome, so the toast reports success or failure.
        messageHandler.sendMessage(messageHandler.obtainMessage());

        //取已保存图片文件的Uri
        Uri uri = Uri.fromFile(filePic);
        //保存图片后发送广播通知更新数据库
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        StoreReceiptCodeActivity.this.sendBroadcast(intent);


        // screenShot set llsave's bounds by hand, so a new layout pass lets the parent place it
        // again and invalidate redraws the screen.
        llAll.requestLayout();
        llAll.invalidate();
    }
}
