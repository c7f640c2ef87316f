package cn.cd100.fzys.fun.main.fra_act;

import static cn.cd100.fzys.fun.main.HomeHelper.click;
import static cn.cd100.fzys.fun.main.HomeHelper.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.cd100.fzys.AppTest;
import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.AccountActivity;
import cn.cd100.fzys.fun.main.BankCarInfoActivity;
import cn.cd100.fzys.fun.main.BindBankCardActivity;
import cn.cd100.fzys.fun.main.HomeHelper;
import cn.cd100.fzys.fun.main.MerchantQRCodeActivity;
import cn.cd100.fzys.fun.main.OperationManualActivity;
import cn.cd100.fzys.fun.main.Setting.MyProfileActivity;
import cn.cd100.fzys.fun.main.Setting.SettingActivity;
import cn.cd100.fzys.fun.main.fly.FlyDistribution_Act;
import cn.cd100.fzys.fun.widget.CustomScanActivity;
import stubserver.Store;

public class MineActTest extends AppTest {

    @Test
    public void bankCardAndAlipayStateAndEachRowOpensItsScreen() {
        Store.Merchant m = HomeHelper.login();
        ActivityController<MineAct> controller = Robolectric.buildActivity(MineAct.class).setup();
        MineAct mine = controller.get();
        waitFor(() -> "未绑定".equals(text(mine, R.id.txt_Bank)) && "未绑定".equals(text(mine, R.id.txtZfb)));
        assertEquals("小店", text(mine, R.id.txt_name));
        assertEquals("13800000001", text(mine, R.id.txt_RpNo));
        click(mine, R.id.layBank);
        Intent bind = shadowOf(mine).getNextStartedActivity();
        assertEquals(BindBankCardActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(1, bind.getIntExtra("type", 0));

        m.withDrawAuthFlag = 1; // the card is bound, the contract not signed yet
        EventBus.getDefault().post(32114);
        waitFor(() -> "未签约".equals(text(mine, R.id.txt_Bank)));
        click(mine, R.id.layBank);
        assertEquals(BankCarInfoActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        m.tlSignFlag = 1;
        m.zfbNo = "shop@example.com";
        EventBus.getDefault().post(32114);
        waitFor(() -> "已签约".equals(text(mine, R.id.txt_Bank)) && "已绑定".equals(text(mine, R.id.txtZfb)));

        int[] rows = {R.id.llData, R.id.txtMyQRcode, R.id.layAccount, R.id.layShopQRcode, R.id.layzfb, R.id.layExpress,
                R.id.layManual, R.id.laySet};
        Class<?>[] screens = {MyProfileActivity.class, MerchantQRCodeActivity.class, AccountActivity.class, MerchantQRCodeActivity.class,
                AlipayBindingActivity.class, FlyDistribution_Act.class, OperationManualActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(mine, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        }
        click(mine, R.id.rl_message);
        assertEquals(CustomScanActivity.class.getName(),
                shadowOf(mine).getNextStartedActivityForResult().intent.getComponent().getClassName());
        controller.pause().stop().destroy();
    }
}
