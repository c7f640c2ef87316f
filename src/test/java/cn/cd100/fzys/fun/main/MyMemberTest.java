/*
 * Tests the member list screen and the member search screen. The first test seeds eleven members
 * created just now and one three days old. It then checks paging by a pull-up gesture, the balance
 * and consumption sort toggles, and widening the date range to all dates. Another test checks that
 * an end date before the start is refused and left out of the next refresh. The date picker dialog
 * is driven by finding its number pickers and buttons in the view tree.
 */
package cn.cd100.fzys.fun.main;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.cd100.fzys.R;
import cn.cd100.fzys.utils.TimeUtil;
import stubserver.Store;

public class MyMemberTest extends MemberAreaTest {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** Picks a date in the open date picker (or 全部 when year is 0). */
    private static void pick(int year, int month, int day) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        if (year == 0) {
            find(root, "全部").performClick();
            return;
        }
        List<NumberPicker> pickers = new ArrayList<>();
        // The pickers are taken in depth-first order and read as year, month and day, so a dialog
        // layout with another order would set the wrong fields.
        collect(root, pickers);
        pickers.get(0).setValue(year);
        pickers.get(1).setValue(month);
        pickers.get(2).setValue(day);
        find(root, "确定").performClick();
    }

    private static void collect(View v, List<NumberPicker> into) {
        if (v instanceof NumberPicker) {
            into.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    @Test
    public void listsTodaysMembersPagedSortedAndThenAllDates() {
        Store.Merchant m = login();
        long now = System.currentTimeMillis();
        for (int i = 0; i <= 10; i++) {
            // Members 0 to 10 are created within the last few milliseconds, so all fall on today,
            // with balances from 100 down to 0; i % 10 gives member 10 the same phone as member 0.
            member(m, "" + (10001 + i), "会员" + i, "1390000000" + (i % 10), (10 - i) * 10, now - i);
        }
        // Three days old, so this member stays outside today's default range until all dates are
        // picked.
        member(m, "10100", "老会员", "13900000100", 5, now - 3 * DAY);
        Store.Order o = new Store.Order();
        o.sysAccount = m.sysAccount;
        // The sixth seeded member, 会员5, gets the only paid order, 300, making it the only member
        // with consumption.
        o.conId = Store.get().members.get(5).conId;
        o.paid = true;
        o.orderTotal = 300;
        Store.get().addOrder(o);

        MyMemberActivity a = open(MyMemberActivity.class);
        RecyclerView list = a.findViewById(R.id.rcyMem);
        // Eleven members fall on today, while the first page holds ten.
        waitFor(() -> "11".equals(text(a, R.id.txtNum)));
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("会员0  13900000000", row(list, 0, R.id.txtName));
        assertEquals("余额：100.00", row(list, 0, R.id.txtAmount));

        // pull up at the end of the list: page 2
        View refresh = a.findViewById(R.id.smResh);
        // The list must be at its end before an upward drag on the refresh layout counts as
        // load-more rather than a scroll.
        list.scrollToPosition(9);
        waitFor(() -> !list.canScrollVertically(1));
        long down = SystemClock.uptimeMillis();
        touch(refresh, down, MotionEvent.ACTION_DOWN, 50, 300);
        touch(refresh, down, MotionEvent.ACTION_MOVE, 50, 200);
        touch(refresh, down, MotionEvent.ACTION_UP, 50, 100);
        // The second page adds the eleventh member.
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        a.findViewById(R.id.txtBalance).performClick(); // balance, ascending
        // Sorting reloads from page one: ascending balance puts 会员10, with balance 0, first.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && "会员10  13900000000".equals(row(list, 0, R.id.txtName)));
        a.findViewById(R.id.txtConsumption).performClick(); // consumption, ascending
        // Every other member has zero consumption, so ascending keeps 会员0 first and descending
        // brings 会员5, with 300, to the top.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && "会员0  13900000000".equals(row(list, 0, R.id.txtName)));
        a.findViewById(R.id.txtConsumption).performClick(); // consumption, descending
        waitFor(() -> list.getAdapter().getItemCount() == 10 && "会员5  13900000005".equals(row(list, 0, R.id.txtName)));

        a.findViewById(R.id.layStartDate).performClick();
        pick(0, 0, 0);
        // With all dates the three-day-old member counts too, giving 12.
        waitFor(() -> "12".equals(text(a, R.id.txtNum)));
        assertEquals("全部", text(a, R.id.txt_end));
    }

    @Test
    public void startAfterEndIsRefused() {
        Store.Merchant m = login();
        MyMemberActivity a = open(MyMemberActivity.class);
        // The screen loads before any member exists; the three added next only appear after the
        // later refresh.
        waitFor(() -> "0".equals(text(a, R.id.txtNum)));
        for (int i = 0; i < 3; i++) {
            member(m, "" + (10001 + i), "会员" + i, "1390000000" + i, 10, System.currentTimeMillis());
        }
        a.findViewById(R.id.layEndDate).performClick();
        // 2020-01-01 lies before the start date of today, so it is refused.
        pick(2020, 1, 1);
        waitForToast("开始时间大于结束时间");
        assertEquals("全部", text(a, R.id.txt_end));
        assertEquals(TimeUtil.getCurrentDays(), text(a, R.id.txt_start));

        // a pull loads from today with no end: the refused date is not sent
        HomeHelper.pull(a.findViewById(R.id.smResh), true);
        // A downward drag refreshes with today as start and no end, and all three of today's
        // members load.
        waitFor(() -> "3".equals(text(a, R.id.txtNum)));
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rcyMem)).getAdapter().getItemCount());
    }

    @Test
    public void searchesMembersByKeyword() {
        Store.Merchant m = login();
        // 张三 is five days old, so a match shows that the search is not bound to today's date
        // range.
        member(m, "10001", "张三", "13900000001", 100, System.currentTimeMillis() - 5 * DAY);
        member(m, "10002", "李四", "13900000002", 50, System.currentTimeMillis());
        SearchMyMemActivity a = open(SearchMyMemActivity.class);
        RecyclerView list = a.findViewById(R.id.rcyMem);
        ((EditText) a.findViewById(R.id.edtTxt)).setText("张");
        a.findViewById(R.id.tvRight).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("张三  13900000001", row(list, 0, R.id.txtName));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layTitle).getVisibility());

        ((EditText) a.findViewById(R.id.edtTxt)).setText("王五");
        a.findViewById(R.id.tvRight).performClick();
        // No member matches, so the list empties and the empty view shows.
        waitFor(() -> a.findViewById(R.id.lay_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
