/*
 * Shared setup and view helpers for the cashier tests. login registers the shop in the Store and
 * saves it as the app's signed-in User. member and sku put records straight into the Store's
 * lists. click and scan idle the main looper after acting, so work the screen posts has run before
 * the next assertion.
 */
package cn.cd100.fzys.fun.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.UserUtil;

import stubserver.Store;

/** Base of the cashier's tests: a logged-in merchant, its members and goods, and driving the screens. */
public abstract class CashierAppTest extends AppTest {

    /**
     * The Gson round trip turns the Store's user object into the app's User class by matching
     * field names. UserUtil then keeps it as the signed-in user.
     */
    protected static Store.Merchant login(int allInPayFlag) {
        Store.Merchant m = Store.get().addMerchant("13800000001", "123456", "小店");
        // The flag is set before toUser is called, so the saved User carries it when a screen
        // reads it.
        m.allInPayFlag = allInPayFlag;
        UserUtil.putUser(RuntimeEnvironment.getApplication(),
                GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(m.toUser()), User.class));
        return m;
    }

    /** A member of the shop (numbered 1, 2, ... in the order added). */
    protected static Store.Member member(Store.Merchant m, String mobile, String name, double balance, double quota) {
        Store.Member c = new Store.Member();
        c.conId = Store.newId();
        c.sysAccount = m.sysAccount;
        // conNo counts every member in the Store plus one, whichever merchant owns them.
        c.conNo = String.valueOf(Store.get().members.size() + 1);
        c.conName = name;
        c.mobile = mobile;
        c.balance = balance;
        c.memQuotaBalance = quota;
        Store.get().members.add(c);
        return c;
    }

    /** Goods with one SKU, as the merchant set them up. */
    protected static Store.Sku sku(Store.Merchant m, String name, String barCode, double price, int stock) {
        // Only the product is added to pnts. Its single SKU is reached through p.skus and pntId,
        // and it shares the product's name and price.
        Store.Pnt p = new Store.Pnt();
        p.pntId = Store.newId();
        p.sysAccount = m.sysAccount;
        p.pntName = name;
        p.salPrice = price;
        Store.Sku k = new Store.Sku();
        k.skuId = Store.newId();
        k.pntId = p.pntId;
        k.sysAccount = m.sysAccount;
        k.sku = name;
        k.barCode = barCode;
        k.salPrice = price;
        k.stock = stock;
        p.skus.add(k);
        Store.get().pnts.add(p);
        return k;
    }

    /**
     * Idling after the click lets handlers the click posted run, so toasts and views are up to
     * date for the next assertion.
     */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * No idling is needed here: text watchers run inside setText, so a toast they raise can be
     * read right after.
     */
    protected static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Returns the next started-activity intent and consumes it, or null when no activity was
     * started.
     */
    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Waits for the dialog that holds the view with this id (a loading dialog may come first). */
    protected static Dialog dialogWith(int id) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Hands the scanner's result to the screen that asked for a scan. */
    protected static void scan(Activity a, String contents) {
        // Takes the pending startActivityForResult and checks that it is the zxing
        // IntentIntegrator request. It answers with RESULT_OK and the SCAN_RESULT extra that the
        // integrator reads. If no scan was asked for, asked is null and the test fails there.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(IntentIntegrator.REQUEST_CODE, asked.requestCode);
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
