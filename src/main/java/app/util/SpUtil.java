package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.glide.AppState;

/**
 * The app's stored settings and user state, in one SharedPreferences file.
 */
public class SpUtil {
    private static final String PREFS = "xskd_sp";
    private static final String KEY_LOGGED_IN = "dz.sp.is.login";
    private static volatile SpUtil instance;

    private final Context context;
    private final SharedPreferences prefs;

    private SpUtil(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SpUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SpUtil.class) {
                if (instance == null) {
                    instance = new SpUtil(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public static SpUtil getInstance() {
        return getInstance(AppState.getAppContext());
    }

    public static SpUtil of(Context context) {
        return getInstance(context);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean isLoggedIn() {
        return getBoolean(KEY_LOGGED_IN);
    }
}
