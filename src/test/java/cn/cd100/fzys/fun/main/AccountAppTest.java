package cn.cd100.fzys.fun.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.UserUtil;

import stubserver.Store;

/** Base of the account area's tests: a logged-in merchant, and driving the screens' views. */
public abstract class AccountAppTest extends AppTest {

    /** A merchant logged in as the app saves it; withCard: a bound bank card and a signed contract. */
    protected static Store.Merchant login(boolean withCard) {
        Store.Merchant m = Store.get().addMerchant("13800000001", "123456", "小店");
        if (withCard) {
            m.cardNo = "6222020200001234";
            m.cardPhone = "13900000002";
            m.idCardNo = "11010519491231002X";
            m.cardName = "张三";
            m.withDrawAuthFlag = 1;
            m.tlSignFlag = 1;
            m.withDrawConId = Store.newId();
        }
        UserUtil.putUser(RuntimeEnvironment.getApplication(),
                GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(m.toUser()), User.class));
        return m;
    }

    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    protected static int rows(Activity a, int recyclerId) {
        return ((RecyclerView) a.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    /** The view of the given row of a list (laid out). */
    protected static View row(Activity a, int recyclerId, int row) {
        RecyclerView rcy = (RecyclerView) a.findViewById(recyclerId);
        rcy.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rcy.layout(0, 0, 1000, 2000);
        return rcy.findViewHolderForAdapterPosition(row).itemView;
    }

    /** Text of a view in the given row of a list. */
    protected static String cell(Activity a, int recyclerId, int row, int id) {
        return ((TextView) row(a, recyclerId, row).findViewById(id)).getText().toString();
    }

    /** In the open SMS code dialog: asks for a code, types the one the server sent to mobile and confirms. */
    protected static void enterCode(Dialog codeDialog, String mobile) {
        click(codeDialog.findViewById(R.id.txt_verify));
        waitForToast("获取成功");
        ((EditText) codeDialog.findViewById(R.id.pass_view)).setText(Store.get().identifyCode(mobile));
        click(codeDialog.findViewById(R.id.tvSure));
    }

    /** The day a month ago (the 10th), for entries outside today. */
    protected static Calendar lastMonth() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, 10);
        return c;
    }

    /** Picks this day in the date picker (CustomDatePicker) that the view opens. */
    protected static void pickDay(Activity a, int viewId, Calendar day) {
        click(a.findViewById(viewId));
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        ViewGroup pickers = (ViewGroup) root.getChildAt(1);
        ((NumberPicker) pickers.getChildAt(0)).setValue(day.get(Calendar.YEAR));
        ((NumberPicker) pickers.getChildAt(1)).setValue(day.get(Calendar.MONTH) + 1);
        ((NumberPicker) pickers.getChildAt(2)).setValue(day.get(Calendar.DAY_OF_MONTH));
        click(((ViewGroup) root.getChildAt(0)).getChildAt(2)); // 确定
    }
}
