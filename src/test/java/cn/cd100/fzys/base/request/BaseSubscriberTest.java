/*
 * Checks how BaseSubscriber routes results to its two callbacks. Recorder keeps the last message
 * each callback got, so null means that callback never ran. The 401 case decodes raw JSON with
 * Gson into HttpResult, maps it through HttpResultFunc and expects a toast, a cleared user, a
 * started login screen and a finishing screen, with no error callback. The failure case makes a
 * real request while no stub server is reachable.
 */
package cn.cd100.fzys.base.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.base.mode.HttpResult;
import cn.cd100.fzys.fun.LoginActivity;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.UserUtil;
import rx.Observable;
import stubserver.StubServer;

/** The answer split the screens rely on; code 0 and code 1 are shown by the login screen's tests. */
public class BaseSubscriberTest extends AppTest {

    static class Recorder extends BaseSubscriber<String> {
        String success, error;

        /**
         * The IBase goes to the superclass; the network test passes null.
         */
        Recorder(IBase iBase) {
            super(iBase);
        }

        @Override
        public void onErrorMessage(String message) {
            error = message;
        }

        @Override
        public void onSuccessMessage(String data) {
            success = data;
        }
    }

    @Test
    public void code401LogsTheScreenOut() {
        // A saved user is stored first so that its removal at the later assertion means something.
        UserUtil.putUser(RuntimeEnvironment.getApplication(), new User());
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        HttpResult<String> expired = GsonHelper.getGson().fromJson("{\"code\":401,\"msg\":\"登录已过期\"}", HttpResult.class);
        Recorder r = new Recorder(screen);
        // Observable.just with map and subscribe runs synchronously here, so the assertions below
        // need no waiting.
        Observable.just(expired).map(new HttpRetrofit.HttpResultFunc<String>()).subscribe(r);
        assertEquals("登录已过期", lastToast());
        assertNull(r.error);
        assertNull(UserUtil.getUser(screen));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void networkFailureGoesToOnErrorMessage() {
        // Starts and at once stops the stub server so the request has no server to reach; the
        // finally block restarts it for later tests.
        StubServer.start().stop();
        try {
            Recorder r = new Recorder(null);
            HttpRetrofit.getInstance().toSubscriber(HttpRetrofit.getInstance().getServiceApi().getIdentifyCode("CDKJ", "13800000002")
                    .map(new HttpRetrofit.HttpResultFunc<String>()), r);
            // The request answers off the calling thread, hence the polling instead of asserting
            // right away.
            waitFor(() -> r.error != null);
            assertEquals("网络连接失败", r.error);
            assertNull(r.success);
        } finally {
            StubServer.start();
        }
    }
}
