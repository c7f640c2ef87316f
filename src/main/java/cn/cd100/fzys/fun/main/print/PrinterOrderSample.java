/*
 * Turns an OrderDetailBean and the logged-in user into one receipt string and prints it with a
 * single call to the device printer. startPrint is the only entry point, and it reports the result
 * through displayPrinterInfo. When the printer throws, startPrint also calls onDeviceServiceCrash,
 * and both callbacks are left to subclasses.
 */
package cn.cd100.fzys.fun.main.print;

import android.content.Context;

import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.bean.OrderDetailBean;
import cn.cd100.fzys.utils.TimeUtil;
import cn.cd100.fzys.utils.UserUtil;

import com.landicorp.android.eptapi.device.Printer;

/**
 * 订单小票打印：店铺、订单号、收货人、商品（数量、单价）、件数、金额明细、合计和时间
 */
public abstract class PrinterOrderSample {

    private Context context;
    private OrderDetailBean bean;

    public PrinterOrderSample(Context context, OrderDetailBean bean) {
        this.context = context;
        this.bean = bean;
    }

    /**
     * A RuntimeException from building or printing the text is reported as 打印失败 plus its message,
     * followed by onDeviceServiceCrash. Success reports 打印完成.
     */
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
        // With no logged-in user, the shop line is omitted and the receipt starts with its title.
        User user = UserUtil.getUser(context);
        if (user != null) {
            sb.append(user.getSysAccountName()).append('\n');
        }
        sb.append("订单小票\n");
        sb.append("订单号：").append(bean.getOrderNo()).append('\n');
        sb.append("--------------------------------\n");
        sb.append("收货人：").append(bean.getRecipients()).append(' ').append(bean.getMobile()).append('\n');
        sb.append("地址：").append(bean.getProvince()).append(bean.getCity()).append(bean.getDistrict()).append('\n');
        sb.append("--------------------------------\n");
        // The item block and its closing rule appear only for a non-null list. An empty list still
        // prints the rule.
        if (bean.getTldOrderItems() != null) {
            for (OrderDetailBean.TldOrderItemsBean item : bean.getTldOrderItems()) {
                sb.append(item.getSku()).append('\n');
                // Values are appended as returned, without rounding. For example, quantity 2 and
                // salPrice 9.9 give the line "  2 x ¥9.9".
                sb.append("  ").append(item.getQuantity()).append(" x ¥").append(item.getSalPrice()).append('\n');
            }
            sb.append("--------------------------------\n");
        }
        sb.append("商品件数：").append(bean.getSumItemQty()).append('\n');
        sb.append("商品金额：¥").append(bean.getPntAmount()).append('\n');
        sb.append("运费：¥").append(bean.getFreight()).append('\n');
        // Only the discount line gets a minus sign. The coupon line has no ¥ sign.
        sb.append("优惠：-¥").append(bean.getDiscount()).append('\n');
        sb.append("促销：¥").append(bean.getPromotion()).append('\n');
        sb.append("优惠券：").append(bean.getCoupon()).append('\n');
        sb.append("--------------------------------\n");
        sb.append("合计：¥").append(bean.getOrderTotal()).append('\n');
        sb.append("时间：").append(TimeUtil.getCurrentDay()).append('\n');
        return sb.toString();
    }

    protected abstract void onDeviceServiceCrash();

    protected abstract void displayPrinterInfo(String info);
}
