/*
 * Shows one entry of an entry grid: a full-width 60dp picture with a centred one-line name below
 * it. bind stores the templet, item, templetIndex and position, sets the name and loads the item's
 * first picture. A tap ignores any tap within 500 ms of the last accepted one, then logs the click
 * and opens the item through the presenter.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;

import app.presenter.ChannelPresenter;

/**
 * An entry of an entry grid (zs0): the entry's picture with its name below. Tapping it opens the
 * entry.
 */
public class Zs0View extends LinearLayout {
    private final ImageView imageView;
    private final TextView titleView;
    private final ChannelPresenter presenter;
    private TempletInfo templet;
    private SubTempletInfo subTemplet;
    private int templetIndex;
    private int position;
    private long lastClickTime;

    public Zs0View(Context context, ChannelPresenter presenter) {
        super(context);
        this.presenter = presenter;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // Width 0 here means the picture matches the cell's width.
        imageView = StoreViewParts.image(context, 0, 60);
        addView(imageView);
        titleView = StoreViewParts.text(context, 13, StoreViewParts.TITLE_COLOR, 1);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // Taps do nothing while no item is bound, or within 500 ms of the last accepted
                // tap.
                if (now - lastClickTime > 500 && subTemplet != null && presenter != null) {
                    lastClickTime = now;
                    presenter.logClick(templet, templetIndex, subTemplet, position, "");
                    presenter.openSubTemplet(subTemplet);
                }
            }
        });
    }

    /**
     * A null item shows an empty name and a cleared picture. The view stays visible but does
     * nothing when tapped.
     */
    public void bind(TempletInfo templet, SubTempletInfo subTemplet, int templetIndex, int position) {
        this.templet = templet;
        this.subTemplet = subTemplet;
        this.templetIndex = templetIndex;
        this.position = position;
        titleView.setText(subTemplet == null ? "" : subTemplet.title);
        // An item with no picture URL leaves the picture blank instead of showing a previous one.
        StoreViewParts.showImage(imageView, subTemplet);
    }
}
