/*
 * Robolectric tests of the message centre and its per-type message lists, run against the stub
 * server's Store. Each test logs a merchant in, seeds orders and one booking through the helpers
 * below, and starts an activity. It then waits with waitFor for the activity's asynchronous loads
 * before it asserts anything. The tests expect each added order and booking to leave a message in
 * Store.get().messages, in the order they were added, with ordType 1 for orders and 2 for
 * bookings.
 */
package cn.cd100.fzys.fun.main.message;

import static cn.cd100.fzys.fun.main.HomeHelper.click;
import static cn.cd100.fzys.fun.main.HomeHelper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.HomeHelper;
import stubserver.DeliveryApi;
import stubserver.Store;

public class MessageTest extends AppTest {

    /**
     * Adds an order of merchant m to the Store and returns what addOrder returns; only the
     * account, number and consignee are set.
     */
    private static Store.Order order(Store.Merchant m, String orderNo, String consignee) {
        Store.Order o = new Store.Order();
        o.sysAccount = m.sysAccount;
        o.orderNo = orderNo;
        o.consignee = consignee;
        return Store.get().addOrder(o);
    }

    /**
     * Adds a member under the merchant's account and books a service for it through DeliveryApi;
     * the first test expects this to count as one unread booking message.
     */
    private static void booking(Store.Merchant m) {
        Store.Member c = new Store.Member();
        c.conId = Store.newId();
        c.sysAccount = m.sysAccount;
        c.conName = "张三";
        Store.get().members.add(c);
        DeliveryApi.addBooking(c, "洗牙", "上午十点");
    }

    /**
     * Measures the list and lays it out at exactly 480 by 800 so the RecyclerView binds its
     * visible rows; a position outside those rows has no holder, and the call then throws
     * NullPointerException.
     */
    private static View row(RecyclerView rcy, int position) {
        rcy.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rcy.layout(0, 0, 480, 800);
        return rcy.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Scrolls to the last loaded row and waits until the list cannot scroll further down, then
     * pulls the refresh layout to ask for the next page.
     */
    private static void loadMore(BookingActivity act, RecyclerView rcy) {
        rcy.scrollToPosition(rcy.getAdapter().getItemCount() - 1);
        waitFor(() -> !rcy.canScrollVertically(1));
        HomeHelper.pull(act.findViewById(R.id.smartRefresh), false);
    }

    @Test
    public void centreShowsUnreadCountsOpensListsAndReadsAll() {
        Store.Merchant m = HomeHelper.login();
        // 100 orders push the unread order count past 99, which the badge must show as 99+.
        for (int i = 0; i < 100; i++) {
            order(m, "A" + i, "李四");
        }
        booking(m);
        MessageActivity act = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> "99+".equals(text(act, R.id.tvOrderTotal)));
        assertEquals("1", text(act, R.id.tvBookingTotal));
        assertEquals(View.VISIBLE, act.findViewById(R.id.tvBookingTotal).getVisibility());

        // Pairs of row id and the ordType the opened list must receive: 2 for bookings, 1 for
        // orders.
        int[][] rows = {{R.id.rl_Booking, 2}, {R.id.rl_Order, 1}};
        for (int[] r : rows) {
            click(act, r[0]);
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // intent its own click started.
            Intent list = shadowOf(act).getNextStartedActivity();
            assertEquals(BookingActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(r[1], list.getIntExtra("ordType", 0));
        }

        // The title's right button marks everything read: both badges must then hide, and every
        // stored message must be read.
        click(act, R.id.tv_right);
        waitFor(() -> act.findViewById(R.id.tvOrderTotal).getVisibility() == View.GONE
                && act.findViewById(R.id.tvBookingTotal).getVisibility() == View.GONE);
        for (Store.Message msg : Store.get().messages) {
            assertTrue(msg.read);
        }
    }

    @Test
    public void orderMessagesArePagedReadOnTapAndAllRead() {
        Store.Merchant m = HomeHelper.login();
        // 12 orders make one full page of 10 plus a second page of 2.
        for (int i = 0; i < 12; i++) {
            order(m, "B" + i, "李四");
        }
        booking(m);
        BookingActivity act = Robolectric.buildActivity(BookingActivity.class, new Intent().putExtra("ordType", 1)).setup().get();
        RecyclerView rcy = act.findViewById(R.id.recycleview);
        waitFor(() -> rcy.getAdapter().getItemCount() == 10);
        assertEquals("订单消息", text(act, R.id.title_text));
        View first = row(rcy, 0);
        assertEquals("订单：李四", text(first, R.id.txtTitle));
        // Newest first: B11 was added last, so it heads the list.
        assertEquals("订单B11", text(first, R.id.txtContent));
        assertEquals("未读", text(first, R.id.txtStatus));

        first.performClick();
        waitFor(() -> "已读".equals(text(row(rcy, 0), R.id.txtStatus)));
        // Only the tapped row changes; the row below it stays unread.
        assertEquals("未读", text(row(rcy, 1), R.id.txtStatus));
        assertTrue(Store.get().messages.get(11).read); // B11's message

        loadMore(act, rcy);
        waitFor(() -> rcy.getAdapter().getItemCount() == 12);
        assertEquals("订单B0", text(row(rcy, 11), R.id.txtContent));
        loadMore(act, rcy); // the next page is empty
        // Waits until the latest dialog shown by this load has closed before pulling again.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        loadMore(act, rcy);
        // A pull past the end toasts and adds nothing, so the count stays at 12.
        waitForToast("没有更多数据了");
        assertEquals(12, rcy.getAdapter().getItemCount());

        click(act, R.id.tv_right);
        // Row 9 is the last row of the first page, so once it reads 已读 the rows shown have all
        // been marked read.
        waitFor(() -> "已读".equals(text(row(rcy, 9), R.id.txtStatus)));
        for (Store.Message msg : Store.get().messages) {
            assertEquals(msg.ordType == 1, msg.read); // the booking stays unread
        }
    }

    @Test
    public void bookingMessagesNameTheMember() {
        Store.Merchant m = HomeHelper.login();
        order(m, "C1", "李四");
        booking(m);
        // With one order and one booking seeded, the booking list (ordType 2) must show only the
        // booking.
        BookingActivity act = Robolectric.buildActivity(BookingActivity.class, new Intent().putExtra("ordType", 2)).setup().get();
        RecyclerView rcy = act.findViewById(R.id.recycleview);
        waitFor(() -> rcy.getAdapter().getItemCount() == 1);
        assertEquals("预约消息", text(act, R.id.title_text));
        assertEquals("预约：张三", text(row(rcy, 0), R.id.txtTitle));
        assertEquals("张三预约了洗牙", text(row(rcy, 0), R.id.txtContent));
    }
}
