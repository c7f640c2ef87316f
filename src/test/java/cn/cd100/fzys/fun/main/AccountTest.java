/*
 * Tests the account screens against the stub Store, starting from a merchant saved by login(),
 * with or without a bound card and a signed contract. money and order seed the ledger and orders
 * that the screens fetch. Data reaches each screen asynchronously, so tests wait on a view's text
 * or a toast before asserting. The covered flows are the balance totals, detail and sales lists
 * with date filters, withdrawal with an SMS code and its record, card binding, validation and
 * replacement, contract signing, and the QR card whose shared image is decoded with ZXing.
 */
package cn.cd100.fzys.fun.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Collections;

import javax.imageio.ImageIO;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.fra_act.AccountBalanceActivity;
import cn.cd100.fzys.utils.UserUtil;
import cn.sharesdk.onekeyshare.OnekeyShare;
import stubserver.Store;

public class AccountTest extends AccountAppTest {

    /**
     * Returns the stored entry, so callers can still change its time, member or settled state
     * after adding it, and the server then reports those changes.
     */
    private static Store.LedgerEntry money(Store.Merchant m, String kind, double amount, String source) {
        return Store.get().addLedger(m.sysAccount, kind, amount, source);
    }

    /**
     * A null day leaves createTime as Store.Order sets it.
     */
    private static void order(Store.Merchant m, double payAmount, boolean paid, Calendar day) {
        Store.Order o = new Store.Order();
        o.sysAccount = m.sysAccount;
        o.consignee = "李四";
        o.payAmount = payAmount;
        o.paid = paid;
        if (day != null) {
            o.createTime = day.getTimeInMillis();
        }
        Store.get().addOrder(o);
    }

    @Test
    public void accountShowsTheTotals() {
        Store.Merchant m = login(true);
        money(m, "income", 100, "sale");
        money(m, "income", 50.5, "recharge");
        money(m, "out", 30, "withdraw");
        AccountActivity a = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Income is 100 + 50.5 = 150.50, the out entry 30, and the balance 150.50 − 30 = 120.50.
        waitFor(() -> "150.50".equals(text(a, R.id.txt_gross_income)));
        assertEquals("30.00", text(a, R.id.txt_aggregate));
        assertEquals("30.00", text(a, R.id.txt_withdrawn));
        assertEquals("120.50", text(a, R.id.txtAccBalance));
        click(a.findViewById(R.id.iv_right));
        // The latest dialog is the explanation opened by iv_right.
        TextView explain = ShadowDialog.getLatestDialog().findViewById(R.id.txtContent);
        assertTrue(explain.getText().toString().contains("可提现"));
        click(a.findViewById(R.id.layTx));
        assertEquals(WithApplicationActivity.class.getName(), next(a).getComponent().getClassName());
        // Entries marked unsettled after the first screen loaded are only seen by a newly built
        // screen.
        money(m, "income", 380, "sale").unsettled = true;
        money(m, "out", 40, "memberWithdraw").unsettled = true;
        AccountActivity b = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Only unsettled income counts here: 380, not 380 − 40.
        waitFor(() -> "380.00".equals(text(b, R.id.txtUnAmount)));
    }

