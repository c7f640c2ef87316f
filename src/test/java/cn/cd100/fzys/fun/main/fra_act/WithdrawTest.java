/*
 * Exercises the withdrawal flow. AccountBalanceActivity lists the balance of each platform; a row
 * opens WithApplicationNewActivity, which pays out to a bank card, Alipay or WeChat after a
 * verification code dialog. Robolectric records started intents without launching them, so start
 * builds each next screen by hand and keeps its controller in open, and closeScreens destroys
 * every one after each test. login(true) gives a merchant whose card withdrawal goes through,
 * while login(false) leaves no card bound, as withdrawalChecks shows.
 */
package cn.cd100.fzys.fun.main.fra_act;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.AccountAppTest;
import cn.cd100.fzys.fun.main.BindBankCardActivity;
import cn.cd100.fzys.fun.main.WithSuccessActivity;
import stubserver.Store;

public class WithdrawTest extends AccountAppTest {

    /**
     * Controllers of every screen built through start in the current test, in the order they were
     * started.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();

    /** The screens listen on EventBus: close them so they don't hear later tests. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : open) {
            c.destroy();
        }
    }

    /**
     * Builds the activity with the given intent (null for the balance screen), runs it through
     * setup and records the controller so it is destroyed after the test.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        open.add(c);
        return c.get();
    }

    /** The balance screen, and the withdrawal screen of its first platform. */
    private WithApplicationNewActivity openWithdrawal(AccountBalanceActivity balance) {
        // Waits for the account list to load, clicks row 0, then starts the intent that click
        // recorded.
        waitFor(() -> rows(balance, R.id.rcyAcc) > 0);
        click(row(balance, R.id.rcyAcc, 0));
        return start(WithApplicationNewActivity.class, next(balance));
    }

    @Test
    public void balancePerPlatformAndWithdrawalToTheCard() {
        Store.Merchant m = login(true);
        // 100 goes to the default platform and 40 to "积分商城", which gives a 140.0 total and two
        // rows, with the second platform in row 1.
        Store.get().addLedger(m.sysAccount, "income", 100, "sale");
        Store.get().addLedger(m.sysAccount, "income", 40, "sale").platform = "积分商城";
        AccountBalanceActivity balance = start(AccountBalanceActivity.class, null);
        waitFor(() -> "140.0".equals(text(balance, R.id.txtNum)));
        assertEquals(2, rows(balance, R.id.rcyAcc));
        assertEquals("积分商城", cell(balance, R.id.rcyAcc, 1, R.id.txtName));
        WithApplicationNewActivity a = openWithdrawal(balance);
        // The withdrawal screen for row 0 offers only that platform's 100.0, not the 140.0 total.
        assertEquals("100.0", text(a, R.id.txt_num));
        // The limit text arrives through a separate load, so the test waits for 5000.00 before
        // typing.
        waitFor(() -> text(a, R.id.txt_withdrawAutoMaxAmount).contains("5000.00"));
        type(a, R.id.edt_num, "30");
        click(a.findViewById(R.id.llYhk));
        // Completes the verification dialog that the bank card choice opened, using the merchant's
        // mobile number.
        enterCode(ShadowDialog.getLatestDialog(), m.mobile);
        waitForToast("提现成功");
        assertEquals(WithSuccessActivity.class.getName(), next(a).getComponent().getClassName());
        // 140 - 30 = 110.0 in total.
        waitFor(() -> "110.0".equals(text(balance, R.id.txtNum))); // refreshed through EventBus
        // Row 0 drops to 100 - 30 = 70.00 while the other platform keeps its 40.
        assertEquals("70.00", cell(balance, R.id.rcyAcc, 0, R.id.txtAmount));
    }

