package com.tormedex.view.PageView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.LoadNextListener;
import app.listener.ScrollViewCallbacks;
import store.templet.StoreAdapter;

/**
 * The store's list: asks for the next page when it comes to rest at its last item, keeps the
 * state of the list's end on its StoreAdapter, and tells its callbacks how far and which way it
 * scrolls.
 */
public class ObservableRecyclerView extends RecyclerView {
    private LoadNextListener loadNextListener;
    private ScrollViewCallbacks scrollViewCallbacks;
    private boolean store;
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
                    if (isAtLastItem()) {
                        requestNextPage();
                    }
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

    private boolean isAtLastItem() {
        LayoutManager manager = getLayoutManager();
        if (!(manager instanceof LinearLayoutManager) || manager.getChildCount() == 0) {
            return false;
        }
        int total = manager.getItemCount();
        return total > 0 && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= total - 1;
    }

    /**
     * Asks the listener for the next page. In the store the end shows "loading" meanwhile, unless
     * the list has already ended; elsewhere only a list that can load more, or failed to, asks.
     */
    private void requestNextPage() {
        if (loadNextListener == null) {
            return;
        }
        PageState state = getState();
        if (store) {
            if (state != PageState.End) {
                setState(PageState.Loading);
            }
            loadNextListener.onLoadNext();
        } else if (state == PageState.Loadable || state == PageState.Failed) {
            setState(PageState.Loading);
            loadNextListener.onLoadNext();
        }
    }

    /** The state of the list's end, kept by its StoreAdapter; null with another adapter. */
    public PageState getState() {
        Adapter adapter = getAdapter();
        return adapter instanceof StoreAdapter ? ((StoreAdapter) adapter).getPageState() : null;
    }

    public void setState(PageState state) {
        Adapter adapter = getAdapter();
        if (adapter instanceof StoreAdapter) {
            ((StoreAdapter) adapter).setPageState(state);
        }
    }

    /** true for the store, which asks for the next page at every stop at the end. */
    public void setStore(boolean store) {
        this.store = store;
    }

    public void setLoadNextListener(LoadNextListener listener) {
        loadNextListener = listener;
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
