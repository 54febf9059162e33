/*
 * Draws a dark filled speech-bubble shape behind a LinearLayout: a rounded rectangle with a
 * triangular arrow centred on its top or bottom edge. The size recorded in onSizeChanged drives
 * the path built in onDraw. Extra padding reserves the arrow's band so children sit inside the
 * body. setArrowDown flips the arrow to the other side and moves that padding to match.
 */
package com.tormedex.reader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.util.DensityUtils;

public class BubbleLinearLayout extends LinearLayout {

    public final int radius;
    public final int arrowSize;

    public int viewWidth;
    public int viewHeight;

    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;

    public boolean arrowDown;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);

        // Arrow height in pixels; the arrow base is twice this wide. At density 2, 12dp gives
        // 24px, so a 200px-wide bubble has its tip at x 100 and its base from 76 to 124.
        arrowSize = DensityUtils.dip2px(context, 12);
        radius = DensityUtils.dip2px(context, 8);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0XFD212224);

        // The original padding is kept so the arrow band can be added to whichever side the arrow
        // is on without accumulating.
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        // The arrow points up by default, so the extra band goes on top.
        setPadding(paddingLeft, paddingTop + arrowSize, paddingRight, paddingBottom);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        Path path = new Path();
        // Here the body's bottom edge is viewHeight minus arrowSize. The path starts at the tip
        // and climbs to the right end of the arrow base. arcTo then links each corner, from
        // bottom-right through top-right and top-left to bottom-left, before the path returns to
        // the tip.
        if (arrowDown) {
            path.moveTo(viewWidth / 2.0f, viewHeight); // 下箭头
            path.lineTo(viewWidth / 2.0f + arrowSize, viewHeight - arrowSize);

            // Each corner arc is inscribed in a radius-by-radius square, so its curve radius is
            // half of radius.
            RectF rect = new RectF(viewWidth - radius + 0f, viewHeight - radius - arrowSize + 0f, viewWidth + 0f, viewHeight - arrowSize + 0f);
            path.arcTo(rect, 90, -90);

            rect = new RectF(viewWidth - radius + 0f, 0 + 0f, viewWidth + 0f, 0 + radius + 0f);
            path.arcTo(rect, 0, -90);

            rect = new RectF(0 + 0f, 0 + 0f, 0 + radius + 0f, 0 + radius + 0f);
            path.arcTo(rect, 270, -90);

            rect = new RectF(0 + 0f, viewHeight - radius - arrowSize + 0f, 0 + radius + 0f, viewHeight - arrowSize + 0f);
            path.arcTo(rect, 180, -90);

            path.lineTo(viewWidth / 2.0f - arrowSize, viewHeight - arrowSize);
            path.lineTo(viewWidth / 2.0f, viewHeight);
        } else {
            // Mirror case: the body's top edge is arrowSize, and the corners run top-left,
            // bottom-left, bottom-right, then top-right.
            path.moveTo(viewWidth / 2.0f, 0f); // 上箭头
            path.lineTo(viewWidth / 2.0f - arrowSize, 0 + arrowSize);

            RectF rect = new RectF(0f, 0 + arrowSize, 0 + radius + 0f, 0 + arrowSize + radius);
            path.arcTo(rect, 270, -90);

            rect = new RectF(0 + 0f, viewHeight - radius + 0f, 0 + radius + 0f, viewHeight + 0f);
            path.arcTo(rect, 180, -90);

            rect = new RectF(viewWidth - radius + 0f, viewHeight - radius + 0f, viewWidth + 0f, viewHeight + 0f);
            path.arcTo(rect, 90, -90);

            rect = new RectF(viewWidth - radius + 0f, 0 + arrowSize + 0f, viewWidth + 0f, 0 + arrowSize + radius);
            path.arcTo(rect, 0, -90);
            path.lineTo(viewWidth / 2.0f + arrowSize, 0 + arrowSize);
            path.lineTo(viewWidth / 2.0f, 0f);
        }

        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

    }

    /**
     * Padding is rebuilt from the saved originals each time, so repeated calls do not stack
     * arrowSize. postInvalidate then redraws the shape with the new arrow side.
     */
    public void setArrowDown(boolean arrowDown) {
        this.arrowDown = arrowDown;
        if (arrowDown) {
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + arrowSize);
        } else {
            setPadding(paddingLeft, paddingTop + arrowSize, paddingRight, paddingBottom);
        }
        postInvalidate();
    }

}
