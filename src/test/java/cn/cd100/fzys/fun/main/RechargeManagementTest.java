/*
 * Drives RechargeManagementActivity against the Store behind HttpRetrofit to add, edit, validate,
 * delete and drag-reorder recharge packages. Every test first calls login(), which sets merchant;
 * stored() and addPackage() then read that account. The UI is changed through the grid's cell
 * dialogs. The result is checked by asking the server for the list again rather than trusting the
 * screen.
 */
package cn.cd100.fzys.fun.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.RechargeListBean;
import stubserver.Store;

public class RechargeManagementTest extends MemberAreaTest {

    /**
     * Set by login() at the start of each test; stored() and addPackage() dereference it, so they
     * must not be called before that.
     */
    private Store.Merchant merchant;

    /** The packages as the server lists them: "name rechargeMoney giveMore". */
    private List<String> stored() {
        List<String> names = new ArrayList<>();
        // Money fields come back as numbers, so an amount sent as "500" prints as "500.0", and the
        // "0" gift from addPackage prints as "0.0".
        for (RechargeListBean b : HttpRetrofit.getInstance().getServiceApi().getRechargeList(merchant.sysAccount).toBlocking().first().getData()) {
            names.add(b.getProductName() + " " + b.getRechargeMoney() + " " + b.getGiveMore());
        }
        return names;
    }

    private void addPackage(String name, String amount) {
        // Seeds a package directly through the API with gift "0", skipping the dialog, so tests
        // can start with rows already present.
        HttpRetrofit.getInstance().getServiceApi().setRecharge("", name, amount, "0", merchant.sysAccount).toBlocking().first();
    }

    private static View item(RecyclerView list, int position) {
        // View holders exist only after the RecyclerView has laid out, so this waits for the
        // position to be bound before reading its itemView.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the cell dialog of position, fills it and submits. */
    private static void submit(RecyclerView list, int position, String name, String amount, String gift) {
        item(list, position).performClick();
        // The cell click opened this dialog, so the latest AlertDialog is the one to fill.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.edtName)).setText(name);
        ((EditText) d.findViewById(R.id.edtAmount)).setText(amount);
        ((EditText) d.findViewById(R.id.edtGiftAmount)).setText(gift);
        d.findViewById(R.id.txtSubmit).performClick();
    }

    @Test
    public void addsAndEditsAPackage() {
        merchant = login();
        RechargeManagementActivity a = open(RechargeManagementActivity.class);
        RecyclerView list = a.findViewById(R.id.rcyReM);
        // With nothing stored the adapter still reports three cells, and the empty-state prompt is
        // shown above them.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("充值配置空空如也，请点击下方“+”开始配置", text(a, R.id.txtSet));

        // Clicking empty cell 0 opens the add dialog; amount 500 and gift 20 are stored as 500.0
        // and 20.0.
        submit(list, 0, "充500送20", "500", "20");
        waitForToast("添加成功");
        assertEquals("[充500送20 500.0 20.0]", stored().toString());
        // Once a package exists, the header switches from the empty prompt to the management
        // title.
        waitFor(() -> "充值配置管理".equals(text(a, R.id.txtSet)));
        // The cell shows the short text 充500 and 送20, not the full name.
        assertEquals("充500", row(list, 0, R.id.txtTitle));
        assertEquals("送20", row(list, 0, R.id.txttwo));

        // Submitting cell 0 again edits the existing package: the toast says it was modified, and
        // the list still holds a single entry.
        submit(list, 0, "充600送30", "600", "30");
        waitForToast("修改成功");
        assertEquals("[充600送30 600.0 30.0]", stored().toString());
    }

    @Test
    public void packageNeedsNameAndAmount() {
        merchant = login();
        RechargeManagementActivity a = open(RechargeManagementActivity.class);
        RecyclerView list = a.findViewById(R.id.rcyReM);
        // An empty name is reported before the amount is looked at.
        submit(list, 0, "", "500", "");
        waitForToast("请输入充值名称");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.edtName)).setText("充值");
        ((EditText) d.findViewById(R.id.edtAmount)).setText("");
        d.findViewById(R.id.txtSubmit).performClick();
        waitForToast("请输入充值金额");
        // The toast log is cleared so that the next assertion can only see a toast raised by the
        // zero-amount submit.
        ShadowToast.reset();
        // An amount of "0" is refused with the same message as an empty one, and nothing reaches
        // the server.
        submit(list, 1, "充值", "0", "");
        assertEquals("请输入充值金额", lastToast());
        assertEquals("[]", stored().toString());
    }

    @Test
    public void deletesAPackageAfterConfirm() {
        merchant = login();
        addPackage("充100", "100");
        addPackage("充200", "200");
        RechargeManagementActivity a = open(RechargeManagementActivity.class);
        RecyclerView list = a.findViewById(R.id.rcyReM);
        // The close icon inside the cell, not the cell itself, asks for deletion behind a confirm
        // dialog.
        item(list, 0).findViewById(R.id.llClose).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除当前数据吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        // Only the first package is removed; the survivor keeps the "0" gift it was seeded with.
        assertEquals("[充200 200.0 0.0]", stored().toString());
    }

    @Test
    public void dragReordersPackages() {
        merchant = login();
        addPackage("充100", "100");
        addPackage("充200", "200");
        addPackage("充300", "300");
        RechargeManagementActivity a = open(RechargeManagementActivity.class);
        RecyclerView list = a.findViewById(R.id.rcyReM);
        View first = item(list, 0);
        // The drag stays on the first cell's vertical centre and runs along x, so the three seeded
        // cells sit side by side in one row.
        float y = first.getTop() + first.getHeight() / 2f;
        int from = first.getLeft() + first.getWidth() / 2;
        // The drag ends five pixels inside the third cell's right edge, so the dragged cell passes
        // the third cell's centre.
        int to = item(list, 2).getRight() - 5;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, from, y); // long press, then drag the first package to the third place
        // Waiting past the long-press timeout lets the touch turn into a drag before any move
        // arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // The finger moves in 10-pixel steps, with 20 ms of looper time after each, so the drag
        // helper sees a gradual move instead of one jump.
        for (int x = from; x <= to; x += 10) {
            touch(list, down, MotionEvent.ACTION_MOVE, x, y);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        touch(list, down, MotionEvent.ACTION_UP, to, y);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The new order is saved on the server; package 100 moves from first to last.
        waitFor(() -> "[充200 200.0 0.0, 充300 300.0 0.0, 充100 100.0 0.0]".equals(stored().toString()));
    }
}
