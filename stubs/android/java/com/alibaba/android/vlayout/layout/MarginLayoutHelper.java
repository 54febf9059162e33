package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Stand-in for vlayout's MarginLayoutHelper (the real library can't be used here): a section
 * with margins around it.
 */
public abstract class MarginLayoutHelper extends LayoutHelper {

    public void setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
    }
}
