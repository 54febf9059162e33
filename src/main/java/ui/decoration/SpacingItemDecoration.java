/*
 * Adds grid spacing around RecyclerView items, on tablets only. On tablets, the first column gets
 * edge spacing on the left and top, and other columns get it on the right and top, with half
 * spacing on the inner side.
 */
package ui.decoration;

import app.util.DeviceUtils;
import app.util.DensityUtils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int edgeSpacing = 0;
    public float halfSpacing = 0;

    public SpacingItemDecoration(Context context, int spanCount) {
        this.spanCount = spanCount;
        this.edgeSpacing = DensityUtils.dpToPx(context, 15);
        this.halfSpacing = DensityUtils.dpToPxF(context, 7.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Column is position modulo spanCount, e.g. with spanCount 2, position 5 gives 1. A
        // position of -1 gives -1 and takes the else branch, and a spanCount of zero throws
        // ArithmeticException.
        int spanIndex = position % spanCount;

        if (DeviceUtils.isTablet()) {
            if (spanIndex == 0) {
                outRect.left = outRect.top = edgeSpacing;
                // The cast truncates, e.g. 11.25 px becomes 11.
                outRect.right = (int) halfSpacing;
            } else {
                outRect.left = (int) halfSpacing;
                outRect.right = outRect.top = edgeSpacing;
            }
        }
    }
}
