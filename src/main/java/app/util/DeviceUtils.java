package app.util;

/**
 * The app's look, chosen when it is built: this build draws the plain style, not style B.
 */
public class DeviceUtils {

    public static boolean isStyleB() {
        return false;
    }
}
