/*
 * Wraps a SearchFocusView with its right-hand part hidden. bindData() sets the focus view's left
 * title from the SowingBook and gives it one HorizontalBookView page per book, each bound with the
 * SowingBook's index. The pages are built anew on every bind and handed over as one list.
 */
package com.tormedex.view.search;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.tormedex.bean.SimpleBookInfo;
import com.tormedex.bean.search.SowingBook;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner row of the search results: its title over pages that each show one book.
 */
public class SearchSowingBookView extends LinearLayout {
    private final Activity activity;
    private final SearchFocusView focusView;

    public SearchSowingBookView(Activity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        focusView = new SearchFocusView(activity, null);
        focusView.setRightVisibility(GONE);
        addView(focusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindData(SowingBook sowingBook) {
        focusView.setLeftTitle(sowingBook.title);
        List<View> pages = new ArrayList<>();
        // sowingBook and its books list are read without null checks, so both must be set before
        // binding.
        for (SimpleBookInfo book : sowingBook.books) {
            HorizontalBookView page = new HorizontalBookView(activity);
            page.bindData(book, sowingBook.index);
            pages.add(page);
        }
        focusView.setViews(pages);
    }
}
