/*
 * Shows a templet's title over one row of up to four of its items. The ItemStripView is built with
 * cell width 0, so the cells split the row's width equally.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.Store.TempletInfo;

import app.presenter.ChannelPresenter;

/**
 * A topic row (zt6): the templet's title over a row of up to four of its items.
 */
public class ZT6View extends LinearLayout {
    private final TextView titleView;
    private final ItemStripView stripView;

    public ZT6View(Context context, ChannelPresenter presenter) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        int side = StoreViewParts.dp(context, 20);
        // Every strip cell, the last one included, has a 10dp right margin. A right padding of 20
        // - 10 = 10dp plus that margin gives the same 20dp edge as the left side.
        setPadding(side, 0, side - StoreViewParts.dp(context, 10), 0);
        titleView = StoreViewParts.title(context, 18);
        addView(titleView);
        stripView = new ItemStripView(context, presenter, 0, 100);
        addView(stripView);
    }

    public void bind(TempletInfo templet, int position, int templetIndex) {
        titleView.setText(templet == null ? "" : templet.title);
        // Shows at most four cells.
        stripView.bind(templet, templet == null ? null : templet.items, 4, templetIndex);
    }
}
