/*
 * Builds a grey-backed block in code: a header row with a weighted title and a "more" link, over a
 * horizontal row of book views. bindData() reads the module's title and id from the first book
 * only, and fills the row with up to MAX_BOOKS books of equal width. The "more" link opens
 * SearchRecommendMoreActivity for that module. A null or empty list clears the row and the title
 * and hides the link.
 */
package com.tormedex.view.search;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.activity.search.SearchRecommendMoreActivity;
import com.tormedex.bean.SimpleBookInfo;
import com.yj.xskd.R;

import java.util.List;

import app.util.DensityUtils;

/**
 * A row of recommended books under the search results: the module's title with a "more" link
 * (its full list) and up to four books side by side.
 */
public class SearchRecommendBackgroundView extends LinearLayout {
    /**
     * Books past this count are not shown: 6 books show the first 4.
     */
    private static final int MAX_BOOKS = 4;

    private final Activity activity;
    private final TextView titleView;
    private final TextView moreView;
    private final LinearLayout booksLayout;

    public SearchRecommendBackgroundView(Activity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        int gap = DensityUtils.dip2px(activity, 12);
        setPadding(gap, gap, gap, gap);
        setBackgroundColor(Color.parseColor("#F6F7F9"));

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(HORIZONTAL);
        titleView = new TextView(activity);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.parseColor("#3A4A5A"));
        // Width 0 with weight 1 lets the title take whatever space the link leaves.
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        moreView = new TextView(activity);
        moreView.setText(R.string.str_search_more);
        moreView.setTextColor(Color.parseColor("#6A7A8A"));
        header.addView(moreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        booksLayout = new LinearLayout(activity);
        booksLayout.setOrientation(HORIZONTAL);
        LayoutParams booksParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        booksParams.topMargin = gap;
        addView(booksLayout, booksParams);
    }

    /**
     * Shows the books (the row's module comes with them); position is the row's place in the list.
     */
    public void bindData(List<SimpleBookInfo> books, int position) {
        // Old book views are removed first, so a new bind never adds to the previous books.
        booksLayout.removeAllViews();
        if (books == null || books.isEmpty()) {
            titleView.setText(null);
            moreView.setVisibility(GONE);
            // Clearing the listener drops the link to the module of an earlier bind.
            moreView.setOnClickListener(null);
            return;
        }
        final SimpleBookInfo first = books.get(0);
        titleView.setText(first.moduleTitle);
        // With no module id the link is hidden, but its listener is still set for the first book's
        // module.
        moreView.setVisibility(TextUtils.isEmpty(first.moduleId) ? GONE : VISIBLE);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchRecommendMoreActivity.launch(activity, first.moduleId, first.moduleTitle);
            }
        });
        // Each book gets weight 1, so 3 books split the row into thirds. position is passed on so
        // each book view gets the row's place in the list.
        for (int i = 0; i < Math.min(MAX_BOOKS, books.size()); i++) {
            HorizontalBookView bookView = new HorizontalBookView(activity);
            bookView.bindData(books.get(i), position);
            booksLayout.addView(bookView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
