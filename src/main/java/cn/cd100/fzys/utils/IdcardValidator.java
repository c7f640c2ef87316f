/*
 * Validates a resident ID number. A 15-digit number needs a known two-digit region prefix and a
 * real yyMMdd birth date, which is read as 19yyMMdd. An 18-digit number needs the same prefix, a
 * real yyyyMMdd date and a last character that matches the check value computed from the first 17
 * digits. isDate applies the date rules to both forms.
 */
package cn.cd100.fzys.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 居民身份证号校验：15 位或 18 位，地区码、出生日期和 18 位的校验码
 */
public class IdcardValidator {

    /**
     * 省级行政区代码（身份证号前两位）
     */
    private static final List<String> PROVINCE_CODES = Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
            "71", "81", "82", "91");

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private static final String CHECK_CODES = "10X98765432";

    public static boolean isValidatedAllIdcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        if (idcard.matches("\\d{15}")) {
            return PROVINCE_CODES.contains(idcard.substring(0, 2)) && isDate("19" + idcard.substring(6, 12));
        }
        if (!idcard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        if (!PROVINCE_CODES.contains(idcard.substring(0, 2)) || !isDate(idcard.substring(6, 14))) {
            return false;
        }
        // Weighted sum of the first 17 digits, and sum % 11 indexes CHECK_CODES. For example, a
        // sum of 189 gives 189 % 11 = 2, so the last character must be X or x.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idcard.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }

    /**
     * yyyyMMdd 是否为 1900 年以后、不晚于今天的真实日期
     */
    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects a date such as 20190230 instead of rolling it into March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
