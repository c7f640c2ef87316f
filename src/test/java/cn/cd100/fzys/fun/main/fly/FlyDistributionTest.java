/*
 * Exercises the delivery fee and rider screen against the DeliveryApi stub. The stub keeps fees in
 * DeliveryApi.fees keyed by the merchant's sysAccount, and records each courier's bindings in
 * bindTimes under the same key. The two local helpers set and read EditText fields directly. The
 * tests save, reload and clear a fee, check the order in which empty fields are refused, and
 * search, bind and unbind riders.
 */
package cn.cd100.fzys.fun.main.fly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.DeliveryAreaTest;
import stubserver.DeliveryApi;
import stubserver.Store;

public class FlyDistributionTest extends DeliveryAreaTest {

    /**
     * Casts to EditText, so it is only for the input fields.
     */
    private static String text(FlyDistribution_Act act, int id) {
        return ((EditText) act.findViewById(id)).getText().toString();
    }

    private static void type(FlyDistribution_Act act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    @Test
    public void feeIsSetShownAgainAndCleared() {
        Store.Merchant m = login();
        FlyDistribution_Act act = Robolectric.buildActivity(FlyDistribution_Act.class).setup().get();
        type(act, R.id.edRange, "5");
        type(act, R.id.edStartKm, "3");
        type(act, R.id.edStartFee, "6");
        type(act, R.id.edOverFee, "1.5");
        click(act.findViewById(R.id.tvAdd));
        waitForToast("配送费设置成功");
        DeliveryApi.Fee fee = DeliveryApi.fees.get(m.sysAccount);
        // The four values are joined in the order range, start km, start fee, over-km fee. "5 3 6
        // 1.5" shows that each field landed in its own property.
        assertEquals("5 3 6 1.5", fee.srvDistance + " " + fee.firstDistance + " " + fee.firstPrice + " " + fee.remainPrice);

        // A second instance must load the saved fee from the stub, so the test waits for the range
        // field to fill.
        FlyDistribution_Act again = Robolectric.buildActivity(FlyDistribution_Act.class).setup().get();
        waitFor(() -> text(again, R.id.edRange).equals("5"));
        assertEquals("1.5", text(again, R.id.edOverFee));
        // Clearing removes the whole stored fee, and also empties the start fee field, not just
        // the over-km one.
        click(again.findViewById(R.id.tvOverKmClear));
        waitForToast("清空成功");
        assertNull(DeliveryApi.fees.get(m.sysAccount));
        assertEquals("", text(again, R.id.edStartFee));
    }

    @Test
    public void feeJustSavedCanBeCleared() {
        Store.Merchant m = login();
        FlyDistribution_Act act = Robolectric.buildActivity(FlyDistribution_Act.class).setup().get();
        type(act, R.id.edRange, "5");
        type(act, R.id.edStartKm, "3");
        type(act, R.id.edStartFee, "6");
        click(act.findViewById(R.id.tvAdd));
        waitForToast("配送费设置成功");
        waitFor(() -> { // the clear button empties the fields once the screen knows the saved fee
            click(act.findViewById(R.id.tvDistribClear));
            return text(act, R.id.edRange).isEmpty();
        });
        waitForToast("清空成功");
        assertNull(DeliveryApi.fees.get(m.sysAccount));
    }

    @Test
    public void emptyFieldsAndNoRidersAreRefused() {
        login();
        FlyDistribution_Act act = Robolectric.buildActivity(FlyDistribution_Act.class).setup().get();
        // Each press reports only the first empty field, in the order range, start km, start fee.
        // The checks run before any request, so lastToast is read at once, and no fee is stored.
        click(act.findViewById(R.id.tvAdd));
        assertEquals("最大配送范围不能为空", lastToast());
        type(act, R.id.edRange, "5");
        click(act.findViewById(R.id.tvAdd));
        assertEquals("起步公里不能为空", lastToast());
        type(act, R.id.edStartKm, "3");
        click(act.findViewById(R.id.tvAdd));
        assertEquals("起步价不能为空", lastToast());
        assertTrue(DeliveryApi.fees.isEmpty());

        click(act.findViewById(R.id.txtSoldout));
        // The rider list is filled asynchronously after txtSoldout is clicked. Once its adapter is
        // set, binding with no couriers at all is refused.
        waitFor(() -> ((ListView) act.findViewById(R.id.rcyRider)).getAdapter() != null);
        click(act.findViewById(R.id.tvBindRider));
        assertEquals("暂无骑手绑定", lastToast());
    }

    @Test
    public void ridersAreSearchedBoundAndUnbound() {
        Store.Merchant m = login();
        // The two couriers differ in the end of their phone numbers, 0001 and 0002, which the
        // search below relies on.
        DeliveryApi.Courier li = DeliveryApi.addCourier("李飞", "13900000001");
        DeliveryApi.Courier wang = DeliveryApi.addCourier("王哥", "13900000002");
        FlyDistribution_Act act = Robolectric.buildActivity(FlyDistribution_Act.class).setup().get();
        click(act.findViewById(R.id.txtSoldout));
        waitFor(() -> { // until the riders have arrived, the button says there are none
            click(act.findViewById(R.id.tvBindRider));
            return ShadowDialog.getLatestDialog().findViewById(R.id.rcyName) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.rcyName)).getAdapter().getItemCount());

        // Confirming with no rider selected shows a toast and closes the dialog, so a new dialog
        // has to be opened for the search.
        click(dialog.findViewById(R.id.tvSure));
        assertEquals("请选择你要绑定的骑手", lastToast());
        assertFalse(dialog.isShowing());

        click(act.findViewById(R.id.tvBindRider));
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.edTelSearch)).setText("0002");
        click(search.findViewById(R.id.tvSearch));
        RecyclerView found = search.findViewById(R.id.rcyName);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        // With only wang listed, checking cdAll and confirming binds just wang, and li stays
        // unbound.
        click(search.findViewById(R.id.cdAll));
        click(search.findViewById(R.id.tvSure));
        waitForToast("绑定成功");
        assertTrue(wang.bindTimes.containsKey(m.sysAccount));
        assertFalse(li.bindTimes.containsKey(m.sysAccount));

        ListView bound = act.findViewById(R.id.rcyRider);
        waitFor(() -> bound.getAdapter() != null && bound.getAdapter().getCount() == 1);
        // The ListView is never laid out here, so the row is built straight from the adapter's
        // getView and its delete button is clicked.
        bound.getAdapter().getView(0, null, bound).findViewById(R.id.btnDelete).performClick();
        waitForToast("删除成功");
        assertFalse(wang.bindTimes.containsKey(m.sysAccount));
        assertEquals(0, bound.getAdapter().getCount());
    }
}
