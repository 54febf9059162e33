package com.tormedex.view.comic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose height follows its width at a set rate (height / width), so a comic page keeps
 * its picture's shape before the picture has loaded. Without a usable rate it measures as a plain
 * frame.
 */
public class RateFrameLayout extends FrameLayout {
    private float rate;

    public RateFrameLayout(Context context) {
        super(context);
    }

    public RateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRate(float rate) {
        if (this.rate != rate) {
            this.rate = rate;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (rate > 0 && !Float.isInfinite(rate) && !Float.isNaN(rate) && width > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width * rate), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
