/*
 * count and current are the only state. setIndicatorCount clamps them and redraws, and the scroll
 * listener passes it the snapped position while keeping the count. onMeasure and onDraw both space
 * the dots 12 units apart, scaled by screen density, and onDraw centres the row horizontally.
 */
package com.tormedex.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * A row of dots under a paged list: one dot per page, the current one filled dark.
 */
public class CircleIndicator2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public CircleIndicator2(Context context) {
        this(context, null);
    }

    public CircleIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorCount(int count, int current) {
        this.count = Math.max(0, count);
        // current is clamped into 0 to count - 1. For example, count 5 and current 7 give 4. With
        // count 0 the upper bound is -1, and the outer max turns it into 0.
        this.current = Math.max(0, Math.min(current, this.count - 1));
        invalidate();
    }

    /**
     * Follows the list: the dot of the page the snap helper settles on is filled.
     */
    public void setupWithRecyclerView(final RecyclerView recyclerView, final SnapHelper snapHelper) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView list, int newState) {
                // Only a settled scroll counts; moves during a drag or fling are ignored.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || list.getLayoutManager() == null) {
                    return;
                }
                View snapped = snapHelper.findSnapView(list.getLayoutManager());
                if (snapped != null) {
                    // The snapped view's position becomes the current dot; a position past count -
                    // 1 is clamped to the last dot.
                    setIndicatorCount(count, list.getLayoutManager().getPosition(snapped));
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int height = (int) (12 * density);
        // For example, density 2 with 5 dots asks for 120 by 24 pixels, subject to the parent's
        // specs.
        setMeasuredDimension(resolveSize((int) (count * 12 * density), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float step = 12 * density;
        // start puts the middle of the row at the centre. For example, width 200, count 3 and step
        // 24 (density 2) give start 76 and dots at 76, 100 and 124.
        float start = (getWidth() - (count - 1) * step) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
