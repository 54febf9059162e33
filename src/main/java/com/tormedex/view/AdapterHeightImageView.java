/*
 * Sizes the image height from its measured width: the height is the width times heightRatio, read
 * from the view's styled attribute at index 0 (default 1.0) or set with setAdapterheight.
 */
package com.tormedex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.melroro.R;

public class AdapterHeightImageView extends AppCompatImageView {

    public float heightRatio = 1.0f;

    public AdapterHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.AdapterHeightImageView, 0, 0);
        if (array != null) {
            heightRatio = array.getFloat(0, 1.0f);
            array.recycle();
        }
    }

    public void setAdapterheight(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 300 px with a ratio of 1.5 gives an exact height of 450 px; the
        // width spec goes to super unchanged.
        width = (int) (width * heightRatio);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
