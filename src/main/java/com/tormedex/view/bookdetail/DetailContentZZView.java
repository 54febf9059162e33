/*
 * Draws a vertical fade from transparent white at the top to opaque white at the bottom across its
 * whole area, used as an overlay on collapsed text. onMeasure fixes the height at 50 dp whatever
 * the parent asks, while the width follows the parent's spec.
 */
package com.tormedex.view.bookdetail;

import app.util.DensityUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Class DetailContentZZView
 *
 */

public class DetailContentZZView extends View {

    public Paint paint;

    /**
     * Instantiates a new Detail content zz view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public DetailContentZZView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGradient(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h2 = DensityUtils.dip2px(getContext(), 50);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h2, MeasureSpec.EXACTLY));
    }

    public final void drawGradient(Canvas canvas) {
        RectF rectF = new RectF();
        rectF.top = 0;
        rectF.left = 0;
        rectF.bottom = getMeasuredHeight();
        rectF.right = getMeasuredWidth();
        // A new shader is built on every draw from the current measured size, so the fade always
        // spans the full height. With a null positions array the two colors spread evenly, and
        // zero corner radii make drawRoundRect draw a plain rectangle.
        Shader shader = new LinearGradient(0, rectF.top, 0, rectF.bottom, new int[]{
                Color.parseColor("#00ffffff"),
                Color.parseColor("#ffffff")
        }, null, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        canvas.drawRoundRect(rectF, 0, 0, paint);
    }

}
