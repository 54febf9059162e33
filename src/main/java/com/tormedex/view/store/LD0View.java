package com.tormedex.view.store;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.view.PageView.PageState;
import com.yj.xskd.R;

/**
 * The end of the store's list: says whether the next page is loading, failed to load, or
 * whether the list has ended.
 */
public class LD0View extends TextView {

    public LD0View(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(StoreViewParts.GREY);
        setTextSize(13);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, StoreViewParts.dp(context, 40)));
    }

    public void bindPageState(PageState state) {
        if (state == PageState.Loading) {
            setText(R.string.store_page_loading);
        } else if (state == PageState.Failed) {
            setText(R.string.store_page_failed);
        } else if (state == PageState.End) {
            setText(R.string.store_page_end);
        } else {
            setText("");
        }
    }
}
