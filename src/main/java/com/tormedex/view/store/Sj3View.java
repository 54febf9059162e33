package com.tormedex.view.store;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;

import app.presenter.ChannelPresenter;

/**
 * A book as one row of a templet (sj3 and the book rows of other templets): cover on the left,
 * title, intro and author on the right. Tapping it opens the book.
 */
public class Sj3View extends LinearLayout {
    private final ImageView coverView;
    private final TextView titleView;
    private final TextView descView;
    private final TextView authorView;
    private ChannelPresenter presenter;
    private TempletInfo templet;
    private SubTempletInfo subTemplet;
    private int position;
    private int templetIndex;
    private long lastClickTime;

    public Sj3View(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        int side = StoreViewParts.dp(context, 20);
        setPadding(side, 0, side, 0);
        coverView = StoreViewParts.image(context, 66, 88);
        addView(coverView);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams textsParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        textsParams.leftMargin = StoreViewParts.dp(context, 12);
        addView(texts, textsParams);
        titleView = StoreViewParts.title(context, 16);
        descView = StoreViewParts.text(context, 13, StoreViewParts.GREY, 2);
        authorView = StoreViewParts.text(context, 12, StoreViewParts.GREY, 1);
        texts.addView(titleView);
        texts.addView(descView);
        texts.addView(authorView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (now - lastClickTime > 500 && presenter != null && subTemplet != null) {
                    lastClickTime = now;
                    presenter.logBookClick(templetIndex, 1006, templet, subTemplet.id);
                    presenter.logClick(templet, templetIndex, subTemplet, position, "");
                    presenter.openBook(subTemplet);
                }
            }
        });
    }

    /**
     * Shows the book; rowSpace is the space below the row, position the book's place in the
     * templet and templetIndex the templet's place on the page.
     */
    public void bindData(SubTempletInfo subTemplet, TempletInfo templet, ChannelPresenter presenter, int rowSpace, int position, int templetIndex) {
        this.subTemplet = subTemplet;
        this.templet = templet;
        this.presenter = presenter;
        this.position = position;
        this.templetIndex = templetIndex;
        setPadding(getPaddingLeft(), 0, getPaddingRight(), rowSpace);
        titleView.setText(subTemplet.title);
        StoreViewParts.setText(descView, subTemplet.desc);
        StoreViewParts.setText(authorView, subTemplet.author);
        StoreViewParts.showImage(coverView, subTemplet);
    }

    /** Stops loading the cover (the list is scrolled away from this page). */
    public void pause() {
        Glide.with(getContext()).clear(coverView);
    }

    /** Loads the cover again after pause. */
    public void resume() {
        if (subTemplet != null) {
            StoreViewParts.showImage(coverView, subTemplet);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (presenter != null && subTemplet != null && !presenter.isExposureDisabled()) {
            subTemplet.setCommonType("3");
            presenter.logExposure(templet, templetIndex, subTemplet, position);
        }
    }
}
