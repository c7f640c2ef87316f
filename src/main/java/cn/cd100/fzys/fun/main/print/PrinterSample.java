/*
 * Prints a checkout receipt. It writes the shop name, one block per CounterBean and the amount due
 * as plain text, then sends it to the device printer. Results and failures reach the subclass
 * through displayPrinterInfo and onDeviceServiceCrash.
 */
package cn.cd100.fzys.fun.main.print;

import android.content.Context;

import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.bean.CounterBean;
import cn.cd100.fzys.utils.TimeUtil;
import cn.cd100.fzys.utils.UserUtil;

import com.landicorp.android.eptapi.device.Printer;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 收银小票打印：店铺、商品（数量、单价、小计）、应付金额和时间
 */
public abstract class PrinterSample {

    private Context context;
    private ArrayList<CounterBean> list;
    private String payable;

    public PrinterSample(Context context, ArrayList<CounterBean> list, String payable) {
        this.context = context;
        this.list = list;
        this.payable = payable;
    }

    public void startPrint() {
        try {
            Printer.getInstance().print(getText());
            displayPrinterInfo("打印完成");
        } catch (RuntimeException e) {
            displayPrinterInfo("打印失败：" + e.getMessage());
            onDeviceServiceCrash();
        }
    }

    private String getText() {
        StringBuilder sb = new StringBuilder();
        User user = UserUtil.getUser(context);
        if (user != null) {
            sb.append(user.getSysAccountName()).append('\n');
        }
        sb.append("收银小票\n");
        sb.append("--------------------------------\n");
        // With a null list, only the header, the rule, the amount due and the time are printed.
        if (list != null) {
            for (CounterBean bean : list) {
                sb.append(bean.getSku()).append('\n');
                // For example, quantity 3, salPrice 2.5 and itemAmt 7.5 give "  3 x 2.50 = 7.50".
                // A quantity that is not an integer type makes String.format throw, and startPrint
                // catches that as a print failure.
                sb.append(String.format(Locale.CHINA, "  %d x %.2f = %.2f\n",
                        bean.getQuantity(), bean.getSalPrice(), bean.getItemAmt()));
            }
        }
        sb.append("--------------------------------\n");
        // payable is printed exactly as passed, followed by 元.
        sb.append("应付：").append(payable).append("元\n");
        sb.append("时间：").append(TimeUtil.getCurrentDay()).append('\n');
        return sb.toString();
    }

    protected abstract void displayPrinterInfo(String info);

    protected abstract void onDeviceServiceCrash();
}
