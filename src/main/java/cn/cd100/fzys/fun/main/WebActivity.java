/*
 * Opens the url extra in an x5WebView with JavaScript on, and lets page scripts reach an
 * AndroidToJS object as window.android. init installs a client that keeps same-host links inside
 * the view and hands every other link to shouldOverrideUrlLoading(String), and a chrome client
 * that copies each page title into the title bar. Of the IMainView callbacks, only setTitle and
 * shouldOverrideUrlLoading do anything here; the rest have empty bodies.
 */
package cn.cd100.fzys.fun.main;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.fun.main.utils.AndroidToJS;
import cn.cd100.fzys.fun.main.view.IMainView;
import cn.cd100.fzys.fun.main.view.x5WebView;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * H5 页面：在 x5WebView 里打开 extra "url"，页面脚本通过 window.android 调用 AndroidToJS
 * （关闭、微信分享、登录回传）。AndroidToJS 只保存 IMainView，不调用它的方法，所以这里只实现标题和
 * 站外链接（交给浏览器，不带脚本接口）。
 */
public class WebActivity extends BaseActivity implements IMainView {

    private TextView titleText;
    private x5WebView webView;

    @Override
    public int getContentView() {
        return R.layout.activity_web;
    }

    @Override
    public void init() {
        titleText = (TextView) findViewById(R.id.title_text);
        webView = (x5WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // host is taken once from the starting address and stays fixed for the life of the screen.
        // If that address has no host, host is null and every link is handed out.
        final String host = Uri.parse(getIntent().getStringExtra("url")).getHost();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 脚本接口只给本站页面：别的站点的链接交给浏览器打开
                if (host != null && host.equals(Uri.parse(url).getHost())) {
                    // False lets the WebView load the link itself, for example another path on the
                    // start page's host.
                    return false;
                }
                // Returning true stops the WebView from loading the link, so pages on other hosts
                // open outside this view and never see the android interface.
                WebActivity.this.shouldOverrideUrlLoading(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // This is the setTitle override below, which writes to the title bar's text view
                // rather than the activity title.
                setTitle(title);
            }
        });
        // The interface is registered before loadUrl so it exists when the first page's scripts
        // run; the activity is passed both as the context and as the IMainView.
        webView.addJavascriptInterface(new AndroidToJS(this, this, webView), "android");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void loadCompletion() {
    }

    @Override
    public void loadFailure() {
    }

    @Override
    public void getUriImg(ValueCallback<Uri> message) {
    }

    @Override
    public void getUriImg2(ValueCallback<Uri[]> message) {
    }

    @Override
    public void shareUrl(String url) {
    }

    @Override
    public void canshare(boolean canshare) {
    }

    @Override
    public void shouldOverrideUrlLoading(String url) {
        // The WebViewClient above reaches this for links on other hosts, and the ACTION_VIEW
        // intent lets the system pick the app that opens the address.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void isShowBack(String title) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void logout() {
    }
}
