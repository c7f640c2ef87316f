/*
 * Shows a shop home page, fetched for the stored account, inside a WebView, with share and
 * barcode-scan actions. init reads the stored user and requests the home data. On success, the
 * page URL and titles are saved and the WebView is configured and loaded. Those fields and the
 * user's picture feed showShare. The back key walks the WebView history until isIndex reports the
 * start page, where a second press within two seconds sends the user to the home screen.
 */
package cn.cd100.fzys.fun.main.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.bean.ShopHomePageBean;
import cn.cd100.fzys.fun.widget.CustomScanActivity;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.zxing.integration.android.IntentIntegrator;
import com.mob.MobSDK;

import rx.Observable;

public class MyShopActivity extends BaseActivity {

  @BindView(R.id.title_text)
  TextView titleText;
  @BindView(R.id.webview)
  WebView webview;
  @BindView(R.id.pbMain)
  ProgressBar pbMain;

  private int type;
  private String sysAccount;
  private String pic;
  private String url;
  private String secondTitle;
  private String name;

  private Bitmap Bmp;

  /**
   * Time of the last back press on the start page, in milliseconds; 0 means there has been none
   * yet.
   */
  long lastTime = 0;

  @Override
  public int getContentView() {
    return R.layout.activity_my_shop;
  }

  @Override
  public void init() {
    ButterKnife.bind(this);
    type = getIntent().getIntExtra("type", 0);
    MobSDK.init(this);

    User user = UserUtil.getUser(this);
    if (user != null) {
      sysAccount = user.getSysAccount();
      pic = user.getPic();
      titleText.setText(user.getUserName());
    }

    getShopHomePage();
    // Bundled fallback image used by showShare when the user has no picture URL.
    Bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.log72);

  }

  @OnClick({R.id.ivShare, R.id.ivScan}) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ivShare:      //分享
        showShare();
        break;
      case R.id.ivScan:      //扫码核销
        // Opens the barcode scanner with a custom capture screen in any orientation; the scan
        // result is delivered to onActivityResult.
        new IntentIntegrator(this)
            .setOrientationLocked(false)
            .setPrompt("扫用户核销条形码扫码核销")
            .setCaptureActivity(CustomScanActivity.class)
            .initiateScan();
        break;
    }
  }

  private void getShopHomePage() {
    showLoadView();
    BaseSubscriber<ShopHomePageBean> baseSubscriber = new BaseSubscriber<ShopHomePageBean>(MyShopActivity.this) {
      @Override
      public void onErrorMessage(String message) {
        hideLoadView();
        ToastUtils.showToast(message);
      }

      @Override
      public void onSuccessMessage(ShopHomePageBean shopHomePageBean) {
        hideLoadView();
        if (shopHomePageBean != null) {
          // url must be set before the page loads, because isIndex and showShare read this field
          // rather than the WebView.
          url = shopHomePageBean.getHome();
          secondTitle = shopHomePageBean.getSecondTitle();
          name = shopHomePageBean.getFirstTitle();
          setX5MainWebview(url);
        }
      }
    };
    Observable<ShopHomePageBean> observable = HttpRetrofit.getInstance().getServiceApi().getShopHomePage(sysAccount)
        //去掉外层结果包装，直接拿到bean
        .map(new HttpRetrofit.HttpResultFunc<ShopHomePageBean>());
    HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
  }

  private void setX5MainWebview(String url) {
    WebSettings webSettings = webview.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webSettings.setAllowFileAccess(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setLoadsImagesAutomatically(true);
    webSettings.setDefaultTextEncodingName("utf-8");
    webSettings.setDomStorageEnabled(true);
    // setMixedContentMode exists only from API 21; this mode lets an HTTPS page load HTTP
    // resources.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
    // Exposes the inner JavascriptInterface to page scripts as the global "android"; only methods
    // annotated @JavascriptInterface are callable from the page.
    webview.addJavascriptInterface(new JavascriptInterface(), "android");
    WebChromeClient webchromeclient = new WebChromeClient() {
      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
      }

      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        // Hides the bar at 100 and shows it with the current value otherwise, so the bar reappears
        // for each new navigation.
        if (newProgress == 100) {
          pbMain.setVisibility(View.GONE);
        } else {
          pbMain.setVisibility(View.VISIBLE);
          pbMain.setProgress(newProgress);
        }

        super.onProgressChanged(view, newProgress);

      }
    };
    webview.setWebChromeClient(webchromeclient);
    webview.loadUrl(url);
  }

  @Override
  public void onPause() {
    super.onPause();
    if (webview != null) {
      // Forwards the activity's pause and resume to the WebView, so the page's processing follows
      // the activity's state.
      webview.onPause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (webview != null) {
      webview.onResume();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (webview != null) {
      webview.destroy();
    }
  }

  public class JavascriptInterface {
    @android.webkit.JavascriptInterface
    public void reload() {
    }

  }

  private void showShare() {
    OnekeyShare oks = new OnekeyShare();
    // 关闭sso授权
    oks.disableSSOWhenAuthorize();
    // 标题
    oks.setTitle(name);
    // 标题跳转链接
    oks.setTitleUrl(url);
    // 分享文本
    oks.setText(secondTitle);
    // A null or empty picture URL falls back to the bundled bitmap; otherwise the share shows the
    // remote image.
    if (TextUtils.isEmpty(pic)) {
      //设置默认图片
      oks.setImageData(Bmp);
    } else {
      oks.setImageUrl(pic);//网络图片url
    }
    // 分享链接
    oks.setUrl(url);
    // 评论
    oks.setComment("我是测试评论文本");
    // 启动分享GUI
    oks.show(this);

  }

  /**
   * Decides whether the current page counts as the start page. It returns true when urls is empty,
   * when removing every "#/" from urls gives the loaded home url, or when the home url contains
   * "null" or "baidu". Otherwise it is true only if urls contains "#/index". Example: home "a/b"
   * and current "a/#/b" strip to "a/b", so the result is true.
   */
  public boolean isIndex(String urls) {
    System.out.println(urls);
    boolean isbool;
    if (!TextUtils.isEmpty(urls) && !url.equals(urls.replaceAll("#/", "")) && !url.contains("null")
        && !url.contains("baidu")) {
      isbool = urls.contains("#/index");
    } else {
      isbool = true;
    }
    return isbool;
  }

  @Override
  public void onBackPressed() {
    // 返回键在onKeyDown中处理
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (isIndex(webview.getUrl())) {
        long currentTime = System.currentTimeMillis();
        // A second press under 2000 ms goes to the launcher via a HOME intent instead of
        // finishing, so the task stays alive. Example: presses at 5000 and 6500 ms differ by 1500,
        // which sends the user home. A slower press only shows the toast and re-arms the timer.
        if ((currentTime - lastTime) < 2000) {
          Intent intent = new Intent(Intent.ACTION_MAIN);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.addCategory(Intent.CATEGORY_HOME);
          startActivity(intent);
          return true;
        } else {
          ToastUtils.showToast("双击退出应用");
          lastTime = currentTime;
          return true;
        }

      } else {
        // Off the start page the WebView steps back one entry, and the key event then still
        // reaches super.onKeyDown.
        webview.goBack();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

}
