/*
 * Accepts exactly 11 digits that start with 1 followed by 3–9: 13800000000 passes, while
 * 12000000000 and null fail.
 */
package cn.cd100.fzys.utils;

import android.content.Context;
import android.text.TextUtils;

public class MobileUtils {

    /**
     * 是否为 11 位大陆手机号
     */
    public static boolean CheckoutPhone(Context context, String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }
}
