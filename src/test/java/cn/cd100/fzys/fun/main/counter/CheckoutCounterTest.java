/*
 * Drives the checkout counter screens end to end under Robolectric against the in-process stub
 * store. Each test logs a merchant in, seeds goods or members, opens the counter activity with an
 * AllInPayFlag extra and acts through the real views. The helpers type a barcode or customer key,
 * then poll with waitFor until the on-screen figures change, because the screen's answers arrive
 * asynchronously. Assertions check the UI (toasts, totals, the popup and dialog rows, the next
 * started intent) and, after settlement, the store's orders, ledger, stock and member balance. The
 * tests run with flag 0 hiding the scan-to-pay choice and flag 1 using it.
 */
package cn.cd100.fzys.fun.main.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.landicorp.android.eptapi.DeviceService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.CashierAppTest;
import cn.cd100.fzys.fun.main.Cash_Act;
import cn.cd100.fzys.fun.main.StoreReceiptCodeActivity;
import cn.cd100.fzys.fun.main.commanage.CommodityManagementActivity;
import stubserver.Store;

public class CheckoutCounterTest extends CashierAppTest {

    /**
     * setup() runs the activity through create, start and resume, so its views are ready when this
     * returns.
     */
    private static CheckoutCounterActivity open(int allInPayFlag) {
        return Robolectric.buildActivity(CheckoutCounterActivity.class,
                new Intent().putExtra("AllInPayFlag", allInPayFlag)).setup().get();
    }

    /** Types the barcode and queries it; waits until the cart holds this many pieces in all. */
    private static void add(CheckoutCounterActivity a, Store.Sku k, String total) {
        type(a, R.id.edtBarCode, k.barCode);
        click(a.findViewById(R.id.txtInquire));
        // The expected total is what shows the lookup has finished, e.g. "3.50" after one cola at
        // 3.5 and "7.00" after a second. The product count would not work for this, because a
        // repeated SKU leaves it at 1.
        waitFor(() -> total.equals(text(a, R.id.txtTotalAmount)));
    }

    /**
     * payable is the amount due once the member's discount and balance are applied, so waiting on
     * it also waits for the member lookup to come back.
     */
    private static void findCustomer(CheckoutCounterActivity a, String mobileOrNo, String payable) {
        type(a, R.id.edt_mobile, mobileOrNo);
        click(a.findViewById(R.id.txtdetermine));
        waitFor(() -> payable.equals(text(a, R.id.txtPayable)));
    }

