/*
 * The cell is a padded vertical layout built in code: a fixed-height, centre-cropped picture above
 * a one-line title that is cut short with an ellipsis. bindData stores the item with its section
 * and position. The click handler and onAttachedToWindow later pass these to FreeTempletPresenter.
 * Accepted clicks are spaced more than 500 ms apart, and each one records the click before opening
 * the item. An exposure is logged on each attach unless the presenter asks to skip it.
 */
package com.tormedex.view.freeArea;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;

import app.presenter.FreeTempletPresenter;
import app.util.DensityUtils;
import app.util.ImageLoader;

/**
 * A topic cell of the free area (zt2): the item's picture with its title below. Tapping it opens
 * the item.
 */
public class FreeZtView extends LinearLayout {
    private final ImageView imageView;
    private final TextView titleView;
    private final FreeTempletPresenter presenter;
    private TempletInfo templet;
    private SubTempletInfo subTemplet;
    private int sectionIndex;
    private int position;
    private long lastClickTime;

    public FreeZtView(Context context, FreeTempletPresenter presenter) {
        super(context);
        this.presenter = presenter;
        setOrientation(VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        int gap = DensityUtils.dip2px(context, 5);
        setPadding(gap, 0, gap, 0);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The grey background fills the picture area whenever no image is drawn over it.
        imageView.setBackgroundColor(0xffeeeeee);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 90)));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setTextColor(0xff3a4a5a);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // lastClickTime changes only on an accepted click, so the 500 ms window counts
                // from the last accepted click. Clicks at t, t+300 and t+600 open the item at t
                // and t+600. Clicks on an empty cell are dropped.
                if (now - lastClickTime > 500 && subTemplet != null && presenter != null) {
                    lastClickTime = now;
                    presenter.recordClick(subTemplet.id);
                    presenter.onItemClick(templet, sectionIndex, subTemplet, position, "");
                }
            }
        });
    }

    /** Shows the item; a null item leaves the cell empty. */
    public void bindData(TempletInfo templet, SubTempletInfo subTemplet, int sectionIndex, int position) {
        this.templet = templet;
        this.subTemplet = subTemplet;
        this.sectionIndex = sectionIndex;
        this.position = position;
        // INVISIBLE rather than GONE keeps the empty cell's space in the layout.
        setVisibility(subTemplet == null ? INVISIBLE : VISIBLE);
        if (subTemplet == null) {
            return;
        }
        titleView.setText(subTemplet.title);
        // Only the first URL is shown. A null or empty list clears the view, so a reused cell does
        // not keep the previous item's picture.
        if (subTemplet.img_url != null && !subTemplet.img_url.isEmpty()) {
            ImageLoader.getInstance().loadImage(getContext(), imageView, subTemplet.img_url.get(0));
        } else {
            ImageLoader.getInstance().clear(imageView);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs on every attach, so a cell scrolled out and back in logs again. It uses the
        // last bound data, so a cell attached before any bind, or bound to a null item, logs
        // nothing.
        if (presenter != null && subTemplet != null && !presenter.shouldSkipExposure()) {
            presenter.logExposure(templet, sectionIndex, subTemplet, position);
        }
    }
}
