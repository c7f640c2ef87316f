/*
 * Static wrappers over android.util.Log; the single-argument overloads use the fixed tag LOG_TAG,
 * except e(String), which uses its own error tag.
 */
package cn.cd100.fzys.utils;

import android.util.Log;

/**
 * 普通日志打印工具
 */
public class LogUtils {

    public static final String LOG_TAG = "BigHome";

    private static final int VERBOSE = 1;

    private static final int DEBUG = 2;

    private static final int INFO = 3;

    private static final int WARN = 4;

    private static final int ERROR = 5;

    private static final int LEVEL = VERBOSE;

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void v(String msg) {
        Log.v(LOG_TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void d(String msg) {
        Log.w(LOG_TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String msg) {
        Log.i(LOG_TAG, msg);
    }

    /**
     * Only this overload splits long text: messages over 5000 characters go out in 5000-character
     * pieces, e.g. 12000 chars gives (12000+4999)/5000 = 3 pieces: [0,5000), [5000,10000), then
     * [10000,12000).
     */
    public static void w(String tag, String msg) {
        if (msg.length() > 5000) {
            int chunkCount = (msg.length() + 4999) / 5000;     // integer division, rounded up
            for (int i = 0; i < chunkCount - 1; i++) {
                Log.w(tag, msg.substring(i * 5000, 5000 * i + 5000));
            }
            // The last piece is cut separately because it may be shorter than 5000.
            Log.w(tag, msg.substring((chunkCount - 1) * 5000, msg.length()));
        } else {
            Log.w(tag, msg);
        }
    }

    public static void w(String msg) {
        Log.w(LOG_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e("BigHomeErrorClient", msg);
    }

    /**
     * Returns text from the first strStart up to but excluding the last strEnd; "a[b]c" with "["
     * and "]" gives "[b", and a missing marker makes substring throw.
     */
    public static String splitData(String str, String strStart, String strEnd) {
        String tempStr;
        tempStr = str.substring(str.indexOf(strStart), str.lastIndexOf(strEnd));
        return tempStr;
    }
}
