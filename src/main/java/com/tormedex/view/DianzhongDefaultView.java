package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.xskd.R;

import app.util.DensityUtils;

/**
 * The page shown in place of a list that could not load or has nothing in it: a picture, a line
 * of text and an optional button (for example "retry").
 */
public class DianzhongDefaultView extends LinearLayout {
    private final ImageView markView;
    private final TextView titleView;
    private final TextView operView;

    public DianzhongDefaultView(Context context) {
        this(context, null);
    }

    public DianzhongDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        int gap = DensityUtils.dip2px(context, 12);

        markView = new ImageView(context);
        addView(markView, new LayoutParams(DensityUtils.dip2px(context, 120), DensityUtils.dip2px(context, 120)));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = gap;
        addView(titleView, titleParams);

        operView = new TextView(context);
        operView.setGravity(Gravity.CENTER);
        operView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        operView.setPadding(gap * 2, gap / 2, gap * 2, gap / 2);
        LayoutParams operParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        operParams.topMargin = gap;
        addView(operView, operParams);
    }

    public void setImageviewMark(int resId) {
        markView.setImageResource(resId);
    }

    public void settextViewTitle(String title) {
        titleView.setText(title);
    }

    public void setTextviewOper(String text) {
        operView.setText(text);
    }

    /**
     * Shows or hides the button; the argument is a View visibility (VISIBLE, GONE...).
     */
    public void setOprateTypeState(int visibility) {
        operView.setVisibility(visibility);
    }

    public void setOperClickListener(View.OnClickListener listener) {
        operView.setOnClickListener(listener);
    }

    /**
     * The "no connection" look: its picture and text, with the retry button shown.
     */
    public void setNoNetMode() {
        setImageviewMark(R.drawable.ic_default_nonet);
        settextViewTitle(getContext().getString(R.string.string_nonetconnect));
        setTextviewOper(getContext().getString(R.string.string_reference));
        setOprateTypeState(VISIBLE);
    }
}
