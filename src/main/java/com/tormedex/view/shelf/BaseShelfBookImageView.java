/*
 * Clips an ImageView's drawing to a rounded rectangle the size of the view. setDrawableRadius()
 * stores a non-negative radius and redraws, and onDraw() clips only while that radius is above 0.
 * The path and rectangle are fields that are reused and reset on each draw.
 */
package com.tormedex.view.shelf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A book cover: an ImageView whose picture is drawn inside rounded corners.
 */
public class BaseShelfBookImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private int drawableRadius;

    public BaseShelfBookImageView(Context context) {
        this(context, null);
    }

    public BaseShelfBookImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CENTER_CROP fills the whole view with the picture, so the rounded clip falls on the
        // picture's own edge.
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Corner radius of the cover in pixels; 0 draws square corners.
     */
    public void setDrawableRadius(int radius) {
        // A negative radius becomes 0, so -5 draws square corners.
        drawableRadius = Math.max(0, radius);
        invalidate();
    }

    public int getDrawableRadius() {
        return drawableRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawableRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The bounds are taken on every draw, so a resized view clips to its new size.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, drawableRadius, drawableRadius, Path.Direction.CW);
        // Restoring to this save count undoes only this clip, so drawing after it is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
