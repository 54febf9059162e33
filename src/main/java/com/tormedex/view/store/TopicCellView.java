/*
 * Base of the topic cell views: a subclass sets only the picture height and the number of intro
 * lines, where 0 hides the intro. bindData stores the templet, item, position and templetIndex and
 * fills the views. A debounced tap logs the click and opens the item through the presenter. Each
 * attach to the window logs an exposure for the item that is bound.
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
 * A cell of a topic templet (zt): the item's picture with its title and intro below. Tapping it
 * opens the item. The zt cell views differ in the picture's height.
 */
abstract class TopicCellView extends LinearLayout {
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView descView;
    private final ChannelPresenter presenter;
    private TempletInfo templet;
    private SubTempletInfo subTemplet;
    private int position;
    private int templetIndex;
    private long lastClickTime;

    TopicCellView(Context context, ChannelPresenter presenter, int imageHeightDp, int descLines) {
        super(context);
        this.presenter = presenter;
        setOrientation(VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        imageView = StoreViewParts.image(context, 0, imageHeightDp);
        addView(imageView);
        titleView = StoreViewParts.title(context, 14);
        titleView.setPadding(0, StoreViewParts.dp(context, 6), 0, 0);
        addView(titleView);
        descView = StoreViewParts.text(context, 12, StoreViewParts.GREY, descLines);
        addView(descView);
        // A cell built with 0 intro lines never shows its intro, because bindData checks the same
        // max-lines value before touching it.
        if (descLines == 0) {
            descView.setVisibility(GONE);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // A null item, or a tap within 500 ms of the last accepted one, does nothing.
                if (now - lastClickTime > 500 && subTemplet != null && presenter != null) {
                    lastClickTime = now;
                    presenter.logClick(templet, templetIndex, subTemplet, position, "");
                    presenter.openSubTemplet(subTemplet);
                }
            }
        });
    }

    /**
     * Shows the item; a null item leaves the cell empty and not tappable.
     */
    public void bindData(TempletInfo templet, SubTempletInfo subTemplet, int position, int templetIndex) {
        this.templet = templet;
        this.subTemplet = subTemplet;
        this.position = position;
        this.templetIndex = templetIndex;
        // INVISIBLE rather than GONE, so an empty cell still takes its place in the row.
        setVisibility(subTemplet == null ? INVISIBLE : VISIBLE);
        if (subTemplet == null) {
            // The previous item's title and picture stay in the views but are hidden.
            return;
        }
        titleView.setText(subTemplet.title);
        // getMaxLines returns the descLines given to the constructor. Skipping setText for 0 keeps
        // the intro GONE, since setText would make any non-empty text visible again.
        if (descView.getMaxLines() > 0) {
            StoreViewParts.setText(descView, subTemplet.desc);
        }
        StoreViewParts.showImage(imageView, subTemplet);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Logged on each attach, so a cell scrolled back into view is logged again, unless the
        // presenter reports exposure as disabled.
        if (presenter != null && subTemplet != null && !presenter.isExposureDisabled()) {
            presenter.logExposure(templet, templetIndex, subTemplet, position);
        }
    }
}
