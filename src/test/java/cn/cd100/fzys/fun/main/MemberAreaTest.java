/*
 * Base class for member-area tests. It stores a logged-in merchant and seeds members straight into
 * the stub store. It opens screens through controllers it remembers, so each one is paused,
 * stopped and destroyed after the test. Its static helpers read text from views, from list rows
 * bound on demand and from a depth-first text search, and send single touch events.
 */
package cn.cd100.fzys.fun.main;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.UserUtil;
import stubserver.Store;

/** Logged-in merchant, its members, the screens opened (closed after each test) and touch helpers. */
public abstract class MemberAreaTest extends AppTest {

    /**
     * Every controller built by open, in opening order; closeScreens walks this list after each
     * test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            // Taking each screen through pause, stop and destroy runs its teardown before the next
            // test begins.
            c.pause().stop().destroy();
        }
    }

    protected Store.Merchant login() {
        Store.Merchant m = Store.get().addMerchant("13800000001", "123456", "小店");
        UserUtil.putUser(RuntimeEnvironment.getApplication(),
                GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(m.toUser()), User.class));
        return m;
    }

    /** A shopper of the merchant's mall (put in by the other side). */
    protected Store.Member member(Store.Merchant merchant, String conNo, String name, String mobile, double balance, long createTime) {
        Store.Member m = new Store.Member();
        m.conId = Store.newId();
        m.sysAccount = merchant.sysAccount;
        m.conNo = conNo;
        m.conName = name;
        m.mobile = mobile;
        m.balance = balance;
        m.createTime = createTime;
        // The add is made while holding the store's monitor, so it cannot interleave with other
        // code synchronized on the same store.
        synchronized (Store.get()) {
            Store.get().members.add(m);
        }
        return m;
    }

    protected <T extends Activity> T open(Class<T> screen) {
        ActivityController<T> c = Robolectric.buildActivity(screen).setup();
        opened.add(c);
        return c.get();
    }

    /** The text of view id in row position of the list, as its adapter binds it. */
    @SuppressWarnings("unchecked")
    protected static String row(RecyclerView list, int position, int id) {
        // A fresh holder is created and bound at the position, so rows that are not laid out on
        // screen can still be read; the holder is never attached to the list.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The TextView showing this text inside view (depth first), or null. */
    protected static TextView find(View view, String text) {
        // The node itself is checked before its children, and the first match in child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void touch(View view, long downTime, int action, float x, float y) {
        // The down time is passed in so that down, move and up share it, while each event's own
        // time is now; each event is recycled once dispatched.
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