    @Test
    public void withdrawalToAlipayBindsTheAccountFirst() {
        // login(false) gives no bound card and no Alipay account, so the Alipay choice must bind
        // one first.
        Store.Merchant m = login(false);
        Store.get().addLedger(m.sysAccount, "income", 100, "sale");
        WithApplicationNewActivity a = openWithdrawal(start(AccountBalanceActivity.class, null));
        type(a, R.id.edt_num, "20");
        click(a.findViewById(R.id.llZfb));
        enterCode(ShadowDialog.getLatestDialog(), m.mobile);
        // After the code, the screen sends a type 1 intent toward the binding screen, which is
        // started here by hand.
        Intent bind = next(a);
        assertEquals(1, bind.getIntExtra("type", 0));
        AlipayBindingActivity b = start(AlipayBindingActivity.class, bind);
        // Save checks the Alipay account first, then the real name, and reports only the first
        // missing field.
        click(b.findViewById(R.id.txtSave));
        assertEquals("请输入支付宝账号", lastToast());
        type(b, R.id.edZfb, "zs@example.com");
        click(b.findViewById(R.id.txtSave));
        assertEquals("请输入真实姓名", lastToast());
        type(b, R.id.edtName, "张三");
        click(b.findViewById(R.id.txtSave));
        // The withdrawal resumes by itself after the binding is saved.
        waitForToast("提现成功"); // after "保存成功" the withdrawal goes on
        assertEquals("zs@example.com", m.zfbNo);
        // Ledger entry 0 is the seeded income, so entry 1 is the withdrawal, and its remark names
        // the Alipay account.
        assertEquals("支付宝(zs@example.com)", Store.get().ledger.get(1).remark);

        // Opened without an intent, the binding screen loads and shows the saved account and name.
        AlipayBindingActivity edit = start(AlipayBindingActivity.class, null);
        waitFor(() -> "zs@example.com".equals(text(edit, R.id.edZfb)));
        assertEquals("张三", text(edit, R.id.edtName));
    }

    @Test
    public void submitWithdrawsToTheBoundAlipay() {
        // With an Alipay account already on the merchant, txt_submit withdraws straight to it with
        // no binding step, as the remark shows.
        Store.Merchant m = login(true);
        m.zfbNo = "zs@example.com";
        m.zfbName = "张三";
        Store.get().addLedger(m.sysAccount, "income", 100, "sale");
        WithApplicationNewActivity a = openWithdrawal(start(AccountBalanceActivity.class, null));
        type(a, R.id.edt_num, "20");
        click(a.findViewById(R.id.txt_submit));
        enterCode(ShadowDialog.getLatestDialog(), m.mobile);
        waitForToast("提现成功");
        assertEquals("支付宝(zs@example.com)", Store.get().ledger.get(1).remark);
    }

    @Test
    public void withdrawalChecks() {
        Store.Merchant m = login(false);
        Store.get().addLedger(m.sysAccount, "income", 100, "sale");
        WithApplicationNewActivity a = openWithdrawal(start(AccountBalanceActivity.class, null));
        // An empty amount is rejected before any payment method is used.
        click(a.findViewById(R.id.llZfb));
        assertEquals("请输入提现金额", lastToast());
        type(a, R.id.edt_num, "0");
        click(a.findViewById(R.id.llZfb));
        assertEquals("请输入大于0的金额", lastToast());
        // Typing more than the 100 available shows the toast at once and clamps the field back to
        // 100.0.
        type(a, R.id.edt_num, "500");
        assertEquals("不能超过可提现金额", lastToast());
        assertEquals("100.0", text(a, R.id.edt_num));
        click(a.findViewById(R.id.llYhk)); // no card bound
        Intent bind = next(a);
        assertEquals(BindBankCardActivity.class.getName(), bind.getComponent().getClassName());
        // From the withdrawal screen the card binding is opened with type 3, whereas the account
        // page uses 1.
        assertEquals(3, bind.getIntExtra("type", 0));
        // The WeChat choice opens the code dialog, which first rejects an empty code.
        click(a.findViewById(R.id.llwx));
        Dialog code = ShadowDialog.getLatestDialog();
        click(code.findViewById(R.id.tvSure));
        assertEquals("请输入验证码", lastToast());
        ((EditText) code.findViewById(R.id.pass_view)).setText("123456");
        click(code.findViewById(R.id.tvSure));
        assertEquals("请先安装微信", lastToast()); // WeChat is not on this device
    }
}
