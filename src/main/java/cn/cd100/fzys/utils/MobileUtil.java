/*
 * Checks a phone number with MobileUtils. When the check fails, it shows one toast for empty input
 * and another for a malformed number, then returns false.
 */
package cn.cd100.fzys.utils;

import android.content.Context;
import android.text.TextUtils;

public class MobileUtil {

    /**
     * 同 MobileUtils.CheckoutPhone，不合法时提示
     */
    public static boolean CheckoutPhone(Context context, String phone) {
        if (MobileUtils.CheckoutPhone(context, phone)) {
            return true;
        }
        ToastUtils.showToast(TextUtils.isEmpty(phone) ? "请输入手机号" : "请输入正确的手机号");
        return false;
    }
}
