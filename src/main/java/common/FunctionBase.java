package common;

import android.app.Activity;

import systembar.SystemBarController;

/**
 * Small screen helpers shared by the web screens.
 */
public class FunctionBase {

    /**
     * The bar settings of a screen: status bar colour, navigation bar colour (colour resources),
     * dark status bar text, and whether the content stays clear of the status bar.
     */
    public static SystemBarController createSystemBar(Activity activity, int statusBarColor, int navigationBarColor,
                                                      boolean darkFont, boolean fitsSystemWindows) {
        return new SystemBarController(activity, statusBarColor, navigationBarColor, darkFont, fitsSystemWindows);
    }
}
