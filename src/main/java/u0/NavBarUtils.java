package u0;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

/**
 * Sizes of the system bars and whether the device shows a navigation bar.
 */
public class NavBarUtils {

    /** Setting some devices use for a navigation bar the user has hidden. */
    private static final String NAV_BAR_HIDDEN_SETTING = "navigationbar_is_min";

    private static int getSystemDimension(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Whether the device has an on-screen navigation bar (no hardware back and menu keys).
     */
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return res.getBoolean(id);
        }
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    public static int getNavBarHeight(Context context) {
        return getSystemDimension(context.getResources(), "navigation_bar_height");
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context.getResources(), "status_bar_height");
    }

    /**
     * Whether the user has hidden the navigation bar (where the device lets them).
     */
    public static boolean isNavBarHidden(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), NAV_BAR_HIDDEN_SETTING, 0) != 0;
    }

    /**
     * The system's insets in pixels: [0] the status bar height, [1] the status bar height in
     * landscape (the side a cutout takes there).
     */
    public static int[] getScreenInsets() {
        Resources res = Resources.getSystem();
        return new int[]{getSystemDimension(res, "status_bar_height"), getSystemDimension(res, "status_bar_height_landscape")};
    }

    /**
     * The setting to watch for the navigation bar being hidden or shown.
     */
    public static Uri getNavBarUri() {
        return Settings.Global.getUriFor(NAV_BAR_HIDDEN_SETTING);
    }
}
