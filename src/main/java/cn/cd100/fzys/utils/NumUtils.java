/*
 * Formats a money string to two decimals, rounding half up: 3.456 gives 3.46, and empty or "null"
 * gives 0.00. Any other non-numeric text throws NumberFormatException.
 */
package cn.cd100.fzys.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumUtils {

    /**
     * 金额保留两位小数，空值显示 0.00
     */
    public static String bigDecimalMoney(String money) {
        if (TextUtils.isEmpty(money) || "null".equals(money)) {
            money = "0";
        }
        return new BigDecimal(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
