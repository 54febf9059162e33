/*
 * A LinearLayout whose height is forced to that of one ShelfRcbItemView card, while its width
 * follows the parent's spec unchanged.
 */
package com.tormedex.view.shelf.shelfrcb;

import app.util.FeatureSwitch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShelfRcbLinearLayout extends LinearLayout {

    public ShelfRcbLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height matches the recommendation card height
        int width = 280 * FeatureSwitch.getScreenWidth(getContext()) / 360;
        // The height is derived from the truncated card width, so it matches the card exactly: on
        // a 375-pixel screen that is 374, not 375.
        int height = 360 * width / 280;
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
