package cn.cd100.fzys.fun.main.commanage;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.UserUtil;
import stubserver.Store;

/** Goods management tests: a logged-in merchant, its goods in the store, and the image picker's answer. */
public abstract class GoodsTest extends AppTest {

    protected Store.Merchant m;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void login() {
        m = Store.get().addMerchant("13800000001", "123456", "小店");
        UserUtil.putUser(RuntimeEnvironment.getApplication(), GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(m.toUser()), User.class));
    }

    /**
     * Closes the screens a test opened (they leave the EventBus), after letting ButterKnife's
     * click guard (shared by all screens) enable clicks again.
     */
    @After
    public void closeScreens() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Goods of the merchant (status 1 on sale, 0 not on shelf) with one SKU per stock given. */
    protected Store.Pnt goods(String name, int status, int... skuStocks) {
        Store.Pnt p = new Store.Pnt();
        p.pntId = Store.newId();
        p.sysAccount = m.sysAccount;
        p.pntName = name;
        p.salPrice = 10;
        p.status = status;
        for (int i = 0; i < skuStocks.length; i++) {
            Store.Sku k = new Store.Sku();
            k.skuId = Store.newId();
            k.pntId = p.pntId;
            k.sysAccount = m.sysAccount;
            k.sku = name + i;
            k.spec = "规格" + i;
            k.barCode = "69" + i + name.hashCode();
            k.imageUrl = "http://127.0.0.1/x.png";
            k.salPrice = 10;
            k.stock = skuStocks[i];
            p.skus.add(k);
        }
        Store.get().pnts.add(p);
        return p;
    }

    protected static void grantImages() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Answers the image selector the activity started with small real PNG files. */
    protected static void pickImages(Activity a, int n) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + i + ".png");
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
            paths.add(f.getPath());
        }
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /** The content of the popup window shown last. */
    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Presses 确定 on the confirm dialog shown last (its listener runs from the main looper). */
    protected static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at this position of a list, scrolled to and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks, then lets the main looper run (ButterKnife takes no second click before that). */
    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void fill(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
