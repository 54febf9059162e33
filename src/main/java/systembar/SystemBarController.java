package systembar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

/**
 * Colours a screen's status and navigation bars and sets whether its content is laid out under
 * the status bar; the settings take effect on {@link #apply()}.
 */
public class SystemBarController {
    private final Activity activity;
    private final int statusBarColor;
    private final int navigationBarColor;
    private final boolean darkFont;
    private final boolean fitsSystemWindows;

    public SystemBarController(Activity activity, int statusBarColor, int navigationBarColor, boolean darkFont, boolean fitsSystemWindows) {
        this.activity = activity;
        this.statusBarColor = statusBarColor;
        this.navigationBarColor = navigationBarColor;
        this.darkFont = darkFont;
        this.fitsSystemWindows = fitsSystemWindows;
    }

    public void apply() {
        applyBarColors(activity, statusBarColor, navigationBarColor, darkFont);
        if (!fitsSystemWindows) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }

    /**
     * Colours the screen's status and navigation bars (colour resources) and gives the status bar
     * dark text (darkFont) or light text.
     */
    public static void applyBarColors(Activity activity, int statusBarColor, int navigationBarColor, boolean darkFont) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, statusBarColor));
        activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColor));
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
