package app.layout;

import android.graphics.Canvas;
import android.graphics.Paint;

import reader.CharGlyph;

/**
 * One of the two drag handles of a text selection: a bar along the glyph's edge with a knob above
 * the first glyph (start handle) or below the last one (end handle).
 */
public class SelectionHandle {

    public final boolean isStart;

    public final float barWidth;

    public final float knobRadius;

    /** How far from the knob's centre a touch still grabs it. */
    public final float touchRadius;

    public CharGlyph glyph;

    public SelectionHandle(int onePx, boolean isStart) {
        this.isStart = isStart;
        barWidth = 2 * onePx;
        knobRadius = 6 * onePx;
        touchRadius = 24 * onePx;
    }

    public void setGlyph(CharGlyph glyph) {
        this.glyph = glyph;
    }

    public CharGlyph getGlyph() {
        return glyph;
    }

    public float getX() {
        return isStart ? glyph.x : glyph.getEndX();
    }

    public float getKnobY() {
        return isStart ? glyph.top - knobRadius : glyph.top + glyph.height + knobRadius;
    }

    public void draw(Canvas canvas, Paint paint) {
        if (glyph == null) {
            return;
        }
        float x = getX();
        canvas.drawRect(x - barWidth / 2, glyph.top, x + barWidth / 2, glyph.top + glyph.height, paint);
        canvas.drawCircle(x, getKnobY(), knobRadius, paint);
    }

    /**
     * Whether the point grabs the handle: within touchRadius of the knob.
     */
    public boolean contains(int x, int y) {
        if (glyph == null) {
            return false;
        }
        float dx = x - getX();
        float dy = y - getKnobY();
        return dx * dx + dy * dy <= touchRadius * touchRadius;
    }
}
