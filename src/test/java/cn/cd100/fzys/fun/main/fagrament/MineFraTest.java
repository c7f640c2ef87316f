/*
 * Drives the mine tab of the home screen. openMine builds a fresh HomeActivity, switches to the
 * tab and keeps the fragment's root view for lookups. controller, home and mine are shared by the
 * helpers and tests and replaced on each openMine. The previous home is destroyed before a new one
 * is built, and @After destroys the last one.
 */
package cn.cd100.fzys.fun.main.fagrament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.LoginActivity;
import cn.cd100.fzys.fun.main.AccountActivity;
import cn.cd100.fzys.fun.main.AccountAppTest;
import cn.cd100.fzys.fun.main.BankCarInfoActivity;
import cn.cd100.fzys.fun.main.HomeActivity;
import cn.cd100.fzys.utils.UserUtil;
import stubserver.Store;

/** The old home's mine tab. */
public class MineFraTest extends AccountAppTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private View mine;

    @After
    public void close() {
        destroyHome();
    }

    /** Closes the home screen once the dashboard's answer is in (its loading dialog is gone). */
    private void destroyHome() {
        // A null latest dialog also counts as done, which covers a home that never showed its
        // loading dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        controller.destroy();
    }

    private void openMine() {
        // A second openMine in one test tears the old home down first, so only one home is live at
        // a time.
        if (controller != null) {
            destroyHome();
        }
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        click(home.findViewById(R.id.txt_me));
        // The fragment with tag "min" is looked up only after the tab click, so the click must
        // come first; text() reads from this root view.
        mine = home.getSupportFragmentManager().findFragmentByTag("min").getView();
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMerchantAndOpensAccountBankCardAndUpdateCheck() {
        // login(false) gives a merchant whose bank entry reads 未绑定, while login(true) in the
        // logout test reads 已签约.
        Store.Merchant m = login(false);
        openMine();
        assertEquals("小店", text(R.id.txt_name));
        assertEquals("13800000001", text(R.id.txt_RpNo));
        assertEquals("V-1.0", text(R.id.tvVersion));
        assertEquals("未绑定", text(R.id.txt_Bank));
        click(mine.findViewById(R.id.layAccount));
        assertEquals(AccountActivity.class.getName(), next(home).getComponent().getClassName());
        click(mine.findViewById(R.id.layCheck));
        waitForToast("已是最新版本");

        // a card bound meanwhile on the server: the bank card entry follows what getInfo answers
        m.cardNo = "6222020200001234";
        m.withDrawAuthFlag = 1;
        openMine();
        waitFor(() -> {
            click(mine.findViewById(R.id.layBank));
            Intent card = next(home);
            return BankCarInfoActivity.class.getName().equals(card.getComponent().getClassName()) && card.getIntExtra("type", 0) == 1;
        });
    }

    @Test
    public void logoutAfterTheConfirmClearsTheUserAndOpensLogin() {
        login(true);
        openMine();
        assertEquals("已签约", text(R.id.txt_Bank));
        click(mine.findViewById(R.id.layExit));
        // The confirm dialog is searched by its text through the decor view, both for its message
        // and for the confirm button.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, "确定要退出登录？"));
        click(find(dialog, "确定"));
        // Confirming clears the stored user, starts the login screen and finishes the home.
        assertNull(UserUtil.getUser(home));
        assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
