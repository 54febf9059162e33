package config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's server settings, kept in SharedPreferences.
 */
public class SettingsStore {
    private static final String PREFS = "settings_store";
    private static final String KEY_TEST_URL = "test_url";

    /**
     * Points the app at a test server. With persist the URL is kept across starts.
     */
    public static void setTestUrl(Context context, String url, boolean persist) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TEST_URL, url);
        if (persist) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
