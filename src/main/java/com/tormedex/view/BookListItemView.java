/*
 * Builds a horizontal book row entirely in code: a fixed-width place label, a fixed-size cover and
 * a weighted column of three text lines that fills the remaining width. The constructor creates
 * and styles every child once, and bindData only refills them, so one instance can be reused for
 * any book at any position.
 */
package com.tormedex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.BookSimpleBean;

import app.util.DensityUtils;
import app.util.ImageLoader;

/**
 * A book row of a rank list: its place (when shown), cover, name, author and a line about it.
 */
public class BookListItemView extends LinearLayout {
    private final TextView rankView;
    private final ImageView coverView;
    private final TextView nameView;
    private final TextView authorView;
    private final TextView introView;

    /**
     * showRank: whether rows show their place in the list.
     */
    public BookListItemView(Context context, boolean showRank) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // gap is 12dp in pixels; the row's top and bottom padding is half of it, and the text
        // column's left margin is all of it.
        int gap = DensityUtils.dip2px(context, 12);
        setPadding(gap, gap / 2, gap, gap / 2);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        rankView = new TextView(context);
        rankView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        rankView.setTypeface(Typeface.DEFAULT_BOLD);
        rankView.setGravity(Gravity.CENTER);
        rankView.setVisibility(showRank ? VISIBLE : GONE);
        // A fixed 28dp width keeps the covers of all rows lined up, whether the place has one
        // digit or two.
        addView(rankView, new LayoutParams(DensityUtils.dip2px(context, 28), LayoutParams.WRAP_CONTENT));

        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(DensityUtils.dip2px(context, 54), DensityUtils.dip2px(context, 72)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Width 0 with weight 1 gives the text column whatever width the place and cover leave, so
        // a long name is cut by its ellipsis instead of widening the row.
        LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        textParams.leftMargin = gap;
        addView(texts, textParams);

        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        nameView.setTextColor(Color.parseColor("#3A4A5A"));
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(nameView);

        authorView = new TextView(context);
        authorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        authorView.setTextColor(Color.parseColor("#6A7A8A"));
        texts.addView(authorView);

        introView = new TextView(context);
        introView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        introView.setTextColor(Color.parseColor("#9AA4AE"));
        introView.setMaxLines(2);
        introView.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(introView);
    }

    /**
     * Shows the book at the list position; showRank shows its place (position + 1).
     */
    public void bindData(BookSimpleBean book, int position, boolean showRank) {
        // Set again on every bind because showRank here can differ from the value the constructor
        // was given.
        rankView.setVisibility(showRank ? VISIBLE : GONE);
        // The place counts from one: position 0 shows "1", position 9 shows "10".
        rankView.setText(String.valueOf(position + 1));
        // Positions 0, 1 and 2 (places 1 to 3) get the highlight colour; position 3 and later get
        // the muted one.
        rankView.setTextColor(position < 3 ? Color.parseColor("#FF8811") : Color.parseColor("#9AA4AE"));
        nameView.setText(book.bookName);
        authorView.setText(book.author);
        introView.setText(book.introduction);
        if (!TextUtils.isEmpty(book.coverWap)) {
            ImageLoader.getInstance().loadImage(getContext(), coverView, book.coverWap);
        } else {
            // A reused row would otherwise keep the previous book's cover when this book has none.
            ImageLoader.getInstance().clear(coverView);
        }
    }
}