    private static View payChoice(int id) {
        // The pay-choice popup appears asynchronously after confirm, so this polls until one
        // exists. Ids are then looked up in the latest popup, so repeated calls keep reading the
        // same popup.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static String cell(RecyclerView rcy, int id) {
        // An unattached RecyclerView binds no holders, so findViewHolderForAdapterPosition would
        // return null. Measuring and laying it out at 1000×1000 forces the binding. Only row 0 is
        // read.
        rcy.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rcy.layout(0, 0, 1000, 1000);
        return ((TextView) rcy.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void menuOpensTheCashierModes() {
        login(1);
        CounterListActivity a = Robolectric.buildActivity(CounterListActivity.class).setup().get();
        // The flag reaches the menu from the server, so imgCash is clicked repeatedly until its
        // intent carries 1. The counter tile is then expected to pass that same flag on.
        waitFor(() -> {
            click(a.findViewById(R.id.imgCash));
            return next(a).getIntExtra("AllInPayFlag", 0) == 1; // the shop takes scanned payments
        });
        click(a.findViewById(R.id.imgCounter));
        Intent counter = next(a);
        assertEquals(CheckoutCounterActivity.class.getName(), counter.getComponent().getClassName());
        assertEquals(1, counter.getIntExtra("AllInPayFlag", 0));
        click(a.findViewById(R.id.imgCash));
        assertEquals(Cash_Act.class.getName(), next(a).getComponent().getClassName());
        click(a.findViewById(R.id.imgShopQRcode));
        assertEquals(StoreReceiptCodeActivity.class.getName(), next(a).getComponent().getClassName());
        click(a.findViewById(R.id.imgStatis));
        assertEquals("该功能暂未开放", lastToast());
    }

    @Test
    public void goodsAreAddedByTypedOrScannedBarcode() {
        Store.Merchant m = login(0);
        Store.Sku cola = sku(m, "可乐", "6901234567890", 3.5, 10);
        CheckoutCounterActivity a = open(0);
        // The empty barcode is refused before any request, so lastToast is checked at once. The
        // unknown "000" needs waitForToast, because that answer comes back from the store.
        click(a.findViewById(R.id.txtInquire));
        assertEquals("请输入查询条码", lastToast());
        type(a, R.id.edtBarCode, "000");
        click(a.findViewById(R.id.txtInquire));
        waitForToast("未找到该条码的商品");

        add(a, cola, "3.50");
        assertEquals("1", text(a, R.id.txtNumberProducts));
        // A scan of the same barcode adds to the existing line rather than making a new one: the
        // total goes 3.50 + 3.50 = 7.00, the product count stays 1 and the row's quantity becomes
        // 2.
        click(a.findViewById(R.id.relayscan));
        scan(a, cola.barCode);
        waitFor(() -> "7.00".equals(text(a, R.id.txtTotalAmount)));
        assertEquals("1", text(a, R.id.txtNumberProducts));
        assertEquals("2", cell(a.findViewById(R.id.rcyCounter), R.id.txtQuantity));
    }

    @Test
    public void customerGetsDiscountAndBalanceDeduction() {
        Store.Merchant m = login(0);
        Store.Sku wine = sku(m, "红酒", "6901234567890", 50, 10);
        Store.Member zhang = member(m, "13900000001", "张三", 30, 0);
        // The discount is set on the member object after member() has created it.
        zhang.discount = 0.8;
        Store.Member li = member(m, "13900000002", "李四", 0, 0);
        CheckoutCounterActivity a = open(0);
        add(a, wine, "50.00");
        add(a, wine, "100.00");
        click(a.findViewById(R.id.txtdetermine));
        assertEquals("请输入查询信息", lastToast());

        // Two wines make 100.00, and 100.00 × 0.8 = 80.00, less the 30 balance used, which the
        // screen shows as 30.00, gives the 50.00 payable.
        findCustomer(a, zhang.mobile, "50.00");
        assertEquals("0.8", text(a, R.id.txtDiscount));
        assertEquals("30.0", text(a, R.id.txtAvailablePoints));
        assertEquals("30.00", text(a, R.id.txtUsePoints));
        // li has a balance of 0 and no discount set, so the payable goes back to the full 100.00.
        findCustomer(a, li.conNo, "100.00"); // not a phone: the member number
    }

    @Test
    public void shortageShowsTheDialogLeadingToGoodsManagement() {
        Store.Merchant m = login(0);
        Store.Sku cola = sku(m, "可乐", "6901234567890", 3.5, 1);
        CheckoutCounterActivity a = open(0);
        add(a, cola, "3.50");
        add(a, cola, "7.00");
        // Two in the cart against a stock of 1 opens the shortage dialog instead of the payment
        // popup, and its row reads stock 1, need 2.
        click(a.findViewById(R.id.txtConfirm));
        Dialog d = dialogWith(R.id.rcyCheckSku);
        assertEquals("库存1，需要2", cell(d.findViewById(R.id.rcyCheckSku), R.id.txtCount));
        // Going to goods management settles nothing: the stock stays 1 and no order is stored.
        click(d.findViewById(R.id.txtAdd));
        assertEquals(CommodityManagementActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals(1, cola.stock);
        assertTrue(Store.get().orders.isEmpty());
    }

    @Test
    public void cashSettlementStoresTheOrderAndClearsTheCart() {
        Store.Merchant m = login(0);
        Store.Sku cola = sku(m, "可乐", "6901234567890", 3.5, 10);
        CheckoutCounterActivity a = open(0);
        add(a, cola, "3.50");
        add(a, cola, "7.00");
        click(a.findViewById(R.id.txtConfirm));
        // With flag 0 the scan option is hidden, and the popup shows the 7.00 due.
        assertEquals(View.GONE, payChoice(R.id.layScan).getVisibility());
        assertEquals("7.00", ((TextView) payChoice(R.id.txtAmount)).getText().toString());
        click(payChoice(R.id.layXJ));
        // Paying by cash empties the cart and stores a paid order of 7 for quantity 2. Stock drops
        // 10 − 2 = 8, and one ledger entry of 7 is written.
        waitForToast("确认收款");
        assertEquals("0", text(a, R.id.txtNumberProducts));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rcyCounter)).getAdapter().getItemCount());
        Store.Order o = Store.get().orders.get(0);
        assertTrue(o.paid);
        assertEquals(7, o.orderTotal, 0.001);
        assertEquals(2, o.items.get(0).quantity);
        assertEquals(8, cola.stock);
        assertEquals(7, Store.get().ledger.get(0).amount, 0.001);

        Intent done = next(a);
        assertEquals(CounterSuccessActivity.class.getName(), done.getComponent().getClassName());
        // Building the success screen from the very intent the counter started checks what the
        // counter passed: "7.00元", and no print row on the default build model.
        CounterSuccessActivity s = Robolectric.buildActivity(CounterSuccessActivity.class, done).setup().get();
        assertEquals("7.00元", text(s, R.id.txtMoney));
        assertEquals(View.GONE, s.findViewById(R.id.layPrint).getVisibility());
        click(s.findViewById(R.id.txtCounter)); // 继续收银
        assertTrue(s.isFinishing());
    }

