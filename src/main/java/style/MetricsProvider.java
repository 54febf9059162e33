package style;

import android.content.Context;
import android.graphics.Paint;

import app.glide.AppState;

/**
 * The reader's one measurer: the paint that lays out and draws the page text, and the sizes
 * taken from it.
 */
public class MetricsProvider {
    private static final float DEFAULT_TEXT_SIZE_DP = 18f;
    private static final float LINE_SPACING = 1.5f;
    private static volatile MetricsProvider instance;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private MetricsProvider(Context context) {
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        paint.setTextSize(DEFAULT_TEXT_SIZE_DP * density);
    }

    public static MetricsProvider getInstance() {
        if (instance == null) {
            synchronized (MetricsProvider.class) {
                if (instance == null) {
                    instance = new MetricsProvider(AppState.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * The width of one full-width character at the page's text size.
     */
    public float getCharWidth() {
        return paint.measureText("\u4e2d");
    }

    /**
     * The distance from one text line to the next.
     */
    public float getLineHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (fm.descent - fm.ascent) * LINE_SPACING;
    }
}
