/*
 * Draws a fixed-height menu row with an optional icon, title, content text and divider. The row is
 * configured from XML attributes when inflated and adjusted at runtime through the setters. The
 * constructor inflates the row and applies the attributes in initAttrs; initDefaults,
 * initListeners and setDotVisiable have empty bodies. setTextViewContent turns a count into a
 * badge-style label.
 */
package com.tormedex.view.person;

import app.util.DensityUtils;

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

import presenter.PersonCenterPresenter;

public class PersonCommon4View extends RelativeLayout {

    public Context context;
    public ImageView iconView;
    public TextView contentText, titleText;
    public View lineView;
    public PersonCenterPresenter presenter;
    public TextView redDotText;
 
    public PersonCommon4View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initAttrs(attrs);
        initDefaults();
        initListeners();
    }

    public final void initDefaults() {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces whatever height the parent offers with exactly 54dp, so an XML layout_height
        // has no effect on this row.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(DensityUtils.dip2px(context, 54), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void initAttrs(AttributeSet attrs) {
        setBackgroundResource(R.drawable.com_common_item_no_df);
        View viewLayout = LayoutInflater.from(context).inflate(R.layout.view_person_common4, this, true);
        iconView = viewLayout.findViewById(R.id.imageView_icon);
        contentText = viewLayout.findViewById(R.id.textview_content);
        titleText = viewLayout.findViewById(R.id.textview_title);
        redDotText = viewLayout.findViewById(R.id.tv_red_dit_tips);
        lineView = viewLayout.findViewById(R.id.imageview_line);
        if (attrs != null) {
            // Attributes are read by index into the PersonCommonView styleable: 0 icon visible, 1
            // title colour, 2 content, 3 icon drawable, 4 title size, 5 title, 6 divider visible.
            // The order of that styleable's entries must match these indexes.
            TypedArray a = getContext().obtainStyledAttributes(attrs, com.melroro.R.styleable.PersonCommonView, 0, 0);
            if (a != null) {
                // Without an icon attribute, the drawable from the inflated layout stays.
                Drawable drawable = a.getDrawable(3);
                if (drawable != null) {
                    iconView.setImageDrawable(drawable);
                }
                boolean isLineVisiable = a.getBoolean(6, true);
                if (isLineVisiable) {
                    lineView.setVisibility(View.VISIBLE);
                } else {
                    lineView.setVisibility(View.GONE);
                }
                boolean isIconVisiable = a.getBoolean(0, true);
                if (isIconVisiable) {
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    iconView.setVisibility(View.GONE);
                }

                // A missing or empty content attribute hides the content text.
                String content = a.getString(2);
                if (!TextUtils.isEmpty(content)) {
                    contentText.setText(content);
                    contentText.setVisibility(View.VISIBLE);
                } else {
                    contentText.setVisibility(View.GONE);
                }
                int defaultColor = getContext().getResources().getColor(R.color.color_5e5e63);
                int color = a.getColor(1, defaultColor);
                titleText.setTextColor(color);

                // Read as a plain integer and applied in dp, defaulting to 13.
                int textSize = a.getInteger(4, 13);
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

                String title = a.getString(5);
                // Must run after the icon visibility is set, because setTitle reads it to choose
                // the title margin. The TypedArray is recycled only after all reads.
                setTitle(title);
                a.recycle();
            }
        }
    }

    public final void initListeners() {

    }

    public void setPresenter(PersonCenterPresenter presenter) {
        this.presenter = presenter;
    }

    public void setDotVisiable(boolean enabled) {

    }

    /**
     * setTextViewContentShowStatus
     *
     * @param visibility visibility
     */
    public void setTextViewContentShowStatus(int visibility) {
        contentText.setVisibility(visibility);
    }

    /**
     * When the icon is gone, the title's margins are replaced with a 15dp left margin and zero
     * elsewhere. With the icon visible, the margins from the layout stay untouched.
     */
    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
        if (iconView.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
            lp.setMargins(DensityUtils.dip2px(context, 15), 0, 0, 0);
            titleText.setLayoutParams(lp);
        }
    }

    /**
     * setTextViewContent
     *
     * @param num 显示的数字
     */
    public void setTextViewContent(int num) {
        // Zero or a negative count hides the text. Counts from 1 to 99 show as the number, so 42
        // gives "42"; anything above 99, such as 150, shows "99+".
        if (num <= 0) {
            contentText.setVisibility(View.GONE);
        } else {
            if (num > 99) {
                contentText.setText("99+");
            } else {
                contentText.setText("" + num);
            }
            contentText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setTextViewContentColor
     *
     * @param color 颜色
     */
    public void setTextViewContentColor(int color) {
        if (contentText != null) {
            contentText.setTextColor(color);
        }
    }
}
