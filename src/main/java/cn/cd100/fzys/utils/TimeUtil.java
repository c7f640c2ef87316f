/*
 * Parses date-time strings in three yyyy-MM-dd layouts and compares or subtracts them. Every
 * comparison goes through parse, which returns null for text that no layout accepts, and each
 * public method turns that null into false or 0. Parsing and the current-time helpers use the
 * device's default time zone.
 */
package cn.cd100.fzys.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * The longest layout comes first: "2020-01-02 10:30" fails the layout with seconds and matches
     * the second one.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * 按 yyyy-MM-dd[ HH:mm[:ss]] 解析，解析不了时返回 null
     */
    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern).parse(time);
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        return null;
    }

    /**
     * 开始日期是否晚于结束日期
     */
    public static boolean compareTime(String startTime, String endTime) {
        Date start = parse(startTime);
        Date end = parse(endTime);
        return start != null && end != null && start.after(end);
    }

    /**
     * 比较两个时间：1 开始晚于结束，2 相同，3 开始早于结束（解析不了时为 0）
     */
    public static int timeCompare(String startTime, String endTime) {
        Date start = parse(startTime);
        Date end = parse(endTime);
        if (start == null || end == null) {
            return 0;
        }
        if (start.after(end)) {
            return 1;
        }
        // Equal times give 2: "2020-01-01" and "2020-01-01 00:00" parse to the same instant.
        return start.equals(end) ? 2 : 3;
    }

    /**
     * 结束时间减开始时间的毫秒数（解析不了时为 0）
     */
    public static long timeCompare1(String startTime, String endTime) {
        Date start = parse(startTime);
        Date end = parse(endTime);
        if (start == null || end == null) {
            return 0;
        }
        // From "2020-01-01 00:00" to "2020-01-01 00:01" gives 60000. A start after the end gives a
        // negative value, and equal times also give 0.
        return end.getTime() - start.getTime();
    }

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDay() {
        return getCurrentDate("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getCurrentDays() {
        return getCurrentDate("yyyy-MM-dd");
    }
}
