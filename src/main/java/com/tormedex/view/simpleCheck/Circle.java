/*
 * Custom view that draws a filled circle with an optional outline ring and a centred bitmap,
 * recoloured while a touch is held. onSizeChanged stores the size and calls updateLayout, which
 * recomputes geometry, reapplies colours and redraws; onDraw reads that state plus the pressed
 * flag set by onTouchEvent. No shown code creates fillPaint or strokePaint, so both must be
 * assigned before the first layout or colour change.
 */
package com.tormedex.view.simpleCheck;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public class Circle extends View {
    public float borderWidth;
    public float left;
    public float top;
    public float right;
    public float bottom;
    public RectF bounds;
    public RectF arcBounds;
    public float radius;
    public int width;
    public Drawable image;

    public int height;
    public Paint fillPaint;
    public Paint strokePaint;
    public int circleColor;
    public int borderColor;
    /**
     * Zero, which is also fully transparent, turns pressed recolouring off for that paint.
     */
    public int pressedFillColor;
    public int pressedBorderColor;
    public boolean pressed;

    public Circle(Context context) {
        super(context);
    }

    /**
     * Runs after calculateBounds in updateLayout, so a new border width or colour shows only once
     * updateLayout runs again.
     */
    public final void initPaints() {

        //圆色
        fillPaint.setColor(circleColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        //边色
        strokePaint.setColor(borderColor);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(borderWidth);

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        if (pressedFillColor != 0) {
            if (pressed) {
                // 点击背景
                fillPaint.setColor(pressedFillColor);
            } else {
                // 默认背景
                fillPaint.setColor(circleColor);
            }
        }

        if (pressedBorderColor != 0) {
            if (pressed) {
                // 点击边框
                strokePaint.setColor(pressedBorderColor);
            } else {
                // 默认边框
                strokePaint.setColor(borderColor);
            }
        }


        if (borderWidth > 0) {
            // Drawn before the fill: with borderWidth 4 the stroke spans 1 to 5 px inside the
            // square and the fill, starting at 4, covers its inner edge.
            canvas.drawArc(arcBounds, 0, 360, false, strokePaint);
        }
        canvas.drawCircle(left + radius + borderWidth, top + radius + borderWidth, radius, fillPaint);

        if (image != null) {
            // The cast requires a BitmapDrawable; the bitmap is centred on the whole view,
            // ignoring padding.
            Bitmap bitmap = ((BitmapDrawable) image).getBitmap();
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            canvas.drawBitmap(bitmap, (width - bitmapWidth) / 2, (height - bitmapHeight) / 2, null);
        }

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

    // 计算边框范围
    public final void calculateBounds() {
        // 截出中间的正方形部分
        int d = Math.min(width, height);
        // Spare length on the longer side is split evenly to centre a square; a 200x100 view with
        // no padding and borderWidth 4 gives left and right 50, bounds (54, 4, 146, 96) and radius
        // 46.
        int dx = width - d;
        int dy = height - d;

        // 边框范围
        top = getPaddingTop() + dy / 2;
        // bottom and right are insets from the far edges, not coordinates, hence subtracted from
        // height and width below.
        bottom = getPaddingBottom() + dy / 2;
        left = getPaddingLeft() + dx / 2;
        right = getPaddingRight() + dx / 2;
        // 计算边框范围
        bounds = new RectF(left + borderWidth, top + borderWidth, width - right - borderWidth,
                height - bottom - borderWidth);
        radius = bounds.width() / 2.0f;

        // 线宽范围
        float strokeInset = borderWidth / 2.0f;
        // Half the stroke plus one pixel keeps the stroke inside the square; the example gives
        // (53, 3, 147, 97).
        arcBounds = new RectF(left + strokeInset + 1, top + strokeInset + 1, width - right - strokeInset - 1,
                height - bottom - strokeInset - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN sets pressed; UP, CANCEL or an unhandled event clears it; every event redraws.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                break;
            default:
                break;
        }
        // If the base handler declines, for example on a view that is not clickable, the press
        // state is dropped at once.
        boolean handled = super.onTouchEvent(event);
        if (!handled) {
            pressed = false;
        }
        invalidate();

        return handled;
    }

    /**
     * 刷新控件
     */
    public void updateLayout() {
        //区域改变
        calculateBounds();
        initPaints();
        // 绘制控件
        invalidate();
    }

    /**
     * 设置边线颜色。<br/>
     *
     * @param borderColor color
     */
    public void setBorderColor(int borderColor) {
        // Neither redraws nor updates strokePaint; applies on the next updateLayout.
        this.borderColor = borderColor;
    }

    /**
     * 设置边线宽度
     *
     * @param borderWidth width
     */
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * 设置颜色。<br/>
     *
     * @param color color
     */
    public void setCircleColor(int color) {
        this.circleColor = color;
        // Unlike the other setters, this recomputes bounds and paints and redraws immediately.
        this.updateLayout();
    }
}
