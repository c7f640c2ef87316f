/*
 * Tests of the goods detail screen and the edit screens it opens for specs, SKUs, detail photos
 * and the photo preview. apple() builds a goods record in the stub store, and info() opens its
 * detail screen and waits until the loaded name is shown. next() clicks a detail-screen view and
 * opens the screen that click started, after passing its intent through a Parcel. Each test then
 * works the screens and checks the changes directly on the store's objects.
 */
package cn.cd100.fzys.fun.main.commanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import cn.cd100.fzys.R;
import stubserver.Store;

public class CommodityInfoTest extends GoodsTest {

    /**
     * A goods record on sale with two SKUs (stock 5 and 2), one spec 颜色 = "红,绿" and two photos
     * with display sequence 1 and 2.
     */
    private Store.Pnt apple() {
        Store.Pnt p = goods("苹果", 1, 5, 2);
        // The detail screen shows verifyFlag 3 as 可以核销也可发货 and deliveryFlag 1 as 是.
        p.verifyFlag = 3;
        p.deliveryFlag = 1;
        Store.Spec s = new Store.Spec();
        s.id = Store.newId();
        s.itemName = "颜色";
        s.itemValue = "红,绿";
        p.specs.add(s);
        for (int i = 1; i <= 2; i++) {
            Store.Photo f = new Store.Photo();
            f.id = Store.newId();
            f.url = "http://127.0.0.1/" + i + ".png";
            f.displaySeq = i;
            p.photos.add(f);
        }
        return p;
    }

    private CommodityInfoActivity info(Store.Pnt p) {
        CommodityInfoActivity a = open(CommodityInfoActivity.class, new Intent().putExtra("pntId", p.pntId));
        // The name appears only after the screen's load has answered, so later steps see the
        // store's data and not an empty form.
        waitFor(() -> p.pntName.equals(text(a.getWindow().getDecorView(), R.id.txtProductName)));
        return a;
    }

    /** Opens the screen the detail screen starts when this view is clicked, with the extras parcelled as Android does. */
    private <T extends Activity> T next(CommodityInfoActivity a, int view, Class<T> screen) {
        a.findViewById(view).performClick();
        // Passing the intent through a Parcel fails on any extra that cannot be parcelled, where
        // handing over the same Intent object would pass it unchecked.
        Parcel parcel = Parcel.obtain();
        shadowOf(a).getNextStartedActivity().writeToParcel(parcel, 0);
        // The parcel is rewound after writing; without it createFromParcel would start reading at
        // the end of the data.
        parcel.setDataPosition(0);
        return open(screen, Intent.CREATOR.createFromParcel(parcel));
    }

    @Test
    public void detailShowsGoodsAndDeletesSpecSkuAndPhotoAfterConfirm() {
        Store.Pnt p = apple();
        // Dropping the second photo leaves one, so the photo count reads 1张 and one delete later
        // empties the list.
        p.photos.remove(1);
        CommodityInfoActivity a = info(p);
        View root = a.getWindow().getDecorView();
        assertEquals("可以核销也可发货", text(root, R.id.txtVerifyFlag));
        assertEquals("是", text(root, R.id.txtdeliveryFlag));
        assertEquals("1张", text(root, R.id.txtTotal));

        // Each delete on the detail screen needs the confirm dialog's 确定 before anything reaches
        // the store.
        row(a.findViewById(R.id.rcySpecif), 0).findViewById(R.id.txtDelete).performClick();
        confirm();
        waitForToast("删除成功");
        assertTrue(p.specs.isEmpty());
        // Row 1 is the second SKU, so the store goes from 2 SKUs to 1.
        row(a.findViewById(R.id.rcySku), 1).findViewById(R.id.txtDelete).performClick();
        confirm();
        waitFor(() -> p.skus.size() == 1);
        row(a.findViewById(R.id.rcyMap), 0).findViewById(R.id.txtDelete).performClick();
        confirm();
        // The wait covers both the store and the adapter, since the list may refresh after the
        // store has changed.
        waitFor(() -> p.photos.isEmpty() && ((RecyclerView) a.findViewById(R.id.rcyMap)).getAdapter().getItemCount() == 0);

        a.findViewById(R.id.txtyulan).performClick();
        // With no photos left, preview is refused with a toast and opens no screen.
        assertEquals("暂无预览图片", lastToast());
    }

    @Test
    public void previewShowsTheDetailPhotos() {
        CommodityInfoActivity a = info(apple());
        PicturePreviewActivity preview = next(a, R.id.txtyulan, PicturePreviewActivity.class);
        RecyclerView pictures = preview.findViewById(R.id.rcyPicture);
        // Laying out up to row 1 checks that the second picture binds; the item count of 2 comes
        // from the two photos of apple().
        row(pictures, 1);
        assertEquals(2, pictures.getAdapter().getItemCount());
    }

    @Test
    public void detailPhotosAreRemovedReplacedAndSaved() throws Exception {
        Store.Pnt p = apple();
        grantImages();
        ProductDetailsMapActivity a = next(info(p), R.id.relayMap, ProductDetailsMapActivity.class);
        RecyclerView photos = a.findViewById(R.id.rcyProduct);
        // Deleting row 0 of the two photos leaves 1 in the store right after the confirm.
        click(row(photos, 0), R.id.txtDelete);
        confirm();
        waitForToast("删除成功");
        assertEquals(1, p.photos.size());
        // Tapping the remaining image picks a replacement, so after saving there is still one
        // photo, now with an uploaded /files/ URL.
        click(row(photos, 0), R.id.imgView);
        pickImages(a, 1);
        waitForToast("上传成功");
        click(a.getWindow().getDecorView(), R.id.txtSaveMap);
        waitForToast("保存成功");
        assertEquals(1, p.photos.size());
        assertTrue(p.photos.get(0).url.contains("/files/"));
        assertEquals(1, p.status);
        assertTrue(a.isFinishing());
    }

