/*
 * Robolectric tests of the order list: today's orders, a status filter from the title popup, a
 * date range set through the date picker, paging by a pull-up swipe, and the refusal of an end
 * date before the start. Orders are seeded through Orders, and the activity is started with a type
 * extra. Each check first waits for txtSum, the order count, to settle before it reads any rows.
 */
package cn.cd100.fzys.fun.main.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.R;
import stubserver.Store;

public class OrderActivityTest extends AppTest {

    /**
     * Starts the list with the given type extra; these tests use 0 for today's orders and 1 for
     * all orders.
     */
    private static OrderActivity open(int type) {
        return Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity act, int id) {
        return text(act.getWindow().getDecorView(), id);
    }

    /** Opens the date picker of the start or end date and picks the same day a year earlier. */
    private static void pickYearEarlier(OrderActivity act, int lay) {
        act.findViewById(lay).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Takes the first NumberPicker found depth first as the year, so this depends on the
        // picker dialog's layout putting the year first.
        NumberPicker year = Orders.find(picker.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>()).get(0);
        year.setValue(year.getValue() - 1);
        Orders.click(picker, "确定");
    }

    @Test
    public void listsTodaysOrdersThenByStatusAndDateRange() {
        Store.Merchant m = Orders.login();
        // A001 and A002 are from today and A003 from three days ago, so today's list counts 2.
        Orders.order(m, "A001", 1, 0, "红茶", 2, 5);
        Orders.order(m, "A002", 2, 0, "绿茶", 1, 6);
        Orders.order(m, "A003", 2, 3, "花茶", 1, 8);
        OrderActivity act = open(0);
        waitFor(() -> "2".equals(text(act, R.id.txtSum)));
        RecyclerView rcy = act.findViewById(R.id.rcyOrder);
        // Rows are newest first, so A001, added before A002, is row 1; its total is 2 x 5 =
        // ¥10.00.
        View row = Orders.row(rcy, 1);
        assertEquals("订单号：A001", text(row, R.id.txtOrderNo));
        assertEquals("¥10.00", text(row, R.id.txtOrderTotal));
        assertEquals("待付款", text(Orders.row(row.findViewById(R.id.rcyItems), 0), R.id.txtstatuName));

        act.findViewById(R.id.titleText).performClick();
        // Position 2 of the status popup is the paid status; only A002 is both paid and from
        // today.
        Orders.row(ShadowDialog.getLatestDialog().findViewById(R.id.recyPop), 2).performClick();
        waitFor(() -> "1".equals(text(act, R.id.txtSum)));
        assertEquals("已付款", text(act, R.id.titleText));
        assertEquals("订单号：A002", text(Orders.row(rcy, 0), R.id.txtOrderNo));

        // Moving the start a year back takes in the paid A003, which is older and so comes second.
        pickYearEarlier(act, R.id.layStartDate);
        waitFor(() -> "2".equals(text(act, R.id.txtSum)));
        assertEquals("订单号：A003", text(Orders.row(rcy, 1), R.id.txtOrderNo));
    }

    @Test
    public void listsAllOrdersPageByPage() {
        Store.Merchant m = Orders.login();
        for (int i = 0; i < 12; i++) {
            // Order B100+i is i days old, so B111 is the oldest.
            Orders.order(m, "B" + (100 + i), 2, i, "红茶", 1, 5);
        }
        OrderActivity act = open(1);
        waitFor(() -> "12".equals(text(act, R.id.txtSum)));
        assertEquals("全部", text(act, R.id.txt_start));
        RecyclerView rcy = act.findViewById(R.id.rcyOrder);
        // The first page holds only 10 of the 12 orders.
        assertEquals(10, rcy.getAdapter().getItemCount());

        rcy.scrollToPosition(9);
        waitFor(() -> !rcy.canScrollVertically(1));
        View sm = act.findViewById(R.id.smResh);
        // A drag on the refresh layout from y 300 up to 100, with every event stamped at the same
        // time, asks for the next page.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            sm.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        waitFor(() -> rcy.getAdapter().getItemCount() == 12);
        // The second page adds the last two orders; the oldest lands at position 11.
        assertEquals("订单号：B111", text(Orders.row(rcy, 11), R.id.txtOrderNo));
    }

    @Test
    public void endBeforeStartIsRefused() {
        Orders.login();
        OrderActivity act = open(0);
        waitFor(() -> "0".equals(text(act, R.id.txtSum)));
        assertEquals(View.VISIBLE, act.findViewById(R.id.lay_empty).getVisibility());
        // An end date a year back falls before the start, so it is refused and the end label keeps
        // 全部.
        pickYearEarlier(act, R.id.layEndDate);
        waitForToast("开始时间大于结束时间");
        assertEquals("全部", text(act, R.id.txt_end));
    }
}
