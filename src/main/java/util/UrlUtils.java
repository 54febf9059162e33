package util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Query parameters of URLs, and small text formatting for display.
 */
public class UrlUtils {

    /**
     * Adds "key=value" to the URL's query, before any "#fragment": "a?x=1" with ("y", "2")
     * gives "a?x=1&y=2", "a" gives "a?y=2". The value is added as given, so callers encode it.
     * An empty URL is returned unchanged.
     */
    public static String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String fragment = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        String separator;
        if (url.indexOf('?') < 0) {
            separator = "?";
        } else if (url.endsWith("?") || url.endsWith("&")) {
            separator = "";
        } else {
            separator = "&";
        }
        return url + separator + key + "=" + (value == null ? "" : value) + fragment;
    }

    public static String addParam(String url, String key, String value) {
        return appendParam(url, key, value);
    }

    public static String putParam(String url, String key, String value) {
        return appendParam(url, key, value);
    }

    /**
     * The raw (still encoded) value of the first "key=" in the URL's query, or "" when absent.
     */
    public static String getParam(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return "";
        }
        int question = url.indexOf('?');
        if (question < 0) {
            return "";
        }
        String query = url.substring(question + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                return eq < 0 ? "" : pair.substring(eq + 1);
            }
        }
        return "";
    }

    /**
     * A book introduction for a short text view: line breaks and indentation (including
     * full-width spaces) become single spaces, and the ends are trimmed. Null gives "".
     */
    public static String formatIntro(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[\\s\\u3000]+", " ").trim();
    }

    public static String formatText(String text) {
        return formatIntro(text);
    }

    /**
     * At least two digits: 5 gives "05", 12 gives "12".
     */
    public static String formatTwoDigits(long value) {
        return String.format(Locale.US, "%02d", value);
    }

    /**
     * True when any of the strings is null or empty.
     */
    public static boolean isAnyEmpty(String... values) {
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                return true;
            }
        }
        return false;
    }
}
