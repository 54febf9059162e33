package com.alibaba.android.vlayout.layout;

/**
 * Stand-in for vlayout's SingleLayoutHelper (the real library can't be used here): each item of
 * the section fills a row of its own, inside the margins.
 */
public class SingleLayoutHelper extends MarginLayoutHelper {

    public SingleLayoutHelper() {
        columns = 1;
    }
}
