/*
 * String helpers: a check for non-negative decimal input, and conversion of 0–99 to Chinese
 * numerals.
 */
package cn.cd100.fzys.utils;

public class StringHelper {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 是否为非负小数（允许输入中的 "12."）
     */
    public static boolean isDouble(String str) {
        // Accepts 12, 12. and 12.5; rejects .5, -1 and the empty string.
        return str != null && str.matches("^\\d+(\\.\\d*)?$");
    }

    /**
     * 0~99 转为中文数字，如 12 → 十二，更大的数原样返回
     */
    public static String toChinese(int num) {
        if (num < 0 || num > 99) {
            return String.valueOf(num);
        }
        if (num < 10) {
            return DIGITS[num];
        }
        // Numbers below 20 drop the leading digit: 15 gives 十五, 20 gives 二十 and 35 gives 三十五.
        String tens = num < 20 ? "十" : DIGITS[num / 10] + "十";
        return num % 10 == 0 ? tens : tens + DIGITS[num % 10];
    }
}
