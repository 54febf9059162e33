/*
 * GridLayoutManager whose vertical scrolling can be switched off: with scrollEnabled false
 * canScrollVertically reports false, otherwise the grid's normal answer applies.
 */
package com.tormedex.view.shelf.pull;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class ScrollGridLayoutManager extends GridLayoutManager{
    /**
     * Starts true, so the grid scrolls normally until this is changed.
     */
    public boolean scrollEnabled = true;

    public ScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ScrollGridLayoutManager(Context context, int spanCount){
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically(){
        return scrollEnabled && super.canScrollVertically();
    }
}
