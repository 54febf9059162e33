package app.util;

import android.content.Context;
import android.net.ConnectivityManager;

import pay.helpers.DeviceInfo;

/**
 * The app's network checks. The connection check is the pay library's (DeviceInfo) and the
 * mobile-data check uses network.NetworkUtils' metered test, so both parts answer alike.
 */
public class NetworkUtils {

    /**
     * Whether there is an active network that is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        return DeviceInfo.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * Connected over a metered network, i.e. mobile data rather than Wi-Fi or Ethernet; large
     * downloads such as comic pages ask first there.
     */
    public static boolean isMobileNetwork(Context context) {
        if (!isNetworkAvailable(context)) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && network.NetworkUtils.isMeteredNetwork(cm);
    }
}
