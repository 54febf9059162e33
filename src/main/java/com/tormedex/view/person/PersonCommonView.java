package com.tormedex.view.person;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.xskd.R;

/**
 * A personal centre row: icon, title, a hint text on the right, an optional remind icon and an
 * arrow, and a divider line; configured from the PersonCommonView attributes.
 */
public class PersonCommonView extends RelativeLayout {
    public ImageView iconView;
    public TextView titleText;
    public TextView contentText;
    public ImageView rightIconView;
    public ImageView arrowView;
    public View lineView;

    public PersonCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_person_common, this, true);
        iconView = findViewById(R.id.imageView_icon);
        titleText = findViewById(R.id.textview_title);
        contentText = findViewById(R.id.textview_content);
        rightIconView = findViewById(R.id.iv_right_icon);
        arrowView = findViewById(R.id.iv_arrow);
        lineView = findViewById(R.id.imageview_line);
        if (attrs != null) {
            // Read by index, in the order of the PersonCommonView styleable.
            TypedArray a = context.obtainStyledAttributes(attrs, com.melroro.R.styleable.PersonCommonView, 0, 0);
            iconView.setVisibility(a.getBoolean(0, true) ? VISIBLE : GONE);
            titleText.setTextColor(a.getColor(1, getResources().getColor(R.color.color_5e5e63)));
            setTextViewContent(a.getString(2));
            Drawable icon = a.getDrawable(3);
            if (icon != null) {
                iconView.setImageDrawable(icon);
            }
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a.getInteger(4, 13));
            titleText.setText(a.getString(5));
            lineView.setVisibility(a.getBoolean(6, true) ? VISIBLE : GONE);
            a.recycle();
        }
    }

    /**
     * Sets the hint text; a non-empty text is shown.
     */
    public void setTextViewContent(String text) {
        contentText.setText(text);
        if (!TextUtils.isEmpty(text)) {
            contentText.setVisibility(VISIBLE);
        }
    }

    public void setTextViewContentShowStatus(int visibility) {
        contentText.setVisibility(visibility);
    }

    public void setTextViewContentColor(int color) {
        contentText.setTextColor(color);
    }

    /**
     * Shows the remind icon (e.g. the sign-in reminder) before the arrow; showArrow keeps the
     * arrow beside it.
     */
    public void setRightIcon(int resId, boolean showArrow) {
        rightIconView.setImageResource(resId);
        rightIconView.setVisibility(VISIBLE);
        arrowView.setVisibility(showArrow ? VISIBLE : GONE);
    }

    public void hideRightIcon() {
        rightIconView.setVisibility(GONE);
        arrowView.setVisibility(VISIBLE);
    }
}
