package app.util;

import android.content.Context;

/**
 * Converts density-independent pixels (dp) to screen pixels for the given context's display.
 */
public class DensityUtils {

    /**
     * dp to whole pixels, rounded to the nearest pixel. At density 3, 15 dp gives 45 px and
     * 0.5 dp gives 2 px.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpToPxF(context, dpValue) + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    /**
     * dp to pixels without rounding, for offsets that are split further (7.5 dp at density 1.5
     * gives 11.25 px).
     */
    public static float dpToPxF(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }
}
