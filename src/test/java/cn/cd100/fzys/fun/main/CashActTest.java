/*
 * Robolectric tests that drive the cashier screen Cash_Act and the receipt-code screen against the
 * in-memory Store, then check toasts, dialogs and the records the Store holds afterwards. Each
 * test first seeds a merchant and its members through the CashierAppTest helpers, opens the
 * screen, and uses type and click to act on it. Where an answer can come after the click, the test
 * waits with waitFor, waitForToast or dialogWith. Scanner and voice results are fed straight back
 * to the screen, so no camera or recogniser runs. Charges are checked on both sides, in the dialog
 * the screen shows and in the member, order and ledger records.
 */
package cn.cd100.fzys.fun.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.iflytek.cloud.ui.RecognizerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import cn.cd100.fzys.R;
import stubserver.Store;

public class CashActTest extends CashierAppTest {

    /**
     * Builds Cash_Act and runs it through setup with the "AllInPayFlag" extra. With 0 the
     * scan-to-pay option layScan stays hidden, as the balance-charge test asserts. With 1 the
     * scan-to-pay tests can click it.
     */
    private static Cash_Act open(int allInPayFlag) {
        return Robolectric.buildActivity(Cash_Act.class, new Intent().putExtra("AllInPayFlag", allInPayFlag)).setup().get();
    }

    /**
     * Looks a member up by mobile and waits until the header reads "name(conNo)", for example
     * "张三(1)" for the first member added, because the header can be filled after the click
     * returns.
     */
    private static void find(Cash_Act a, Store.Member c) {
        type(a, R.id.edt_mobile, c.mobile);
        click(a.findViewById(R.id.txt_inquire));
        waitFor(() -> (c.conName + "(" + c.conNo + ")").equals(text(a, R.id.txt_con)));
    }

