/*
 * Tests the newer verification screen, which has an order tab and a coupon tab. A code can be
 * entered by typing, by the keyboard's search action or by scanning. Order rows keep the selected
 * count between zero and what is still outstanding. The server refuses stale counts and coupons
 * that are already used or expired. Every test calls open() before using act.
 */
package cn.cd100.fzys.fun.main;

import static cn.cd100.fzys.fun.main.Verifications.click;
import static cn.cd100.fzys.fun.main.Verifications.row;
import static cn.cd100.fzys.fun.main.Verifications.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.widget.CustomScanActivity;
import stubserver.Store;
import stubserver.VerifyApi;

public class VerificationNewActivityTest extends AppTest {

    private VerificationNewActivity act;

    private void open() {
        act = Robolectric.buildActivity(VerificationNewActivity.class).setup().get();
    }

    /**
     * Fills the code field and presses the query button, the same path a user takes.
     */
    private void lookUp(String code) {
        ((EditText) act.findViewById(R.id.edt_mobile)).setText(code);
        click(act.findViewById(R.id.txt_inquire));
    }

    private RecyclerView items() {
        return act.findViewById(R.id.rcy_view);
    }

    /**
     * Lookups return asynchronously, so this is used as a wait condition: the coupon panel must be
     * visible and show the expected name.
     */
    private boolean couponShown(String name) {
        return act.findViewById(R.id.layCoupon).getVisibility() == View.VISIBLE
                && name.equals(text(act.findViewById(R.id.layCoupon), R.id.tvCouponName));
    }

