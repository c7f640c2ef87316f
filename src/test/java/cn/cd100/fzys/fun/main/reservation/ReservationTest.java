/*
 * Robolectric tests of reservation templates. They cover the gallery that pages through a
 * merchant's templates, the editor that adds or changes a template and its attributes, and the
 * preview that renders a template as a form. Templates are seeded in DeliveryApi and dialogs are
 * found through ShadowDialog and ShadowAlertDialog; results are checked both on screen and in
 * DeliveryApi.templates. Several helpers walk dialog and pager views by child position, so they
 * depend on those layouts as they stand.
 */
package cn.cd100.fzys.fun.main.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.DeliveryAreaTest;
import cn.cd100.fzys.fun.main.bean.TmplBean;
import cn.cd100.fzys.utils.GsonHelper;
import stubserver.DeliveryApi;
import stubserver.Store;

public class ReservationTest extends DeliveryAreaTest {

    /**
     * Builds an attribute with a name, type and required flag, and multiSelect is always 1; the
     * last tests expect 0 in the type or the flag to be refused as unset.
     */
    private static DeliveryApi.Attr attr(String name, int attrType, int requiredTag) {
        DeliveryApi.Attr a = new DeliveryApi.Attr();
        a.attrName = name;
        a.attrType = attrType;
        a.requiredTag = requiredTag;
        a.multiSelect = 1;
        return a;
    }

