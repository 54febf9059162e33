/*
 * Builds a padded column in code: a bold title, a grey description and a single HorizontalBookView
 * 100dp wide. bindData() copies the SpecialRecommend's title and description and binds its book
 * with the recommend's index. The three views are made once in the constructor and reused on every
 * bind.
 */
package com.tormedex.view.search;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.search.SpecialRecommend;

import app.util.DensityUtils;

/**
 * A highlighted book of the search results: a heading, a line about it, and the book (a tap
 * opens it).
 */
public class SpecialRecommendView extends LinearLayout {
    private final TextView titleView;
    private final TextView descView;
    private final HorizontalBookView bookView;

    public SpecialRecommendView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        int gap = DensityUtils.dip2px(activity, 12);
        setPadding(gap, gap, gap, gap);
        titleView = new TextView(activity);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.parseColor("#3A4A5A"));
        addView(titleView);
        descView = new TextView(activity);
        descView.setTextColor(Color.parseColor("#6A7A8A"));
        addView(descView);
        bookView = new HorizontalBookView(activity);
        // The width is fixed at 100dp, converted to pixels; the height follows the book view's
        // content.
        addView(bookView, new LayoutParams(DensityUtils.dip2px(activity, 100), LayoutParams.WRAP_CONTENT));
    }

    public void bindData(SpecialRecommend recommend) {
        titleView.setText(recommend.title);
        descView.setText(recommend.desc);
        // recommend.index is passed to the book view as its position in the list.
        bookView.bindData(recommend.book, recommend.index);
    }
}
