/*
 * Shows the shop QR code for the logged-in account and lets the user refresh or share it. init
 * reads the account and name from the stored user and calls getCustQrCode, which requests an image
 * URL using genType; on success the image goes into imgView and the URL is kept for showShare.
 * Tapping llRefresh switches genType to -1 and fetches again.
 */
package cn.cd100.fzys.fun.main;

import android.util.Log;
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
import cn.cd100.fzys.utils.GlideUtils;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;
import cn.sharesdk.onekeyshare.OnekeyShare;

import rx.Observable;

/**
 * 店铺二维码
 */
public class MerchantQRCodeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_Dec)
    TextView tvDec;
    @BindView(R.id.imgView)
    ImageView imgView;
    private String name;
    private User user;
    private String sysAccount;
    private String imagUrl;

    /**
     * Sent with every QR request: 1 for the first load, -1 from the first refresh on, and never
     * set back to 1 for this screen instance.
     */
    private int genType=1;


    @Override
    public int getContentView() {
        return R.layout.activity_merchant_qrcode;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);

        titleText.setText("店铺二维码");
        tvDec.setText("刷新");
        // tvDec gets a label but stays hidden; refresh is triggered from llRefresh.
        tvDec.setVisibility(View.GONE);
        tvRight.setText("分享");
        tvRight.setVisibility(View.VISIBLE);

        user = UserUtil.getUser(this);
        // With no stored user, sysAccount and name stay null and the request below is still sent.
        if (user != null) {
            sysAccount = user.getSysAccount();
            name = user.getUserName();
        }

        getCustQrCode();

    }

    @OnClick({R.id.iv_back, R.id.tv_right,R.id.llRefresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                showShare();
                break;

            case R.id.llRefresh:  //刷新
                genType=-1;
                getCustQrCode();
                break;
            default:
                break;
        }
    }

    private void getCustQrCode() {
        // Both callbacks hide the loading view, so it is dismissed whether the request succeeds or
        // fails.
        showLoadView();

        BaseSubscriber<String> subscriber = new BaseSubscriber<String>(this) {


            @Override
            public void onErrorMessage(String msg) {
                hideLoadView();
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccessMessage(String u) {
                hideLoadView();
                Log.d("zr",u);
                // showShare reads this URL; until the first successful response it is null.
                imagUrl =u;
                GlideUtils.load1(getActivity(),u,imgView);
            }


        };

        // HttpResultFunc maps the service response to the String URL that onSuccessMessage
        // receives.
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi()
                .getCustQrCode(sysAccount,genType)
                .map(new HttpRetrofit.HttpResultFunc<String>());

        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);

    }


    /**
     * 分享
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // The share title is the user name read in init, and the share text is empty.
        oks.setTitle(name);
        oks.setText("");
        oks.setImageUrl(imagUrl);
        oks.setComment("我是测试评论文本");
        oks.show(this);
    }

}
