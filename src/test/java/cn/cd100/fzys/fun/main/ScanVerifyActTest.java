/*
 * Opens ScanVerify_Act with a scanned order code and checks both paths. An unpaid order is paid
 * and verified in one press. A paid order is refused while nothing is selected or the selected
 * quantity is zero. Orders come from Verifications.order(merchant, code, paid), and the results
 * are read back from the Store order.
 */
package cn.cd100.fzys.fun.main;

import static cn.cd100.fzys.fun.main.Verifications.click;
import static cn.cd100.fzys.fun.main.Verifications.row;
import static cn.cd100.fzys.fun.main.Verifications.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.R;
import stubserver.Store;

public class ScanVerifyActTest extends AppTest {

    /**
     * The code travels in the "data" extra, which is the extra the verification screens put the
     * scanned code in when they start this activity.
     */
    private static ScanVerify_Act open(String code) {
        return Robolectric.buildActivity(ScanVerify_Act.class, new Intent().putExtra("data", code)).setup().get();
    }

    @Test
    public void collectsPaymentAndVerifiesScannedOrder() {
        Store.Order o = Verifications.order(Verifications.login(), "S001", false);
        ScanVerify_Act act = open("S001");
        // An unpaid order shows the pending-payment status and relabels the button to collect the
        // payment and verify.
        waitFor(() -> "待付款".equals(text(act, R.id.txtPay)));
        assertEquals("收款并确认核销", text(act, R.id.btSureVerify));
        assertEquals("王五", text(act, R.id.tvMemberName));
        assertEquals("(10001)", text(act, R.id.tvMemberNo));
        assertEquals("共4件物品", text(act, R.id.tvTotal));

        // By default the first item is selected with a count of one, so pressing the button pays
        // the order, sets status 2 and verifies one 红茶.
        click(act.findViewById(R.id.btSureVerify));
        waitFor(() -> Verifications.resultDialog() != null);
        assertEquals("红茶 x1", Verifications.verified(Verifications.resultDialog(), 0));
        assertTrue(o.paid);
        assertEquals(2, o.status);
        assertEquals(1, o.items.get(0).verified);
        // Confirming the result dialog closes the whole scan screen.
        Verifications.resultDialog().findViewById(R.id.txt_confirm).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void verifiesPaidOrderOnlyWithSomethingSelected() {
        Verifications.order(Verifications.login(), "S002", true);
        ScanVerify_Act act = open("S002");
        waitFor(() -> "已付款".equals(text(act, R.id.txtPay)));
        assertEquals("确认核销", text(act, R.id.btSureVerify));
        View tea = row((RecyclerView) act.findViewById(R.id.rcyScan), 0);
        // The first click clears the default selection, so nothing is chosen; the second click
        // restores it, and the minus button then takes the count from 1 to 0.
        tea.findViewById(R.id.check_select).performClick();
        click(act.findViewById(R.id.btSureVerify));
        assertEquals("请选择核销产品", lastToast());
        tea.findViewById(R.id.check_select).performClick();
        tea.findViewById(R.id.ibVerifyMinuse).performClick();
        click(act.findViewById(R.id.btSureVerify));
        assertEquals("核销产品数量不能为0", lastToast());

        // An unknown code is reported by toast once its lookup returns.
        open("S404");
        waitForToast("订单不存在");
    }
}
