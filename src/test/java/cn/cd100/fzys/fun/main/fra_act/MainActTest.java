/*
 * Seeds the stub store with a 120 income ledger entry, one paid order of 88, a member and a
 * booking for that member, then opens the old dashboard and waits for its asynchronous figures. It
 * then clicks each tile and checks the activity that each one starts, along with the layCnt and
 * marquee entries and the back key's toast.
 */
package cn.cd100.fzys.fun.main.fra_act;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.AccountActivity;
import cn.cd100.fzys.fun.main.AccountAppTest;
import cn.cd100.fzys.fun.main.DetailActivity;
import cn.cd100.fzys.fun.main.MemberRecharge_Act;
import cn.cd100.fzys.fun.main.MyMemberActivity;
import cn.cd100.fzys.fun.main.VerificationActivity;
import cn.cd100.fzys.fun.main.counter.CounterListActivity;
import cn.cd100.fzys.fun.main.message.MessageActivity;
import cn.cd100.fzys.fun.main.order.OrderActivity;
import cn.cd100.fzys.fun.main.reservation.BookingActivity;
import stubserver.DeliveryApi;
import stubserver.Store;

/** The old dashboard. */
public class MainActTest extends AccountAppTest {

    @Test
    public void dashboardShowsTodaysFiguresAndOpensTheTiles() {
        Store.Merchant m = login(false);
        Store.get().addLedger(m.sysAccount, "income", 120, "sale");
        Store.Order o = new Store.Order();
        o.sysAccount = m.sysAccount;
        o.payAmount = 88;
        o.paid = true;
        Store.get().addOrder(o);
        Store.Member c = new Store.Member();
        c.conId = Store.newId();
        c.sysAccount = m.sysAccount;
        c.conName = "王五";
        Store.get().members.add(c);
        DeliveryApi.Booking booking = DeliveryApi.addBooking(c, "洗牙", "");
        MainAct a = Robolectric.buildActivity(MainAct.class).setup().get();
        // The test waits on today's amount and the message count together, and reads the other
        // figures only after both have appeared.
        waitFor(() -> "88.00".equals(text(a, R.id.txt_today_Amount)) && "2".equals(text(a, R.id.tv_msg_count)));
        assertEquals("小店", text(a, R.id.txt_sys_Name));
        assertEquals("1", text(a, R.id.txt_today_Cnt));
        // The ledger's 120 is shown as "120.0", while the order amount is shown with two decimals
        // as "88.00".
        assertEquals("120.0", text(a, R.id.txt_total_Cnt));
        assertEquals("1", text(a, R.id.txt_Work_cnt));
        assertEquals(View.VISIBLE, a.findViewById(R.id.txt_Work_cnt).getVisibility());

        // tiles and screens are parallel arrays: clicking tiles[i] must start screens[i], so any
        // new entry must keep both arrays the same length and order.
        int[] tiles = {R.id.layTx, R.id.rl_message, R.id.layMem, R.id.r2, R.id.r3, R.id.r4, R.id.r5, R.id.r6};
        Class<?>[] screens = {AccountActivity.class, MessageActivity.class, MyMemberActivity.class, VerificationActivity.class,
                MemberRecharge_Act.class, CounterListActivity.class, OrderActivity.class, DetailActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(a.findViewById(tiles[i]));
            assertEquals(screens[i].getName(), next(a).getComponent().getClassName());
        }
        click(a.findViewById(R.id.layCnt));
        // Only the type extra of 1 is checked for layCnt, not which class it starts.
        assertEquals(1, next(a).getIntExtra("type", 0));
        click(((ViewGroup) a.findViewById(R.id.marqueeview)).getChildAt(0)); // the day's booking in the marquee
        Intent detail = next(a);
        assertEquals(BookingActivity.class.getName(), detail.getComponent().getClassName());
        // The booking's workOrderId is passed as the "ID" extra.
        assertEquals(booking.workOrderId, detail.getStringExtra("ID"));

        // onKeyDown is called directly, and a single back press only shows the double-press hint
        // instead of leaving.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("双击退出应用", lastToast());
    }
}
