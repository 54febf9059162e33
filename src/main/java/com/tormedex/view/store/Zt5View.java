/*
 * Shows a featured topic: the templet's title, then a 150dp picture and a two-line intro, both
 * taken from the templet's first item. bind picks that first item and fills the views. A tap
 * anywhere on the view is debounced by 500 ms, then logs the click with the position from bind and
 * opens the item.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;

import app.presenter.ChannelPresenter;

/**
 * A featured topic (zt5): the templet's title over the first item's large picture and intro.
 * Tapping it opens that item.
 */
public class Zt5View extends LinearLayout {
    private final TextView titleView;
    private final ImageView imageView;
    private final TextView descView;
    private final ChannelPresenter presenter;
    private TempletInfo templet;
    private SubTempletInfo first;
    private int position;
    private int templetIndex;
    private long lastClickTime;

    public Zt5View(Context context, ChannelPresenter presenter) {
        super(context);
        this.presenter = presenter;
        setOrientation(VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        titleView = StoreViewParts.title(context, 18);
        addView(titleView);
        imageView = StoreViewParts.image(context, 0, 150);
        ((LayoutParams) imageView.getLayoutParams()).topMargin = StoreViewParts.dp(context, 8);
        addView(imageView);
        descView = StoreViewParts.text(context, 13, StoreViewParts.GREY, 2);
        addView(descView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // With no items, first is null and taps do nothing.
                if (now - lastClickTime > 500 && first != null && presenter != null) {
                    lastClickTime = now;
                    presenter.logClick(templet, templetIndex, first, position, "");
                    presenter.openSubTemplet(first);
                }
            }
        });
    }

    public void bind(TempletInfo templet, int position, int templetIndex) {
        this.templet = templet;
        this.position = position;
        this.templetIndex = templetIndex;
        // Only the first item is shown; any others are not used here.
        first = templet != null && templet.items != null && !templet.items.isEmpty() ? templet.items.get(0) : null;
        titleView.setText(templet == null ? "" : templet.title);
        // A null item, or one with no picture, leaves the picture cleared.
        StoreViewParts.showImage(imageView, first);
        // An empty or missing intro hides the intro line.
        StoreViewParts.setText(descView, first == null ? "" : first.desc);
    }
}
