/*
 * Checks that the home screen and three tab screens can be built and set up for a merchant stored
 * as the logged-in user. None of them may finish itself once its start-up requests have had about
 * two seconds to answer or fail.
 */
package cn.cd100.fzys.fun.main;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.fra_act.MainNewAct;
import cn.cd100.fzys.fun.main.fra_act.MineAct;
import cn.cd100.fzys.fun.main.mall.MyShopActivity;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.UserUtil;
import stubserver.Store;

public class HomeScreensTest extends AppTest {

    @Test
    public void homeAndItsTabsOpenForALoggedInMerchant() throws InterruptedException {
        Store.Merchant m = Store.get().addMerchant("13800000001", "123456", "小店");
        // The merchant goes through a Gson round trip into the app's User type before being saved
        // as the current user.
        UserUtil.putUser(RuntimeEnvironment.getApplication(), GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(m.toUser()), User.class));
        List<Activity> screens = new ArrayList<>();
        for (Class<? extends Activity> screen : Arrays.asList(HomeNewActivity.class, MainNewAct.class, MineAct.class, MyShopActivity.class)) {
            screens.add(Robolectric.buildActivity(screen).setup().get());
        }
        // Twenty rounds of a 100 ms sleep plus a main-looper idle let responses arrive and their
        // callbacks run on the main thread.
        for (int i = 0; i < 20; i++) { // the screens' own calls answer (or fail) meanwhile
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (Activity screen : screens) {
            assertFalse(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }
}
