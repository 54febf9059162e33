package com.tormedex.view.store;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

import app.presenter.ChannelPresenter;

/**
 * A row of item cells, each a picture with the item's title below; tapping a cell opens its
 * item. Used by the templet views that show a whole templet in one row.
 */
class ItemStripView extends LinearLayout {
    private final ChannelPresenter presenter;
    private final int cellWidthDp;
    private final int imageHeightDp;
    private long lastClickTime;

    /** cellWidthDp 0 shares the row's width equally among maxCells cells. */
    ItemStripView(Context context, ChannelPresenter presenter, int cellWidthDp, int imageHeightDp) {
        super(context);
        this.presenter = presenter;
        this.cellWidthDp = cellWidthDp;
        this.imageHeightDp = imageHeightDp;
        setOrientation(HORIZONTAL);
    }

    /**
     * One cell per item, up to maxCells; a book opens its detail page, other items their action.
     */
    void bind(final TempletInfo templet, List<SubTempletInfo> items, int maxCells, final int templetIndex) {
        removeAllViews();
        Context context = getContext();
        int gap = StoreViewParts.dp(context, 10);
        for (int i = 0; items != null && i < items.size() && i < maxCells; i++) {
            final SubTempletInfo item = items.get(i);
            final int position = i;
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(VERTICAL);
            LayoutParams params = cellWidthDp == 0 ? new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1)
                    : new LayoutParams(StoreViewParts.dp(context, cellWidthDp), LayoutParams.WRAP_CONTENT);
            params.rightMargin = gap;
            ImageView image = StoreViewParts.image(context, 0, imageHeightDp);
            cell.addView(image);
            TextView title = StoreViewParts.text(context, 13, StoreViewParts.TITLE_COLOR, 1);
            title.setText(item == null ? "" : item.title);
            cell.addView(title);
            StoreViewParts.showImage(image, item);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    long now = System.currentTimeMillis();
                    if (now - lastClickTime > 500 && item != null && presenter != null) {
                        lastClickTime = now;
                        presenter.logClick(templet, templetIndex, item, position, "");
                        presenter.openSubTemplet(item);
                    }
                }
            });
            addView(cell, params);
        }
    }
}
