/*
 * Exercises the member recharge screen against the stub store. It covers lookup by phone, the
 * referrer row and dialog for an unknown phone, and recharging a package with its gift or a typed
 * amount. It also covers input validation and a dictated phone number. Screens are opened through
 * MemberAreaTest so they are torn down afterwards, and the success dialog is read through
 * ShadowDialog once it is showing.
 */
package cn.cd100.fzys.fun.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.cloud.ui.RecognizerDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.request.HttpRetrofit;
import stubserver.Store;

public class MemberRechargeTest extends MemberAreaTest {

    private static void type(MemberRecharge_Act a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The recharge success dialog, once shown. */
    private static Dialog successDialog() {
        // Polls until the latest dialog is showing and contains the after-balance view, which
        // tells the success dialog apart from any other dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_afterCredit) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void findsMemberByPhoneOrShowsReferrerRow() {
        Store.Merchant m = login();
        member(m, "10001", "张三", "13900000001", 100, System.currentTimeMillis());
        MemberRecharge_Act a = open(MemberRecharge_Act.class);
        type(a, R.id.edt_mobile, "13900000001");
        a.findViewById(R.id.txt_inquire).performClick();
        // The member shows as name(conNo), and the balance as a plain double.
        waitFor(() -> "张三(10001)".equals(text(a, R.id.txt_con)));
        assertEquals("100.0", text(a, R.id.txt_balance));
        assertEquals(View.GONE, a.findViewById(R.id.tvReMemberInfo).getVisibility());

        type(a, R.id.edt_mobile, "13900000009");
        ((EditText) a.findViewById(R.id.edt_mobile)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> a.findViewById(R.id.tvReMemberInfo).getVisibility() == View.VISIBLE);
        assertEquals("", text(a, R.id.txt_con));
        // An unknown phone shows the referrer row with a blank member name and no toast.
        assertNull(lastToast());
    }

    @Test
    public void amendOpensTheReferrerDialog() {
        login();
        MemberRecharge_Act a = open(MemberRecharge_Act.class);
        type(a, R.id.edt_mobile, "13900000009");
        a.findViewById(R.id.txt_inquire).performClick();
        waitFor(() -> a.findViewById(R.id.tvReMemberInfo).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.txt_amend).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The referrer dialog is recognised by its number field, and the phone typed on the screen
        // is carried into it.
        assertTrue(d != null && d.isShowing() && d.findViewById(R.id.edt_RpNo) != null);
        assertEquals("13900000009", text(d, R.id.txt_RpNo));
    }

    @Test
    public void rechargesAPackageWithItsGift() {
        Store.Merchant m = login();
        Store.Member member = member(m, "10001", "张三", "13900000001", 100, System.currentTimeMillis());
        // A 500 package with a 20 gift is created through the app's own service call, blocking
        // until the stub answers, so the fee list has one entry to tap.
        HttpRetrofit.getInstance().getServiceApi().setRecharge("", "充500送20", "500", "20", m.sysAccount).toBlocking().first();
        MemberRecharge_Act a = open(MemberRecharge_Act.class);
        RecyclerView fee = a.findViewById(R.id.rcyFee);
        type(a, R.id.edt_mobile, "13900000001");
        a.findViewById(R.id.txt_inquire).performClick();
        waitFor(() -> "张三(10001)".equals(text(a, R.id.txt_con)) && fee.findViewHolderForAdapterPosition(0) != null);
        fee.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the package fills in 500 + 20 = 520.0 and previews 100 + 520 = 620.00 as the
        // balance after recharge.
        assertEquals("520.0", text(a, R.id.edtRechargeamount));
        assertEquals("620.00", text(a, R.id.txtRechargedbalance));

        a.findViewById(R.id.txt_rechargeStore).performClick();
        Dialog d = successDialog();
        assertEquals("张三(10001)", text(d, R.id.txt_name));
        assertEquals("520.0", text(d, R.id.txt_RechargeAmount));
        assertEquals("100.0", text(d, R.id.txt_PreCredit));
        assertEquals("20.00", text(d, R.id.txt_GiftPoints));
        assertEquals("620.00", text(d, R.id.txt_afterCredit));
        assertEquals(620, member.balance, 0.001);
        // The ledger records only the paid 500, as recharge income tied to the member; the 20 gift
        // shows in the balance but not in this entry.
        Store.LedgerEntry e = Store.get().ledger.get(0);
        assertEquals("income recharge 500.0 " + member.conId, e.kind + " " + e.source + " " + e.amount + " " + e.conId);
    }

    @Test
    public void rechargesATypedAmountForANewPhone() {
        Store.Merchant m = login();
        MemberRecharge_Act a = open(MemberRecharge_Act.class);
        type(a, R.id.edt_mobile, "13900000009");
        type(a, R.id.edtRechargeamount, "88.456");
        // Input beyond two decimals is cut rather than rounded: 88.456 becomes 88.45, not 88.46.
        assertEquals("88.45", text(a, R.id.edtRechargeamount));
        a.findViewById(R.id.txt_rechargeStore).performClick();
        Dialog d = successDialog();
        assertEquals("0.00", text(d, R.id.txt_GiftPoints));
        assertEquals("88.45", text(d, R.id.txt_afterCredit));
        // The unknown phone gets a new member at recharge, holding the full amount with no gift.
        Store.Member member = Store.get().member(m.sysAccount, "13900000009");
        assertEquals(88.45, member.balance, 0.001);
    }

    @Test
    public void rechargeNeedsPhoneAndAmount() {
        login();
        MemberRecharge_Act a = open(MemberRecharge_Act.class);
        type(a, R.id.edt_mobile, "123");
        a.findViewById(R.id.txt_rechargeStore).performClick();
        waitForToast("请输入正确的手机号");
        // The rejected number is also cleared from the field.
        assertEquals("", text(a, R.id.edt_mobile));
        type(a, R.id.edt_mobile, "13900000001");
        a.findViewById(R.id.txt_rechargeStore).performClick();
        waitForToast("请填写充值金额");
    }

    @Test
    public void dictatedPhoneFindsTheMember() {
        Store.Merchant m = login();
        member(m, "10001", "张三", "13900000001", 100, System.currentTimeMillis());
        MemberRecharge_Act a = open(MemberRecharge_Act.class);
        a.findViewById(R.id.img_voice).performClick();
        // The recognised words 139, 0000 and 0001 are joined into 13900000001, which then finds
        // the seeded member.
        RecognizerDialog.getShowing().deliverResult(
                "{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"139\"}]},{\"cw\":[{\"w\":\"0000\"}]},{\"cw\":[{\"w\":\"0001\"}]}]}", true);
        assertEquals("13900000001", text(a, R.id.edt_mobile));
        waitFor(() -> "张三(10001)".equals(text(a, R.id.txt_con)));
    }
}
