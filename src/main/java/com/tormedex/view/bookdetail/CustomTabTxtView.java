/*
 * Text view for a tab that, when checked, draws a 5-pixel bar in a fixed color across its full
 * width at the top edge, over its normal text. setChecked stores the flag and invalidates, so
 * onDraw repaints the bar or leaves it out.
 */
package com.tormedex.view.bookdetail;

import app.util.DensityUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.yj.xskd.R;

/**
 * View CustomTabTxtView
 *
 */
public class CustomTabTxtView extends AppCompatTextView {

    public Paint paint;
    public int smallPadding;
    public int largePadding;
    public boolean checked;

    /**
     * Instantiates a new Custom tab txt view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public CustomTabTxtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * Called from the constructor, so the paint exists before the first onDraw.
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_64e1ad));
        smallPadding = DensityUtils.dip2px(getContext(), 2);
        largePadding = DensityUtils.dip2px(getContext(), 8);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (checked) {
            canvas.drawRect(0, 0, getMeasuredWidth(), 5, paint);
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }
}
