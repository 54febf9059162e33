package utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tormedex.lib.utils.ALog;

import java.util.List;

/**
 * Opens an app's page in an app store.
 */
public final class MarketUtils {

    private MarketUtils() {
    }

    /**
     * Opens the store page of packageName in the first of the given store apps (package names);
     * false when none could open it.
     */
    public static boolean launchMarket(Context context, String packageName, List<?> marketApps) {
        if (context == null || marketApps == null) {
            return false;
        }
        for (Object market : marketApps) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.setPackage(String.valueOf(market));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                ALog.printStackTrace(e);
            }
        }
        return false;
    }
}
