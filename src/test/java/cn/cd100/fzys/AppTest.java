package cn.cd100.fzys;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import cn.cd100.fzys.base.request.HttpRetrofit;
import stubserver.Store;
import stubserver.StubServer;

/**
 * Base of the app's tests: the stub merchant server runs on this machine, its store is emptied
 * before each test, and the main looper is idled until the server's answer has arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void clearStore() throws Exception {
        Store.get().clear();
        // ButterKnife turns clicks off until a posted task turns them on again; a test that ended
        // before the looper ran that task must not leave the next one's clicks off
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // screens of earlier tests stay registered on the default EventBus: give each test its own
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Waits for the app's calls still running, so that no late one changes the next test's store. */
    @After
    public void finishCalls() throws Exception {
        Object handler = Proxy.getInvocationHandler(HttpRetrofit.getInstance().getServiceApi());
        for (Field f : handler.getClass().getDeclaredFields()) {
            if (f.getType() == Retrofit.class) {
                f.setAccessible(true);
                OkHttpClient client = (OkHttpClient) ((Retrofit) f.get(handler)).callFactory();
                waitFor(() -> client.dispatcher().runningCallsCount() == 0);
            }
        }
    }

    /** Idles the main looper until the condition holds (at most 30 s). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast with this text. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(lastToast()));
    }

    /** The view under root (a screen or a dialog) showing this text, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
