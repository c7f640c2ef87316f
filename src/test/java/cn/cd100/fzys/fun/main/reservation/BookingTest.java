/*
 * Robolectric tests of the booking management list and the booking detail, using the login and
 * click of DeliveryAreaTest. A member and two bookings are seeded through DeliveryApi, and the
 * second is set to status 8, which the finished filter must keep. The detail is then started with
 * the intent that the list's item click produced.
 */
package cn.cd100.fzys.fun.main.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.DeliveryAreaTest;
import stubserver.DeliveryApi;
import stubserver.Store;

public class BookingTest extends DeliveryAreaTest {

    @Test
    public void bookingsAreListedFilteredAndShownInDetail() {
        Store.Merchant m = login();
        Store.Member member = new Store.Member();
        member.conId = Store.newId();
        member.sysAccount = m.sysAccount;
        member.conNo = "M001";
        member.conName = "张三";
        member.mobile = "13800138000";
        Store.get().members.add(member);
        DeliveryApi.addBooking(member, "美甲预约", "周六下午");
        DeliveryApi.Booking wash = DeliveryApi.addBooking(member, "洗车预约", "两辆车");
        wash.status = 8;
        Store.Message message = Store.get().messages.get(1);
        // The second booking left the second message, with ordType 2 and the work order id as its
        // refId.
        assertEquals(2 + " " + wash.workOrderId, message.ordType + " " + message.refId);

        BookingManagement_Act act = Robolectric.buildActivity(BookingManagement_Act.class).setup().get();
        ListView list = act.findViewById(R.id.lvBooking);
        waitFor(() -> list.getAdapter().getCount() == 2);
        click(act.findViewById(R.id.rbFinished));
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Each list item is a string that starts with the member name and the state, followed by
        // the booking title on the next line.
        assertTrue(((String) list.getAdapter().getItem(0)).startsWith("张三  处理结束\n洗车预约"));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(wash.workOrderId, detail.getStringExtra("ID"));
        // Starting the detail from the recorded intent carries the ID extra checked just above.
        BookingActivity booking = Robolectric.buildActivity(BookingActivity.class, detail).setup().get();
        TextView info = booking.findViewById(R.id.txtInfo);
        waitFor(() -> info.getText().toString().startsWith("工单号：" + wash.workOrderNo));
        assertTrue(info.getText().toString().contains("\n会员：张三（M001）\n电话：13800138000"));
        // The third addBooking argument comes back as the remark at the end of the info text.
        assertTrue(info.getText().toString().endsWith("\n备注：两辆车"));
    }

    @Test
    public void anUnknownBookingIsRefused() {
        login();
        // No booking has this id, so the detail must toast instead of showing one.
        Robolectric.buildActivity(BookingActivity.class, new Intent().putExtra("ID", "none")).setup();
        waitForToast("预约不存在");
    }
}
