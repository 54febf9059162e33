/*
 * ViewPager that advances one page every autoScrollDelay ms (3000 by default) through a Handler
 * message that reschedules itself after each move. Scrolling starts when the pager is attached to
 * a window and stops when it is detached. When stopScrollWhenTouch is set, a press during
 * auto-scroll pauses it, and the matching up or cancel restarts it with a full delay. onMeasure
 * sizes the pager to its tallest child.
 */
package com.tormedex.view.search;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.MotionEventCompat;

/**
 * 自动滚动ViewPager
 *
 *
 */
public class SearchAutoPager extends ViewPager {

    public boolean stopScrollWhenTouch;
    public boolean isAutoScrolling;
    /**
     * Set only when a touch paused an active auto-scroll, so releasing a touch while scrolling is
     * already stopped does not start it.
     */
    public boolean resumeOnTouchUp;
    public int autoScrollDelay;

    public SearchAutoPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        stopScrollWhenTouch = true;
        isAutoScrolling = false;
        resumeOnTouchUp = false;
        autoScrollDelay = 3000;
    }

    public static void scheduleNext(SearchAutoPager mLoopViewPager,
                                    long delay) {
        mLoopViewPager.postDelayedScroll(delay);
    }

    public static int getAutoScrollDelay(SearchAutoPager mLoopViewPager) {
        return mLoopViewPager.autoScrollDelay;
    }

    /**
     * 停止滚动
     */
    public void stopAutoScroll() {

        isAutoScrolling = false;
        handler.removeMessages(ScrollHandler.SCROLL_WHAT);
    }

    /**
     * 延时滚动
     *
     * @param delayTimeInMills 延时时间
     */
    public final void postDelayedScroll(long delayTimeInMills) {
        // Removing any pending message first keeps at most one scroll queued, so repeated start
        // calls reset the timer rather than stacking extra scrolls.
        handler.removeMessages(ScrollHandler.SCROLL_WHAT);
        handler.sendEmptyMessageDelayed(ScrollHandler.SCROLL_WHAT, delayTimeInMills);
    }

    /**
     * 触摸操作
     *
     * @param ev 触摸事件
     * @return 是否处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);

        if (stopScrollWhenTouch) {
            if (action == MotionEvent.ACTION_DOWN && isAutoScrolling) {
                resumeOnTouchUp = true;
                stopAutoScroll();
            } else if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) && resumeOnTouchUp) {
                resumeOnTouchUp = false;
                startAutoScroll();
            }
        }


        return super.dispatchTouchEvent(ev);

    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the pager.
     */
    public ScrollHandler handler = new ScrollHandler();

    public void startAutoScroll() {
        isAutoScrolling = true;

        postDelayedScroll(autoScrollDelay);
    }

    @Override
    public void onAttachedToWindow() {
        startAutoScroll();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with unlimited height to find its natural height. The tallest
            // one becomes an exact height spec passed to the superclass.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) {
                height = h;
            }
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public class ScrollHandler extends Handler {
        final static int SCROLL_WHAT = 10001;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SCROLL_WHAT:
                    int cur = getCurrentItem() + 1;
                    setCurrentItem(cur, true);
                    // Reads autoScrollDelay on every step, so setAutoscrolldelaytime takes effect
                    // from the next scheduled move.
                    scheduleNext(SearchAutoPager.this, getAutoScrollDelay(SearchAutoPager.this));
                    break;
                default:
                    break;
            }
        }
    }

    public void setAutoscrolldelaytime(int autoscrolldelaytime) {
        autoScrollDelay = autoscrolldelaytime;
    }

    public void setStopScrollWhenTouch(boolean value) {
        stopScrollWhenTouch = value;
    }
}
