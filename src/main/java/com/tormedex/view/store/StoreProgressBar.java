/*
 * Progress bar that also paints a short text label over its bar, in a fixed color and 10dp text
 * placed 4dp from the left edge; setProgressStr supplies the label.
 */
package com.tormedex.view.store;

import app.util.DensityUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.yj.xskd.R;

public class StoreProgressBar extends ProgressBar {
    public String progressStr = "";
    public Paint paint;
    public Context context;

    public StoreProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }


    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null or empty label skips drawing.
        if (!TextUtils.isEmpty(progressStr)) {
            int height = getMeasuredHeight();
            int x = DensityUtils.dp2px(context, 4);
            // The baseline sits at three quarters of the height, so for a 16px-tall bar the text
            // sits on y = 12.
            int y = 3 * height / 4;
            canvas.drawText(progressStr, x, y, paint);
        }
    }


    public final void initPaint() {
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.color_100_3a4a5a));
        paint.setTextSize(DensityUtils.dp2px(getContext(), 10));
    }


    /**
     * Only stored here; the new text appears the next time the bar redraws.
     */
    public void setProgressStr(String progressStr) {
        this.progressStr = progressStr;
    }

}
