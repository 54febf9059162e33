package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.glide.AppState;

/**
 * The app's server settings, kept in SharedPreferences.
 */
public class SettingsStore {
    private static final String PREFS = "settings_store";
    private static final String KEY_TEST_URL = "test_url";
    /** Test URL set without persist; held only for this run of the app. */
    private static volatile String sessionTestUrl;

    /**
     * Points the app at a test server. With persist the URL is kept across starts.
     */
    public static void setTestUrl(Context context, String url, boolean persist) {
        if (persist) {
            sessionTestUrl = null;
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TEST_URL, url);
            editor.commit();
        } else {
            sessionTestUrl = url;
        }
    }

    /** System property that names the server (set by tests and the start command). */
    private static final String SERVER_PROPERTY = "xskd.server";
    private static final String DEFAULT_BASE_URL = "http://localhost:8380/";

    /**
     * The server's base URL, ending with "/": the test URL saved by setTestUrl when set, else the
     * system property xskd.server when set, else http://localhost:8380/.
     */
    public static String getBaseUrl(Context context) {
        String url = sessionTestUrl;
        if (TextUtils.isEmpty(url) && context != null) {
            url = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TEST_URL, null);
        }
        if (TextUtils.isEmpty(url)) {
            url = System.getProperty(SERVER_PROPERTY);
        }
        if (TextUtils.isEmpty(url)) {
            url = DEFAULT_BASE_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    /** The base URL read with the application's context. */
    public static String getBaseUrl() {
        return getBaseUrl(AppState.getAppContext());
    }

    /**
     * Makes a server path absolute on the base URL ("api/x" or "/api/x" gives base + "api/x").
     * A URL that already names its scheme (http:, https:, ...) is returned unchanged.
     */
    public static String resolveUrl(String url) {
        if (url == null) {
            return getBaseUrl();
        }
        url = url.trim();
        if (url.contains("://")) {
            return url;
        }
        while (url.startsWith("/")) {
            url = url.substring(1);
        }
        return getBaseUrl() + url;
    }

    public static String formatUrl(String url) {
        return resolveUrl(url);
    }

    // Web pages the app opens, served under page/ on the server.

    public static String getSignInUrl() {
        return resolveUrl("page/sign_in.html");
    }

    public static String getVipPageUrl() {
        return resolveUrl("page/vip_page.html");
    }

    public static String getVipUrl() {
        return resolveUrl("page/vip.html");
    }

    public static String getVipAgreementUrl() {
        return resolveUrl("page/vip_agreement.html");
    }

    public static String getRechargeAgreementUrl() {
        return resolveUrl("page/recharge_agreement.html");
    }

    public static String getStartUrl() {
        return resolveUrl("page/start.html");
    }

    public static String getFirstLinkUrl() {
        return resolveUrl("page/first_link.html");
    }

    public static String getSecondLinkUrl() {
        return resolveUrl("page/second_link.html");
    }

    public static String getReadTimeUrl() {
        return resolveUrl("page/read_time.html");
    }

    public static String getLevelUrl() {
        return resolveUrl("page/level.html");
    }

    public static String getGrowUrl() {
        return resolveUrl("page/grow.html");
    }

    public static String getGiftUrl() {
        return resolveUrl("page/gift.html");
    }
}
