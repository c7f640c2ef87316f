/*
 * Robolectric tests for the delivery screens: the shipment list, choosing the parcel type,
 * recognising an address from free text, the goods and waybill screens, adding an address, and
 * searching and deleting saved addresses. Each test logs in through DeliveryAreaTest.login and
 * seeds DeliveryApi. Some records go under another account, 13800000009, to show that only the
 * merchant's own records are listed. Screen changes are checked through the class name of the next
 * started activity, which the local next helper returns.
 */
package cn.cd100.fzys.fun.main.Delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.DeliveryAreaTest;
import stubserver.DeliveryApi;
import stubserver.Store;

public class DeliveryTest extends DeliveryAreaTest {

    /**
     * Consumes the next started intent and returns its target class name, or null when nothing was
     * started.
     */
    private static String next(Activity act) {
        Intent intent = shadowOf(act).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void shipmentsAreCountedListedAndOpenTheirScreens() {
        Store.Merchant m = login();
        DeliveryApi.addShipment(m.sysAccount, "SF1001", "成都市", "重庆市");
        DeliveryApi.addShipment(m.sysAccount, "", "成都市", "绵阳市");
        // The third shipment belongs to another account, so the count reads "(2)". The shipment
        // with an empty waybill number is still counted.
        DeliveryApi.addShipment("13800000009", "SF2002", "北京市", "天津市");
        DeliveryManagementActivity act = Robolectric.buildActivity(DeliveryManagementActivity.class).setup().get();
        waitFor(() -> "(2)".equals(text(act, R.id.txtNum)));
        RecyclerView list = act.findViewById(R.id.rcyDeliv);
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows exist only once the RecyclerView has laid them out, so the test waits before
        // reading child 0.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("SF1001", ((TextView) list.getChildAt(0).findViewById(R.id.txtWaybill)).getText().toString());
        assertEquals(View.GONE, act.findViewById(R.id.lay_empty).getVisibility());

        // A row click opens TypeGoodsActivity, and txtDelive opens WantShipActivity.
        list.getChildAt(0).performClick();
        assertEquals(TypeGoodsActivity.class.getName(), next(act));
        click(act.findViewById(R.id.txtDelive));
        assertEquals(WantShipActivity.class.getName(), next(act));
    }

    @Test
    public void parcelTypeAndSizeAreChosenAndAddressScreensOpened() {
        login();
        WantShipActivity act = Robolectric.buildActivity(WantShipActivity.class).setup().get();
        click(act.findViewById(R.id.llType));
        // The parcel choices sit in the latest popup window. Picking food and the small box, then
        // confirming, writes "食品,小纸盒(3kg)" and closes the popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.txtFood));
        click(popup.getContentView().findViewById(R.id.txtsmall));
        click(popup.getContentView().findViewById(R.id.txtDconfirm));
        assertEquals("食品,小纸盒(3kg)", text(act, R.id.txtTypeName));
        assertFalse(popup.isShowing());

        click(act.findViewById(R.id.rlMailAddress));
        assertEquals(SmartAddressActivity.class.getName(), next(act));
        click(act.findViewById(R.id.txtReceiveBook));
        assertEquals(AddressSelectionActivity.class.getName(), next(act));
        // With no addresses filled in, confirm starts no further screen.
        click(act.findViewById(R.id.txtConfirm));
        assertNull(next(act));

        SmartAddressActivity smart = Robolectric.buildActivity(SmartAddressActivity.class).setup().get();
        ((EditText) smart.findViewById(R.id.edtSmart)).setText("张三 13800138000 成都市武侯区人民南路1号");
        click(smart.findViewById(R.id.txtDiscern));
        assertEquals("张三|13800138000|成都市武侯区人民南路1号",
                text(smart, R.id.edtName) + "|" + text(smart, R.id.edtPhone) + "|" + text(smart, R.id.edtAddress));
        click(smart.findViewById(R.id.txtConfirm));
        assertEquals("张三", shadowOf(smart).getResultIntent().getStringExtra("name"));
        assertTrue(smart.isFinishing());
    }

    @Test
    public void recognisedAddressKeepsItsPiecesInOrder() {
        login();
        SmartAddressActivity smart = Robolectric.buildActivity(SmartAddressActivity.class).setup().get();
        ((EditText) smart.findViewById(R.id.edtSmart)).setText("成都市 武侯区 张三 13800138000");
        click(smart.findViewById(R.id.txtDiscern));
        assertEquals("张三|13800138000|成都市武侯区",
                text(smart, R.id.edtName) + "|" + text(smart, R.id.edtPhone) + "|" + text(smart, R.id.edtAddress));
    }

    @Test
    public void goodsTypeWaybillAndNewAddressScreensWork() {
        login();
        TypeGoodsActivity goods = Robolectric.buildActivity(TypeGoodsActivity.class).setup().get();
        // With nothing seeded, the logistics list still has 5 items.
        assertEquals(5, ((RecyclerView) goods.findViewById(R.id.rcyLogistics)).getAdapter().getItemCount());
        click(goods.findViewById(R.id.txtInfo));
        assertEquals(WaybillDetailsActivity.class.getName(), next(goods));

        WaybillDetailsActivity waybill = Robolectric.buildActivity(WaybillDetailsActivity.class).setup().get();
        assertEquals("运单详情", text(waybill, R.id.title_text));
        // txtReceive has a listener, and clicking it must not throw. The back icon then finishes
        // the screen.
        assertTrue(waybill.findViewById(R.id.txtReceive).hasOnClickListeners());
        click(waybill.findViewById(R.id.txtReceive));
        click(waybill.findViewById(R.id.iv_back));
        assertTrue(waybill.isFinishing());

        DeliveryAddAddressActivity add = Robolectric.buildActivity(DeliveryAddAddressActivity.class).setup().get();
        click(add.findViewById(R.id.txtCity));
        // The test relies on item 22 of the first list being 四川省 and item 0 of the next list being
        // 成都市, which together give "四川省 成都市".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(22);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("四川省 成都市", text(add, R.id.txtCity));
        click(add.findViewById(R.id.imgSwitch));
        assertTrue(add.findViewById(R.id.imgSwitch).isSelected());
    }

    @Test
    public void savedAddressesAreSearchedAndDeletedAfterTheConfirm() {
        Store.Merchant m = login();
        DeliveryApi.addAddress(m.sysAccount, "张三", "13800138000", "四川省", "成都市", "武侯区", "人民南路1号");
        DeliveryApi.Address li = DeliveryApi.addAddress(m.sysAccount, "李四", "13900139000", "重庆市", "重庆市", "渝中区", "解放碑2号");
        // The address under the other account is left out, so the list settles at 2.
        DeliveryApi.addAddress("13800000009", "王五", "13700137000", "北京市", "北京市", "朝阳区", "建国路3号");
        AddressSelectionActivity act = Robolectric.buildActivity(AddressSelectionActivity.class).setup().get();
        ListView list = act.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 2);

        ((EditText) act.findViewById(R.id.edtSearch)).setText("解放碑");
        click(act.findViewById(R.id.llSearch));
        waitFor(() -> list.getAdapter().getCount() == 1);
        // getView with a null convertView builds a fresh row, so it can be read without layout.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("重庆市 重庆市 渝中区解放碑2号", ((TextView) row.findViewById(R.id.txtAddress)).getText().toString());

        // Delete asks for confirmation first. After it, the record is gone from DeliveryApi and
        // the list reloads the full remaining list, leaving only 张三 rather than the empty search
        // result.
        row.findViewById(R.id.llClear).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要删除数据吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        assertFalse(DeliveryApi.addresses.contains(li));
        waitFor(() -> list.getAdapter().getCount() == 1
                && "张三".equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txtName)).getText().toString()));

        click(act.findViewById(R.id.txtAddAddress));
        assertEquals(DeliveryAddAddressActivity.class.getName(), next(act));
    }
}