    @Test
    public void detailListsTodaysIncomeAndExpenses() {
        Store.Merchant m = login(false);
        Store.Member c = new Store.Member();
        c.conId = "c1";
        c.sysAccount = m.sysAccount;
        c.conName = "王五";
        Store.get().members.add(c);
        // Dated last month, this sale falls outside the default range of today, so the income
        // tab's sum is 100.0 and not 180.0.
        money(m, "income", 80, "sale").createTime = lastMonth().getTimeInMillis();
        money(m, "income", 100, "sale");
        money(m, "income", 50, "recharge").conId = "c1";
        money(m, "out", 30, "withdraw");
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("type", 3)).setup().get();
        // Sums on this screen have one decimal, unlike the account screen's two.
        waitFor(() -> "100.0".equals(text(a, R.id.txt_sum)));
        assertEquals(1, rows(a, R.id.rcyColletManger));
        click(a.findViewById(R.id.txt_prepaid));
        // The prepaid tab shows the recharge of 50 with the member's name looked up by conId.
        waitFor(() -> "50.0".equals(text(a, R.id.txt_sum)));
        assertEquals("王五", cell(a, R.id.rcyColletManger, 0, R.id.txt_name));
        assertEquals("充值", cell(a, R.id.rcyColletManger, 0, R.id.txt_type));
        click(a.findViewById(R.id.txt_expend));
        waitFor(() -> "30.0".equals(text(a, R.id.txt_sum)));
        assertEquals("商户提现", cell(a, R.id.rcyColletManger, 0, R.id.txt_type));
        // An end date a month back lies before the start of today, so it is refused.
        pickDay(a, R.id.layEndDate, lastMonth());
        assertEquals("开始时间大于结束时间", lastToast());
        // another tab loads from today with no end: the refused date is not sent
        click(a.findViewById(R.id.txt_income));
        waitFor(() -> "100.0".equals(text(a, R.id.txt_sum)));
        click(a.findViewById(R.id.txt_expend));
        waitFor(() -> "30.0".equals(text(a, R.id.txt_sum)));
        assertEquals("商户提现", cell(a, R.id.rcyColletManger, 0, R.id.txt_type));
    }

    @Test
    public void oldScreenWithdrawsToTheCardAndTheRecordShowsIt() {
        Store.Merchant m = login(true);
        money(m, "income", 100, "sale");
        WithApplicationActivity a = Robolectric.buildActivity(WithApplicationActivity.class).setup().get();
        waitFor(() -> "100.00".equals(text(a, R.id.txt_num)));
        // The card tail comes from the number set by login(true).
        assertEquals("尾号为1234银行卡", text(a, R.id.txt_Id));
        type(a, R.id.edt_num, "500");
        // An amount above the withdrawable 100 is toasted and the field is reset to the maximum.
        assertEquals("不能超过可提现金额", lastToast());
        assertEquals("100.00", text(a, R.id.edt_num));
        type(a, R.id.edt_num, "0");
        click(a.findViewById(R.id.txt_submit));
        assertEquals("请输入大于0的金额", lastToast());
        type(a, R.id.edt_num, "30");
        click(a.findViewById(R.id.txt_submit));
        // The submit opened the SMS code dialog, which is the latest dialog.
        Dialog code = ShadowDialog.getLatestDialog();
        // Confirming with an empty code is refused locally.
        click(code.findViewById(R.id.tvSure));
        assertEquals("请输入验证码", lastToast());
        // The code goes to the card's phone, not the login account.
        enterCode(code, m.cardPhone);
        waitForToast("提现成功");
        assertEquals(WithSuccessActivity.class.getName(), next(a).getComponent().getClassName());

        WithdrawalRecordActivity r = Robolectric.buildActivity(WithdrawalRecordActivity.class).setup().get();
        // The record screen lists the one withdrawal of 30 as already arrived.
        waitFor(() -> rows(r, R.id.rcyCecord) == 1);
        assertEquals("¥30.00", cell(r, R.id.rcyCecord, 0, R.id.txt_money));
        assertEquals("银行卡(尾号1234)", cell(r, R.id.rcyCecord, 0, R.id.txt_name));
        assertEquals("已到账", cell(r, R.id.rcyCecord, 0, R.id.txt_StateName));
    }

    @Test
    public void bindBankCardThenSign() {
        Store.Merchant m = login(false);
        // The type extra given here is passed on to the sign screen.
        BindBankCardActivity a = Robolectric.buildActivity(BindBankCardActivity.class, new Intent().putExtra("type", 2)).setup().get();
        type(a, R.id.edt_card, "11010519491231002X");
        type(a, R.id.edt_bank, "6222020200001234");
        type(a, R.id.edt_mobile, "13900000002");
        type(a, R.id.edt_name, "张三");
        click(a.findViewById(R.id.txt_yzm));
        waitForToast("获取成功");
        type(a, R.id.edt_yz, Store.get().identifyCode("13900000002"));
        click(a.findViewById(R.id.txt_submit));
        waitForToast("银行卡绑定成功");
        Intent sign = next(a);
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(2, sign.getIntExtra("type", 0));
        // m is the same object the server updated, so the bound card shows up on it directly.
        assertEquals("6222020200001234", m.cardNo);
        assertEquals(1, m.withDrawAuthFlag);
    }

    @Test
    public void bindBankCardChecks() {
        login(false);
        BindBankCardActivity a = Robolectric.buildActivity(BindBankCardActivity.class).setup().get();
        // Each row fills one more field and expects the toast for the next one missing. The ID
        // ending in 1 passes the emptiness checks and is refused only once all fields are filled,
        // while the corrected ID gets through to the server.
        checks(a, new Object[][]{
                {0, "", "请输入身份证号"},
                {R.id.edt_card, "110105194912310021", "请输入银行卡号"},
                {R.id.edt_bank, "6222020200001234", "请输入手机号"},
                {R.id.edt_mobile, "13900000002", "请输入姓名"},
                {R.id.edt_name, "张三", "请输入验证码"},
                {R.id.edt_yz, "123456", "身份证号输入有误"},
                {R.id.edt_card, "11010519491231002X", "验证码错误"}}); // no code was sent
    }

    /** Sets each value (id 0: none), submits and waits for the toast. */
    private static void checks(Activity a, Object[][] steps) {
        for (Object[] step : steps) {
            if ((int) step[0] != 0) {
                type(a, (int) step[0], (String) step[1]);
            }
            // The same submit button is used on both bank card screens.
            click(a.findViewById(R.id.txt_submit));
            waitForToast((String) step[2]);
        }
    }

    @Test
    public void bankCardInfoReplacesTheCard() {
        Store.Merchant m = login(true);
        BankCarInfoActivity a = Robolectric.buildActivity(BankCarInfoActivity.class).setup().get();
        // The screen fills the card and phone from the merchant's bound card.
        waitFor(() -> "6222020200001234".equals(text(a, R.id.edt_bank)));
        assertEquals("13900000002", text(a, R.id.txtmobile));
        // The other fields are prefilled, so once the ID is valid the only missing field is the
        // code.
        checks(a, new Object[][]{
                {R.id.edt_card, "", "请输入身份证号"},
                {R.id.edt_card, "110105194912310021", "身份证号输入有误"},
                {R.id.edt_card, "11010519491231002X", "请输入验证码"}});
        type(a, R.id.edt_bank, "6222020200005678");
        click(a.findViewById(R.id.txt_yzm));
        waitForToast("获取成功");
        type(a, R.id.edt_yz, Store.get().identifyCode("13900000002"));
        click(a.findViewById(R.id.txt_submit));
        waitForToast("银行卡修改成功");
        assertEquals(AccountBalanceActivity.class.getName(), next(a).getComponent().getClassName());
        // The replacement number is written to the merchant in Store.
        assertEquals("6222020200005678", m.cardNo);
    }

    @Test
    public void bankCardInfoAsksAnUnsignedMerchantToSign() {
        // The saved user was made before the flag was cleared and still says signed, so the prompt
        // depends on what the server returns.
        login(true).tlSignFlag = 0;
        BankCarInfoActivity a = Robolectric.buildActivity(BankCarInfoActivity.class).setup().get();
        // Waits until the sign prompt, the dialog with a cancel button, is showing.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvSure));
        Intent sign = next(a);
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        // Reaching the sign screen from this prompt passes type 1, not the 2 used after binding.
        assertEquals(1, sign.getIntExtra("type", 0));
    }

    @Test
    public void signShowsTheContractAndGoesOnWhenSigned() {
        login(true).tlSignFlag = 0;
        SignActivity a = Robolectric.buildActivity(SignActivity.class, new Intent().putExtra("type", 2)).setup().get();
        WebView web = a.findViewById(R.id.webSign);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The contract page is served from a Store file whose id is the last path segment of the
        // loaded address.
        String page = new String(Store.get().file(url.substring(url.lastIndexOf('/') + 1)).data, StandardCharsets.UTF_8);
        assertTrue(page.contains("6222020200001234"));
        // The greedy leading .* makes this capture the last href on the page.
        String jump = page.replaceAll("(?s).*href=\"([^\"]*)\".*", "$1"); // the signing site goes on to it
        // The client takes over the jump: it returns true, starts the balance screen, finishes,
        // and saves the user with the signed flag set.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, jump));
        assertEquals(AccountBalanceActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(1, UserUtil.getUser(a).getTlSignFlag());
    }

    @Test
    public void signNeedsABoundCard() {
        login(false);
        // Without a bound card the sign screen only toasts.
        Robolectric.buildActivity(SignActivity.class).setup();
        waitForToast("请先绑定银行卡");
    }

    @Test
    public void salesListPaidOrdersByDate() {
        Store.Merchant m = login(false);
        order(m, 100, true, null);
        order(m, 50, true, lastMonth());
        order(m, 70, false, null);
        SaleActivity a = Robolectric.buildActivity(SaleActivity.class, new Intent().putExtra("type", 0)).setup().get();
        // Both paid orders count, 100 + 50 = 150.0, in two rows, and the unpaid 70 is left out.
        waitFor(() -> "150.0".equals(text(a, R.id.txt_sum)));
        assertEquals(2, rows(a, R.id.rcyColletManger));
        assertEquals("李四", cell(a, R.id.rcyColletManger, 0, R.id.txtName));
        pickDay(a, R.id.layEndDate, lastMonth());
        // With the end moved to last month's 10th, only the 50 order remains.
        waitFor(() -> "50.0".equals(text(a, R.id.txt_sum)));
        // A start of today after that end is refused.
        pickDay(a, R.id.layStartDate, Calendar.getInstance());
        assertEquals("开始时间大于结束时间", lastToast());
    }

    @Test
    public void qrCardShowsAQrCodeAndRefreshMakesANewOne() throws Exception {
        Store.Merchant m = login(false);
        MerchantQRCodeActivity a = Robolectric.buildActivity(MerchantQRCodeActivity.class).setup().get();
        String first = sharedImage(a, null);
        // The QR code's text carries the merchant's account as a sysAccount parameter.
        assertTrue(decode(first).contains("sysAccount=" + m.sysAccount));
        click(a.findViewById(R.id.llRefresh));
        String second = sharedImage(a, first);
        // After the refresh the code's content itself differs, not only the image address.
        assertNotEquals(decode(first), decode(second));
    }

    /** Shares the card until the share sheet gets an image address other than before. */
    private static String sharedImage(MerchantQRCodeActivity a, String before) {
        // Each poll taps share again, since the image address is only available after the screen
        // has made it.
        waitFor(() -> {
            click(a.findViewById(R.id.tv_right));
            String url = OnekeyShare.getLastShown().getImageUrl();
            return url != null && !url.equals(before);
        });
        return OnekeyShare.getLastShown().getImageUrl();
    }

    private static String decode(String url) throws Exception {
        BufferedImage img = ImageIO.read(new URL(url));
        int w = img.getWidth(), h = img.getHeight();
        // Reads the pixels as ARGB ints, row by row with a scan width of w.
        int[] pixels = img.getRGB(0, 0, w, h, null, 0, w);
        // PURE_BARCODE tells the reader the image holds just the code, so it can skip locating it
        // in a larger picture.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
