/*
 * Reads the system brightness setting and overrides brightness for a single activity window. The
 * window value is a 0 to 1 float, with -1 meaning follow the system. Each setter reads the window
 * attributes, changes screenBrightness and writes them back, and only that write applies the
 * change.
 */
package app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕亮度
 */
public class BrightnessUtils {

    /**
     * 获取系统屏幕亮度 0-255
     *
     * @param context context
     * @return screenBrightness
     */
    public static int getSystemBrightness(Context context) {
        int brightness;
        try {
            ContentResolver cr = context.getContentResolver();
            brightness = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            // If the setting can't be read, this falls back to 127, about the middle of 0 to 255.
            brightness = 127;
        }
        return brightness;
    }


    /**
     * 根据比例设置屏幕亮度
     *
     * @param activity   activity
     * @param percentage percentage
     */
    public static void setBrightnessPercent(Activity activity, int percentage) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // No clamping happens here: 40 becomes 0.4, and values outside 0 to 100 pass straight
        // through.
        float brightness = percentage / 100F;
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 根据比例设置屏幕亮度
     *
     * @param activity   activity
     * @param percentage percentage
     */
    public static void setBrightnessClamped(Activity activity, int percentage) {
        // Anything under 10 drops to 5, so 7 gives 0.05, not 0.07. Anything above 100 is capped at
        // 100.
        if (percentage < 10) {
            percentage = 5;
        } else if (percentage > 100) {
            percentage = 100;
        }
        setBrightnessPercent(activity, percentage);
    }

    /**
     * 根据设置屏幕亮度
     *
     * @param activity   activity
     * @param brightness 亮度是传0-255 -1使用系统默认亮度
     */
    public static void applyBrightness(Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (brightness == -1) {
            lp.screenBrightness = -1f;
        } else {
            // Zero or negative values other than -1 are raised to 1, so the window is never set to
            // zero. For example, 128 maps to about 0.502.
            if (brightness <= 0) {
                brightness = 1;
            }
            lp.screenBrightness = brightness / 255f;
        }
        window.setAttributes(lp);
    }
}
