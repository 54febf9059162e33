package app.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.glide.AppState;

/**
 * The app's look, chosen when it is built: this build draws the plain style, not style B. Also
 * the device flags (tablet, small screen, foldable) read from the screen, and the build's feature
 * flags that pick layouts.
 */
public class DeviceUtils {

    public static boolean isStyleB() {
        return false;
    }

    // ---- Layout style: follows ScreenUtils.getStyleName(), "style1" (plain) in this build ----

    public static boolean isStyle2() {
        return "style2".equals(ScreenUtils.getStyleName());
    }

    public static boolean isStyle3() {
        return "style3".equals(ScreenUtils.getStyleName());
    }

    public static boolean isStyleTwo() {
        return isStyle2();
    }

    public static boolean isStyleThree() {
        return isStyle3();
    }

    public static boolean isLayoutStyle2() {
        return isStyle2();
    }

    public static boolean isLayoutStyle3() {
        return isStyle3();
    }

    public static boolean useStyle2() {
        return isStyle2();
    }

    public static boolean isHotStyle3() {
        return isStyle3();
    }

    /**
     * The second style uses the "2" layouts (fr_login_main2), i.e. style2.
     */
    public static boolean isSecondStyle() {
        return isStyle2();
    }

    /**
     * Style A draws with the style2 drawables and its red (f33548) text.
     */
    public static boolean isStyleA() {
        return isStyle2();
    }

    /**
     * The red text color (f33548) belongs to style2.
     */
    public static boolean isRedStyle() {
        return isStyle2();
    }

    /**
     * The second skin (the "2" backgrounds of the ad dialogs) is not part of the plain style.
     */
    public static boolean isSecondSkin() {
        return false;
    }

    public static boolean isSecondSkinChannel() {
        return false;
    }

    /**
     * Covers keep their rounded corners in the plain style.
     */
    public static boolean isSquareCoverStyle() {
        return false;
    }

    public static boolean isFlatCoverStyle() {
        return false;
    }

    // ---- Device: read from the screen of the application context ----

    /**
     * A tablet has a shorter screen side of at least 600 dp. False before the application
     * context is set.
     */
    public static boolean isTablet() {
        Context context = AppState.getAppContext();
        return context != null && ScreenUtils.isTablet(context);
    }

    public static boolean isPad() {
        return isTablet();
    }

    public static boolean isLargeScreen() {
        return isTablet();
    }

    /**
     * Narrow phones, under 360 dp wide in the current orientation.
     */
    public static boolean isSmallScreen() {
        Context context = AppState.getAppContext();
        return context != null && context.getResources().getConfiguration().screenWidthDp < 360;
    }

    /**
     * Foldables report a hinge angle sensor.
     */
    public static boolean isFoldable() {
        Context context = AppState.getAppContext();
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }

    /**
     * Pads draw the confirm buttons with the alternative (style2) background.
     */
    public static boolean useAltStyle() {
        return isPad();
    }

    /**
     * Pads show book titles in the normal font instead of the layout's bold one.
     */
    public static boolean isBoldTitle() {
        return isPad();
    }

    public static boolean isNormalFontEnabled() {
        return isPad();
    }

    /**
     * The book open animation cannot run when the system has animations switched off.
     */
    public static boolean isBookAnimationUnsupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !ValueAnimator.areAnimatorsEnabled();
    }

    /**
     * No device model needs the filter header kept out of the category list.
     */
    public static boolean isSpecialDevice() {
        return false;
    }

    // ---- Features of this build ----

    /**
     * This build plays the book open and close animation.
     */
    public static boolean isBookAnimationDisabled() {
        return false;
    }

    /**
     * Dialogs keep the window type of their activity; the toast window type is not used.
     */
    public static boolean useDefaultWindowType() {
        return true;
    }

    /**
     * The category list's typed rows are supported.
     */
    public static boolean isSupported() {
        return true;
    }

    /**
     * Topics are shown in the category list unless the user setting hides them.
     */
    public static boolean isTopicRestricted() {
        return false;
    }

    /**
     * The user's level is shown on the personal page.
     */
    public static boolean shouldHideLevel() {
        return false;
    }

    /**
     * The login award line is shown when the server grants one.
     */
    public static boolean isLoginAwardEnabled() {
        return true;
    }

    /**
     * VIP membership is offered: the VIP rows and the VIP page are shown.
     */
    public static boolean isVipEnabled() {
        return true;
    }

    public static boolean isShowVipCell() {
        return isVipEnabled();
    }

    /**
     * The personal page title shows the VIP background whenever VIP is offered.
     */
    public static boolean isVipBackgroundEnabled() {
        return isVipEnabled();
    }
}
