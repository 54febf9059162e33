package com.tormedex.view.PageView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ScrollViewCallbacks;

/**
 * The store's list: a PageRecyclerView (the next page when it comes to rest at its last item, the
 * state of the list's end on its adapter) that also tells its callbacks how far and which way it
 * scrolls.
 */
public class ObservableRecyclerView extends PageRecyclerView {
    private ScrollViewCallbacks scrollViewCallbacks;
    /** Distance scrolled from the top, in pixels. */
    private int scrollY;
    private int lastStopY;
    private boolean firstScroll = true;

    public ObservableRecyclerView(Context context) {
        this(context, null);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING && scrollViewCallbacks != null) {
                    scrollViewCallbacks.onScrollStart();
                }
                if (newState == SCROLL_STATE_IDLE) {
                    if (scrollViewCallbacks != null) {
                        ScrollState state = scrollY > lastStopY ? ScrollState.DOWN : scrollY < lastStopY ? ScrollState.UP : ScrollState.STOP;
                        scrollViewCallbacks.onScrollStateChanged(state);
                    }
                    lastStopY = scrollY;
                    firstScroll = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY = Math.max(0, scrollY + dy);
                if (scrollViewCallbacks != null) {
                    scrollViewCallbacks.onScrollChanged(scrollY, firstScroll, getScrollState() == SCROLL_STATE_DRAGGING);
                }
                firstScroll = false;
            }
        });
    }

    public void setScrollViewCallbacks(ScrollViewCallbacks callbacks) {
        scrollViewCallbacks = callbacks;
    }

    /** Distance scrolled from the top, in pixels. */
    public int getCurrentScrollY() {
        return scrollY;
    }

    /** Which screenful the list shows: 0 for the first, 1 after one screen height, and so on. */
    public int getScreenIndex() {
        int height = getHeight();
        return height > 0 ? scrollY / height : 0;
    }
}
