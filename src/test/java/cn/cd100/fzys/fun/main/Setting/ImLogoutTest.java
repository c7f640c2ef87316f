package cn.cd100.fzys.fun.main.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.LoginActivity;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.utils.UserUtil;
import cn.jpush.im.android.ImCore;
import cn.jpush.im.android.message.UserInfoLoader;

/**
 * The app's logout reaches the IM part: JMessageClient.logout() ends the IM session.
 */
public class ImLogoutTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SettingActivity openSettings() {
        User user = new User();
        user.setSysAccount("13800000001");
        UserUtil.putUser(app, user);
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static void confirmLogout(SettingActivity settings) {
        settings.findViewById(R.id.layExit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null); // also lets ButterKnife take clicks again
        ArrayList<View> buttons = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(buttons, "确定", View.FIND_VIEWS_WITH_TEXT);
        for (View v : buttons) {
            if ("确定".equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
    }

    private void assertBackAtLogin(SettingActivity settings) {
        assertNull(UserUtil.getUser(app));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    /** The app as it runs: nothing in it starts an IM session, so logout() returns at once. */
    @Test
    public void logoutWithoutImSessionOpensLogin() {
        ImCore.setMyUid(0);
        SettingActivity settings = openSettings();
        confirmLogout(settings);
        assertBackAtLogin(settings);
    }

    /**
     * With an IM session, logout forgets the user and the user-name cache, then stops at
     * ContactDbManager, whose hidden-string table cannot initialise.
     */
    @Test
    public void logoutWithImSessionEndsItUntilTheContactCache() {
        ImCore.setMyUid(42);
        UserInfoLoader.updateUserInfo("amy", "appkey-a", 42);
        SettingActivity settings = openSettings();
        LinkageError stop = assertThrows(LinkageError.class, () -> confirmLogout(settings));
        assertTrue(Log.getStackTraceString(stop).contains("ContactDbManager"));
        assertEquals(0, ImCore.getMyUid());
        assertNull(UserInfoLoader.getUserName(42L));
        assertBackAtLogin(settings); // the app calls logout() last
    }
}
