/*
 * Checks that MyShopActivity loads the merchant's shop home page into its WebView and that the
 * share button hands the same address to OnekeyShare. The test seeds a company description and one
 * product priced 2, then fetches the loaded address over HTTP to check that the page shows the
 * shop name, the description and the price formatted as "¥2.00". The share checks cover the title,
 * text, both URLs and the fallback image used when the shop has no logo.
 */
package cn.cd100.fzys.fun.main.mall;

import static cn.cd100.fzys.fun.main.HomeHelper.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.R;
import cn.cd100.fzys.base.mode.Constants;
import cn.cd100.fzys.fun.main.HomeHelper;
import cn.sharesdk.onekeyshare.OnekeyShare;
import stubserver.Store;

public class MyShopActivityTest extends AppTest {

    @Test
    public void shopHomeOpensInTheWebViewAndItsLinkIsShared() throws Exception {
        Store.Merchant m = HomeHelper.login();
        m.companyInfo = "社区便利店";
        Store.Pnt p = new Store.Pnt();
        p.pntId = Store.newId();
        p.sysAccount = m.sysAccount;
        p.pntName = "矿泉水";
        p.salPrice = 2;
        Store.get().pnts.add(p);

        MyShopActivity shop = Robolectric.buildActivity(MyShopActivity.class).setup().get();
        WebView web = shop.findViewById(R.id.webview);
        // The address is set asynchronously, so the test waits for the first URL loaded into the
        // WebView.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String home = shadowOf(web).getLastLoadedUrl();
        assertEquals(Constants.BASE_URL + "shop/13800000001", home);
        // Reads the page itself so the test checks its content, not just its address.
        try (InputStream in = new URL(home).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("<h1>小店</h1>") && page.contains("社区便利店") && page.contains("矿泉水 ¥2.00"));
        }

        // The share title is the shop name, the text is companyInfo, and both URL fields carry the
        // home address.
        click(shop, R.id.ivShare);
        OnekeyShare share = OnekeyShare.getLastShown();
        assertEquals("小店", share.getTitle());
        assertEquals("社区便利店", share.getText());
        assertEquals(home, share.getUrl());
        assertEquals(home, share.getTitleUrl());
        assertNotNull(share.getImageData()); // no shop logo: the app's own icon
    }
}
