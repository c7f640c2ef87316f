/*
 * Covers marketing campaigns. MarketingActivity lists them under the in-progress, not-started and
 * over tabs; AddGroupEventActivity and AddSpikeEventActivity check one field per submit before
 * saving; DetailsEventActivity shows and deletes; EditGroupInfoActivity and EditSpikeInfoActivity
 * edit or delete. campaign creates records directly through the service's addOrEdit and returns
 * them from MallApi.campaigns, and the tests assert on those records as well as on screen text.
 * Open screens reload on a change notice, so a delete shows "活动不存在" from that reload before the
 * screen closes.
 */
package cn.cd100.fzys.fun.main.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.main.bean.MarkUploadBean;
import cn.cd100.fzys.fun.main.commanage.GoodsTest;
import cn.cd100.fzys.utils.GsonHelper;
import stubserver.MallApi;
import stubserver.Store;

/** Marketing campaigns: the list by state, adding group buys and flash sales, detail, edit and delete. */
@Config(qualifiers = "w360dp-h1200dp") // room for the pickers (half the screen high)
public class MarketingTest extends GoodsTest {

    /**
     * The decor view covers the whole window, so lookups by id also reach views outside the
     * content layout.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Returns now shifted by n days at the current time of day; a negative n goes back.
     */
    private static Calendar days(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, n);
        return c;
    }

    /** A campaign of goods g added through the server, from n days to m days from now (7 group buy, 6 flash sale). */
    private MallApi.Campaign campaign(String name, int type, Store.Pnt g, int from, int to) {
        // Both dates are formatted as full timestamps; the detail test compares startDt with the
        // text shown on screen.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        MarkUploadBean b = new MarkUploadBean();
        b.setSysAccount(m.sysAccount);
        b.setCampaignName(name);
        b.setCampaignType(type);
        b.setStartDt(f.format(days(from).getTime()));
        b.setEndDt(f.format(days(to).getTime()));
        b.setPntId(g.pntId);
        b.setSkuId(g.skus.get(0).skuId);
        // The bean fills both the group-buy fields (price 8, 3 members, 24 hours) and the
        // flash-sale fields (2 purchases, quantity 1, price 5), so one helper serves both campaign
        // types.
        b.setGroupType(1);
        b.setGroupPrice("8");
        b.setGroupMemberQty("3");
        b.setGroupValidity("24");
        b.setIdentityScope(1);
        b.setPurchaseTimes("2");
        b.setPurchaseQty("1");
        b.setSeckillPrice("5");
        HttpRetrofit.getInstance().getServiceApi().addOrEdit(GsonHelper.getGson().toJson(b)).toBlocking().first();
        // The campaign just added is the last one in the list.
        return MallApi.campaigns.get(MallApi.campaigns.size() - 1);
    }

    /** Clicks view id and checks the toast it gives. */
    private static void says(Activity a, int id, String toast) {
        // Clicks the view, then compares the most recent toast.
        click(root(a), id);
        assertEquals(toast, lastToast());
    }

    /** Picks this day (at the hour and minute of now) in the date picker (CustomDatePicker) that the view opens. */
    private static void pickTime(Activity a, int id, Calendar t) {
        click(root(a), id);
        // Walks the picker dialog's layout: child 0 of the content is the picker, its child 1
        // holds the year, month and day wheels, and its child 0 is the header, whose child 2 is
        // the confirm button.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup picker = (ViewGroup) content.getChildAt(0);
        ViewGroup wheels = (ViewGroup) picker.getChildAt(1);
        // Calendar.MONTH counts from 0, so 1 is added to match the month wheel.
        int[] values = {t.get(Calendar.YEAR), t.get(Calendar.MONTH) + 1, t.get(Calendar.DAY_OF_MONTH)};
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) wheels.getChildAt(i)).setValue(values[i]);
        }
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick(); // 确定
    }

    /** Picks row 0 of the list in the dialog the view opens. */
    private static void pickFromDialog(Activity a, int viewId, int listId) {
        // Opens the dialog and waits until it lists exactly one row before tapping it.
        click(root(a), viewId);
        RecyclerView list = ShadowAlertDialog.getLatestAlertDialog().findViewById(listId);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
    }

    @Test
    public void listsCampaignsByState() {
        Store.Pnt g = goods("茶叶", 1, 5);
        // The campaigns run from -1 to 1 days (in progress), from 1 to 2 days (not started) and
        // from -2 to -1 days (over), so each tab counts 1 and the default tab lists only "周末团".
        MallApi.Campaign going = campaign("周末团", 7, g, -1, 1);
        campaign("明日秒杀", 6, g, 1, 2);
        campaign("昨日秒杀", 6, g, -2, -1);
        MarketingActivity a = open(MarketingActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.rcyMark);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1 1 1", text(root(a), R.id.txtProcessing) + " " + text(root(a), R.id.txtNotStarted) + " " + text(root(a), R.id.txtOver));
        View first = row(list, 0);
        assertEquals("周末团", text(first, R.id.txtCampaignName));
        assertEquals("老带新 3人团 ¥8 ¥10", text(first, R.id.txt1) + " " + text(first, R.id.txt3) + " "
                + text(first, R.id.txtSeckillPrice) + " " + text(first, R.id.txtPrice));
        // The campaign ends 24 hours after it was created, so a moment later the countdown reads 0
        // days and 23 hours.
        waitFor(() -> text(row(list, 0), R.id.txtValidity).startsWith("剩0天 23 :"));

        click(root(a), R.id.layNotStarted);
        waitFor(() -> "明日秒杀".equals(text(row(list, 0), R.id.txtCampaignName)));
        // A not-started campaign shows "未开始" instead of a countdown; txt1 reads "推客" for the flash
        // sale and "老带新" for the group buy, although the same helper filled both.
        assertEquals("未开始 推客 ¥5", text(row(list, 0), R.id.txtValidity) + " " + text(row(list, 0), R.id.txt1)
                + " " + text(row(list, 0), R.id.txtSeckillPrice));
        click(root(a), R.id.layOver);
        waitFor(() -> "昨日秒杀".equals(text(row(list, 0), R.id.txtCampaignName)));
        // A campaign past its end shows "已过期".
        assertEquals("已过期", text(row(list, 0), R.id.txtValidity));

        click(root(a), R.id.layProcessing);
        waitFor(() -> "周末团".equals(text(row(list, 0), R.id.txtCampaignName)));
        // Tapping a row opens the detail screen, passing the campaign id as mktId.
        row(list, 0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailsEventActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(going.id, detail.getStringExtra("mktId"));
    }

    @Test
    public void addsGroupBuyAfterEveryCheck() {
        goods("茶叶", 1, 5);
        AddGroupEventActivity a = open(AddGroupEventActivity.class, new Intent());
        // Each submit reports only the first missing field, in this order: name, group type, start
        // time, goods, SKU, group price, member count and duration.
        says(a, R.id.txtSubmit, "请输入活动名称");
        fill(root(a), R.id.edtCampaignName, "周末团");
        says(a, R.id.txtSubmit, "请选择拼团类型");
        click(root(a), R.id.txtGroupType);
        // Picking txtOld from the popup sets the group type that is saved as "老带新".
        popup().findViewById(R.id.txtOld).performClick();
        says(a, R.id.txtSubmit, "请选择开始时间");
        // The end time is set to tomorrow first, so a start two days out is refused with a toast
        // and the start stays empty.
        pickTime(a, R.id.txtGendDt, days(1));
        pickTime(a, R.id.txtGstartDt, days(2));
        assertEquals("开始时间大于结束时间", lastToast());
        says(a, R.id.txtSubmit, "请选择开始时间");
        pickTime(a, R.id.txtGstartDt, days(0));
        says(a, R.id.txtSubmit, "请选择商品");
        // Asking for a SKU before choosing the goods is refused.
        says(a, R.id.txtSku, "请先选择商品");
        pickFromDialog(a, R.id.txtPntName, R.id.ryPSD);
        assertEquals("茶叶", text(root(a), R.id.txtPntName));
        says(a, R.id.txtSubmit, "请选择商品SKU");
        pickFromDialog(a, R.id.txtSku, R.id.rcyMarkSku);
        // Choosing the SKU fills in its original price of 10.
        assertEquals("10", text(root(a), R.id.txtGroupOrigPrice));
        says(a, R.id.txtSubmit, "请输入拼团价");
        fill(root(a), R.id.edtGroupPrice, "8.5");
        says(a, R.id.txtSubmit, "请输入成团数量");
        fill(root(a), R.id.edtberQty, "3");
        says(a, R.id.txtSubmit, "请输入拼团时长");
        fill(root(a), R.id.edtValidity, "24");
        click(root(a), R.id.txtSubmit);
        waitForToast("添加成功");
        assertTrue(a.isFinishing());
        MallApi.Campaign c = MallApi.campaigns.get(0);
        assertEquals("周末团 7 老带新 茶叶 茶叶0 10 8.5 3 24",
                c.campaignName + " " + c.campaignType + " " + c.groupTypeName + " " + c.pntName + " " + c.skuName + " "
                        + c.groupOrigPrice + " " + c.groupPrice + " " + c.groupMemberQty + " " + c.groupValidity);
        // The saved end time ends with :59 seconds.
        assertTrue(c.endDt.endsWith(":59"));
    }

    @Test
    public void addsFlashSaleAfterEveryCheck() {
        goods("茶叶", 1, 5);
        AddSpikeEventActivity a = open(AddSpikeEventActivity.class, new Intent());
        says(a, R.id.txtSubmit, "请输入活动名称");
        fill(root(a), R.id.edtCampaignName, "限时秒杀");
        // The flash sale asks for the participant type with the same "请选择拼团类型" toast.
        says(a, R.id.txtSubmit, "请选择拼团类型");
        click(root(a), R.id.txtGroupType);
        // Picking txtPusher saves "推客" as identityScopeName.
        popup().findViewById(R.id.txtPusher).performClick();
        says(a, R.id.txtSubmit, "请选择开始时间");
        pickTime(a, R.id.txtGstartDt, days(0));
        says(a, R.id.txtSubmit, "请选择结束时间");
        pickTime(a, R.id.txtGendDt, days(1));
        says(a, R.id.txtSubmit, "请选择商品");
        pickFromDialog(a, R.id.txtPntName, R.id.ryPSD);
        // The flash sale has no SKU step; after the goods it asks for purchase times and then
        // quantity, and the price is filled without a prompt.
        says(a, R.id.txtSubmit, "请输入购买次数");
        fill(root(a), R.id.edtPurchaseTimes, "2");
        says(a, R.id.txtSubmit, "请输入购买数量");
        fill(root(a), R.id.edtPurchaseQty, "1");
        fill(root(a), R.id.edtSeckillPrice, "5");
        click(root(a), R.id.txtSubmit);
        waitForToast("添加成功");
        MallApi.Campaign c = MallApi.campaigns.get(0);
        assertEquals("限时秒杀 6 推客 茶叶 2 1 5", c.campaignName + " " + c.campaignType + " " + c.identityScopeName + " "
                + c.pntName + " " + c.purchaseTimes + " " + c.purchaseQty + " " + c.seckillPrice);
    }

    @Test
    public void detailShowsAndDeletesAfterConfirm() {
        MallApi.Campaign c = campaign("周末团", 7, goods("茶叶", 1, 5), -1, 1);
        DetailsEventActivity a = open(DetailsEventActivity.class, new Intent().putExtra("mktId", c.id));
        waitFor(() -> "周末团".equals(text(root(a), R.id.txtCampaignName)));
        // The detail screen shows the amounts with their units: 10元 and 8元 for the prices and 24小时
        // for the duration.
        assertEquals("茶叶 老带新 10元 8元 3 24小时", text(root(a), R.id.txtPntName) + " " + text(root(a), R.id.txtGroupType) + " "
                + text(root(a), R.id.txtGroupOrigPrice) + " " + text(root(a), R.id.txtGroupPrice) + " "
                + text(root(a), R.id.txtberQty) + " " + text(root(a), R.id.txtValidity));
        // The start time appears exactly as the stored string.
        assertEquals(c.startDt, text(root(a), R.id.txtGstartDt));

        click(root(a), R.id.imgdelete);
        assertEquals("确定要删除数据吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        waitForToast("活动不存在"); // deleted, the screen still reloads on its own change notice
        // showedToast matches any toast shown during the test, not only the latest one, so "删除成功"
        // is found even though the reload's toast came after it.
        assertTrue(ShadowToast.showedToast("删除成功") && a.isFinishing() && MallApi.campaigns.isEmpty());
    }

    @Test
    public void editsGroupBuyFromDetail() {
        MallApi.Campaign c = campaign("周末团", 7, goods("茶叶", 1, 5), -1, 1);
        DetailsEventActivity d = open(DetailsEventActivity.class, new Intent().putExtra("mktId", c.id));
        waitFor(() -> "周末团".equals(text(root(d), R.id.txtCampaignName)));
        click(root(d), R.id.imgModify);
        Intent intent = shadowOf(d).getNextStartedActivity();
        assertEquals(EditGroupInfoActivity.class.getName(), intent.getComponent().getClassName());
        EditGroupInfoActivity a = open(EditGroupInfoActivity.class, intent);
        // The edit screen opens filled with the saved group price of 8.
        assertEquals("8", text(root(a), R.id.edtGroupPrice));
        fill(root(a), R.id.edtCampaignName, "");
        says(a, R.id.txtSave, "请输入活动名称");
        fill(root(a), R.id.edtCampaignName, "双人团");
        fill(root(a), R.id.edtberQty, "2");
        click(root(a), R.id.txtSave);
        // The edit save shows the same toast as adding a campaign.
        waitForToast("添加成功");
        // c is the stored object, so its fields show the edit, and the size staying at 1 shows the
        // campaign was updated rather than added again.
        assertEquals("双人团 2 1", c.campaignName + " " + c.groupMemberQty + " " + MallApi.campaigns.size());
        waitFor(() -> "双人团".equals(text(root(d), R.id.txtCampaignName))); // the detail reloads
    }

    @Test
    public void deletesFlashSaleFromEditAndClosesDetail() {
        MallApi.Campaign c = campaign("限时秒杀", 6, goods("茶叶", 1, 5), -1, 1);
        DetailsEventActivity d = open(DetailsEventActivity.class, new Intent().putExtra("mktId", c.id));
        // The flash-sale detail shows the participant type "推客" together with the purchase fields.
        waitFor(() -> "推客".equals(text(root(d), R.id.txtScopeName)));
        assertEquals("2 次 1 5元", text(root(d), R.id.txtpurchaseTimes) + " " + text(root(d), R.id.txtpurchaseQty) + " "
                + text(root(d), R.id.txtSkPrice));
        click(root(d), R.id.imgModify);
        EditSpikeInfoActivity a = open(EditSpikeInfoActivity.class, shadowOf(d).getNextStartedActivity());
        assertEquals("2", text(root(a), R.id.edtPurchaseTimes));
        // The close button on the edit screen deletes the campaign after confirmation.
        click(root(a), R.id.txtClose);
        assertEquals("确定要当前删除数据吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        waitForToast("活动不存在"); // the detail reloads on the change notice before it closes
        assertTrue(ShadowToast.showedToast("删除成功") && MallApi.campaigns.isEmpty());
        // Deleting from the edit screen closes both the edit screen and the detail screen.
        assertTrue(a.isFinishing() && d.isFinishing());
    }
}
