/*
 * Tests of the add-goods wizard screens: basics, specs, SKUs and detail images. The basics test
 * starts from an empty form, while each of the other tests opens its screen directly with goods
 * made by goods(), as the previous step would. step() builds that intent and assertNext() checks
 * the screen a step started next and the goods id it passes on. Every state change is checked on
 * the stub store's objects.
 */
package cn.cd100.fzys.fun.main.commanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.cd100.fzys.R;
import stubserver.Store;

/** The add-goods wizard: basics, specs, SKUs, detail images. */
public class GoodsWizardTest extends GoodsTest {

    private <T extends Activity> T step(Class<T> screen, Store.Pnt p) {
        // Type 0 opens a screen for adding goods; the basics test with type 1 below edits goods
        // instead.
        return open(screen, new Intent().putExtra("type", 0).putExtra("pntId", p.pntId).putExtra("name", p.pntName));
    }

    private static void assertNext(Activity a, Class<?> screen, String pntId) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // The class names are compared, so the started intent must name its component explicitly.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(pntId, next.getStringExtra("pntId"));
    }

    /** The basics screen also asks for booking templates; that answer's toast may come at any time. */
    private static void waitForShown(String toast) {
        // showedToast looks through every toast shown, so a later toast from the booking-template
        // answer cannot hide the one waited for.
        waitFor(() -> ShadowToast.showedToast(toast));
    }

    @Test
    public void basicsAddGoodsWithImageThenResaveEditsIt() throws Exception {
        SetProductInformationActivity a = open(SetProductInformationActivity.class, new Intent().putExtra("type", 0));
        View v = a.getWindow().getDecorView();
        // With an empty form, next is refused before anything is sent.
        click(v, R.id.txt_next);
        waitForShown("请输入商品名");
        click(v, R.id.txtImageUrl);
        // Without the storage permission the image button only toasts; the picker is started after
        // grantImages.
        waitForShown("请赋予读取本机图片的权限后再试");
        grantImages();
        click(v, R.id.txtImageUrl);
        pickImages(a, 1);
        waitForShown("上传成功");
        fill(v, R.id.edtProductName, "苹果");
        fill(v, R.id.edtSalPrice, "12.5");
        fill(v, R.id.txtAgainSalePrice, "15");
        fill(v, R.id.edtUnit, "斤");
        fill(v, R.id.edtStock, "100");
        fill(v, R.id.edtBrief, "新鲜");
        click(v, R.id.txtVerifyFlag);
        // Option txt1 stores verifyFlag 1, and 是 in the delivery popup stores deliveryFlag 1.
        click(popup(), R.id.txt1);
        click(v, R.id.txtDelivery);
        click(popup(), R.id.txtYes);
        click(v, R.id.txt_next);
        waitForShown("保存成功");
        Store.Pnt p = Store.get().pnts.get(0);
        assertEquals("苹果", p.pntName);
        assertEquals(12.5, p.salPrice, 0);
        assertEquals(15, p.price, 0);
        assertEquals("斤", p.unit);
        assertEquals(100, p.stock);
        assertEquals("新鲜", p.brief);
        assertEquals(1, p.verifyFlag);
        assertEquals(1, p.deliveryFlag);
        // New goods are saved off the shelf (status 0); publishing the detail images puts them on
        // sale later.
        assertEquals(0, p.status);
        assertTrue(p.imageUrl.contains("/files/"));
        // The specs step is started with the id the store gave the new goods.
        assertNext(a, SettingSpecificationsActivity.class, p.pntId);

        // Pressing next again on the same screen edits the goods it just created, so the store
        // still holds one goods and fields left untouched keep their values.
        fill(v, R.id.edtProductName, "红苹果");
        click(v, R.id.txt_next);
        waitForShown("修改成功");
        assertEquals(1, Store.get().pnts.size());
        assertEquals("红苹果", p.pntName);
        assertEquals("斤", p.unit);
    }

    @Test
    public void basicsOfGoodsAreEditedAndTheScreenCloses() {
        Store.Pnt p = goods("苹果", 1, 5);
        // The stock is set apart from the SKUs so the test can show that editing leaves it at 9.
        p.stock = 9;
        SetProductInformationActivity a = open(SetProductInformationActivity.class, new Intent().putExtra("type", 1).putExtra("pntId", p.pntId));
        View v = a.getWindow().getDecorView();
        // The edit form is filled from the store asynchronously; clearing the name before it loads
        // would be overwritten.
        waitFor(() -> "苹果".equals(text(v, R.id.edtProductName)));
        fill(v, R.id.edtProductName, "");
        click(v, R.id.txt_next);
        waitForShown("请输入商品名");
        fill(v, R.id.edtProductName, "青苹果");
        // In edit mode the unit comes from its own field, not edtUnit.
        fill(v, R.id.edtUnitEdit, "箱");
        click(v, R.id.txt_next);
        waitForShown("修改成功");
        assertEquals("青苹果", p.pntName);
        assertEquals("箱", p.unit);
        assertEquals(9, p.stock);
        assertTrue(a.isFinishing());
    }

    @Test
    public void specsAreCheckedRowByRowAndSaved() {
        Store.Pnt p = goods("苹果", 0);
        SettingSpecificationsActivity a = step(SettingSpecificationsActivity.class, p);
        View v = a.getWindow().getDecorView();
        RecyclerView specs = a.findViewById(R.id.rcySpecif);
        // Row 0 is the header with the add button; a blank spec row already sits at position 1.
        View head = row(specs, 0);
        // Adding is refused while the last row lacks a name, then while it lacks a description.
        click(head, R.id.txtAdd);
        assertEquals("请完善规则名称", lastToast());
        fill(row(specs, 1), R.id.edtItemName, "颜色");
        click(head, R.id.txtAdd);
        assertEquals("请完善规则描述", lastToast());
        fill(row(specs, 1), R.id.edtItemValue, "红，绿");
        click(head, R.id.txtAdd);
        fill(row(specs, 2), R.id.edtItemName, "尺寸");
        // Next checks every row, so the unfinished row 2 blocks the save.
        click(v, R.id.txt_next);
        assertEquals("请完善规则描述", lastToast());
        fill(row(specs, 2), R.id.edtItemValue, "大");
        click(v, R.id.txt_next);
        waitForToast("新增成功");
        assertEquals(2, p.specs.size());
        // The full-width comma typed in row 1 is stored as an ASCII comma.
        assertEquals("红,绿", p.specs.get(0).itemValue);
        assertEquals("尺寸", p.specs.get(1).itemName);
        assertNext(a, SetSkuActivity.class, p.pntId);
    }

    @Test
    public void skuWithImageAndCheckedBarcodeIsSaved() throws Exception {
        Store.Pnt p = goods("苹果", 0, 5);
        String otherCode = goods("梨", 1, 1).skus.get(0).barCode;
        grantImages();
        SetSkuActivity a = step(SetSkuActivity.class, p);
        View v = a.getWindow().getDecorView();
        RecyclerView skus = a.findViewById(R.id.rcySetSku);
        // The existing SKU is named 苹果0 by goods(), and its row appears once the load has
        // answered.
        waitFor(() -> "苹果0".equals(text(row(skus, 0), R.id.txtSkuName)));
        click(v, R.id.txtAddSku);
        click(row(skus, 1), R.id.ll_item);
        click(popup(), R.id.txtImageUrl);
        pickImages(a, 1);
        waitForToast("上传成功");
        fill(popup(), R.id.edtProductName, "红果");
        fill(popup(), R.id.edtSpec, "红");
        fill(popup(), R.id.edtSalPrice, "12");
        fill(popup(), R.id.txtAgainSalePrice, "10");
        fill(popup(), R.id.edtStock, "20");
        fill(popup(), R.id.edtBarCode, p.skus.get(0).barCode);
        click(popup(), R.id.txtDetermine);
        // A barcode already used by this goods' own SKU is refused at once, without a request.
        assertEquals("该条码已存在，请重新输入", lastToast());
        fill(popup(), R.id.edtBarCode, otherCode);
        click(popup(), R.id.txtDetermine);
        // The other goods' barcode is sent for checking and refused by the answer.
        waitForToast("该条码无效，请重新输入");
        fill(popup(), R.id.edtBarCode, "6901");
        click(popup(), R.id.txtDetermine);
        waitFor(() -> "6901".equals(text(row(skus, 1), R.id.txtBarCode)));
        click(v, R.id.txt_next);
        waitForToast("保存成功");
        Store.Sku k = p.skus.get(1);
        assertEquals("红果", k.sku);
        assertEquals("红", k.spec);
        assertEquals(12, k.salPrice, 0);
        // The repurchase field is stored as price and the sale field as salPrice: 10 and 12.
        assertEquals(10, k.price, 0);
        assertEquals(20, k.stock);
        assertEquals("6901", k.barCode);
        assertTrue(k.imageUrl.contains("/files/"));
        assertNext(a, ProductDetailsMapActivity.class, p.pntId);
    }

    @Test
    public void skuRowsAreCheckedBeforeSaving() throws Exception {
        Store.Pnt p = goods("苹果", 0, 5);
        grantImages();
        SetSkuActivity a = step(SetSkuActivity.class, p);
        View v = a.getWindow().getDecorView();
        RecyclerView skus = a.findViewById(R.id.rcySetSku);
        // Deleting the only SKU reaches the store at once, before any save.
        click(row(skus, 0), R.id.txtDelete);
        confirm();
        waitForToast("删除成功");
        assertTrue(p.skus.isEmpty());

        click(v, R.id.txtAddSku);
        // A second blank row is refused while the first is still blank.
        click(v, R.id.txtAddSku);
        assertEquals("请完善信息", lastToast());
        // The save checks thumbnail, then name, then spec description, one toast per attempt, and
        // stores nothing while a check fails.
        click(v, R.id.txt_next);
        assertEquals("缩略图不能为空", lastToast());
        click(row(skus, 0), R.id.ll_item);
        click(popup(), R.id.txtImageUrl);
        pickImages(a, 1);
        waitForToast("上传成功");
        click(popup(), R.id.txtDetermine);
        click(v, R.id.txt_next);
        assertEquals("名称不能为空", lastToast());
        click(row(skus, 0), R.id.ll_item);
        fill(popup(), R.id.edtProductName, "红果");
        click(popup(), R.id.txtDetermine);
        click(v, R.id.txt_next);
        assertEquals("规格描述不能为空", lastToast());
        assertTrue(p.skus.isEmpty());
    }

    @Test
    public void detailImagesArePublishedAndTheWizardCloses() throws Exception {
        Store.Pnt p = goods("苹果", 0, 5);
        // The specs screen is open too, so the test can show that publishing the images also
        // closes the earlier wizard screen.
        SettingSpecificationsActivity specs = step(SettingSpecificationsActivity.class, p);
        ProductDetailsMapActivity a = step(ProductDetailsMapActivity.class, p);
        View v = a.getWindow().getDecorView();
        click(v, R.id.txtPreview);
        assertEquals("暂无预览图片", lastToast());
        click(v, R.id.txt_add);
        assertEquals("请赋予读取本机图片的权限后再试", lastToast());
        grantImages();
        click(v, R.id.txt_add);
        pickImages(a, 3);
        waitForToast("上传成功");
        RecyclerView photos = a.findViewById(R.id.rcyProduct);
        // Row 2 is the third of the three picked images; deleting it leaves two for the preview's
        // "data" extra.
        click(row(photos, 2), R.id.txtDelete);
        confirm();
        click(v, R.id.txtPreview);
        List<?> previewed = (List<?>) shadowOf(a).getNextStartedActivity().getSerializableExtra("data");
        assertEquals(2, previewed.size());

        click(v, R.id.txt_shelves);
        waitForToast("保存成功");
        assertEquals(2, p.photos.size());
        assertTrue(p.photos.get(1).url.contains("/files/"));
        // Publishing stores the two remaining photos and puts the goods on sale (status 1).
        assertEquals(1, p.status);
        assertTrue(a.isFinishing());
        assertTrue(specs.isFinishing());
    }

    @Test
    public void aNonNumberInTheImageSequenceKeepsTheLastNumber() throws Exception {
        Store.Pnt p = goods("苹果", 0, 5);
        ProductDetailsMapActivity a = step(ProductDetailsMapActivity.class, p);
        grantImages();
        click(a.getWindow().getDecorView(), R.id.txt_add);
        pickImages(a, 2);
        waitForToast("上传成功");
        View first = row(a.findViewById(R.id.rcyProduct), 0);
        // Typing "-" after "3" is not a number, so the sequence keeps 3, which is what gets saved.
        fill(first, R.id.edtDisplaySeq, "3");
        fill(first, R.id.edtDisplaySeq, "-");
        click(a.getWindow().getDecorView(), R.id.txt_shelves);
        waitForToast("保存成功");
        assertEquals(3, p.photos.get(0).displaySeq);
    }
}
