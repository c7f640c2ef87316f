package cn.cd100.fzys.fun.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.UserUtil;
import stubserver.Store;

/** Test data of the verification area: the logged-in merchant, a shopper and the shopper's order. */
final class Verifications {

    private Verifications() {
    }

    static Store.Merchant login() {
        Store.Merchant m = Store.get().addMerchant("13800000001", "123456", "小店");
        UserUtil.putUser(RuntimeEnvironment.getApplication(),
                GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(m.toUser()), User.class));
        return m;
    }

    /** The shopper 王五 (member no. 10001) of the merchant's mall. */
    static Store.Member member(Store.Merchant m) {
        Store.Member c = new Store.Member();
        c.conId = Store.newId();
        c.sysAccount = m.sysAccount;
        c.conNo = "10001";
        c.conName = "王五";
        c.mobile = "13900000003";
        Store.get().members.add(c);
        return c;
    }

    /** 王五's order: 3 红茶 still to collect and 1 绿茶 collected already. */
    static Store.Order order(Store.Merchant m, String orderNo, boolean paid) {
        Store.Order o = new Store.Order();
        o.orderNo = orderNo;
        o.sysAccount = m.sysAccount;
        o.conId = member(m).conId;
        o.paid = paid;
        o.status = paid ? 2 : 1;
        o.items.add(item("红茶", 3, 0));
        o.items.add(item("绿茶", 1, 1));
        return Store.get().addOrder(o);
    }

    private static Store.OrderItem item(String sku, int quantity, int verified) {
        Store.OrderItem it = new Store.OrderItem();
        it.id = Store.newId();
        it.sku = sku;
        it.quantity = quantity;
        it.verified = verified;
        return it;
    }

    /** Clicks a view bound by ButterKnife and lets it take the next click. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity act, int id) {
        return text(act.getWindow().getDecorView(), id);
    }

    /** The view of row position in a laid-out RecyclerView. */
    static View row(RecyclerView rcy, int position) {
        rcy.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rcy.layout(0, 0, 480, 800);
        return rcy.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The result dialog once shown, else null. */
    static AlertDialog resultDialog() {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    /** "sku xN" of the result dialog's row. */
    static String verified(AlertDialog dialog, int position) {
        View row = row(dialog.findViewById(R.id.rcy_results), position);
        return text(row, R.id.txtSku) + " " + text(row, R.id.txtCount);
    }
}
