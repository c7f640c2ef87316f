package cn.cd100.fzys.fun.main.order;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.UserUtil;
import stubserver.Store;

/** Test data of the order area: the logged-in merchant, and shoppers' orders as the mall would store them. */
public final class Orders {

    private Orders() {
    }

    public static Store.Merchant login() {
        Store.Merchant m = Store.get().addMerchant("13800000001", "123456", "小店");
        UserUtil.putUser(RuntimeEnvironment.getApplication(),
                GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(m.toUser()), User.class));
        return m;
    }

    /** A shopper's order of one item, placed daysAgo days ago, sent to 李四 in 四川省成都市武侯区. */
    public static Store.Order order(Store.Merchant m, String orderNo, int status, int daysAgo, String sku, int qty, double price) {
        Store.Order o = new Store.Order();
        o.orderNo = orderNo;
        o.sysAccount = m.sysAccount;
        o.status = status;
        o.createTime = System.currentTimeMillis() - daysAgo * 86400000L;
        o.consignee = "李四";
        o.mobile = "13900000002";
        o.province = "四川省";
        o.city = "成都市";
        o.district = "武侯区";
        Store.OrderItem item = new Store.OrderItem();
        item.id = Store.newId();
        item.sku = sku;
        item.quantity = qty;
        item.salPrice = price;
        o.items.add(item);
        o.orderTotal = qty * price;
        return Store.get().addOrder(o);
    }

    /** The view of row position in a laid-out RecyclerView. */
    public static View row(RecyclerView rcy, int position) {
        rcy.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rcy.layout(0, 0, 480, 800);
        return rcy.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Adds the views of this class under root to found, depth first. */
    public static <T extends View> List<T> find(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                find(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** Clicks the text button of a dialog (the date picker's 确定, 全部). */
    public static void click(Dialog dialog, String text) {
        for (TextView v : find(dialog.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if (text.equals(v.getText().toString())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }
}
