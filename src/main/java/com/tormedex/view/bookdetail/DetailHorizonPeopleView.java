/*
 * Vertical section with an optional title and a horizontally scrolling row of recommended books.
 * The title comes from the first attribute of its styleable set in XML. setBooks rebuilds the row
 * from a list, making one RecommendBookView per book with the list index as its position.
 */
package com.tormedex.view.bookdetail;

import app.util.ListUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.BookInfoResBeanInfo;
import com.yj.xskd.R;

import java.util.List;

/**
 * DetailHorizonPeopleView
 *
 */
public class DetailHorizonPeopleView extends LinearLayout {
    public LinearLayout peopleContent;

    /**
     * Instantiates a new Detail horizon people view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public DetailHorizonPeopleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.view_book_detail_people_horizon, this, true);

        HorizontalScrollView horizontalView = findViewById(R.id.hs_people_layout);
        // Fill viewport stretches the row to the scroll view's width when there are too few books
        // to fill it.
        horizontalView.setFillViewport(true);

        peopleContent = findViewById(R.id.ll_people_content);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.melroro.R.styleable.DetailHorizonPeopleView, 0, 0);
        String titleValue = null;
        if (typedArray != null) {
            // Index 0 is the first attribute of the DetailHorizonPeopleView styleable; the array
            // is recycled once read, and an empty or absent value leaves the layout's own title
            // text in place.
            titleValue = typedArray.getString(0);
            typedArray.recycle();
            if (!TextUtils.isEmpty(titleValue)) {
                TextView mTitleView = findViewById(R.id.textView_title);
                mTitleView.setText(titleValue);
            }
        }
    }

    /**
     * Sets books.
     *
     * @param others the others
     */
    public void setBooks(List<BookInfoResBeanInfo.OtherBook> others) {
        // Old cards are removed first, so an empty list leaves an empty row.
        peopleContent.removeAllViews();
        if (ListUtils.isEmpty(others)) {
            return;
        }
        int size = others.size();
        for (int i = 0; i < size; i++) {
            BookInfoResBeanInfo.OtherBook recommendBook = others.get(i);
            // Padding of 4 dp on each side; RecommendBookView also switches its cover to mode 3
            // for exactly this value.
            RecommendBookView recommendBookView = new RecommendBookView(getContext(), 4);
            recommendBookView.bind(recommendBook, i);
            peopleContent.addView(recommendBookView);
        }
        scrollTo(0, 0);
    }

}
