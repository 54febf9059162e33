/*
 * Shows a templet's title over a sideways-scrolling row of up to 20 item cells. The row is an
 * ItemStripView with fixed 80dp cells and 106dp pictures, inside a HorizontalScrollView.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.Store.TempletInfo;

import app.presenter.ChannelPresenter;

/**
 * A book shelf templet (sj13): the templet's title over a sideways-scrolling row of its books.
 */
public class Sj13View extends LinearLayout {
    private final TextView titleView;
    private final ItemStripView stripView;

    public Sj13View(Context context, ChannelPresenter presenter) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        int side = StoreViewParts.dp(context, 20);
        titleView = StoreViewParts.title(context, 18);
        titleView.setPadding(side, 0, side, StoreViewParts.dp(context, 8));
        addView(titleView);
        // The fixed-width cells can be wider than the screen in total, so the scroll view lets the
        // row run past the edge; its scrollbar is hidden.
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        stripView = new ItemStripView(context, presenter, 80, 106);
        // The padding goes on the strip, not the scroll view, so the first cell lines up with the
        // title's 20dp inset and the padding scrolls with the cells.
        stripView.setPadding(side, 0, side, 0);
        scroll.addView(stripView);
        addView(scroll);
    }

    public void bind(TempletInfo templet, int templetIndex) {
        titleView.setText(templet == null ? "" : templet.title);
        // Caps the row at 20 cells.
        stripView.bind(templet, templet == null ? null : templet.items, 20, templetIndex);
    }
}
