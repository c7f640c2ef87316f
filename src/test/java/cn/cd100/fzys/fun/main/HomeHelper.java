package cn.cd100.fzys.fun.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.UserUtil;
import stubserver.Store;

/** Test helpers of the home area: the logged-in merchant, clicks, texts and pull gestures. */
public final class HomeHelper {

    private HomeHelper() {
    }

    public static Store.Merchant login() {
        Store.Merchant m = Store.get().addMerchant("13800000001", "123456", "小店");
        UserUtil.putUser(RuntimeEnvironment.getApplication(),
                GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(m.toUser()), User.class));
        return m;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Clicks and idles the main looper: ButterKnife takes one click per looper turn. */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Drags a SmartRefreshLayout down (refresh) or up (load more). */
    public static void pull(View refreshLayout, boolean down) {
        long t = SystemClock.uptimeMillis();
        int from = down ? 100 : 300, to = down ? 300 : 100;
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }
}
