/*
 * Tests of WebActivity, the H5 screen, driven through its script bridge. open() builds the
 * activity with the page URL as its "url" extra, checks that the wrapped WebView loaded that URL,
 * and fetches the object the screen registered under "android". Every test must call open() before
 * it touches web or bridge. Bridge calls go through fromScript, so whatever the bridge posts back
 * to the main thread has run before the test asserts. The tests cover the share sheet and its SMS
 * target, login and close, and which links leave the app.
 */
package cn.cd100.fzys.fun.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.utils.AndroidToJS;
import cn.cd100.fzys.fun.main.view.x5WebView;
import cn.cd100.fzys.utils.SharedPrefUtil;

/**
 * The H5 screen and its bridge. Without the X5 core (not loadable here) the tbssdk WebView runs on
 * the system WebView it wraps; the tests call the bridge the screen registered as the page's
 * script does, from another thread.
 */
public class WebActivityTest extends AppTest {

    private static final String PAGE = "http://127.0.0.1/h5/activity.html";

    private WebActivity web;
    private AndroidToJS bridge;

    private void open() {
        web = Robolectric.buildActivity(WebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", PAGE)).setup().get();
        // The shadow's last loaded URL and its registered interfaces are read from the wrapped
        // android WebView, so the x5WebView is unwrapped first.
        WebView page = (WebView) ((x5WebView) web.findViewById(R.id.webView)).getView();
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
        // This stays null if the screen registered nothing under "android", and every later bridge
        // call would then throw.
        bridge = (AndroidToJS) shadowOf(page).getJavascriptInterface("android");
    }

    /** Calls the bridge from a thread of its own, as the WebView does for the page's script. */
    private static void fromScript(Runnable call) throws InterruptedException {
        Thread script = new Thread(call);
        script.start();
        // The join comes before the idle: posts made late in the bridge call are queued by then,
        // so the idle runs them too.
        script.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareOffersTheFourTargetsAndSendsTheLinkBySms() throws Exception {
        open();
        // Only linkUrl matters for the SMS target; the sheet's SMS intent later carries exactly
        // this value as its body.
        fromScript(() -> bridge.shareToWX("{\"title\":\"新品\",\"desc\":\"限时\",\"linkUrl\":\"http://127.0.0.1/h5/p1\",\"imgUrl\":\"\"}"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        View root = sheet.getWindow().getDecorView();
        for (String target : new String[]{"分享到", "朋友圈", "微信", "群聊"}) {
            assertTrue(target, find(root, target) != null);
        }
        // Picking 短信 must both dismiss the sheet and start an ACTION_SENDTO to "smsto:" with the
        // link in the "sms_body" extra.
        find(root, "短信").performClick();
        assertFalse(sheet.isShowing());
        Intent sms = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertEquals("http://127.0.0.1/h5/p1", sms.getStringExtra("sms_body"));

        // A share request without linkUrl opens nothing and only toasts 分享链接未捕获.
        fromScript(() -> bridge.shareToWX("{\"title\":\"新品\"}"));
        assertEquals("分享链接未捕获", lastToast());
    }

    @Test
    public void loginOnThePageKeepsThePhoneAndClosingEndsTheScreen() throws Exception {
        open();
        // The mobile field of the login JSON is what ends up as the stored login phone.
        fromScript(() -> bridge.unionLogin("{\"mobile\":\"13900000009\"}"));
        assertEquals("13900000009", SharedPrefUtil.getLoginPhone(web));
        fromScript(() -> bridge.closeWeb());
        assertTrue(web.isFinishing());
    }

    @Test
    public void linksToOtherSitesOpenInTheBrowserAndPagesOfTheSiteStay() {
        open();
        WebView page = (WebView) ((x5WebView) web.findViewById(R.id.webView)).getView();
        // false means the WebView loads the page itself; true means the screen took the link over
        // and started an ACTION_VIEW for it, which is checked next.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/h5/p2.html"));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.2/news.html"));
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.2/news.html", browser.getDataString());
    }
}
