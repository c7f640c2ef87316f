/*
 * Tests the push receiver by broadcasting what the push service would send, with an alert and an
 * extra JSON carrying an order id. The @Before method registers media info for the default
 * notification sound so ShadowMediaPlayer can play it, and records each player created. On the A8
 * model a known order is fetched and printed, and Printer.getPrinted() holds the receipts. On
 * other models only the sound plays. An unknown order is toasted, and opening the notification
 * starts home.
 */
package cn.cd100.fzys.fun.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;

import cn.jpush.android.api.JPushInterface;

import com.landicorp.android.eptapi.device.Printer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.fun.main.HomeNewActivity;
import cn.cd100.fzys.fun.main.order.Orders;
import stubserver.Store;

public class MyReceiverTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadows of every MediaPlayer created in a test, in order of creation.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** The device has a notification sound, at a volume that can be heard. */
    @Before
    public void notificationSound() {
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Gives the sound a 1000 ms duration and no preparation delay, so a player built from it
        // can be prepared and started.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
    }

    /** What the push service broadcasts to the app's receiver. */
    private void push(String action, String extra) {
        // Adding the package as a category and limiting delivery to the package sends the
        // broadcast only to this app's receivers.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_ALERT, "您有新的订单").putExtra(JPushInterface.EXTRA_EXTRA, extra));
    }

    @Test
    public void notificationOnTheA8PlaysTheAlertAndPrintsTheOrder() {
        // The model string the receiver checks before printing.
        ShadowBuild.setModel("APOS A8");
        Store.Order o = Orders.order(Orders.login(), "D001", 2, 0, "红茶", 3, 5);
        // The printed list is read as a baseline rather than assumed empty, and the first new
        // receipt is at that index.
        int printed = Printer.getPrinted().size();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"orderId\":\"" + o.id + "\"}");
        waitFor(() -> Printer.getPrinted().size() > printed);
        String receipt = Printer.getPrinted().get(printed);
        assertTrue(receipt, receipt.startsWith("小店\n") && receipt.contains("订单号：D001") && receipt.contains("合计：¥15.00"));
        // The first player created is the alert sound.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void notificationElsewhereOnlyPlaysTheAlert() {
        // No model is set here, so the printing branch is not taken.
        Store.Order o = Orders.order(Orders.login(), "D002", 2, 0, "红茶", 1, 5);
        int printed = Printer.getPrinted().size();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"orderId\":\"" + o.id + "\"}");
        // The wait ends once the sound is playing, and the count is then compared with the
        // baseline.
        waitFor(() -> !players.isEmpty() && players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(printed, Printer.getPrinted().size());
    }

    @Test
    public void unknownOrderOnTheA8IsToasted() {
        ShadowBuild.setModel("APOS A8");
        Orders.login();
        // No order in Store has this id.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"orderId\":\"nope\"}");
        waitForToast("订单不存在");
    }

    @Test
    public void openingTheNotificationStartsHome() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null);
        // Home is started from the application context, so it is read from the application's
        // shadow, not an activity's.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeNewActivity.class.getName(), next.getComponent().getClassName());
    }
}
