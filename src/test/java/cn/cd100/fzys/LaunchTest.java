/*
 * Checks where the splash screen sends the user, by building it under Robolectric, moving the main
 * looper's clock forward and reading the next activity it started. Whether UserUtil holds a saved
 * user decides between the login and home screens. launch() is shared by the two routing tests.
 * The early-close test destroys the splash before its delay runs out and expects no start at all.
 */
package cn.cd100.fzys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTabHost;

import java.time.Duration;

import cn.cd100.fzys.fun.LoginActivity;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.HomeNewActivity;
import cn.cd100.fzys.fun.main.Lunch_Act;
import cn.cd100.fzys.utils.UserUtil;

public class LaunchTest extends AppTest {

    private Intent launch() {
        Lunch_Act splash = Robolectric.buildActivity(Lunch_Act.class).setup().get();
        // Runs every main-looper task posted with a delay of up to two seconds, so the splash's
        // delayed start has happened before the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutSavedUserTheSplashOpensLogin() {
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void splashClosedEarlyOpensNothing() {
        ActivityController<Lunch_Act> c = Robolectric.buildActivity(Lunch_Act.class).setup();
        c.pause().stop().destroy();
        // Three seconds is longer than launch() waits, so a start kept alive after destroy would
        // have run by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void withSavedUserTheSplashOpensHomeWithThreeTabs() {
        User user = new User();
        user.setSysAccount("13800000001");
        // Saving a user before the splash is built is what turns its route from login to home.
        UserUtil.putUser(RuntimeEnvironment.getApplication(), user);
        Intent next = launch();
        assertEquals(HomeNewActivity.class.getName(), next.getComponent().getClassName());

        // Home is built from the splash's own intent, so any extras it set reach the screen.
        HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class, next).setup().get();
        ShadowTabHost tabs = shadowOf(home.getTabHost());
        for (String tab : new String[]{"工作台", "诊所", "我的"}) {
            // getSpecByTag gives null for an absent tag, and the tag doubles as the failure
            // message.
            assertNotNull(tab, tabs.getSpecByTag(tab));
        }
    }
}
