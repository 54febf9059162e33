/*
 * Lays out a fixed-size spinner and a text label side by side and centres them, all in the
 * constructor; nothing changes after that.
 */
package com.tormedex.view.PageView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yj.xskd.R;

/**
 * A loading indicator for pages and list footers: a spinner with the "Loading…" text. Callers show
 * and hide it with setVisibility.
 */
public class LoadingView extends LinearLayout {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 24dp is converted to pixels and rounded, so the spinner is a square of the same physical
        // size on any screen density.
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        addView(new ProgressBar(context), new LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText(R.string.loading);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // A left padding of a third of the spinner size (about 8dp) separates the text from the
        // spinner.
        text.setPadding(size / 3, 0, 0, 0);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
