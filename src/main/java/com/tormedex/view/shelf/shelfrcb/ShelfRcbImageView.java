/*
 * Image view whose measured height is forced to an exact value derived from the screen width,
 * ignoring the parent's height constraint; the width spec passes through unchanged.
 */
package com.tormedex.view.shelf.shelfrcb;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.ScreenUtils;

public class ShelfRcbImageView extends AppCompatImageView {

    protected ShelfRcbImageView() {
        super(null);
    }

    public ShelfRcbImageView(Context context) {
        super(context);
    }

    public ShelfRcbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // Integer division can truncate: a 1080 px screen gives exactly 1080, but 1000 gives
        // 280000/360 = 777, then 777*360/280 = 999.
        int height = screenWidth * 280 / 360 * 360 / 280;
        int measureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, measureSpec);
    }
}
