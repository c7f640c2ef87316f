/*
 * Writes tagged log lines through android.util.Log at five levels: verbose, debug, info, warn and
 * error, the last also with a throwable. Every other method forwards to one of those five, so an
 * alias gives the same output as its target.
 */
package cn.jpush.im.android.message;

import android.util.Log;

/**
 * Log output of the IM part (android.util.Log). The short names are the same levels.
 */
public final class Logger {

    private Logger() {
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    /**
     * log is a debug-level alias, not a level of its own.
     */
    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    /**
     * notice writes at info level, and severe further down writes at error level.
     */
    public static void notice(String tag, String msg) {
        info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void severe(String tag, String msg) {
        error(tag, msg);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void logThrowable(String tag, String msg, Throwable t) {
        errorWithThrowable(tag, msg, t);
    }
}
