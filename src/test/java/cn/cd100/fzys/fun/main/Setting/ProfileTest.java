/*
 * Exercises the merchant's profile, profile editing with a logo upload, password change, update
 * check and logout against the Store. login() creates the merchant and saves the matching app
 * User. The click helpers drain the main looper after each click. Each test then reads the outcome
 * from both the Store merchant and the locally saved user.
 */
package cn.cd100.fzys.fun.main.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.LoginActivity;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.UserUtil;
import cn.jpush.android.api.JPushInterface;
import me.nereo.multi_image_selector.MultiImageSelector;
import stubserver.ProfileApi;
import stubserver.Store;

public class ProfileTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Account 13800000001 with password 123456 and mall 小店; the Store user is round-tripped
     * through the app's Gson so it is parsed into User the way server JSON would be.
     */
    private Store.Merchant login() {
        Store.Merchant m = Store.get().addMerchant("13800000001", "123456", "小店");
        m.companyInfo = "社区便利店";
        UserUtil.putUser(app, GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(m.toUser()), User.class));
        return m;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Clicks and idles the main looper: ButterKnife takes one click per looper turn. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Goes through click(View), so every click by id also drains the looper.
     */
    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    @Test
    public void profileShowsTheMerchantAndEditingSavesNameIntroAndLogo() throws Exception {
        Store.Merchant m = login();
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        // The profile texts are filled in once the merchant request returns, hence the wait before
        // reading them.
        waitFor(() -> "小店".equals(text(profile, R.id.txtMallName)));
        assertEquals("社区便利店", text(profile, R.id.txtMallIntroduction));
        assertEquals("小店", text(profile, R.id.txtBusinessName));
        assertEquals("13800000001", text(profile, R.id.txtPhone));

        click(profile, R.id.txtmodify);
        // The edit screen is built from the Intent the profile started, so it receives what the
        // profile passed.
        ModifyDataActivity modify = Robolectric.buildActivity(ModifyDataActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        assertEquals("小店", text(modify, R.id.edtMallName));
        // The read permission is granted before the logo tap, so the tap opens the image picker
        // instead of the refusal toast checked in the next test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(modify, R.id.imgLogo);
        File image = new File(app.getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 40 by 40 PNG is written so the upload has actual image bytes to send.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's request is answered with EXTRA_RESULT holding one path, the shape
        // MultiImageSelector returns.
        shadowOf(modify).receiveResult(shadowOf(modify).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(image.getPath()))));
        waitForToast("上传成功");
        type(modify, R.id.edtMallName, "新店");
        type(modify, R.id.edtMallIntroduction, "鲜花绿植");
        click(modify, R.id.btmodif);
        waitForToast("修改成功");

        assertTrue(modify.isFinishing());
        assertEquals("新店", m.mallName);
        assertEquals("鲜花绿植", m.companyInfo);
        // The Store keeps uploads by file name, so the last segment of the logo URL must name a
        // stored file; for example a URL ending in /a.png looks up a.png.
        assertNotNull(Store.get().file(m.logo.substring(m.logo.lastIndexOf('/') + 1)));
        User user = UserUtil.getUser(app);
        assertEquals("新店", user.getSysAccountName());
        assertEquals(m.logo, user.getPic());
        // The profile screen refreshes after the edit, and that refresh arrives asynchronously,
        // hence the wait.
        waitFor(() -> "新店".equals(text(profile, R.id.txtMallName)) && "鲜花绿植".equals(text(profile, R.id.txtMallIntroduction)));
    }

    @Test
    public void editingNeedsNameIntroAndTheReadPermission() {
        login();
        ModifyDataActivity modify = Robolectric.buildActivity(ModifyDataActivity.class).setup().get();
        // Name and introduction are checked in that order, each before any request is sent.
        click(modify, R.id.btmodif);
        assertEquals("商城名称不能为空", lastToast());
        type(modify, R.id.edtMallName, "新店");
        click(modify, R.id.btmodif);
        assertEquals("商户介绍不能为空", lastToast());
        click(modify, R.id.imgLogo);
        assertEquals("请赋予读取本机图片的权限后再试", lastToast());
    }

    /**
     * Signs in as the test merchant with the given password and waits for the toast text passed in
     * as answer.
     */
    private void logInAt(String pwd, String answer) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_userNo, "13800000001");
        type(login, R.id.edt_pwd, pwd);
        click(login, R.id.btLogin);
        waitForToast(answer);
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() {
        login();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.edtOldPassword, "123456");
        type(change, R.id.edtnewPassword, "abc888");
        type(change, R.id.edtRepeat, "abc888");
        click(change, R.id.txtConfirm);
        waitForToast("修改成功");
        assertTrue(change.isFinishing());

        // The old password must now fail and the new one must succeed, which shows the change
        // reached the server.
        logInAt("123456", "账号或密码错误");
        logInAt("abc888", "登录成功");
    }

    @Test
    public void changePasswordChecksEachFieldAndTheOldPassword() {
        Store.Merchant m = login();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        View confirm = change.findViewById(R.id.txtConfirm);
        click(confirm);
        assertEquals("请输入原始密码", lastToast());
        // The three fields are checked in order: old, new, repeat; each empty one gets its own
        // toast.
        type(change, R.id.edtOldPassword, "111111");
        click(confirm);
        assertEquals("请输入新密码", lastToast());
        type(change, R.id.edtnewPassword, "abc888");
        click(confirm);
        assertEquals("请输入重复密码", lastToast());
        type(change, R.id.edtRepeat, "abc889");
        click(confirm);
        // On a mismatch only the repeat field is emptied, so the user retypes just that field.
        assertEquals("重复输入的密码和新密码不一致，请重新输入", lastToast());
        assertEquals("", text(change, R.id.edtRepeat));

        type(change, R.id.edtRepeat, "abc888");
        click(confirm);
        waitForToast("原密码错误");
        assertFalse(change.isFinishing());
        // A wrong old password is refused by the server: the screen stays open and the stored hash
        // is still that of 123456, as Store.md5Upper computes it.
        assertEquals(Store.md5Upper("123456"), m.pwd);
    }

    @Test
    public void updateCheckSaysUpToDateOrOffersTheNewerVersion() {
        login();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The installed version is shown as V-1.0, and the server's version is not newer, so the
        // first check only toasts.
        assertEquals("V-1.0", text(settings, R.id.tvVersion));
        click(settings, R.id.layCheck);
        waitForToast("已是最新版本");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Raising the server's version to 2 makes the next check offer an upgrade dialog whose
        // message starts with the release notes and a newline.
        ProfileApi.setAppVersion(2, "修复已知问题");
        click(settings, R.id.layCheck);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本升级", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("修复已知问题\n"));
    }

    @Test
    public void logoutAfterConfirmClearsUserAndAliasAndOpensLogin() {
        login();
        // An alias is set first so that logout clearing it can be observed.
        JPushInterface.setAlias(app, "13800000001", (code, alias, tags) -> { });
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.layExit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertNotNull(find(root, "确定要退出登录？"));
        // Cancel only closes the dialog; the saved user stays.
        click(find(root, "取消"));
        assertFalse(dialog.isShowing());
        assertNotNull(UserUtil.getUser(app));

        click(settings, R.id.layExit);
        // Confirming clears the saved user and the push alias, opens LoginActivity and finishes
        // Settings.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertNull(UserUtil.getUser(app));
        assertNull(JPushInterface.getAlias());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
