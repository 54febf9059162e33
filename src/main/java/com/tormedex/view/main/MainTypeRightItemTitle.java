/*
 * Builds a full-width title row, 36dp high, for the right-hand side of the category recommendation
 * panel. Each constructor chains into initView, which inflates the row layout into this
 * RelativeLayout and keeps the icon and text views. updateTitle then switches the text, the icon
 * and the text colour between two fixed looks, chosen by its style argument.
 */
package com.tormedex.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtils;

import com.yj.xskd.R;

/**
 * 主页分类推荐 右侧标题view
 *
 */
public class MainTypeRightItemTitle extends RelativeLayout {
    public Context context;

    public TextView titleView;
    public ImageView iconView;

    public MainTypeRightItemTitle(Context context) {
        this(context, null);
    }

    public MainTypeRightItemTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTypeRightItemTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView();
    }

    public final void initView() {
        // The fixed 36dp height is turned into pixels for the current screen before it goes into
        // the layout params.
        int dimen_height = DensityUtils.dpToPx(context, 36);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, dimen_height);
        setLayoutParams(layoutParams);
        // Because this view is passed as the root, the layout's children are attached here and
        // inflate is this view itself, so the lookups below search the newly added children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_native_type__right_title, this);

        iconView = inflate.findViewById(R.id.iv_icon);
        titleView = inflate.findViewById(R.id.tv_title);

    }

    /**
     * 更新 标题
     *
     * @param index 位置
     * @param style 样式
     */
    public void updateTitle(int index, int style) {

        // Only style 1 gets the recommendation text, icon and orange colour; any other value,
        // including 0, gets the sort look. The index argument is not read.
        if (1 == style) {
            titleView.setText(getResources().getString(R.string.str_type_recommen));
            iconView.setImageResource(R.drawable.main_type_right_title2);
            titleView.setTextColor(this.context.getResources().getColor(R.color.color_100_ff8811));
        } else {
            titleView.setText(getResources().getString(R.string.str_type_sort));
            iconView.setImageResource(R.drawable.main_type_right_title1);
            titleView.setTextColor(this.context.getResources().getColor(R.color.color_100_3a4a5a));
        }

    }

}
