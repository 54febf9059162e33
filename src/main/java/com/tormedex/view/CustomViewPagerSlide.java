/*
 * While cancelSlide is true, both touch hooks return false before the pager sees the event. No
 * drag is intercepted or handled, and touches go to the pages' own views.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off (setCancelSlide(true)); its pages then change only
 * through setCurrentItem.
 */
public class CustomViewPagerSlide extends ViewPager {

    /**
     * Public, so writing it directly has the same effect as setCancelSlide; the change applies
     * from the next touch event.
     */
    public boolean cancelSlide;

    public CustomViewPagerSlide(Context context) {
        super(context);
    }

    public CustomViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCancelSlide(boolean cancelSlide) {
        this.cancelSlide = cancelSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !cancelSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !cancelSlide && super.onTouchEvent(ev);
    }
}
