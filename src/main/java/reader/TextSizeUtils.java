package reader;

import android.content.Context;
import android.util.TypedValue;

/**
 * The reader's font size levels: level 0 is MIN_SP and each level adds STEP_SP, up to MAX_LEVEL.
 */
public class TextSizeUtils {

    public static final int MIN_SP = 12;

    public static final int STEP_SP = 2;

    public static final int MAX_LEVEL = 12;

    /**
     * The level kept within 0..MAX_LEVEL.
     */
    public static int clampLevel(int level) {
        return Math.max(0, Math.min(MAX_LEVEL, level));
    }

    /**
     * The size in sp a level stands for, as the menu shows it; e.g. level 3 is 18.
     */
    public static int getFontSize(Context context, int level) {
        return MIN_SP + STEP_SP * clampLevel(level);
    }

    /**
     * The size in pixels a level stands for on this screen.
     */
    public static int getScaledSize(Context context, int level) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getFontSize(context, level),
                context.getResources().getDisplayMetrics());
        return Math.round(px);
    }
}