    @Test
    public void specsAreEditedAddedAndDeleted() {
        Store.Pnt p = apple();
        SpecifEditDetailsActivity a = next(info(p), R.id.relaySpecif, SpecifEditDetailsActivity.class);
        RecyclerView specs = a.findViewById(R.id.rcySpecif);
        // The full-width comma typed here is stored as an ASCII comma, as the "红,蓝" assertion
        // shows.
        fill(row(specs, 0), R.id.edtItemValue, "红，蓝");
        // This click adds a blank spec row at position 1, which the save below rejects until both
        // of its fields are filled.
        a.findViewById(R.id.relaySpecif).performClick();
        row(specs, 1);
        a.findViewById(R.id.txtSaveSpecif).performClick();
        // The save checks the rule name before the rule description, so the two toasts come in
        // this order.
        waitForToast("请完善规则名称");
        fill(row(specs, 1), R.id.edtItemName, "尺寸");
        a.findViewById(R.id.txtSaveSpecif).performClick();
        waitForToast("请完善规则描述");
        fill(row(specs, 1), R.id.edtItemValue, "大");
        a.findViewById(R.id.txtSaveSpecif).performClick();
        waitForToast("编辑成功");
        assertEquals("红,蓝", p.specs.get(0).itemValue);
        assertEquals("尺寸", p.specs.get(1).itemName);

        // The screen is opened again from a fresh detail screen so that its rows are the saved
        // specs; deleting row 1 leaves only 颜色.
        a = next(info(p), R.id.relaySpecif, SpecifEditDetailsActivity.class);
        row(a.findViewById(R.id.rcySpecif), 1).findViewById(R.id.txtDelete).performClick();
        confirm();
        waitForToast("删除成功");
        assertEquals(1, p.specs.size());
    }

    @Test
    public void skusAreEditedAddedAndDeletedWithBarcodeChecks() throws Exception {
        Store.Pnt p = apple();
        // A barcode of another goods of the same merchant; the screen sends it for checking and
        // the answer rejects it as invalid.
        String otherCode = goods("梨", 1, 1).skus.get(0).barCode;
        grantImages();
        SkuEditDetailsActivity a = next(info(p), R.id.relaySKU, SkuEditDetailsActivity.class);
        RecyclerView skus = a.findViewById(R.id.rcySku);
        // The first click adds a blank third SKU row; the second is refused with 请完善信息 while that
        // row is still blank.
        a.findViewById(R.id.relaySKU).performClick();
        row(skus, 2);
        a.findViewById(R.id.relaySKU).performClick();
        waitForToast("请完善信息");
        a.findViewById(R.id.txtSaveSku).performClick();
        // Saving with the blank row fails on its empty repurchase price.
        waitForToast("复购价不能为空");

        row(skus, 0).findViewById(R.id.ll_item).performClick();
        fill(popup(), R.id.edtBarCode, p.skus.get(1).barCode);
        popup().findViewById(R.id.txtDetermine).performClick();
        // A barcode already used by this goods' own SKU is refused at once, which is why lastToast
        // is read without waiting, while the other goods' code below needs waitForToast.
        assertEquals("该条码已存在，请重新输入", lastToast());
        fill(popup(), R.id.edtBarCode, otherCode);
        popup().findViewById(R.id.txtDetermine).performClick();
        waitForToast("该条码无效，请重新输入");
        fill(popup(), R.id.edtBarCode, "6900001");
        fill(popup(), R.id.edtStock, "50");
        popup().findViewById(R.id.txtDetermine).performClick();
        // A barcode that passes both checks shows in row 0 once the screen has applied the popup's
        // values.
        waitFor(() -> "6900001".equals(text(row(skus, 0), R.id.txtBarCode)));

        // Row 2 is the blank row added above; it is filled from its popup with an uploaded image,
        // name, spec, repurchase price and stock.
        row(skus, 2).findViewById(R.id.ll_item).performClick();
        popup().findViewById(R.id.txtImageUrl).performClick();
        pickImages(a, 1);
        waitForToast("上传成功");
        fill(popup(), R.id.edtProductName, "大果");
        fill(popup(), R.id.edtSpec, "1kg");
        fill(popup(), R.id.txtAgainSalePrice, "8");
        fill(popup(), R.id.edtStock, "3");
        popup().findViewById(R.id.txtDetermine).performClick();

        // Deleting the original second SKU leaves the edited first SKU and the new row, which the
        // save stores at positions 0 and 1.
        row(skus, 1).findViewById(R.id.txtDelete).performClick();
        confirm();
        waitForToast("删除成功");
        a.findViewById(R.id.txtSaveSku).performClick();
        waitForToast("编辑成功");
        assertEquals(2, p.skus.size());
        assertEquals("6900001", p.skus.get(0).barCode);
        assertEquals(50, p.skus.get(0).stock);
        assertEquals("大果", p.skus.get(1).sku);
        assertEquals(3, p.skus.get(1).stock);
        assertTrue(p.skus.get(1).imageUrl.contains("/files/"));
    }
}
