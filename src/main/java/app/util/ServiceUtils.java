package app.util;

import android.app.Activity;

import com.tormedex.activity.CenterDetailActivity;

import config.SettingsStore;

/**
 * Opens the customer service: its page on the app's server.
 */
public class ServiceUtils {
    public static void openService(Activity activity) {
        CenterDetailActivity.show(activity, SettingsStore.resolveUrl("page/customer_service.html"));
    }
}
