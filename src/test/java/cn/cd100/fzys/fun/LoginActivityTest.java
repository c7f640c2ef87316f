/*
 * Drives the login screen against the stub Store. A merchant is added first, and login() types
 * both fields, taps the button and idles the main looper. The tests check the success path (saved
 * user, home started), that no log line carries the password in plain or hashed form, and that
 * local input checks and server refusals leave no user saved and no screen started.
 */
package cn.cd100.fzys.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.HomeNewActivity;
import cn.cd100.fzys.utils.MD5;
import cn.cd100.fzys.utils.UserUtil;
import stubserver.Store;

public class LoginActivityTest extends AppTest {

    /** Types account and password into the login screen and taps 登录. */
    static void login(LoginActivity a, String account, String pwd) {
        ((EditText) a.findViewById(R.id.edt_userNo)).setText(account);
        ((EditText) a.findViewById(R.id.edt_pwd)).setText(pwd);
        a.findViewById(R.id.btLogin).performClick();
        // Idling runs the main-thread work posted by the click. Server replies come later, which
        // is why the tests wait on toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginSavesTheUserAndOpensHome() {
        Store.get().addMerchant("13800000001", "123456", "小店");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(a, "13800000001", "123456");
        waitForToast("登录成功");
        // The name can only have come from the merchant added above, so this shows the server's
        // reply was saved.
        assertEquals("小店", UserUtil.getUser(a).getSysAccountName());
        assertEquals(HomeNewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginWritesNoPasswordToTheLog() {
        Store.get().addMerchant("13800000001", "123456", "小店");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(a, "13800000001", "123456");
        waitForToast("登录成功");
        // The screen sends the upper-case MD5 hex of the password, so the log is searched for both
        // forms.
        String sent = MD5.md5("123456").toUpperCase(); // the password as the screen sends it
        // ShadowLog collects every android.util.Log call made during the test.
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            // The offending line is used as the failure message.
            assertFalse(line.msg, line.msg.contains("123456") || line.msg.contains(sent));
        }
    }

    @Test
    public void loginChecksItsInputAndShowsTheServersRefusal() {
        Store.get().addMerchant("13800000001", "123456", "小店");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Empty fields are refused on the screen itself and the toast shows at once, so lastToast
        // is enough; the server refusals below need waitForToast.
        login(a, "", "123456");
        assertEquals("请输入账号", lastToast());
        login(a, "13800000001", "");
        assertEquals("请输入密码", lastToast());
        login(a, "13800000001", "654321");
        waitForToast("账号或密码错误");
        login(a, "13900000009", "123456");
        waitForToast("账号不存在");
        // After all four refusals nothing was saved and no screen was started.
        assertNull(UserUtil.getUser(a));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
