/*
 * Checks the older account screens against the stub store. These are the account summary with and
 * without the payment-channel flag, the unsettled income and expense summaries with their kind and
 * date filters, and the payment phone binding form. Each test logs a merchant in through the
 * inherited login(boolean), seeds ledger entries or orders, builds the screen and polls its text
 * views until the asynchronous figures arrive. The private helpers seed unsettled entries, open a
 * link and take the next started intent, build the summary screen with a type extra, and read the
 * caption beside a figure.
 */
package cn.cd100.fzys.fun.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.fra_act.AccountBalanceActivity;
import cn.cd100.fzys.utils.UserUtil;
import stubserver.Store;

/** The older account screens: MyAccountActivity, CollectActivity (unsettled summary), BindingTelActivity. */
public class LegacyAccountTest extends AccountAppTest {

    /** Money the chain has not settled with the shop yet (put in by the chain's side). */
    private static void unsettled(Store.Merchant m, String kind, double amount, String source, String who, Calendar day) {
        // The entry is first added like any other and then marked unsettled, with the counterpart
        // name as its remark; a null day keeps whatever creation time addLedger gave it.
        Store.LedgerEntry e = Store.get().addLedger(m.sysAccount, kind, amount, source);
        e.unsettled = true;
        e.remark = who;
        if (day != null) {
            e.createTime = day.getTimeInMillis();
        }
    }

    /**
     * Returns the intent the click started, so a test can check the target class and its type
     * extra in one line.
     */
    private static Intent opened(Activity a, int id) {
        click(a.findViewById(id));
        return next(a);
    }

