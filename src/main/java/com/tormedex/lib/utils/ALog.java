/*
 * Sends the app's log messages to android.util.Log, under the fixed tag or one the caller gives.
 * Every public method funnels into one of the two write methods, which drop everything while the
 * volatile logEnabled flag is off. The many aliases differ only in priority and tag, and the
 * throwable variants log at error level with the stack trace.
 */
package com.tormedex.lib.utils;

import android.util.Log;

/**
 * The app's log: one tag, switched off as a whole by setLogEnabled.
 */
public class ALog {
    private static final String TAG = "xskd";
    /**
     * Volatile so that a switch made on one thread takes effect for logging on others; it starts
     * true.
     */
    private static volatile boolean logEnabled = true;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * Reports the runtime switch, not the build type.
     */
    public static boolean isDebug() {
        return logEnabled;
    }

    public static boolean isDebugBuild() {
        return false;
    }

    private static void write(int priority, String tag, String msg) {
        if (logEnabled) {
            // String.valueOf turns a null message into the text "null" rather than passing null
            // on.
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

    private static void write(Throwable e) {
        // A null throwable is ignored. Otherwise the message is e.toString() under the fixed tag.
        if (logEnabled && e != null) {
            Log.e(TAG, e.toString(), e);
        }
    }

    /**
     * d, l, debug, logDebug and logTag log at DEBUG; v, verbose and trace at VERBOSE; i, info, log
     * and notice at INFO; warn at WARN; error and logError at ERROR.
     */
    public static void d(String msg) { write(Log.DEBUG, TAG, msg); }
    public static void d(String tag, String msg) { write(Log.DEBUG, tag, msg); }
    public static void l(String msg) { write(Log.DEBUG, TAG, msg); }
    public static void debug(String msg) { write(Log.DEBUG, TAG, msg); }
    public static void debug(String tag, String msg) { write(Log.DEBUG, tag, msg); }
    public static void logDebug(String msg) { write(Log.DEBUG, TAG, msg); }
    public static void v(String msg) { write(Log.VERBOSE, TAG, msg); }
    public static void verbose(String msg) { write(Log.VERBOSE, TAG, msg); }
    public static void trace(String msg) { write(Log.VERBOSE, TAG, msg); }
    public static void i(String msg) { write(Log.INFO, TAG, msg); }
    public static void info(String msg) { write(Log.INFO, TAG, msg); }
    public static void info(String tag, String msg) { write(Log.INFO, tag, msg); }
    public static void logInfo(String msg) { write(Log.INFO, TAG, msg); }
    public static void log(String msg) { write(Log.INFO, TAG, msg); }
    public static void log(String tag, String msg) { write(Log.INFO, tag, msg); }
    public static void notice(String msg) { write(Log.INFO, TAG, msg); }
    public static void warn(String msg) { write(Log.WARN, TAG, msg); }
    public static void error(String msg) { write(Log.ERROR, TAG, msg); }
    public static void error(String tag, String msg) { write(Log.ERROR, tag, msg); }
    public static void logError(String msg) { write(Log.ERROR, TAG, msg); }
    public static void logTag(String tag, String msg) { write(Log.DEBUG, tag, msg); }

    /**
     * Every throwable alias, error(Throwable) included, goes to write(Throwable).
     */
    public static void printStackTrace(Throwable e) { write(e); }
    public static void printException(Throwable e) { write(e); }
    public static void printExceptionStackTrace(Throwable e) { write(e); }
    public static void logException(Throwable e) { write(e); }
    public static void logThrowable(Throwable e) { write(e); }
    public static void error(Throwable e) { write(e); }
}
