/*
 * Robolectric tests of the order detail screen, which is opened with the order's id in the Id
 * extra. order() seeds a merchant, a member and a one-item order. The tests check the shown
 * fields, copying the order number to the clipboard, printing a receipt when the device model is
 * set to the A8, and the toast for an id the Store lacks.
 */
package cn.cd100.fzys.fun.main.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.landicorp.android.eptapi.device.Printer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.R;
import stubserver.Store;

public class OrderDetailActivityTest extends AppTest {

    private static OrderDetailActivity open(Store.Order o) {
        return Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("Id", o.id)).setup().get();
    }

    private static String text(OrderDetailActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * Two items at 5 give a goods amount of 10; with freight 6 and discount 1 the total is 10 + 6
     * - 1 = 15. All of these are set on the returned order before any activity opens.
     */
    private static Store.Order order() {
        Store.Merchant m = Orders.login();
        Store.Member member = new Store.Member();
        member.conId = Store.newId();
        member.sysAccount = m.sysAccount;
        member.conName = "张三";
        Store.get().members.add(member);
        Store.Order o = Orders.order(m, "C001", 2, 0, "红茶", 2, 5);
        o.conId = member.conId;
        o.freight = 6;
        o.discountAmount = 1;
        o.orderTotal = 15;
        return o;
    }

    @Test
    public void showsTheOrderAndCopiesItsNumber() {
        Store.Order o = order();
        OrderDetailActivity act = open(o);
        waitFor(() -> "C001".equals(text(act, R.id.txtOrderNo)));
        assertEquals("张三", text(act, R.id.txtConName));
        assertEquals("李四", text(act, R.id.txtRecipients));
        assertEquals("13900000002", text(act, R.id.txtMobile));
        assertEquals("四川省成都市武侯区", text(act, R.id.txtCity));
        // Money fields show a yen sign followed by a space, and the discount is shown as negative.
        assertEquals("\u00A5 10.00", text(act, R.id.txtPntAmount));
        assertEquals("\u00A5 6.00", text(act, R.id.txtFreight));
        assertEquals("-\u00A5 1.00", text(act, R.id.txtDiscount));
        assertEquals("2", text(act, R.id.txtSumItemQty));
        assertEquals("15.00", text(act, R.id.txtOrderTotal));
        View item = Orders.row(act.findViewById(R.id.rcyOrder), 0);
        assertEquals("红茶", ((TextView) item.findViewById(R.id.txtName)).getText().toString());
        assertEquals("x2", ((TextView) item.findViewById(R.id.txtQuantity)).getText().toString());
        // Without the A8 model, the print button stays hidden.
        assertEquals(View.GONE, act.findViewById(R.id.tvPrint).getVisibility());

        act.findViewById(R.id.layCopy).performClick();
        waitForToast("复制成功C001"); // idles: ButterKnife takes clicks again
        ClipboardManager cmb = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("C001", cmb.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void printsTheReceiptOnTheA8() {
        // Robolectric reports this model from here on, which makes the print button visible.
        ShadowBuild.setModel("APOS A8");
        Store.Order o = order();
        OrderDetailActivity act = open(o);
        waitFor(() -> "C001".equals(text(act, R.id.txtOrderNo)));
        assertEquals(View.VISIBLE, act.findViewById(R.id.tvPrint).getVisibility());
        // Printer keeps the receipts printed so far; taking the count first lets the check pick
        // out the one new receipt even if others are already there.
        int printed = Printer.getPrinted().size();
        act.findViewById(R.id.tvPrint).performClick();
        waitForToast("开始打印小票");
        List<String> all = Printer.getPrinted();
        assertEquals(printed + 1, all.size());
        String receipt = all.get(printed);
        // The receipt text is the failure message, so a mismatch shows what was printed.
        assertTrue(receipt, receipt.contains("订单号：C001") && receipt.contains("红茶\n  2 x ¥5.00")
                && receipt.contains("运费：¥6.00") && receipt.contains("合计：¥15.00"));
    }

    @Test
    public void unknownOrderIsToasted() {
        Orders.login();
        Store.Order gone = new Store.Order();
        // This id is never added to the Store, so the load finds no order.
        gone.id = "nope";
        open(gone);
        waitForToast("订单不存在");
    }
}