    /** Answers the scan this screen started as the capture screen would, with the code read. */
    private void scan(String code) {
        click(act.findViewById(R.id.img_scan));
        ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(CustomScanActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code must be IntentIntegrator.REQUEST_CODE for the result below to be
        // treated as a scan result.
        assertEquals(IntentIntegrator.REQUEST_CODE, started.requestCode);
        shadowOf(act).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    @Test
    public void looksUpOrderAndVerifiesSelectedItems() {
        Store.Order o = Verifications.order(Verifications.login(), "V001", true);
        open();
        lookUp("V001");
        waitFor(() -> items().getAdapter().getItemCount() == 2);
        View tea = row(items(), 0);
        // Tea has three outstanding and one preselected, so it shows 待领取2; the second item has
        // nothing left, so it starts unchecked.
        assertEquals("待领取2", text(tea, R.id.tvWatingGetTotal));
        assertEquals("1", text(tea, R.id.tvVerifyTotal));
        assertTrue(((CheckBox) tea.findViewById(R.id.check_select)).isChecked());
        assertEquals("待领取0", text(row(items(), 1), R.id.tvWatingGetTotal));
        assertFalse(((CheckBox) row(items(), 1).findViewById(R.id.check_select)).isChecked());

        tea.findViewById(R.id.ibVerifyAdd).performClick();
        tea.findViewById(R.id.ibVerifyAdd).performClick();
        // Two presses of add take the count from 1 to 3 and the label from 2 to 0.
        assertEquals("3", text(tea, R.id.tvVerifyTotal));
        assertEquals("待领取0", text(tea, R.id.tvWatingGetTotal));
        tea.findViewById(R.id.ibVerifyAdd).performClick();
        // A fourth unit would exceed the outstanding three, so add is refused with a toast.
        assertEquals("数量不能比代领取的多", lastToast());

        click(act.findViewById(R.id.txt_affirm));
        waitFor(() -> Verifications.resultDialog() != null);
        assertEquals("红茶 x3", Verifications.verified(Verifications.resultDialog(), 0));
        assertEquals(3, o.items.get(0).verified);
        // Only the checked tea row is sent; the second item keeps the one verified unit it already
        // had.
        assertEquals(1, o.items.get(1).verified);
        // After the reload tea has nothing outstanding, so its count shows 0.
        waitFor(() -> items().getAdapter().getItemCount() == 2 && "0".equals(text(row(items(), 0), R.id.tvVerifyTotal)));
        assertEquals("待领取0", text(row(items(), 0), R.id.tvWatingGetTotal));
    }

    @Test
    public void orderChecksAndRefusals() {
        Store.Order o = Verifications.order(Verifications.login(), "V002", true);
        open();
        click(act.findViewById(R.id.txt_inquire));
        assertEquals("订单号不能为空", lastToast());
        click(act.findViewById(R.id.txt_affirm));
        assertEquals("请选择核销产品", lastToast());
        lookUp("V404");
        waitForToast("订单不存在");

        lookUp("V002");
        waitFor(() -> items().getAdapter().getItemCount() == 2);
        View tea = row(items(), 0);
        tea.findViewById(R.id.ibVerifyMinuse).performClick();
        // Removing the default unit shows all three as outstanding; a further minus is refused
        // below zero.
        assertEquals("待领取3", text(tea, R.id.tvWatingGetTotal));
        tea.findViewById(R.id.ibVerifyMinuse).performClick();
        assertEquals("数量不能少于0", lastToast());
        click(act.findViewById(R.id.txt_affirm));
        assertEquals("核销产品数量不能为0", lastToast());

        tea.findViewById(R.id.ibVerifyAdd).performClick();
        // The order is changed in the Store behind the screen's back, so the count of 1 it still
        // shows is now stale.
        o.items.get(0).verified = 3; // handed over meanwhile at another counter
        click(act.findViewById(R.id.txt_affirm));
        // The server refuses the stale count, and the stored total stays at 3.
        waitForToast("红茶核销数量超过待领取数量");
        assertEquals(3, o.items.get(0).verified);
    }

    @Test
    public void looksUpAndVerifiesCouponOnce() {
        Store.Merchant m = Verifications.login();
        // A coupon is issued to the test member with an end date far in the future, so it is not
        // expired.
        VerifyApi.Coupon cp = VerifyApi.addCoupon(m.sysAccount, Verifications.member(m).conId, "满50减10", "2099-12-31");
        open();
        click(act.findViewById(R.id.tvCoupon));
        assertEquals(View.GONE, act.findViewById(R.id.layCoupon).getVisibility());
        // The coupon tab hides the panel and the verify button until a coupon has been looked up.
        assertEquals(View.GONE, act.findViewById(R.id.txt_affirm).getVisibility());
        click(act.findViewById(R.id.txt_inquire));
        assertEquals("订单号不能为空", lastToast());

        lookUp(cp.grantId);
        waitFor(() -> couponShown("满50减10"));
        assertEquals("王五", text(act, R.id.tvConName));
        assertEquals("2099-12-31", text(act, R.id.tvEndDate));
        ((EditText) act.findViewById(R.id.edt_mobile)).setText("");
        // Verifying reads the code field, not the coupon on screen, so an emptied field is refused
        // even while the coupon is still shown.
        click(act.findViewById(R.id.txt_affirm));
        assertEquals("订单号不能为空", lastToast());
        ((EditText) act.findViewById(R.id.edt_mobile)).setText(cp.grantId);
        click(act.findViewById(R.id.txt_affirm));
        waitForToast("核销成功");
        assertTrue(cp.verified);
        assertEquals("", text(act, R.id.edt_mobile));
        // Success marks the coupon used and resets the field and panel for the next code.
        assertEquals(View.GONE, act.findViewById(R.id.layCoupon).getVisibility());

        lookUp(cp.grantId);
        waitFor(() -> couponShown("满50减10"));
        click(act.findViewById(R.id.txt_affirm));
        // The same coupon can still be looked up, but a second verify is refused as already used.
        waitForToast("该优惠券已核销");
    }

    @Test
    public void keyboardSearchOnCouponTabLooksUpTheCoupon() {
        Store.Merchant m = Verifications.login();
        VerifyApi.Coupon cp = VerifyApi.addCoupon(m.sysAccount, Verifications.member(m).conId, "满50减10", "2099-12-31");
        open();
        click(act.findViewById(R.id.tvCoupon));
        EditText code = act.findViewById(R.id.edt_mobile);
        code.setText(cp.grantId);
        // The keyboard's search action on the coupon tab does the same lookup as the query button.
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> couponShown("满50减10"));
        assertEquals("王五", text(act, R.id.tvConName));
    }

    @Test
    public void refusesUnknownAndExpiredCoupons() {
        Store.Merchant m = Verifications.login();
        // This coupon's end date is already past, so lookup still shows it but verifying is
        // refused.
        VerifyApi.Coupon cp = VerifyApi.addCoupon(m.sysAccount, Verifications.member(m).conId, "九折券", "2020-01-31");
        open();
        click(act.findViewById(R.id.tvCoupon));
        // An unknown coupon code is reported by toast.
        lookUp("C404");
        waitForToast("优惠券不存在");
        lookUp(cp.grantId);
        waitFor(() -> couponShown("九折券"));
        click(act.findViewById(R.id.txt_affirm));
        waitForToast("该优惠券已过期");
        assertFalse(cp.verified);
    }

    @Test
    public void scanOpensTheOrderOrLooksUpTheCoupon() {
        Store.Merchant m = Verifications.login();
        VerifyApi.Coupon cp = VerifyApi.addCoupon(m.sysAccount, Verifications.member(m).conId, "满50减10", "2099-12-31");
        open();
        // On the default order tab a scanned code opens ScanVerify_Act with the code in "data".
        scan("V003");
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ScanVerify_Act.class.getName(), next.getComponent().getClassName());
        assertEquals("V003", next.getStringExtra("data"));

        click(act.findViewById(R.id.tvCoupon));
        // On the coupon tab the same scan instead fills the field and looks up the coupon on this
        // screen.
        scan(cp.grantId);
        assertEquals(cp.grantId, text(act, R.id.edt_mobile));
        waitFor(() -> couponShown("满50减10"));
    }
}
