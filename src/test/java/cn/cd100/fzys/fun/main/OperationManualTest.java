/*
 * Checks that the manual entry on the Mine screen opens OperationManualActivity with its title,
 * and that the back arrow finishes it. A user is stored first, the click's work is drained from
 * the main looper, and the Intent that MineAct started is then built into a real activity.
 */
package cn.cd100.fzys.fun.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.fra_act.MineAct;
import cn.cd100.fzys.utils.UserUtil;

public class OperationManualTest extends AppTest {

    @Test
    public void mineOpensTheManual() {
        User user = new User();
        user.setSysAccount("13800000001");
        // MineAct is built only after this user, who has just an account number, is saved, so
        // setup runs with a logged-in user present.
        UserUtil.putUser(RuntimeEnvironment.getApplication(), user);
        MineAct mine = Robolectric.buildActivity(MineAct.class).setup().get();
        mine.findViewById(R.id.layManual).performClick();
        // The click may post its work to the main looper, so the looper is drained before the
        // started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The Intent MineAct queued is replayed here, so the manual is built with the same extras
        // the app sent.
        OperationManualActivity manual = Robolectric.buildActivity(OperationManualActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        assertEquals("操作手册", ((TextView) manual.findViewById(R.id.title_text)).getText().toString());
        manual.findViewById(R.id.iv_back).performClick();
        assertTrue(manual.isFinishing());
    }
}