    @Test
    public void balanceCoveringTheTotalSettlesAtOnce() {
        Store.Merchant m = login(0);
        Store.Sku wine = sku(m, "红酒", "6901234567890", 50, 10);
        Store.Member c = member(m, "13900000001", "张三", 80, 0);
        CheckoutCounterActivity a = open(0);
        add(a, wine, "50.00");
        // A balance of 80 covers the 50.00 total, so the payable shows 0.00.
        findCustomer(a, c.mobile, "0.00");
        // With nothing left to pay, confirm settles at once without the pay-choice popup. The
        // balance becomes 80 − 50 = 30, the order is linked to the member, stock drops to 9, and
        // the ledger stays empty because no money was taken in.
        click(a.findViewById(R.id.txtConfirm));
        waitForToast("确认收款");
        assertEquals(30, c.balance, 0.001);
        assertEquals(c.conId, Store.get().orders.get(0).conId);
        assertEquals(9, wine.stock);
        assertTrue(Store.get().ledger.isEmpty());
    }

    @Test
    public void clearingTheCustomerDeductsNoBalance() {
        Store.Merchant m = login(0);
        Store.Sku wine = sku(m, "红酒", "6901234567890", 50, 10);
        Store.Member c = member(m, "13900000001", "张三", 80, 0);
        CheckoutCounterActivity a = open(0);
        add(a, wine, "50.00");
        findCustomer(a, c.mobile, "0.00");
        // Removing the customer restores the full 50.00. The cash sale then touches no balance and
        // stores the order with no conId.
        click(a.findViewById(R.id.rlayClose1)); // 顾客X
        assertEquals("50.00", text(a, R.id.txtPayable));
        click(a.findViewById(R.id.txtConfirm));
        click(payChoice(R.id.layXJ));
        waitForToast("确认收款");
        assertEquals(80, c.balance, 0.001);
        assertEquals(null, Store.get().orders.get(0).conId);
    }

    @Test
    public void scanToPaySettlesWithThePaymentCode() {
        Store.Merchant m = login(1);
        Store.Sku cola = sku(m, "可乐", "6901234567890", 3.5, 10);
        CheckoutCounterActivity a = open(1);
        add(a, cola, "3.50");
        click(a.findViewById(R.id.txtConfirm));
        click(payChoice(R.id.layScan));
        // The scanned payment code settles the order with payType "2" and a ledger entry whose
        // source is "sale".
        scan(a, "281234567890123456");
        waitForToast("确认收款");
        assertEquals("2", Store.get().orders.get(0).payType);
        assertEquals("sale", Store.get().ledger.get(0).source);
        assertEquals(9, cola.stock);
    }

    @Test
    public void backHomeClosesTheCashierAndTheTerminalPrintsOnlyLater() {
        login(0);
        CounterListActivity menu = Robolectric.buildActivity(CounterListActivity.class).setup().get();
        // The model is set before the success screen is built; with it, the screen shows the print
        // row and is logged into DeviceService once setup has run.
        ShadowBuild.setModel("APOS A8");
        ActivityController<CounterSuccessActivity> c = Robolectric.buildActivity(CounterSuccessActivity.class,
                new Intent().putExtra("Payable", "7.00").putExtra("list", new ArrayList<>())).setup();
        CounterSuccessActivity s = c.get();
        assertEquals(View.VISIBLE, s.findViewById(R.id.layPrint).getVisibility());
        assertTrue(DeviceService.isLogined());
        click(s.findViewById(R.id.txtPrint));
        assertEquals("敬请期待", lastToast());
        // Pausing logs the terminal service out; the activity is resumed again before its buttons
        // are used.
        c.pause();
        assertFalse(DeviceService.isLogined());
        c.resume();
        // Going back home finishes both the success screen and the menu activity built earlier in
        // this test.
        click(s.findViewById(R.id.txtMain)); // 返回主页
        assertTrue(s.isFinishing());
        assertTrue(menu.isFinishing());
    }
}
