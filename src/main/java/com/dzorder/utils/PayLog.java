/*
 * Sends the pay library's messages to the Android log under the tag "pay", and drops them while
 * logging is switched off.
 */
package com.dzorder.utils;

import android.util.Log;

/**
 * The pay library's log, switched on and off with the app's.
 */
public class PayLog {
    private static final String TAG = "pay";
    /**
     * Logging starts on; volatile so a switch made on one thread is seen by loggers on others.
     */
    private static volatile boolean logEnabled = true;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void debug(String msg) {
        // String.valueOf logs a null message as the text "null".
        if (logEnabled) Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        if (logEnabled) Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        if (logEnabled) Log.e(TAG, String.valueOf(msg));
    }

    public static void printStackTrace(Throwable e) {
        if (logEnabled && e != null) Log.e(TAG, e.toString(), e);
    }

    public static void logException(Throwable e) {
        printStackTrace(e);
    }
}
