/*
 * Draws a templet's 48dp title row: an optional 18dp mark, then the title filling the free width,
 * then a "more" link. The link shows only when the templet's action has a title. bind stores the
 * templet, position and column that a tap on "more" reports. The tap is debounced by 500 ms,
 * reports the templet click and then opens the templet's action.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.Store.TempletInfo;
import com.yj.xskd.R;

import app.presenter.ChannelPresenter;

/**
 * A templet's title row (tm0, and the title of xm0): the title, with the store's mark before it
 * when showLogo is set, and the action's "more" link after it.
 */
public class XmTitleView extends LinearLayout {
    private final TextView titleView;
    private final TextView moreView;
    private final ChannelPresenter presenter;
    private TempletInfo templet;
    private int position;
    /**
     * Passed through unchanged to onTempletClick.
     */
    private int column;
    private long lastClickTime;

    public XmTitleView(Context context, boolean showLogo, ChannelPresenter presenter) {
        super(context);
        this.presenter = presenter;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, StoreViewParts.dp(context, 48)));
        int side = StoreViewParts.dp(context, 20);
        setPadding(side, 0, side, 0);
        // Fixed when the view is built; bind cannot add or remove the mark.
        if (showLogo) {
            ImageView logo = new ImageView(context);
            logo.setImageResource(R.drawable.ic_store_title_mark);
            LayoutParams logoParams = new LayoutParams(StoreViewParts.dp(context, 18), StoreViewParts.dp(context, 18));
            logoParams.rightMargin = StoreViewParts.dp(context, 6);
            addView(logo, logoParams);
        }
        titleView = StoreViewParts.title(context, 18);
        // Width 0 with weight 1 lets the title take only the space left after the link and end
        // with an ellipsis, instead of pushing the link off the row.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        moreView = StoreViewParts.text(context, 13, StoreViewParts.GREY, 1);
        addView(moreView);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // Nothing happens before bind has given a templet, or within 500 ms of the last
                // accepted tap.
                if (now - lastClickTime > 500 && templet != null && presenter != null) {
                    lastClickTime = now;
                    // The click is reported before the action is opened.
                    presenter.onTempletClick(position, column, templet, "");
                    presenter.onActionClick(templet.action, templet.title);
                }
            }
        });
    }

    public void bind(TempletInfo templet, int position, int column) {
        this.templet = templet;
        this.position = position;
        this.column = column;
        titleView.setText(templet == null ? "" : templet.title);
        // A missing action, or one with an empty title, hides the link, so the title gets the
        // whole row.
        boolean more = templet != null && templet.action != null && !TextUtils.isEmpty(templet.action.title);
        moreView.setText(more ? templet.action.title : "");
        moreView.setVisibility(more ? VISIBLE : GONE);
    }
}
