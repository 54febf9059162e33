/*
 * A ViewPager whose height is forced to that of one ShelfRcbItemView card, while its width follows
 * the parent's spec unchanged.
 */
package com.tormedex.view.shelf.shelfrcb;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import app.util.FeatureSwitch;

public class ShelfRcbViewPager extends ViewPager {

    public ShelfRcbViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height matches the recommendation card height
        int width = 280 * FeatureSwitch.getScreenWidth(getContext()) / 360;
        // The width is only an intermediate value; deriving the height from it reproduces the
        // card's truncation, for example 374 on a 375-pixel screen.
        int height = 360 * width / 280;
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
