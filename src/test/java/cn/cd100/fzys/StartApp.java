package cn.cd100.fzys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.Store;

/**
 * Starts the app (not a test: run it with
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false):
 * the stub server with a demo merchant, the manifest's launcher activity under Robolectric, the 2 s
 * splash, the screen it opens and its texts, then a login as the demo merchant and the screen after it.
 */
public class StartApp extends AppTest {

    private static final String PHONE = "13800138000", PASSWORD = "123456";

    @Test
    public void start() throws Exception {
        Store.get().addMerchant(PHONE, PASSWORD, "演示小店");
        System.out.println("demo merchant: account " + PHONE + ", password " + PASSWORD);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity splash = open(launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity login = open(shadowOf(splash).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.edt_userNo)).setText(PHONE);
        ((EditText) login.findViewById(R.id.edt_pwd)).setText(PASSWORD);
        login.findViewById(R.id.btLogin).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        System.out.println("toast: " + lastToast());
        Activity home = open(shadowOf(login).getNextStartedActivity());
        if (home instanceof android.app.TabActivity) {
            TabHost tabs = ((android.app.TabActivity) home).getTabHost();
            System.out.println("current tab: " + tabs.getCurrentTabTag());
            open(shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent());
        }
    }

    /** Builds the activity the intent names, lets it settle and prints what it shows. */
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        for (int i = 0; i < 10; i++) { // the screen's own calls to the server answer meanwhile
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== screen opened: " + cls.getName());
        print(a.getWindow().getDecorView());
        return a;
    }

    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof EditText) {
            System.out.println("   [input] " + ((EditText) v).getHint() + (((EditText) v).length() > 0 ? " = " + ((EditText) v).getText() : ""));
        } else if (v instanceof TextView && ((TextView) v).length() > 0) {
            System.out.println("   " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
