/*
 * Abstract FrameLayout base for ad views. Both constructors end in FrameLayout's three-argument
 * constructor, and onAdLayoutChanged is a hook that does nothing until a subclass overrides it.
 */
package com.dz.ad.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseAdViewFrameLayout extends FrameLayout {


    public BaseAdViewFrameLayout(Context context, AttributeSet attrs) {this(context, attrs, 0);}

    public BaseAdViewFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 空实现，子类按需重写
     */
    public void onAdLayoutChanged(boolean changed, int l, int t) {
    }

}