    /**
     * The type extra picks the summary: 2 lists unsettled income and 3 unsettled expenses, the
     * same values the account screen's links pass.
     */
    private static CollectActivity collect(int type) {
        return Robolectric.buildActivity(CollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class).putExtra("type", type)).setup().get();
    }

    /** The caption the figure id stands beside. */
    private static String caption(Activity a, int id) {
        // Relies on layout: the caption must be child 0 of the figure's parent, so moving it
        // breaks these assertions.
        return ((TextView) ((ViewGroup) a.findViewById(id).getParent()).getChildAt(0)).getText().toString();
    }

    @Test
    public void myAccountShowsTheFiguresAndLinksOn() {
        Store.Merchant m = login(true);
        // The stored merchant gets allInPayFlag 1 here; the next test leaves it unset and expects
        // the sales-only layout.
        m.allInPayFlag = 1;
        Store.get().addLedger(m.sysAccount, "income", 100, "sale");
        Store.get().addLedger(m.sysAccount, "income", 50.5, "recharge");
        Store.get().addLedger(m.sysAccount, "out", 30, "withdraw");
        MyAccountActivity a = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // Income sums both entries, 100 + 50.5 = 150.50; outlay is the 30 withdrawal shown
        // negative, and the surplus is 150.50 - 30 = 120.50.
        waitFor(() -> "150.50".equals(text(a, R.id.txt_income_total)));
        assertEquals("-30.00", text(a, R.id.txt_outlay_total));
        assertEquals("120.50", text(a, R.id.txt_surplus));
        assertEquals("30.00", text(a, R.id.txt_withdrawn));
        assertEquals(View.GONE, a.findViewById(R.id.layVisible).getVisibility());
        assertEquals("收入总额", caption(a, R.id.txt_income_total));
        assertEquals("支出总额", caption(a, R.id.txt_outlay_total));

        // The unsettled links carry type 2 for income and 3 for expenses, and the sale link opens
        // DetailActivity with type 0.
        Intent in = opened(a, R.id.layOutstanding);
        assertEquals(CollectActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(2, in.getIntExtra("type", 0));
        assertEquals(3, opened(a, R.id.layExpend).getIntExtra("type", 0));
        Intent detail = opened(a, R.id.laySale);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(0, detail.getIntExtra("type", -1));
        assertEquals(AccountBalanceActivity.class.getName(), opened(a, R.id.txt_ToWithdraw).getComponent().getClassName());
        assertEquals(WithdrawalRecordActivity.class.getName(), opened(a, R.id.tv_right).getComponent().getClassName());
        // These unsettled entries are added after the first screen loaded, so a fresh screen is
        // built to read them: 380 pending income and 40 pending outlay.
        unsettled(m, "income", 380, "sale", "王五", null);
        unsettled(m, "out", 40, "memberWithdraw", "王五", null);
        MyAccountActivity b = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        waitFor(() -> "380.00".equals(text(b, R.id.txt_outstanding)) && "40.00".equals(text(b, R.id.txt_expenditure)));
        assertEquals("待入账", caption(b, R.id.txt_outstanding));
    }

    @Test
    public void myAccountWithoutAllinpayShowsSalesOnly() {
        Store.Merchant m = login(false);
        // Without the channel flag the figure comes from paid orders rather than ledger entries,
        // so one paid order of 88 makes the sales figure 88.00.
        Store.Order o = new Store.Order();
        o.sysAccount = m.sysAccount;
        o.payAmount = 88;
        o.paid = true;
        Store.get().addOrder(o);
        MyAccountActivity a = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        waitFor(() -> "88.00".equals(text(a, R.id.txt_income_total)));
        assertEquals("销售额", text(a, R.id.tex_income));
        assertEquals("销售额", caption(a, R.id.txt_income_total));
        assertEquals("累计支出", caption(a, R.id.txt_aggregate));
        // The channel-only section and the withdraw link are hidden, and the sale link opens
        // SaleActivity instead of DetailActivity.
        assertEquals(View.GONE, a.findViewById(R.id.layTL).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.txt_ToWithdraw).getVisibility());
        assertEquals(SaleActivity.class.getName(), opened(a, R.id.laySale).getComponent().getClassName());
    }

    @Test
    public void unsettledIncomeListsEachKindWithItsTotalAndFiltersByDate() {
        Store.Merchant m = login(false);
        // Sales are 80 today plus 20.5 last month and recharges are 50; the 999 entry is settled
        // and must not count, so the sale total is 80 + 20.5 = 100.5.
        unsettled(m, "income", 80, "sale", "王五", null);
        unsettled(m, "income", 20.5, "sale", "散客", lastMonth());
        unsettled(m, "income", 50, "recharge", "赵六", null);
        Store.get().addLedger(m.sysAccount, "income", 999, "sale"); // settled already
        CollectActivity a = collect(2);
        // The sum prints like a plain double (100.5, 50.0), while row amounts carry a sign and two
        // decimals.
        waitFor(() -> "100.5".equals(text(a, R.id.txt_sum)));
        assertEquals("未结算收入汇总", text(a, R.id.title_text));
        assertEquals(View.GONE, a.findViewById(R.id.layZc).getVisibility());
        // Only the two unsettled sale entries become rows, and the expense filter bar is hidden
        // for type 2.
        assertEquals(2, rows(a, R.id.rcyColletManger));
        assertEquals("王五", cell(a, R.id.rcyColletManger, 0, R.id.txtName));
        assertEquals("+80.00", cell(a, R.id.rcyColletManger, 0, R.id.txtAmount));

        // Switching to recharges reloads the list, leaving only the 50 entry.
        click(a.findViewById(R.id.txt_prepaid));
        waitFor(() -> "50.0".equals(text(a, R.id.txt_sum)));
        assertEquals("赵六", cell(a, R.id.rcyColletManger, 0, R.id.txtName));

        click(a.findViewById(R.id.txt_sale));
        waitFor(() -> "100.5".equals(text(a, R.id.txt_sum)));
        // A start date of today drops last month's 20.5, leaving 80.0 in a single row.
        pickDay(a, R.id.layStartDate, Calendar.getInstance());
        waitFor(() -> "80.0".equals(text(a, R.id.txt_sum)));
        assertEquals(1, rows(a, R.id.rcyColletManger));

        // An end date before the chosen start is refused with a toast, and the end label keeps its
        // all-dates text.
        pickDay(a, R.id.layEndDate, lastMonth());
        assertEquals("开始时间大于结束时间", lastToast());
        assertEquals("全部", text(a, R.id.txt_end));
    }

    @Test
    public void unsettledExpensesShowMemberAndMerchantWithdrawals() {
        Store.Merchant m = login(false);
        // Member withdrawals are the default filter, so only the 60 entry counts at first; the 300
        // merchant withdrawal appears once txt_Shtx is chosen.
        unsettled(m, "out", 60, "memberWithdraw", "王五", null);
        unsettled(m, "out", 300, "withdraw", "银行卡(尾号1234)", null);
        CollectActivity a = collect(3);
        waitFor(() -> "60.0".equals(text(a, R.id.txt_sum)));
        assertEquals("未结算支出汇总", text(a, R.id.title_text));
        assertEquals(View.GONE, a.findViewById(R.id.laySr).getVisibility());
        assertEquals("-60.00", cell(a, R.id.rcyColletManger, 0, R.id.txtAmount));
        click(a.findViewById(R.id.txt_Shtx));
        waitFor(() -> "300.0".equals(text(a, R.id.txt_sum)));
        // No entry matches the txt_ddtk filter, so the sum drops to 0.0 and the empty view shows.
        click(a.findViewById(R.id.txt_ddtk));
        waitFor(() -> "0.0".equals(text(a, R.id.txt_sum)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_empty).getVisibility());
    }

    @Test
    public void bindingThePaymentPhoneChecksItsCodeAndGoesOnToTheCard() {
        Store.Merchant m = login(false);
        BindingTelActivity a = Robolectric.buildActivity(BindingTelActivity.class).setup().get();
        assertEquals("绑定手机", text(a, R.id.title_text));
        // The checks run in order, and each stops at its own toast: asking for a code with no
        // phone, a 7-digit number, then a valid number with no code.
        click(a.findViewById(R.id.txt_yzm));
        assertEquals("请输入手机号", lastToast());
        type(a, R.id.edt_mobile, "1390000");
        click(a.findViewById(R.id.txt_next));
        assertEquals("请输入正确的手机号", lastToast());
        type(a, R.id.edt_mobile, "13900000003");
        click(a.findViewById(R.id.txt_next));
        assertEquals("请输入验证码", lastToast());
        click(a.findViewById(R.id.txt_yzm));
        waitForToast("获取成功");
        // A wrong code is rejected; the right one is read back from the stub store for this phone.
        type(a, R.id.edt_yz, "wrong");
        click(a.findViewById(R.id.txt_next));
        waitForToast("验证码错误");

        type(a, R.id.edt_yz, Store.get().identifyCode("13900000003"));
        click(a.findViewById(R.id.txt_next));
        waitForToast("绑定成功");
        // Binding updates both the stored merchant and the saved user, then goes on to
        // BindBankCardActivity with type 3.
        assertEquals(1, m.tlBindPhone);
        assertEquals("13900000003", m.tlPhone);
        assertEquals(1, UserUtil.getUser(a).getTlBindPhone());
        Intent card = next(a);
        assertEquals(BindBankCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(3, card.getIntExtra("type", 0));
    }

    @Test
    public void bindingThePaymentPhoneWithCardAndContractEndsTheScreen() {
        // With login(true) and a type extra of 1, the screen finishes after binding instead of
        // going on to the card screen.
        login(true);
        BindingTelActivity a = Robolectric.buildActivity(BindingTelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindingTelActivity.class).putExtra("type", 1)).setup().get();
        type(a, R.id.edt_mobile, "13900000003");
        click(a.findViewById(R.id.txt_yzm));
        waitForToast("获取成功");
        type(a, R.id.edt_yz, Store.get().identifyCode("13900000003"));
        click(a.findViewById(R.id.txt_next));
        waitForToast("绑定成功");
        assertTrue(a.isFinishing());
    }
}
