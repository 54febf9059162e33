/*
 * Sends debug messages to a replaceable sink, gated by the static enabled flag. logDebug checks
 * the flag first. getSink then creates a logcat sink on first use only if none was assigned, so a
 * sink set beforehand is used instead.
 */
package app.logging;

import android.util.Log;

public class Logger {
    public static boolean enabled = true;
    public static LogSink sink;

    public static LogSink getSink() {
        if (sink == null) {
            sink = createLogcatSink();
        }
        return sink;
    }

    /** Creates a sink that writes debug messages to logcat. */
    public static LogSink createLogcatSink() {
        return new LogSink() {
            @Override
            public void debug(String TAG, String msg) {
                Log.d(TAG, msg);
            }
        };
    }

    public static void logDebug(String tag, String msg) {
        if (enabled) {
            getSink().debug(tag, msg);
        }
    }

    public interface LogSink {
        void debug(String TAG, String msg);
    }
}
