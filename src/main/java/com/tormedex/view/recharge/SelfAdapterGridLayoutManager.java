/*
 * Lays items out in a grid whose vertical scrolling can be switched off and whose height follows
 * its content. It does this by measuring every item with no height limit and capping the height at
 * their total divided by the span count.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SelfAdapterGridLayoutManager extends GridLayoutManager {

    public boolean verticalScrollEnabled ;
    public SelfAdapterGridLayoutManager(Context context, int spanCount, boolean verticalScrollEnabledo) {
        super(context, spanCount);
        this.verticalScrollEnabled =verticalScrollEnabledo;
    }
    @Override
    public boolean canScrollVertically() {
        // 未开启时禁止纵向滚动
        return verticalScrollEnabled && super.canScrollVertically();
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Each adapter position still present in the state gets a view from the recycler and is
        // measured with an unspecified height.
        int itemCount = getItemCount();
        if (itemCount > 0) {
            int summeasureHeight = 0;
            for (int i = 0; i < itemCount; i++) {
                if (i < state.getItemCount()) {
                    View view = recycler.getViewForPosition(i);
                    if(view!=null){
                        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        summeasureHeight += view.getMeasuredHeight();
                    }
                }
            }
            if (summeasureHeight != 0) {
                // For example, four 100px items in 2 columns sum to 400, so the height is capped
                // at 200px, which is two rows. If nothing was measured, the incoming height spec
                // is left unchanged.
                heightSpec = View.MeasureSpec.makeMeasureSpec(summeasureHeight / getSpanCount(), View.MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }
}
