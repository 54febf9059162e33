package screen;

import android.content.Context;

import app.util.FeatureSwitch;

/**
 * Screen measures that pages laid out under the status bar need.
 */
public class BooleanValue {
    /**
     * The status bar's height in pixels (0 when the system defines none).
     */
    public static int getStatusBarHeight(Context context) {
        return FeatureSwitch.getStatusBarHeight(context);
    }
}
