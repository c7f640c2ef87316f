/*
 * Drives the home dashboard MainNewAct under Robolectric against records seeded into Store,
 * checking the figures it shows, the reload on pull-to-refresh, the badges on the menu grid, where
 * each tile and card navigates, and the toast shown when the merchant record is gone. paidOrder
 * and member add records whose createTime is shifted back by an age, so a test can place them
 * today or two days ago. menu lays the grid out at a fixed size so its view holders exist. Each
 * test logs in through HomeHelper.login before the activity is built, because the dashboard loads
 * data for the logged-in merchant.
 */
package cn.cd100.fzys.fun.main.fra_act;

import static cn.cd100.fzys.fun.main.HomeHelper.click;
import static cn.cd100.fzys.fun.main.HomeHelper.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.DetailActivity;
import cn.cd100.fzys.fun.main.HomeHelper;
import cn.cd100.fzys.fun.main.MemberRecharge_Act;
import cn.cd100.fzys.fun.main.MyMemberActivity;
import cn.cd100.fzys.fun.main.SaleActivity;
import cn.cd100.fzys.fun.main.VerificationNewActivity;
import cn.cd100.fzys.fun.main.counter.CounterListActivity;
import cn.cd100.fzys.fun.main.message.MessageActivity;
import cn.cd100.fzys.fun.main.order.OrderActivity;
import cn.cd100.fzys.fun.main.reservation.BookingManagement_Act;
import cn.cd100.fzys.fun.widget.CustomScanActivity;
import cn.cd100.fzys.utils.SharedPrefUtil;
import cn.cd100.fzys.utils.UserUtil;
import stubserver.DeliveryApi;
import stubserver.Store;

public class MainNewActTest extends AppTest {

    /**
     * One day in milliseconds (24 * 60 * 60 * 1000), used as an age that pushes a record out of
     * today.
     */
    private static final long DAY = 86400000L;

    /**
     * Adds an order for merchant m. The paid flag is set only when the amount is positive, so an
     * amount of 0 gives an unpaid order; orderTotal and payAmount both get the same amount.
     */
    private static void paidOrder(Store.Merchant m, double amount, long age) {
        Store.Order o = new Store.Order();
        o.sysAccount = m.sysAccount;
        o.paid = amount > 0;
        o.orderTotal = o.payAmount = amount;
        // Age 0 stamps the order now (today), while 2 * DAY stamps it two days back.
        o.createTime = System.currentTimeMillis() - age;
        Store.get().addOrder(o);
    }

    /**
     * Adds a member with a fresh id to the merchant, created age milliseconds ago, and returns it
     * so bookings can be attached to it.
     */
    private static Store.Member member(Store.Merchant m, long age) {
        Store.Member c = new Store.Member();
        c.conId = Store.newId();
        c.sysAccount = m.sysAccount;
        c.createTime = System.currentTimeMillis() - age;
        Store.get().members.add(c);
        return c;
    }

