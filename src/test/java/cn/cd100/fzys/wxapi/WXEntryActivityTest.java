/*
 * Checks that the WeChat callback activity posts a MessageBean on the default EventBus only when
 * authorisation is granted, and that it finishes either way. answer builds a SendAuth response and
 * sends it through MMessageActV2 as WeChat would. It then takes the resulting intent from
 * Robolectric's record of started activities, and the activity is built with that intent. Listener
 * keeps the last bean it receives.
 */
package cn.cd100.fzys.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.fun.main.bean.MessageBean;

public class WXEntryActivityTest extends AppTest {

    public static class Listener {
        MessageBean got;

        @Subscribe
        public void getEventBus(MessageBean mes) {
            got = mes;
        }
    }

    /** WeChat's answer to the app's SendAuth, sent over the SDK's message channel as WeChat does. */
    private static Intent answer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // send only starts an activity, which Robolectric records instead of launching, so the
        // intent is taken back here for the test to build the activity with.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void grantedAuthorisationPostsTheCode() {
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        // The finally block unregisters the listener even when an assertion fails, so it does not
        // catch events from later tests.
        try {
            WXEntryActivity denied = Robolectric.buildActivity(WXEntryActivity.class, answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null)).setup().get();
            // A denied response posts nothing, but the activity still finishes.
            assertNull(listener.got);
            assertTrue(denied.isFinishing());
            WXEntryActivity a = Robolectric.buildActivity(WXEntryActivity.class, answer(BaseResp.ErrCode.ERR_OK, "auth-code-1")).setup().get();
            // The posted bean carries code 7890 and the authorisation code as its message.
            assertEquals(7890, listener.got.getCode());
            assertEquals("auth-code-1", listener.got.getMessage());
            assertTrue(a.isFinishing());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
