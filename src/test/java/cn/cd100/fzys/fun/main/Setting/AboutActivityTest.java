/*
 * Covers the customer-service number on AboutActivity. A tap asks for confirmation; without
 * CALL_PHONE the app toasts and requests that permission, and with it the app starts ACTION_CALL
 * to the number. A long press copies the number to the clipboard and starts nothing.
 */
package cn.cd100.fzys.fun.main.Setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.R;

public class AboutActivityTest extends AppTest {

    /** Taps the phone number and confirms the call in the dialog. */
    private static void tapAndConfirm(AboutActivity about) {
        // The main looper is idled after the tap so the confirm dialog exists, and again after the
        // positive button so the permission check or the call has run.
        about.findViewById(R.id.txtPhone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要拨打电话吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callingTheServicePhoneNeedsThePermissionAndTheConfirm() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        tapAndConfirm(about);
        assertEquals("请赋予拨打电话权限", lastToast());
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(about).getLastRequestedPermission().requestedPermissions);
        // The started-activity queue is emptied so that the later read returns only what the
        // second, permitted attempt started.
        shadowOf(about).clearNextStartedActivities();

        // The grant is made on the application, so the same activity now passes its permission
        // check without being rebuilt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tapAndConfirm(about);
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void longPressCopiesTheServicePhone() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.txtPhone).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("4000000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功4000000000", lastToast());
        // Null here shows that the long press copies without also firing the tap's call path.
        assertNull(shadowOf(about).getNextStartedActivity());
    }
}
