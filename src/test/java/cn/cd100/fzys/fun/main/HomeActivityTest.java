/*
 * Tests HomeActivity with its two fragments, tagged "main" and "min". They check the upgrade
 * dialog when the server reports version 2, the shop name in MainFra, and that r2 opens
 * VerificationActivity. Switching tabs swaps which fragment is visible and which tab is selected.
 * Pressing back once only toasts, and a second press starts the launcher. Each test keeps its
 * controller in a field so the @After method can destroy the activity.
 */
package cn.cd100.fzys.fun.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.fagrament.MainFra;
import cn.cd100.fzys.fun.main.fagrament.MineFra;
import stubserver.ProfileApi;

/** The old two-tab home. */
public class HomeActivityTest extends AccountAppTest {

    /**
     * Every test must assign this, or close fails on null.
     */
    private ActivityController<HomeActivity> controller;

    @After
    public void close() {
        controller.destroy(); // its fragments leave the EventBus
    }

    @Test
    public void opensOnHomeOffersTheNewVersionAndSwitchesTabs() {
        login(false);
        // The server reports version 2, so opening home brings up the "版本升级" dialog. The test
        // waits for it because the check can answer after setup.
        ProfileApi.setAppVersion(2, "修复已知问题");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本升级", shadowOf(update).getTitle().toString());

        Fragment main = home.getSupportFragmentManager().findFragmentByTag("main");
        assertTrue(main instanceof MainFra && main.isVisible());
        TextView shop = main.getView().findViewById(R.id.txt_sys_Name);
        waitFor(() -> "小店".equals(shop.getText().toString()));
        // r2 in the main fragment opens VerificationActivity, while the home tab stays selected.
        click(main.getView().findViewById(R.id.r2));
        assertEquals(VerificationActivity.class.getName(), next(home).getComponent().getClassName());
        assertTrue(home.findViewById(R.id.txt_home).isSelected());
        click(home.findViewById(R.id.txt_me));
        // The fragments are looked up by tag. Going back to the home tab shows the same MainFra
        // instance again and hides the mine fragment.
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag("min");
        assertTrue(mine instanceof MineFra && mine.isVisible());
        assertFalse(main.isVisible());
        assertTrue(home.findViewById(R.id.txt_me).isSelected());
        assertFalse(home.findViewById(R.id.txt_home).isSelected());
        click(home.findViewById(R.id.txt_home));
        assertTrue(main.isVisible());
        assertFalse(mine.isVisible());
    }

    @Test
    public void backTwiceLeavesForTheHomeScreen() {
        login(false);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The first back press only toasts and starts nothing. The second one starts an
        // ACTION_MAIN intent with CATEGORY_HOME, which leaves for the launcher.
        home.onBackPressed();
        assertEquals("双击退出应用", lastToast());
        assertNull(next(home));
        home.onBackPressed();
        Intent launcher = next(home);
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
    }
}
