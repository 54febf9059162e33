/*
 * Rounded-rectangle counterpart of Circle built on BView: onSizeChanged stores the size and calls
 * updateLayout, which sets bounds from padding, loads colours into the paints and redraws. Unlike
 * Circle, the shape fills the whole padded area rather than a centred square. No setter refreshes
 * the view, so new values appear only on the next updateLayout, and both paints must be assigned
 * before it runs.
 */
package com.tormedex.view.simpleCheck;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class Round extends BView {

    public Paint fillPaint;
    public Paint strokePaint;
    public int width;
    public int height;
    public int fillColor;
    public int borderColor;
    public float top;
    public float bottom;
    public float left;
    public float right;
    public float strokeWidth;
    public RectF fillBounds;
    public RectF strokeBounds;
    public float radius;

    public Round(Context context) {
        super(context);
    }

    public final void initPaints() {

        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint.setColor(borderColor);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        if (strokeWidth > 0) {
            // The stroke is drawn first so the fill covers its inner edge; both shapes share one
            // corner radius.
            canvas.drawRoundRect(strokeBounds, radius, radius, strokePaint);
        }
        canvas.drawRoundRect(fillBounds, radius, radius, fillPaint);

        canvas.restore();

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 保存控件的像素大小
        width = w;
        height = h;
        // 刷新控件
        updateLayout();
    }

    /**
     * set rect
     */
    public final void calculateBounds() {

        top = getPaddingTop();
        bottom = getPaddingBottom();
        left = getPaddingLeft();
        right = getPaddingRight();

        // For a 100x50 view, no padding and strokeWidth 4, fillBounds is (4, 4, 96, 46) and
        // strokeBounds (3, 3, 97, 47), so the 4 px stroke spans 1 to 5 px and overlaps the fill by
        // one.
        fillBounds = new RectF(left + strokeWidth, top + strokeWidth, width - right - strokeWidth,
                height - bottom - strokeWidth);
        // 线宽范围
        float strokeInset = strokeWidth / 2.0f;
        strokeBounds = new RectF(left + strokeInset + 1, top + strokeInset + 1, width - right - strokeInset - 1,
                height - bottom - strokeInset - 1);

    }

    public void updateLayout() {
        //区域改变
        calculateBounds();
        initPaints();
        // 绘制控件
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setCircleColor(int color) {
        this.fillColor = color;
    }

    /**
     * Stored as a float and used as both the x and y corner radius.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }
}
