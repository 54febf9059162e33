package com.tormedex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.xskd.R;

import app.util.DensityUtils;

/**
 * The title bar of the app's secondary screens: a back button on the left, the title in the
 * middle (android:text in the layout, or setTitle) and a thin line along the bottom.
 */
public class DianZhongCommonTitle extends FrameLayout {
    private final ImageView backView;
    private final TextView titleView;
    private final View lineView;

    public DianZhongCommonTitle(Context context) {
        this(context, null);
    }

    public DianZhongCommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = DensityUtils.dip2px(context, 48);
        setMinimumHeight(height);

        backView = new ImageView(context);
        backView.setImageResource(R.drawable.ic_title_back);
        backView.setScaleType(ImageView.ScaleType.CENTER);
        addView(backView, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        titleParams.leftMargin = height;
        titleParams.rightMargin = height;
        addView(titleView, titleParams);
        // The layout's android:text is the title until setTitle changes it.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(a.getText(0));
        a.recycle();

        lineView = new View(context);
        lineView.setBackgroundColor(0xffe5e5e5);
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    /** Shows or hides the bottom line; the argument is a View visibility. */
    public void setViewLineVisible(int visibility) {
        lineView.setVisibility(visibility);
    }
}
