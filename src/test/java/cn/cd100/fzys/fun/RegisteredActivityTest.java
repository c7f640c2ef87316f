/*
 * Drives the registration screen against the stub Store. It covers the code request and its
 * countdown, the logo upload through the image selector, the field-by-field checks, and a full
 * registration that hands off to the login screen. click() idles the main looper after each tap.
 * uploadLogo grants the storage permission, taps the logo, answers the selector with a PNG written
 * to the cache dir and waits for the upload toast; the later tests read that file back from
 * Store.files().
 */
package cn.cd100.fzys.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.R;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import stubserver.Store;

public class RegisteredActivityTest extends AppTest {

    /**
     * The phone number that codes and the new merchant are keyed on in Store.
     */
    private static final String PHONE = "13800000002";

    private RegisteredActivity open() {
        return Robolectric.buildActivity(RegisteredActivity.class).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the main-thread work the tap posted, so local toasts can be read right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the logo, answers the image selector with a small picture file and waits for the upload. */
    private static void uploadLogo(RegisteredActivity a) throws Exception {
        // Without this grant the tap asks for the permission instead, as the logo test shows
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        click(a, R.id.imgLogo);
        // The selector has to be started for result, because receiveResult below matches the reply
        // by that same intent.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), started.intent.getComponent().getClassName());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40×30 picture; its width is checked again after the server stores the bytes.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The selected paths travel as a string list under "select_result", here with one path.
        Intent result = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture.getPath())));
        // Delivers RESULT_OK to the screen's onActivityResult as if the selector had answered.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, result);
        waitForToast("上传成功");
    }

    private static void register(RegisteredActivity a, String expectedToast) {
        click(a, R.id.btregister);
        waitForToast(expectedToast);
    }

    @Test
    public void codeRequestIssuesACodeForThePhone() {
        RegisteredActivity a = open();
        click(a, R.id.txtgetVcode);
        assertEquals("请输入手机号", lastToast());
        // Seven digits is rejected as malformed, and the last assertion shows no code was issued
        // for it.
        type(a, R.id.edtPhone, "1380000");
        click(a, R.id.txtgetVcode);
        assertEquals("请输入正确的手机号", lastToast());
        type(a, R.id.edtPhone, PHONE);
        click(a, R.id.txtgetVcode);
        waitForToast("获取成功");
        // While the countdown runs, the button text ends in 秒 instead of the label.
        assertTrue(((TextView) a.findViewById(R.id.txtgetVcode)).getText().toString().endsWith("秒"));
        assertNotNull(Store.get().identifyCode(PHONE));
        assertNull(Store.get().identifyCode("1380000"));
    }

    @Test
    public void codeButtonWaitsOutItsCountdown() {
        RegisteredActivity a = open();
        type(a, R.id.edtPhone, PHONE);
        click(a, R.id.txtgetVcode);
        waitForToast("获取成功");
        TextView code = a.findViewById(R.id.txtgetVcode);
        assertFalse(code.isEnabled());
        // Sixty-one seconds of looper time lets all of the countdown's posted ticks run out,
        // re-enabling the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(code.isEnabled());
        assertEquals("获取验证码", code.getText().toString());
    }

    @Test
    public void logoUploadStoresTheFileAndShowsIt() throws Exception {
        RegisteredActivity a = open();
        click(a, R.id.imgLogo);
        assertEquals("请赋予读取本机图片的权限后再试", lastToast());
        // The first tap, made without the permission, starts the system permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        uploadLogo(a);
        // Index 0 is the logo this test uploaded. Decoding it proves the stored bytes are the
        // picture and not a placeholder.
        byte[] stored = Store.get().files().get(0).data;
        assertEquals(40, BitmapFactory.decodeByteArray(stored, 0, stored.length).getWidth());
        ImageView logo = a.findViewById(R.id.imgLogo);
        // Glide keeps its Request in the ImageView's tag, so this waits until the stored logo has
        // finished loading into the view.
        waitFor(() -> ((Request) logo.getTag()).isComplete());
    }

    @Test
    public void registrationChecksEachFieldThenTheServerChecksTheCode() throws Exception {
        RegisteredActivity a = open();
        // Each call fills one more field, so the expected toasts follow the screen's check order.
        // The logo is checked before the phone, so it is uploaded in between.
        register(a, "商城名称不能为空");
        type(a, R.id.edtMallName, "小店");
        register(a, "商城介绍不能为空");
        type(a, R.id.edtMallIntroduction, "好店");
        register(a, "图片Logo不能为空");
        uploadLogo(a);
        register(a, "电话号码不能为空");
        type(a, R.id.edtPhone, PHONE);
        register(a, "验证码不能为空");
        // No code was ever requested, so whatever is typed here is refused by the server, not by
        // the screen.
        type(a, R.id.edtVcode, "000000");
        register(a, "密码不能为空");
        type(a, R.id.edtPwd, "123456");
        register(a, "验证码错误");
        // The refused code leaves no merchant in Store.
        assertNull(Store.get().merchant(PHONE));
    }

    @Test
    public void registeredMerchantLogsInOnTheLoginScreenItOpens() throws Exception {
        RegisteredActivity a = open();
        type(a, R.id.edtPhone, PHONE);
        click(a, R.id.txtgetVcode);
        waitForToast("获取成功");
        uploadLogo(a);
        type(a, R.id.edtMallName, "小店");
        type(a, R.id.edtMallIntroduction, "好店");
        type(a, R.id.edtBusinessName, "小店商贸");
        // Uses the exact code Store issued for the phone.
        type(a, R.id.edtVcode, Store.get().identifyCode(PHONE));
        type(a, R.id.edtPwd, "123456");
        register(a, "注册成功");
        Store.Merchant m = Store.get().merchant(PHONE);
        assertEquals("小店", m.mallName);
        assertEquals("好店", m.companyInfo);
        assertEquals("小店商贸", m.company);
        // The merchant's logo is saved as an address ending in the stored file's id.
        assertTrue(m.logo.endsWith(Store.get().files().get(0).id));

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login intent carries type 2, and the login screen comes up with the new phone
        // already filled in.
        assertEquals(2, next.getIntExtra("type", 0));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.edt_userNo)).getText().toString());
        ((EditText) login.findViewById(R.id.edt_pwd)).setText("123456");
        click(login, R.id.btLogin);
        waitForToast("登录成功");
    }
}