    /** How the gallery's 修改 starts the editor: type 1 and the template as the server sent it. */
    private static Intent edit(DeliveryApi.Tmpl t) {
        // A Gson round trip turns the stub's Tmpl into the app's TmplBean.ListBean, the form the
        // editor takes in its data extra.
        TmplBean.ListBean bean = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(t), TmplBean.ListBean.class);
        return new Intent().putExtra("type", 1).putExtra("data", bean);
    }

    private static View page(ViewPager pager, String name) {
        // Only pages the ViewPager has created are its children, so a template is found only once
        // its page exists; returns null when no page shows that name.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            if (name.equals(((TextView) v.findViewById(R.id.txtName)).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    /** The row of this position, scrolled into view (rows are taller than the list). */
    private static View row(RecyclerView rows, int position) {
        // scrollToPosition lays the rows out later, so the wait is needed before the holder can be
        // read.
        rows.scrollToPosition(position);
        waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirm(String message) {
        // Checks the message of the latest alert dialog, then presses its positive button.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Picks in the date picker dialog: its year moved by years, then 确定. */
    private static void pickDate(int years) {
        // root is the first child of the dialog content. Inside root, the first child of the
        // second child is taken as the year picker, and the third child of the first child is
        // taken as the confirm button.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        NumberPicker year = (NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        year.setValue(year.getValue() + years);
        click(((ViewGroup) root.getChildAt(0)).getChildAt(2));
    }

    @Test
    public void templatesAreBrowsedAndDeletedAfterTheConfirm() {
        Store.Merchant m = login();
        DeliveryApi.addTemplate(m.sysAccount, "美甲预约", attr("姓名", 1, 1));
        DeliveryApi.Tmpl wash = DeliveryApi.addTemplate(m.sysAccount, "洗车预约", attr("车牌", 1, 1));
        // A template of another account, which this merchant's gallery must not show.
        DeliveryApi.addTemplate("13800000009", "别家模板");
        ReservationConfigurationActivity act = Robolectric.buildActivity(ReservationConfigurationActivity.class).setup().get();
        ViewPager pager = act.findViewById(R.id.viewPager);
        waitFor(() -> page(pager, "洗车预约") != null && page(pager, "美甲预约") != null);
        // With templates present, the empty image is hidden.
        assertEquals(View.GONE, act.findViewById(R.id.imgEmpty).getVisibility());
        assertNull(page(pager, "别家模板"));

        click(page(pager, "洗车预约").findViewById(R.id.txtDelete));
        // The delete happens only after the confirm dialog's positive button is pressed.
        confirm("确定要删除当前数据吗？");
        waitForToast("删除模板成功");
        assertFalse(DeliveryApi.templates.contains(wash));
        // After the delete, the gallery reloads without that page while the other page stays.
        waitFor(() -> page(pager, "洗车预约") == null && page(pager, "美甲预约") != null);
    }

    @Test
    public void templateIsAddedWithItsAttributes() {
        Store.Merchant m = login();
        AddTemplateActivity act = Robolectric.buildActivity(AddTemplateActivity.class, new Intent().putExtra("type", 0)).setup().get();
        // Submitting without a name and adding a row before the first one is filled are both
        // refused with toasts.
        click(act.findViewById(R.id.txtsubmit));
        assertEquals("请填写模板名称", lastToast());
        click(act.findViewById(R.id.txtAdd));
        assertEquals("请完善信息后再添加", lastToast());

        RecyclerView rows = act.findViewById(R.id.rcyTemplate);
        // Tapping the first row opens its edit dialog, and saving it with no name is refused.
        click(row(rows, 0).findViewById(R.id.ll_item));
        Dialog pop = ShadowDialog.getLatestDialog();
        click(pop.findViewById(R.id.txtSave));
        assertEquals("请输入属性名", lastToast());
        ((EditText) pop.findViewById(R.id.edtArName)).setText("姓名");
        ((Spinner) pop.findViewById(R.id.spIsMust)).setSelection(1);
        // Spinner choice 1 is the answer shown as 否; saving closes the dialog and adds a second
        // row, so the list holds 2.
        click(pop.findViewById(R.id.txtSave));
        assertFalse(pop.isShowing());
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("否", ((TextView) row(rows, 0).findViewById(R.id.txtRequiredTag)).getText().toString());

        click(row(rows, 1).findViewById(R.id.ll_item));
        Dialog date = ShadowDialog.getLatestDialog();
        ((EditText) date.findViewById(R.id.edtArName)).setText("到店时间");
        ((Spinner) date.findViewById(R.id.spCSType)).setSelection(3);
        // Type choice 3 reveals the date fields, and the test waits for them to appear; the last
        // check shows it stored as attrType 5.
        waitFor(() -> date.findViewById(R.id.layDate).getVisibility() == View.VISIBLE);
        click(date.findViewById(R.id.txtEndDate));
        // The end date is picked with its year unchanged and the start a year later, so the start
        // falls after the end; it is refused and the start field stays empty.
        pickDate(0);
        String end = ((TextView) date.findViewById(R.id.txtEndDate)).getText().toString();
        click(date.findViewById(R.id.txtStartDate));
        pickDate(1);
        assertEquals("开始时间大于结束时间", lastToast());
        assertEquals("", ((TextView) date.findViewById(R.id.txtStartDate)).getText().toString());
        // The attribute is saved with only its end date set.
        click(date.findViewById(R.id.txtSave));

        ((EditText) act.findViewById(R.id.txtTemplateName)).setText("美甲预约");
        click(act.findViewById(R.id.txtsubmit));
        waitForToast("模板添加成功");
        // A successful add toasts and finishes the editor.
        assertTrue(act.isFinishing());
        DeliveryApi.Tmpl t = DeliveryApi.templates.get(0);
        assertEquals(m.sysAccount + " 美甲预约 2", t.sysAccount + " " + t.templateName + " " + t.attrList.size());
        // Required choice 1 was stored as requiredTag 2.
        assertEquals("姓名 1 2", t.attrList.get(0).attrName + " " + t.attrList.get(0).attrType + " " + t.attrList.get(0).requiredTag);
        // The date attribute keeps its end date exactly as the field showed it.
        assertEquals("到店时间 5 " + end, t.attrList.get(1).attrName + " " + t.attrList.get(1).attrType + " " + t.attrList.get(1).attrDtEnd);
    }

    @Test
    public void templateIsEditedFromTheGalleryAndAnAttributeDeleted() {
        Store.Merchant m = login();
        // The template gets two attributes; row 1 is the second one, which this test deletes.
        DeliveryApi.Tmpl t = DeliveryApi.addTemplate(m.sysAccount, "美甲预约", attr("姓名", 1, 1), attr("电话", 1, 2));
        ReservationConfigurationActivity gallery = Robolectric.buildActivity(ReservationConfigurationActivity.class).setup().get();
        ViewPager pager = gallery.findViewById(R.id.viewPager);
        waitFor(() -> page(pager, "美甲预约") != null);
        click(page(pager, "美甲预约").findViewById(R.id.txtModify));
        // The editor is started from the intent the gallery's 修改 produced.
        AddTemplateActivity act = Robolectric.buildActivity(AddTemplateActivity.class, shadowOf(gallery).getNextStartedActivity()).setup().get();

        RecyclerView rows = act.findViewById(R.id.rcyTemplate);
        click(row(rows, 1).findViewById(R.id.txtDelete));
        confirm("确定要删除当前数据吗？");
        // The attribute is removed from the stored template at once, before the template itself is
        // submitted.
        waitForToast("工单模板属性删除成功");
        assertEquals(1, t.attrList.size());
        // the gallery reloads on the delete too: its answer must not come after the one of the edit
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        ((EditText) act.findViewById(R.id.txtTemplateName)).setText("美甲护理预约");
        click(act.findViewById(R.id.txtsubmit));
        waitForToast("模板修改成功");
        // The submit renames the template and keeps the remaining attribute.
        assertEquals("美甲护理预约 姓名", t.templateName + " " + t.attrList.get(0).attrName);
        // The gallery, which is still running, must come to show the new name.
        waitFor(() -> page(pager, "美甲护理预约") != null);
    }

    @Test
    public void storedAttributesWithoutNameTypeOrRequiredFlagAreRefused() {
        Store.Merchant m = login();
        // Each bad attribute lacks one field: an empty name, type 0 or required flag 0. Submitting
        // must toast the message at the same index in toasts.
        DeliveryApi.Attr[] bad = {attr("", 1, 1), attr("姓名", 0, 1), attr("姓名", 1, 0)};
        String[] toasts = {"请输入属性名", "请选择文本类型", "请选择是否必填"};
        for (int i = 0; i < bad.length; i++) {
            // The second attribute is valid, so a single bad attribute is enough to block the
            // submit.
            DeliveryApi.Tmpl t = DeliveryApi.addTemplate(m.sysAccount, "模板" + i, bad[i], attr("电话", 1, 1));
            AddTemplateActivity act = Robolectric.buildActivity(AddTemplateActivity.class, edit(t)).setup().get();
            click(act.findViewById(R.id.txtsubmit));
            assertEquals(toasts[i], lastToast());
        }
    }

    @Test
    public void templateIsPreviewedAsAForm() {
        Store.Merchant m = login();
        DeliveryApi.Tmpl t = DeliveryApi.addTemplate(m.sysAccount, "美甲预约", attr("姓名", 1, 1), attr("到店时间", 5, 1));
        AddTemplateActivity act = Robolectric.buildActivity(AddTemplateActivity.class, edit(t)).setup().get();
        // Preview starts TemplatePreviewActivity, which the test builds here from the started
        // intent.
        click(act.findViewById(R.id.txtPreview));
        TemplatePreviewActivity preview = Robolectric.buildActivity(TemplatePreviewActivity.class,
                shadowOf(act).getNextStartedActivity()).setup().get();
        assertEquals("美甲预约", ((TextView) preview.findViewById(R.id.txtName)).getText().toString());
        RecyclerView form = preview.findViewById(R.id.ryclePre);
        // The form has one row per attribute.
        waitFor(() -> form.getChildCount() == 2);
        assertEquals("姓名:", ((TextView) form.getChildAt(0).findViewById(R.id.txtAttrName)).getText().toString());
        // The text attribute (type 1) gets an edit box, while the date attribute (type 5) gets a
        // text value to tap.
        assertEquals(View.VISIBLE, form.getChildAt(0).findViewById(R.id.edtAttrValue).getVisibility());
        assertEquals(View.VISIBLE, form.getChildAt(1).findViewById(R.id.txtAttrValue).getVisibility());
        // a date picked in a row stays with that row when its view is bound again
        click(form.getChildAt(1).findViewById(R.id.rlayValue));
        // The picker dialog is walked the same way as in pickDate, and its confirm is pressed
        // without changing the date.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick(); // 确定
        String picked = ((TextView) form.getChildAt(1).findViewById(R.id.txtAttrValue)).getText().toString();
        assertFalse(picked.isEmpty());
        RecyclerView.Adapter adapter = form.getAdapter();
        // A fresh holder of view type 0, bound to position 1, must show the same date, so the
        // adapter keeps the pick with that row's data and not only in the old view.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(form, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals(picked, ((TextView) holder.itemView.findViewById(R.id.txtAttrValue)).getText().toString());
    }
}
