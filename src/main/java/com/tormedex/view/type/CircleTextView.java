package com.tormedex.view.type;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A short mark (for example "New") on a rounded badge whose colour is set in code.
 */
public class CircleTextView extends AppCompatTextView {
    private final GradientDrawable badge = new GradientDrawable();

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badge.setCornerRadius(1000);
        badge.setColor(Color.RED);
        setBackground(badge);
        setTextColor(Color.WHITE);
    }

    /**
     * The badge's colour.
     */
    public void setColor(int color) {
        badge.setColor(color);
        invalidate();
    }
}
