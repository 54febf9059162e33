package app.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen size and orientation, and the name of the layout style this build draws.
 */
public class ScreenUtils {

    /**
     * The layout style of this build: "style1", the plain one. Layout choices made on "style2"
     * and "style3" fall through to their default branch. DeviceUtils' style flags follow it.
     */
    private static final String STYLE_NAME = "style1";

    public static String getStyleName() {
        return STYLE_NAME;
    }

    public static String getStyle() {
        return getStyleName();
    }

    /**
     * The personal page follows the app-wide style.
     */
    public static String getPersonalStyle() {
        return getStyleName();
    }

    /**
     * Tablets are devices whose shorter screen side is at least 600 dp, whatever the
     * orientation.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The display width in pixels in the current orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
