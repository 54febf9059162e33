package util;

import android.graphics.drawable.GradientDrawable;

/**
 * Plain shapes drawn in code.
 */
public class ShapeUtils {

    /**
     * A rectangle of the colour with corners of the radius (pixels).
     */
    public static GradientDrawable createRoundDrawable(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }
}
