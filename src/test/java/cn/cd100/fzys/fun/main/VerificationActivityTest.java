/*
 * Tests the older verification screen, which gets an order number by voice dictation, by typing or
 * by scanning. Each test builds the activity through open(), and close() destroys the kept
 * controller afterwards. The item list shows, per row, the selected count and what would still be
 * left to collect after that selection.
 */
package cn.cd100.fzys.fun.main;

import static cn.cd100.fzys.fun.main.Verifications.click;
import static cn.cd100.fzys.fun.main.Verifications.row;
import static cn.cd100.fzys.fun.main.Verifications.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.integration.android.IntentIntegrator;
import com.iflytek.cloud.ui.RecognizerDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.widget.CustomScanActivity;
import stubserver.Store;

/** The old order verification screen. */
public class VerificationActivityTest extends AppTest {

    /**
     * Kept so close() can destroy the activity; every test here calls open() first, so close()
     * always has a controller.
     */
    private ActivityController<VerificationActivity> controller;
    private VerificationActivity act;

    private void open() {
        controller = Robolectric.buildActivity(VerificationActivity.class).setup();
        act = controller.get();
    }

    @After
    public void close() {
        controller.destroy(); // leaves the EventBus the voice input posts to
    }

    private RecyclerView items() {
        return act.findViewById(R.id.rcy_view);
    }

    @Test
    public void dictatedOrderNumberShowsTheItemsAndVerifiesTheSelectedOne() {
        Store.Order o = Verifications.order(Verifications.login(), "V001", true);
        open();
        assertEquals("扫码核销", text(act, R.id.title_text));
        click(act.findViewById(R.id.img_voice));
        // The dictated word sits under ws, cw and w, with ls set; once the text reaches the screen
        // it looks up order V001, whose list fills with two items.
        RecognizerDialog.getShowing().deliverResult("{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"V001\"}]}]}", true);
        waitFor(() -> items().getAdapter().getItemCount() == 2);
        assertEquals("已付款", text(act, R.id.txt_name));
        assertEquals("1", text(row(items(), 0), R.id.tvVerifyTotal));
        // The label is outstanding minus selected: three left and one selected shows 待领取2.
        assertEquals("待领取2", text(row(items(), 0), R.id.tvWatingGetTotal));

        click(act.findViewById(R.id.txt_affirm));
        waitFor(() -> Verifications.resultDialog() != null);
        assertEquals("红茶 x1", Verifications.verified(Verifications.resultDialog(), 0));
        assertEquals(1, o.items.get(0).verified);
        // After one is verified the list reloads: two outstanding minus one selected gives 待领取1.
        waitFor(() -> items().getAdapter().getItemCount() == 2 && "待领取1".equals(text(row(items(), 0), R.id.tvWatingGetTotal)));
    }

    @Test
    public void checksTheInputAndMarksAnUnpaidOrder() {
        Verifications.order(Verifications.login(), "V002", false);
        open();
        // Both buttons check their input before any request: an empty order number, then an empty
        // selection.
        click(act.findViewById(R.id.txt_inquire));
        assertEquals("订单号不能为空", lastToast());
        click(act.findViewById(R.id.txt_affirm));
        assertEquals("请选择核销产品", lastToast());
        EditText code = act.findViewById(R.id.edt_mobile);
        code.setText("V404");
        // Typing makes the clear icon visible, and the icon empties the field.
        assertEquals(View.VISIBLE, act.findViewById(R.id.img_close).getVisibility());
        click(act.findViewById(R.id.img_close));
        assertEquals("", code.getText().toString());

        code.setText("V002");
        click(act.findViewById(R.id.txt_inquire));
        waitFor(() -> items().getAdapter().getItemCount() == 2);
        assertEquals("待付款", text(act, R.id.txt_name));
        // An unpaid order relabels the button to collect the payment and verify.
        assertEquals("收款并确认核销", text(act, R.id.txt_affirm));
        // Minus takes the default count of 1 to 0, and a zero count is refused.
        row(items(), 0).findViewById(R.id.ibVerifyMinuse).performClick();
        click(act.findViewById(R.id.txt_affirm));
        assertEquals("核销产品数量不能为0", lastToast());
    }

    @Test
    public void scannedOrderOpensItsVerification() {
        Verifications.login();
        open();
        click(act.findViewById(R.id.img_scan));
        ShadowActivity.IntentForResult scan = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(CustomScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner's SCAN_RESULT is not looked up here; it is passed on to ScanVerify_Act as
        // "data".
        shadowOf(act).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "V003"));
        Intent verify = shadowOf(act).getNextStartedActivity();
        assertEquals(ScanVerify_Act.class.getName(), verify.getComponent().getClassName());
        assertEquals("V003", verify.getStringExtra("data"));
    }
}
