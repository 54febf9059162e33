package app.util;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import statistics.StatisticsManager;

/**
 * Counting events: an event id ("d002", "reader_page"), an optional label that says what was
 * counted ("add_bookmark_value", a source) and a value, sent through {@link StatisticsManager}.
 * The context is taken for the callers' sake; the events do not need it.
 */
public class StatisticsUtils {

    /** Counts eventId once. */
    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null, 1L);
    }

    /** Sends eventId with its label and value as the properties "label" and "value". */
    public static void onEvent(Context context, String eventId, String label, long value) {
        Map<String, Object> props = new LinkedHashMap<>();
        props.put("label", label);
        props.put("value", value);
        StatisticsManager.getInstance().logEvent(eventId, props, null);
    }

    public static void logEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void logEvent(Context context, String eventId, String label, long value) {
        onEvent(context, eventId, label, value);
    }

    public static void logEventValue(Context context, String eventId, String label, long value) {
        onEvent(context, eventId, label, value);
    }

    public static void onEventValue(Context context, String eventId, String label, long value) {
        onEvent(context, eventId, label, value);
    }

    public static void recordEvent(Context context, String eventId, String label, long value) {
        onEvent(context, eventId, label, value);
    }

    public static void saveLong(Context context, String eventId, String label, long value) {
        onEvent(context, eventId, label, value);
    }

    public static void recordClickEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void trackClick(Context context, String eventId) {
        onEvent(context, eventId);
    }

    /** A web page whose certificate was refused, counted under "ssl_error" with its url. */
    public static void recordSslError(Context context, String url) {
        onEvent(context, "ssl_error", url, 1L);
    }
}
