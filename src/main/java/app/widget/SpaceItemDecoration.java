/*
 * Gives every item the same padding: horizontalSpace on the left and right, verticalSpace on the
 * top and bottom, whatever the layout manager.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int horizontalSpace;
    public int verticalSpace;

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    /**
     * space on both sides and between rows (half above and half below each item).
     */
    public SpaceItemDecoration(int space) {
        // A space of 20 gives 20 on each side and 10 above and below, so two stacked items end up
        // 20 apart.
        this(space, space / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // Offsets are fixed, so the first and last rows also get the half gap at their outer edge.
        outRect.bottom = verticalSpace;
        outRect.top = verticalSpace;
        outRect.left = horizontalSpace;
        outRect.right = horizontalSpace;

    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
