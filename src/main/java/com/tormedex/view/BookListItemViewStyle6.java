package com.tormedex.view;

import android.content.Context;

/**
 * The book row of the rank tab's list (BookListItemView in the rank tab's style: places shown).
 */
public class BookListItemViewStyle6 extends BookListItemView {

    public BookListItemViewStyle6(Context context) {
        super(context, true);
    }
}
