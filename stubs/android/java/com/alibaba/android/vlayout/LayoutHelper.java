package com.alibaba.android.vlayout;

import android.graphics.Rect;

/**
 * Stand-in for vlayout's LayoutHelper (com.alibaba.android:vlayout is built on the old support
 * library and can't be used here). A helper describes how one section of a DelegateAdapter is
 * laid out: its columns, the gaps between them and the margins around the section. The
 * VirtualLayoutManager turns that into span sizes and item offsets.
 */
public abstract class LayoutHelper {
    protected int marginLeft;
    protected int marginTop;
    protected int marginRight;
    protected int marginBottom;
    /** Columns per row; 1 lays each item on its own full-width row. */
    protected int columns = 1;
    protected int hGap;
    protected int vGap;
    /** Column widths as parts of the row (percentages); null gives equal columns. */
    protected float[] weights;
    /** Whether a last row that is not full spreads its items over the whole width. */
    protected boolean autoExpand = true;

    /** First adapter position of the section and its item count, set by the DelegateAdapter. */
    int start;
    int count;

    void setRange(int start, int count) {
        this.start = start;
        this.count = count;
    }

    /** Columns used by the row holding the item at index: fewer for an expanded last row. */
    private int rowColumns(int index) {
        int rowStart = index - index % columns;
        int inRow = Math.min(columns, count - rowStart);
        return inRow < columns && autoExpand ? inRow : columns;
    }

    /** Fraction of the row's width before column col of a row of n columns. */
    private float edge(int col, int n) {
        if (weights != null && weights.length >= n && n == columns) {
            float sum = 0;
            float before = 0;
            for (int i = 0; i < n; i++) {
                sum += weights[i];
                if (i < col) {
                    before += weights[i];
                }
            }
            return sum > 0 ? before / sum : (float) col / n;
        }
        return (float) col / n;
    }

    /** First span of the item at index, out of total spans per row. */
    int spanStart(int index, int total) {
        int n = rowColumns(index);
        return Math.round(edge(index % columns, n) * total);
    }

    /**
     * Spans of the item at index. The last item of a row takes what is left of it, so the next
     * section always starts on a new row.
     */
    int spanSize(int index, int total) {
        int n = rowColumns(index);
        int col = index % columns;
        int rowStart = index - col;
        boolean lastInRow = col == Math.min(columns, count - rowStart) - 1;
        int end = lastInRow ? total : Math.round(edge(col + 1, n) * total);
        return Math.max(1, end - spanStart(index, total));
    }

    /**
     * Offsets of the item at index inside its span cell, so that it gets its column's width
     * between the section's margins and gaps.
     */
    void itemOffsets(Rect out, int index, int width, int total) {
        int col = index % columns;
        int n = rowColumns(index);
        int row = index / columns;
        int rows = (count + columns - 1) / columns;
        int cellLeft = (int) ((long) spanStart(index, total) * width / total);
        int cellRight = (int) ((long) (spanStart(index, total) + spanSize(index, total)) * width / total);
        float usable = width - marginLeft - marginRight - (n - 1) * hGap;
        int left = Math.round(marginLeft + edge(col, n) * usable + col * hGap);
        int right = Math.round(marginLeft + edge(col + 1, n) * usable + col * hGap);
        out.left = left - cellLeft;
        out.right = cellRight - right;
        out.top = row == 0 ? marginTop : vGap;
        out.bottom = row == rows - 1 ? marginBottom : 0;
    }

    /** Least common multiple of 1..columns, so every row split comes out in whole spans. */
    int spanUnit() {
        int unit = 1;
        for (int i = 2; i <= columns; i++) {
            unit = unit / gcd(unit, i) * i;
        }
        return weights != null ? unit * 100 : unit;
    }

    static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }
}
