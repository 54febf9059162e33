/*
 * Sets the line count so that as many whole lines fit in the view's new height as possible,
 * recomputing on every size change and logging each step.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

/**
 * AdapterTextView  按高度自适应行数
 */
public class AdapterTextView extends TextView {
    public boolean isLinesCalculated = false;

    public AdapterTextView(Context context, AttributeSet stateId) {
        super(context, stateId);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.e("calculateLines", "h=" + h);
        Log.e("calculateLines", "getLineHeight=" + getLineHeight());
        // Each line is counted as the line height plus 1.2 px; e.g. h = 500 with a line height of
        // 48 gives 500 / 49.2 = 10 lines after truncation.
        double height = getLineHeight() + 1.2000000000000002;
        Log.e("calculateLines", "height=" + height);
        int fittingLines = (int) (h / height);
        Log.e("calculateLines", "fittingLines=" + fittingLines);
        // A height smaller than one line gives 0, and then the line count is left unchanged.
        if (fittingLines > 0) {
            setLines(fittingLines);
        }
    }
}
