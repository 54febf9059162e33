/*
 * A LinearLayoutManager whose vertical scrolling stays off until verticalScrollEnabled is set to
 * true; it measures the same way as its parent class.
 */
package com.tormedex.view.recharge;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SelfAdapterLinearLayoutManager extends LinearLayoutManager {

    public boolean verticalScrollEnabled ;

    @Override
    public boolean canScrollVertically() {
        // 未开启时禁止纵向滚动
        return verticalScrollEnabled && super.canScrollVertically();
    }
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    /**
     * Passes a null context to LinearLayoutManager, so it is built with the default vertical
     * orientation.
     */
    protected SelfAdapterLinearLayoutManager() {
        super(null);
    }
}
