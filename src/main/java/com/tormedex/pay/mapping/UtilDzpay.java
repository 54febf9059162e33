package com.tormedex.pay.mapping;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Store helpers of the pay library: the app-store apps installed, and a book's sale status.
 */
public class UtilDzpay {
    private static final UtilDzpay INSTANCE = new UtilDzpay();

    public static UtilDzpay getDefault() {
        return INSTANCE;
    }

    /**
     * The package names of the installed apps that can show this app's store page.
     */
    public List<String> getMarketApps(Context context) {
        List<String> apps = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        if (found != null) {
            for (ResolveInfo info : found) {
                if (info.activityInfo != null && !apps.contains(info.activityInfo.packageName)) {
                    apps.add(info.activityInfo.packageName);
                }
            }
        }
        return apps;
    }

    /**
     * The book's sale status as the server gave it under "melroro.marketstatus" (1 on sale, 2 and
     * 10 off the shelf, 3 and 4 limited free); 1 when it is missing.
     */
    public int getMarketStatus(Context context, Map<String, Object> values) {
        Object status = values == null ? null : values.get("melroro.marketstatus");
        if (status instanceof Number) {
            return ((Number) status).intValue();
        }
        try {
            return status == null ? 1 : Integer.parseInt(status.toString());
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
