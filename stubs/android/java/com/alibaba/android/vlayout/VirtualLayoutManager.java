package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for vlayout's VirtualLayoutManager (com.alibaba.android:vlayout is built on the old
 * support library and can't be used here). A vertical list whose sections, each described by a
 * LayoutHelper, are laid out in rows of columns: a GridLayoutManager whose span sizes and item
 * offsets come from the section of each position.
 */
public class VirtualLayoutManager extends GridLayoutManager {
    private final List<LayoutHelper> helpers = new ArrayList<>();
    private final RecyclerView.ItemDecoration offsets = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 0);
            int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            LayoutHelper helper = findHelper(position);
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            if (helper != null && width > 0) {
                helper.itemOffsets(outRect, position - helper.start, width, getSpanCount());
            }
        }
    };

    public VirtualLayoutManager(Context context) {
        super(context, 1);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LayoutHelper helper = findHelper(position);
                return helper == null ? getSpanCount() : helper.spanSize(position - helper.start, getSpanCount());
            }
        });
    }

    /**
     * The sections, in adapter order, each with its range set; called by DelegateAdapter.
     */
    void setLayoutHelpers(List<LayoutHelper> sectionHelpers) {
        helpers.clear();
        helpers.addAll(sectionHelpers);
        int spans = 1;
        for (LayoutHelper helper : helpers) {
            int unit = helper.spanUnit();
            spans = spans / LayoutHelper.gcd(spans, unit) * unit;
        }
        if (spans != getSpanCount()) {
            setSpanCount(spans);
        }
        getSpanSizeLookup().invalidateSpanIndexCache();
    }

    /** The section holding the position, or null. */
    LayoutHelper findHelper(int position) {
        int low = 0;
        int high = helpers.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            LayoutHelper helper = helpers.get(mid);
            if (position < helper.start) {
                high = mid - 1;
            } else if (position >= helper.start + helper.count) {
                low = mid + 1;
            } else {
                return helper;
            }
        }
        return null;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        for (int i = 0; i < view.getItemDecorationCount(); i++) {
            if (view.getItemDecorationAt(i) == offsets) {
                return;
            }
        }
        view.addItemDecoration(offsets);
    }
}
