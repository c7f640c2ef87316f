/*
 * Fetches a contract-signing page address from the server and shows it in a JavaScript-enabled
 * WebView, then watches that page's navigations for the success address. init reads the type
 * extra, wires the back button and the WebView client, then loads the stored User and calls
 * signContract only if one exists. signContract sends sysAccount, the getWithDrawConId value, type
 * and JUMP_URL, and loads whatever address comes back. The signed state is kept in the user stored
 * by UserUtil, not in this activity.
 */
package cn.cd100.fzys.fun.main;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.base.mode.Constants;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.fra_act.AccountBalanceActivity;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import rx.Observable;

/**
 * 电子签约: signContract returns the signing page's address, shown in a WebView. When the page
 * goes on to JUMP_URL the contract is signed: type 2 (withdrawal flow) continues to the balance
 * screen, type 1 (from the bank card screen) goes back.
 */
public class SignActivity extends BaseActivity {

    /**
     * JUMP_URL is both sent to the server and matched by prefix below, so any address that begins
     * with it counts as success, including one with a query string appended.
     */
    private static final String JUMP_URL = Constants.BASE_URL + "signSuccess";

    private WebView webview;
    private int type;
    private User user;

    @Override
    public int getContentView() {
        return R.layout.activity_sign;
    }

    @Override
    public void init() {
        // A caller that sets no extra gets 2, the flow that opens the balance screen after
        // signing; the same value goes to the server in signContract.
        type = getIntent().getIntExtra("type", 2);
        ((TextView) findViewById(R.id.title_text)).setText("电子签约");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webview = (WebView) findViewById(R.id.webSign);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false leaves every other address to the WebView, so the signing page's
                // own navigation proceeds normally.
                if (!url.startsWith(JUMP_URL)) {
                    return false;
                }
                // The sign flag is set to 1 and saved before finishing, so any screen that later
                // reads the stored user sees the contract as signed.
                user.setTlSignFlag(1);
                UserUtil.putUser(SignActivity.this, user);
                if (type == 2) {
                    toActivity(AccountBalanceActivity.class);
                }
                // finish runs for every type, so after signing this screen never stays on the back
                // stack.
                finish();
                return true;
            }
        });
        // The client above only reaches user on navigation, and a page loads only through
        // signContract, which runs only when user is not null.
        user = UserUtil.getUser(this);
        if (user != null) {
            signContract(user.getSysAccount(), user.getWithDrawConId());
        }
    }

    private void signContract(String sysAccount, String conId) {
        // The loading view shown here is hidden again in both callbacks, the error one and the
        // success one.
        showLoadView();
        BaseSubscriber<String> subscriber = new BaseSubscriber<String>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(String data) {
                hideLoadView();
                // data is the signing page address after HttpResultFunc has unwrapped the server's
                // response.
                webview.loadUrl(data);
            }
        };
        // The response is mapped to its String payload, and toSubscriber is given the observable
        // and the subscriber above to run the request.
        Observable<String> observable = HttpRetrofit.getInstance().getServiceApi()
                .signContract(sysAccount, conId, type, JUMP_URL)
                .map(new HttpRetrofit.HttpResultFunc<String>());
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }
}