    @Test
    public void dashboardShowsTodaysFiguresAndRefreshesOnPull() {
        Store.Merchant m = HomeHelper.login();
        m.mallName = "街角小店";
        m.logo = "http://127.0.0.1/logo.png";
        // Today's paid orders are 30.5 and 20, which give the 50.50 total and the 2.00 count
        // asserted below; the unpaid order and the 99 order from two days ago stay out of both
        // figures.
        paidOrder(m, 30.5, 0);
        paidOrder(m, 20, 0);
        paidOrder(m, 0, 0); // not paid yet
        paidOrder(m, 99, 2 * DAY);
        // Only c is new today, which gives the 1.00 new-member figure; the second member is two
        // days old.
        Store.Member c = member(m, 0);
        member(m, 2 * DAY);
        // Income of 100 minus 40 paid out gives the 60.00 balance asserted below.
        Store.get().addLedger(m.sysAccount, "income", 100, "sale");
        Store.get().addLedger(m.sysAccount, "out", 40, "withdraw");
        // This single booking for c is what SharedPrefUtil.getWorkCnt() reports as 1 after the
        // load.
        DeliveryApi.addBooking(c, "洗牙", "上午十点");

        MainNewAct act = Robolectric.buildActivity(MainNewAct.class).setup().get();
        // The dashboard loads asynchronously, so the test waits until both the sale total and the
        // saved SMS count have arrived; this test seeds nothing for the count of 5.
        waitFor(() -> "50.50".equals(text(act, R.id.tvTotalSaleFee)) && SharedPrefUtil.getSmsCnt() == 5);
        assertEquals("街角小店", text(act, R.id.txt_sys_Name));
        assertEquals("60.00", text(act, R.id.tvBlance));
        assertEquals("2.00", text(act, R.id.tvTodayOrderCnt));
        assertEquals("1.00", text(act, R.id.tvTodayAddCnt));
        assertEquals(1, SharedPrefUtil.getWorkCnt());
        // The merchant's logo ends up stored as the picture of the saved user.
        assertEquals("http://127.0.0.1/logo.png", UserUtil.getUser(RuntimeEnvironment.getApplication()).getPic());

        // One more paid order (10) and a second booking change the figures that the refresh should
        // pick up: 50.50 + 10 = 60.50, and 3.00 orders today.
        paidOrder(m, 10, 0);
        DeliveryApi.addBooking(c, "补牙", "下午三点");
        HomeHelper.pull(act.findViewById(R.id.smResh), true);
        waitFor(() -> "60.50".equals(text(act, R.id.tvTotalSaleFee)));
        assertEquals("3.00", text(act, R.id.tvTodayOrderCnt));
        // the grid rebuilt with the new answer: 预约管理 and 消息提醒 show the saved counts
        RecyclerView menu = menu(act);
        // Position 4 shows 2, the two bookings now on file for c.
        assertEquals("2", text(menu.findViewHolderForAdapterPosition(4).itemView, R.id.txtBadge));
        // Position 5 shows the saved SMS count of 5.
        assertEquals("5", text(menu.findViewHolderForAdapterPosition(5).itemView, R.id.txtBadge));
        // A tile with no count hides its badge entirely instead of showing 0.
        assertEquals(View.GONE, menu.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtBadge).getVisibility());
    }

    /**
     * The grid is the first child of the viewPager. It is measured 480 wide and at most 800 high,
     * then laid out, because a RecyclerView binds no view holders without a layout pass, and
     * findViewHolderForAdapterPosition would return null for every position.
     */
    private static RecyclerView menu(MainNewAct act) {
        RecyclerView menu = (RecyclerView) ((ViewGroup) act.findViewById(R.id.viewPager)).getChildAt(0);
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 480, menu.getMeasuredHeight());
        return menu;
    }

    @Test
    public void tilesAndCardsOpenTheirScreens() {
        HomeHelper.login();
        MainNewAct act = Robolectric.buildActivity(MainNewAct.class).setup().get();
        RecyclerView menu = menu(act);
        // The array order matches the adapter positions 0 to 7 of the menu grid.
        Class<?>[] tiles = {MyMemberActivity.class, MemberRecharge_Act.class, CounterListActivity.class, VerificationNewActivity.class,
                BookingManagement_Act.class, MessageActivity.class, DetailActivity.class, OrderActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = shadowOf(act).getNextStartedActivity();
            assertEquals(tiles[i].getName(), next.getComponent().getClassName());
            // Only the last two tiles are checked for a type extra: DetailActivity must get 3 and
            // OrderActivity must get 1. The default of -1 shows a missing extra.
            if (i >= 6) {
                assertEquals(i == 6 ? 3 : 1, next.getIntExtra("type", -1));
            }
        }

        // cards and screens are parallel arrays, so card i must open screens[i].
        int[] cards = {R.id.laySale, R.id.layBlance, R.id.layOrderCnt, R.id.layAddCnt};
        Class<?>[] screens = {SaleActivity.class, AccountBalanceActivity.class, OrderActivity.class, MyMemberActivity.class};
        for (int i = 0; i < cards.length; i++) {
            click(act, cards[i]);
            Intent next = shadowOf(act).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The balance card (i = 1) and the members card (i = 3) are not checked for a type;
            // the sale and order cards must pass type 0.
            if (i != 1 && i != 3) {
                assertEquals(0, next.getIntExtra("type", -1));
            }
        }

        // The scan button starts its screen for a result, so the intent is read from
        // getNextStartedActivityForResult and not from getNextStartedActivity.
        click(act, R.id.rlScan);
        assertEquals(CustomScanActivity.class.getName(),
                shadowOf(act).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void unknownShopIsToldByTheServer() {
        HomeHelper.login();
        // Clearing Store after login removes the merchant, so the dashboard's request fails and
        // the server's message is shown as a toast.
        Store.get().clear();
        Robolectric.buildActivity(MainNewAct.class).setup();
        waitForToast("商户不存在");
    }
}
