/*
 * Reports whether the active network is metered. On API 16 and up it asks ConnectivityManager
 * directly; older versions infer the answer from the active network's type.
 */
package network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public final class NetworkUtils {


    /**
     * 是否按流量计费
     *
     * @param connectManager ConnectivityManager
     * @return 当前网络是否按流量计费，无可用网络时返回 true
     */
    public static boolean isMeteredNetwork(ConnectivityManager connectManager) {
        // JELLY_BEAN is API 16, the level where isActiveNetworkMetered is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return connectManager.isActiveNetworkMetered();
        } else {
            NetworkInfo info = connectManager.getActiveNetworkInfo();
            if (info == null) {
                return true;
            }

            final int type = info.getType();
            // Wi-Fi, Bluetooth and Ethernet count as unmetered; mobile and every other type count
            // as metered.
            switch (type) {
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_BLUETOOTH:
                case ConnectivityManager.TYPE_ETHERNET:
                    return false;
                default:
                    return true;
            }

        }
    }

}
