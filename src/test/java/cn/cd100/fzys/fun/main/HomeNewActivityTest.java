/*
 * Drives the home screen of a logged-in merchant under Robolectric in two tests. The first clicks
 * each bottom tab in turn and checks the current tab tag and the label colours. It then follows a
 * scan request through its result into the verification screen. The second has the stub profile
 * service report a newer app version and refuses the update while storage permissions are missing.
 * After granting them it brings the prompt back and checks that the downloaded package goes to the
 * installer through a content URI.
 */
package cn.cd100.fzys.fun.main;

import static cn.cd100.fzys.fun.main.HomeHelper.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.widget.CustomScanActivity;
import cn.jpush.android.api.JPushInterface;
import stubserver.ProfileApi;
import stubserver.Store;

public class HomeNewActivityTest extends AppTest {

    /**
     * Reads the colour a tab label is drawn in right now; the tab test compares it with the main
     * and grey theme colours.
     */
    private static int color(HomeNewActivity home, int id) {
        return ((TextView) home.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void tabsSwitchAndAScannedCodeOpensVerification() {
        HomeHelper.login();
        HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        // After setup the push tags must be exactly the merchant's phone, the one HomeHelper.login
        // put into the store.
        assertEquals(Collections.singleton("13800000001"), JPushInterface.getTags());
        int main = home.getResources().getColor(R.color.mainColor);
        int grey = home.getResources().getColor(R.color.color_grey_999999);

        // Each row pairs a tab's clickable layout with its label view, and the tags below line up
        // with these rows by index; the order ends on the home tab.
        int[][] tabs = {{R.id.layMine, R.id.tvMy}, {R.id.layClinic, R.id.tvClinic}, {R.id.layHome, R.id.tvHome}};
        String[] tags = {"我的", "诊所", "工作台"};
        for (int i = 0; i < tabs.length; i++) {
            click(home, tabs[i][0]);
            assertEquals(tags[i], home.getTabHost().getCurrentTabTag());
            for (int[] tab : tabs) {
                // Rows are compared by reference, so only the row just clicked expects the main
                // colour: after clicking the clinic row, its label is main and the mine and home
                // labels are grey.
                assertEquals(tab == tabs[i] ? main : grey, color(home, tab[1]));
            }
        }

        click(home, R.id.layScan);
        // The scan button must start CustomScanActivity for a result under the integrator's
        // request code; the result fed in below is routed back under that code.
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CustomScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);
        // Feeding back a scanner result with the code as its RESULT extra makes the home screen
        // start the verification screen, passing the same code on as the data extra.
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "880012345678"));
        Intent verify = shadowOf(home).getNextStartedActivity();
        assertEquals(ScanVerify_Act.class.getName(), verify.getComponent().getClassName());
        assertEquals("880012345678", verify.getStringExtra("data"));
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        HomeHelper.login();
        // The stub profile service now reports version 2 with this release note, so the start-up
        // check sees a newer version and prompts.
        ProfileApi.setAppVersion(2, "修复已知问题");
        Application app = RuntimeEnvironment.getApplication();
        // The storage state is set to mounted, and the download target is fzys.apk in the app's
        // files directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File apk = new File(app.getFilesDir(), "fzys.apk");
        // the package served is a release of this app, signed with its key
        Signature key = new Signature("3082010a0282010100c0ffee");
        PackageManager pm = app.getPackageManager();
        // The installed package and the archive at the apk path get the same signature, so any
        // comparison of the two finds a match.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{key};
        PackageInfo release = new PackageInfo();
        release.packageName = app.getPackageName();
        release.signatures = new Signature[]{key};
        shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), release);

        ActivityController<HomeNewActivity> controller = Robolectric.buildActivity(HomeNewActivity.class).setup();
        HomeNewActivity home = controller.get();
        // The update prompt follows an asynchronous version call, so the test polls until a dialog
        // exists.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本升级", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("修复已知问题\n本机系统："));
        // Confirming without the storage permissions must end in the permission toast rather than
        // a download.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        waitForToast("无法更新升级，请打开读写权限");

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Resetting the shadow dialogs makes the next poll wait for a fresh prompt instead of
        // finding the first one again.
        ShadowAlertDialog.reset();
        // Pausing and resuming brings the version prompt back, this time with the permissions
        // granted.
        controller.pause().resume();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // The download runs off the main thread, so the install intent only shows up once it has
        // finished.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The package is shared through the app's file provider as a content URI, with the package
        // archive MIME type and a read grant.
        assertEquals("content://cn.cd100.fzys.fileprovider/files/fzys.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The bytes written to disk must equal the first file the stub store serves.
        assertArrayEquals(Store.get().files().get(0).data, Files.readAllBytes(apk.toPath()));
    }
}
