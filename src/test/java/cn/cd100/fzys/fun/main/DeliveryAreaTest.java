package cn.cd100.fzys.fun.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.UserUtil;
import stubserver.Store;

/** Base of the delivery, rider and booking tests: a logged-in merchant and clicks. */
public abstract class DeliveryAreaTest extends AppTest {

    /** A registered merchant whose User the app has saved, as after its login. */
    protected static Store.Merchant login() {
        Store.Merchant m = Store.get().addMerchant("13800000001", "123456", "小店");
        UserUtil.putUser(RuntimeEnvironment.getApplication(), GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(m.toUser()), User.class));
        return m;
    }

    /** Clicks, then idles the main looper (ButterKnife takes further clicks only after that). */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
