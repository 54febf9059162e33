/*
 * A LinearLayout that can size itself from the screen width or from the parent's width. linearMode
 * 1 scales to the screen against a base width of 360, mode 2 keeps the given width and sets a
 * proportional height, and any other value leaves measuring as it is. The mode and the proportions
 * come from XML or from the setters.
 */
package com.tormedex.view;

import app.util.FeatureSwitch;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melroro.R;

/**
 * AdapterLinearLayout
 */
public class AdapterLinearLayout extends LinearLayout {

    public Context context;

    /**
     * 0 by default, so a layout built in code measures normally until setLinearMode is called.
     */
    public int linearMode = 0;

    /**
     * Used as the denominator in both modes, so it must be nonzero whenever linearMode is 1 or 2.
     */
    public int linearWidth;
    public int linearHeight;

    public AdapterLinearLayout(Context context) {
        this(context, null);
    }

    public AdapterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemW = 0;
        int itemH = 0;
        int width = FeatureSwitch.getScreenWidth(context);
        switch (linearMode) {
            case 1:
                // Example: screen 1080, linearWidth 360, linearHeight 120 gives itemW 1080 and
                // itemH 360.
                itemW = width * linearWidth / 360;
                itemH = itemW * linearHeight / linearWidth;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY);
                break;
            case 2:
                itemW = MeasureSpec.getSize(widthMeasureSpec);
                // Example: a parent width of 900 with a 3:1 proportion gives an exact height of
                // 300; the width spec is unchanged.
                itemH = itemW * linearHeight / linearWidth;
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY);
                break;
            default:
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 获取属性值
     *
     * @param attrs 属性
     */
    public final void readAttributes(AttributeSet attrs) {
        // With null attrs (the one-argument constructor) the fields keep their defaults.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AdapterLinearLayout, 0, 0);

            linearMode = array.getInt(1, 0);

            linearWidth = array.getInt(2, 0);
            linearHeight = array.getInt(0, 0);
            array.recycle();
        }
    }

    public void setLinearWidth(int linearWidth) {
        this.linearWidth = linearWidth;
    }

    public void setLinearHeight(int linearHeight) {
        this.linearHeight = linearHeight;
    }

    public void setLinearMode(int linearMode) {
        this.linearMode = linearMode;
    }
}
