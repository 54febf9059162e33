package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Locale;

import app.glide.AppState;

/**
 * Facts about the device: its maker group, its memory, and whether an intent can be handled.
 */
public class DeviceUtils2 {

    /** Any maker without its own settings screen for app shortcuts. */
    public static final int TYPE_OTHER = 0;
    /** OPPO, whose ColorOS keeps the shortcut permission in its security center app. */
    public static final int TYPE_OPPO = 2;

    public static int getDeviceType() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if (maker.contains("oppo")) {
            return TYPE_OPPO;
        }
        return TYPE_OTHER;
    }

    /**
     * The device's total memory in megabytes, e.g. 3734 on a 4 GB phone. 0 before the
     * application context is set.
     */
    public static long getMemorySize() {
        Context context = AppState.getAppContext();
        if (context == null) {
            return 0;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem / (1024 * 1024);
    }

    /**
     * This build keeps the status bar shown in the reader, so its title pads itself below it.
     */
    public static boolean isImmersiveMode() {
        return false;
    }

    /**
     * Whether some activity on the device can handle the intent.
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return canResolveIntent(context, intent);
    }
}
