/*
 * Drives the bank-card binding screen after a login. With login(true), the test reads the name,
 * card number, ID number and phone number that the screen fills in. With login(false), it expects
 * the toast the screen shows when no card is bound.
 */
package cn.cd100.fzys.fun.main.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.AccountAppTest;

public class BindBankCardActTest extends AccountAppTest {

    @Test
    public void showsTheBoundCard() {
        login(true);
        BindBankCard_Act a = Robolectric.buildActivity(BindBankCard_Act.class).setup().get();
        // The fields are filled in asynchronously, so the test waits until the name appears before
        // it reads the other views.
        waitFor(() -> "张三".equals(text(a, R.id.txtName)));
        assertEquals("银行卡绑定", text(a, R.id.title_text));
        assertEquals("6222020200001234", text(a, R.id.txt_bank));
        assertEquals("11010519491231002X", text(a, R.id.txt_card));
        assertEquals("13900000002", text(a, R.id.txt_mobile));
    }

    @Test
    public void withoutCardTheServerSaysSo() {
        login(false);
        Robolectric.buildActivity(BindBankCard_Act.class).setup();
        waitForToast("尚未绑定银行卡");
    }
}