    @Test
    public void memberIsFoundByPhoneVoiceOrQrCode() {
        // Members are numbered in the order they are added, so zhang gets conNo "1" and li gets
        // "2". That is why the voice lookup below expects "李四(2)".
        Store.Merchant m = login(0);
        Store.Member zhang = member(m, "13900000001", "张三", 100, 0);
        Store.Member li = member(m, "13900000002", "李四", 0, 50);
        Cash_Act a = open(0);
        // A seven-digit number is refused at once, so lastToast is read without waiting. The
        // unknown eleven-digit number gets through that check and only fails after the lookup,
        // which is why waitForToast is used there.
        type(a, R.id.edt_mobile, "1390000");
        click(a.findViewById(R.id.txt_inquire));
        assertEquals("请输入正确的手机号", lastToast());
        type(a, R.id.edt_mobile, "13900000009");
        click(a.findViewById(R.id.txt_inquire));
        waitForToast("会员不存在!");

        find(a, zhang);
        // zhang has balance 100 and quota 0, so only the personal balance is shown and it is
        // chosen for him.
        assertEquals("100.00", text(a, R.id.tvPersonalBlances));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv2).getVisibility()); // the personal balance is chosen

        click(a.findViewById(R.id.img_voice));
        // The voice result is recogniser JSON whose single word is 李四's mobile. The screen uses
        // that word as the number to look up.
        RecognizerDialog.getShowing().deliverResult("{\"ws\":[{\"cw\":[{\"w\":\"13900000002\"}]}]}", true);
        waitFor(() -> "李四(2)".equals(text(a, R.id.txt_con)));
        assertEquals("50.00", text(a, R.id.tvAuthBlances));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv1).getVisibility()); // the authorised balance is chosen

        click(a.findViewById(R.id.img_scan));
        // The scanned member link carries zhang's conId. The screen finds him from it even though
        // li is shown at that moment.
        scan(a, "http://127.0.0.1/member?conId=" + zhang.conId);
        waitFor(() -> "张三(1)".equals(text(a, R.id.txt_con)));
    }

    @Test
    public void chargeFromTheBalanceShowsItBeforeAndAfter() {
        Store.Merchant m = login(0);
        Store.Member c = member(m, "13900000001", "张三", 100, 0);
        Cash_Act a = open(0);
        // With AllInPayFlag 0 the scan-to-pay option is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.layScan).getVisibility());
        find(a, c);
        click(a.findViewById(R.id.layAffirm));
        assertEquals("消费金额不能为空", lastToast());
        // The limit is checked while the amount is typed, before any confirm. 150 is more than the
        // balance of 100, so a toast is shown and the field is cleared.
        type(a, R.id.edt_receivable, "150");
        assertEquals("消费金额不能大于个人余额", lastToast());
        assertEquals("", text(a, R.id.edt_receivable));

        type(a, R.id.edt_receivable, "30");
        click(a.findViewById(R.id.layAffirm));
        // dialogWith waits for the result dialog. It shows the balance before the charge and after
        // it, 100 − 30 = 70.00, and the member record in the Store drops to 70 as well.
        Dialog d = dialogWith(R.id.txtAfterBlane);
        assertEquals("张三", text(d, R.id.tvName));
        assertEquals("个人余额", text(d, R.id.txtPaySide));
        assertEquals("100.00", text(d, R.id.txtBlance));
        assertEquals("70.00", text(d, R.id.txtAfterBlane));
        assertEquals(70, c.balance, 0.001);
        // The charge leaves one order, marked paid, tied to this member, with a pay amount of 30.
        Store.Order o = Store.get().orders.get(0);
        assertTrue(o.paid);
        assertEquals(c.conId, o.conId);
        assertEquals(30, o.payAmount, 0.001);
        assertTrue(Store.get().ledger.isEmpty()); // stored value was income when it was recharged

        click(d.findViewById(R.id.laySure));
        click(a.findViewById(R.id.rl2)); // still enabled, but the member was cleared with the charge
        type(a, R.id.edt_receivable, "10");
        click(a.findViewById(R.id.layAffirm));
        // The member is cleared once the result dialog is closed, so a second charge is refused
        // for having no member.
        assertEquals("会员信息不能为空", lastToast());
    }

    @Test
    public void chargeFromTheAuthorisedBalanceAndItsChecks() {
        Store.Merchant m = login(0);
        Store.Member c = member(m, "13900000001", "张三", 100, 50);
        Cash_Act a = open(0);
        find(a, c);
        type(a, R.id.edt_receivable, "20");
        click(a.findViewById(R.id.layAffirm));
        assertEquals("请选择收款方式", lastToast()); // two balances: none is chosen for the cashier

        // edt_Using holds points. 30 is within the available points but more than the 20
        // receivable. 5 is accepted and leaves 20 − 5 = 15.00 to pay.
        type(a, R.id.edt_Using, "150");
        assertEquals("使用积分不能大于可用积分", lastToast());
        type(a, R.id.edt_Using, "30");
        assertEquals("使用积分不得大于应收金额", lastToast());
        type(a, R.id.edt_Using, "5");
        assertEquals("15.00", text(a, R.id.txt_residue));

        // With 60 receivable and a quota of 50, the authorised-balance limit trips both when rl1
        // is chosen and when the amount is retyped after that.
        type(a, R.id.edt_receivable, "60");
        click(a.findViewById(R.id.rl1));
        assertEquals("消费金额不能大于授权余额", lastToast());
        click(a.findViewById(R.id.rl1));
        type(a, R.id.edt_receivable, "60");
        assertEquals("消费金额不能大于授权余额", lastToast());

        c.memQuotaBalance = 10; // spent elsewhere since the member was looked up
        type(a, R.id.edt_receivable, "20");
        // The screen still holds the quota of 50 it saw at lookup, so 20 passes its own check and
        // is refused only at confirm. Once the quota is back to 50, the same confirm succeeds: 50
        // − 20 = 30 left, and the personal balance of 100 is untouched.
        click(a.findViewById(R.id.layAffirm));
        waitForToast("授权余额不足");
        c.memQuotaBalance = 50;
        click(a.findViewById(R.id.layAffirm));
        Dialog d = dialogWith(R.id.txtAfterBlane);
        assertEquals("授权余额", text(d, R.id.txtPaySide));
        assertEquals("30.00", text(d, R.id.txtAfterBlane));
        assertEquals(30, c.memQuotaBalance, 0.001);
        assertEquals(100, c.balance, 0.001);
    }

    @Test
    public void scanToPayTakesThePaymentCode() {
        // The merchant and the screen both use flag 1 and no member is looked up, so this is a
        // walk-in sale paid by scanned code.
        Store.Merchant m = login(1);
        Cash_Act a = open(1);
        click(a.findViewById(R.id.layScan));
        type(a, R.id.edt_receivable, "25");
        click(a.findViewById(R.id.layAffirm));
        // The payment code arrives through the scanner result after confirm. The dialog shows the
        // amount as typed, "25", and an empty phone number. The Store records an income ledger
        // entry from the sale and an order whose payType is "2".
        scan(a, "281234567890123456");
        Dialog d = dialogWith(R.id.txtPaySide);
        assertEquals("扫码收款", text(d, R.id.txtPaySide));
        assertEquals("25", text(d, R.id.txt_RechargeAmount));
        assertEquals("手机号：", text(d, R.id.tvTel));
        Store.LedgerEntry e = Store.get().ledger.get(0);
        assertEquals("income", e.kind);
        assertEquals("sale", e.source);
        assertEquals(25, e.amount, 0.001);
        assertEquals("2", Store.get().orders.get(0).payType);
    }

    @Test
    public void referrerIsChosenInTheDialog() {
        Store.Merchant m = login(1);
        Store.Member rp = member(m, "13900000009", "王五", 0, 0);
        Cash_Act a = open(1);
        // The referrer dialog refuses an empty entry. Its default button toasts until the merchant
        // has a defRpId, and after that it fills in that member's mobile.
        click(a.findViewById(R.id.layAmend));
        Dialog d = dialogWith(R.id.edt_RpNo);
        click(d.findViewById(R.id.tvSure));
        assertEquals("请输入上级会员信息", lastToast());
        click(d.findViewById(R.id.tvDefaultInfo));
        waitForToast("未设置默认推荐人");

        m.defRpId = rp.conId;
        click(d.findViewById(R.id.tvDefaultInfo));
        waitFor(() -> rp.mobile.equals(((EditText) d.findViewById(R.id.edt_RpNo)).getText().toString()));
        click(d.findViewById(R.id.tvSure));
        waitFor(() -> "王五".equals(text(a, R.id.tvMemberInfo)));

        type(a, R.id.edt_mobile, "13055556666"); // no member yet: the charge makes one with the referrer
        click(a.findViewById(R.id.layScan));
        type(a, R.id.edt_receivable, "5");
        click(a.findViewById(R.id.layAffirm));
        scan(a, "281234567890123456");
        Dialog done = dialogWith(R.id.laySure);
        // The done dialog shows the typed mobile, because the charge created a member for it.
        assertEquals("手机号：13055556666", text(done, R.id.tvTel));
        click(done.findViewById(R.id.laySure));
        // Looking the new mobile up again shows its referrer as "name(conNo)". 王五 was the first
        // member added, so it reads "王五(1)".
        click(a.findViewById(R.id.txt_inquire));
        waitFor(() -> "王五(1)".equals(text(a, R.id.tvMemberInfo)));
    }

    @Test
    public void receiptQrCodeIsShownAndSavedToPictures() throws Exception {
        Store.Merchant m = login(0);
        StoreReceiptCodeActivity a = Robolectric.buildActivity(StoreReceiptCodeActivity.class).setup().get();
        // The screen stores its QR image as a file in the Store. The first file must decode to a
        // link ending in the merchant's pay query. The test then waits until the view's bitmap is
        // exactly as wide as the view itself.
        waitFor(() -> !Store.get().files().isEmpty());
        byte[] png = Store.get().files().get(0).data;
        assertTrue(decode(png).endsWith("/pay?sysAccount=" + m.sysAccount));
        ImageView qr = a.findViewById(R.id.imgView);
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() == qr.getWidth());

        // Pictures are saved under DCIM/Camera on external storage. Once the folder exists, the
        // save writes sysAccount.jpg and its last broadcast asks the media scanner to index
        // exactly that file.
        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        click(a.findViewById(R.id.txtSave));
        assertEquals("图片保存失败！", lastToast()); // this phone has no camera folder
        assertTrue(camera.mkdirs());
        click(a.findViewById(R.id.txtSave));
        assertEquals("图片成功保存至相册", lastToast());
        File saved = new File(camera, m.sysAccount + ".jpg");
        assertTrue(saved.length() > 0);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(sent.size() - 1).getAction());
        assertEquals(Uri.fromFile(saved), sent.get(sent.size() - 1).getData());
    }

    /**
     * Reads the PNG with the JVM's ImageIO, not Android, and turns its ARGB pixels into luminance.
     * It then binarises them and decodes the result as a QR code with the PURE_BARCODE hint, which
     * expects an upright image holding only the code and its margin. If no code is found, the
     * QRCodeReader exception propagates and the test fails.
     */
    private static String decode(byte[] png) throws Exception {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(png));
        int w = img.getWidth(), h = img.getHeight();
        int[] pixels = img.getRGB(0, 0, w, h, null, 0, w);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
