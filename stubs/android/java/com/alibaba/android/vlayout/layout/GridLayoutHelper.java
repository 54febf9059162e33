package com.alibaba.android.vlayout.layout;

/**
 * Stand-in for vlayout's GridLayoutHelper (the real library can't be used here): the section's
 * items in rows of spanCount columns, with gaps between columns (hGap) and rows (vGap).
 */
public class GridLayoutHelper extends MarginLayoutHelper {

    public GridLayoutHelper(int spanCount) {
        columns = Math.max(1, spanCount);
    }

    public void setHGap(int gap) {
        hGap = gap;
    }

    public void setVGap(int gap) {
        vGap = gap;
    }

    /** false keeps the items of a last row that is not full at one column's width. */
    public void setAutoExpand(boolean expand) {
        autoExpand = expand;
    }

    /** Column widths as percentages of the row. */
    public void setWeights(float[] columnWeights) {
        weights = columnWeights;
    }
}
