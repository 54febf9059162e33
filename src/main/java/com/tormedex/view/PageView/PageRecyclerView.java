/*
 * Extends RecyclerView with paged loading and with image-load throttling while scrolling. The
 * constructor registers two scroll listeners. One passes every event on to the optional
 * scrollViewListener. When scrolling stops with the last item in view, it also moves the adapter
 * to PageState.Loading and calls loadNextListener. The other pauses Glide requests during fast
 * flings and resumes them on idle or drag. Page state lives in the adapter and is read and written
 * through getState and setState, only for a PageStateAdapter or StoreAdapter.
 */
package com.tormedex.view.PageView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.glide.GlideWith;
import app.listener.LoadNextListener;
import store.templet.PageStateAdapter;
import store.templet.StoreAdapter;

/**
 * PageRecyclerView
 *
 */
public class PageRecyclerView extends RecyclerView {
    /**
     * Optional outside listener that receives each scroll event the paging listener sees, before
     * the load-next check runs.
     */
    public RecyclerView.OnScrollListener scrollViewListener;
    public LoadNextListener loadNextListener;

    /**
     * True only while the user is touching and dragging; handleScrollState sets it, and
     * updateBottomBar reads it to skip throttling.
     */
    public boolean dragging = false;
    /**
     * True while updateBottomBar has paused Glide requests; reset on idle or drag.
     */
    public boolean hidden = false;
    /**
     * When true, the load-next check ignores the adapter's page state, so it fires on every idle
     * stop at the end of the list.
     */
    public boolean store = false;

    /**
     * Instantiates a new Page recycler view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    /**
     * Bind scroll listener.
     */
    public void bindScrollListener() {
        this.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                handleScrollState(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                updateBottomBar(dy);
            }
        });
    }

    /**
     * Pauses or resumes Glide by scroll speed, with a gap that stops flicker: it pauses once |dy|
     * exceeds 30 and resumes only when it falls below 15. For dy values 40, 20, 10 it pauses at
     * 40, holds at 20 and resumes at 10. Drag events return early, so pausing happens only while
     * the list settles after a fling.
     */
    public final void updateBottomBar(int dy) {
        Context c = getContext();
        if (c == null) {
            return;
        }

        if (c instanceof Activity) {
            if (((Activity) c).isFinishing()) {
                return;
            }
        }

        if (this.dragging) {
            return;
        }

        int fy = Math.abs(dy);
        if (hidden && fy < 15) {
            GlideWith.withContext(c).resumeRequests();
            hidden = false;
        } else if (!hidden && fy > 30) {
            GlideWith.withContext(c).pauseRequests();
            hidden = true;
        }
    }

    /**
     * Called once from the constructor; it registers the paging listener and then, through
     * bindScrollListener, the throttling listener.
     */
    public final void initScrollListener() {
        this.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollStateChanged(view, newState);
                }

                RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = 0;
                if (totalItemCount > 0 && layoutManager instanceof LinearLayoutManager) {
                    // Holds the last visible adapter position; other layout managers leave it at
                    // 0, so the end check passes only for lists of at most one item.
                    firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }

                // With 20 items and last visible position 19, the check 19 >= 19 passes, so
                // loading starts only when the final item is on screen and scrolling has stopped.
                if (visibleItemCount > 0) {
                    if (store) {
                        //Store
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && firstVisibleItemPosition >= (totalItemCount - 1)
                                && loadNextListener != null) {
                            setState(PageState.Loading);
                            loadNextListener.onLoadNext();
                        }
                    } else {
                        //Normal Adapter
                        if ((getState() == PageState.Loadable || getState() == PageState.Failed) && newState == RecyclerView.SCROLL_STATE_IDLE
                                && firstVisibleItemPosition >= (totalItemCount - 1)
                                && loadNextListener != null) {
                            // Moving to Loading blocks repeat calls, because the guard above
                            // accepts only Loadable or Failed; the state must change again before
                            // the next page can load.
                            setState(PageState.Loading);
                            loadNextListener.onLoadNext();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollViewListener != null) {
                    scrollViewListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });

        bindScrollListener();
    }

    /**
     * Records whether the user is dragging. On IDLE or DRAGGING it resumes Glide and clears
     * hidden, while SETTLING leaves both as they are so a fling stays paused.
     */
    public final void handleScrollState(int newState) {
        Context c = getContext();
        if (c == null) {
            return;
        }

        if (c instanceof Activity) {
            if (((Activity) c).isFinishing()) {
                return;
            }
        }

        this.dragging = newState == RecyclerView.SCROLL_STATE_DRAGGING;
        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            GlideWith.withContext(c).resumeRequests();
            hidden = false;
        }
    }

    /**
     * Gets state.
     *
     * @return the state
     */
    public PageState getState() {
        // Returns null for a missing adapter or any other adapter type, in which case the
        // Loadable-or-Failed guard never passes.
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter instanceof PageStateAdapter) {
            return ((PageStateAdapter) adapter).getPageState();
        }

        if (adapter instanceof StoreAdapter) {
            return ((StoreAdapter) adapter).getPageState();
        }

        return null;
    }

    /**
     * Sets load next listener.
     *
     * @param loadNextListener the load next listener
     */
    public void setLoadNextListener(LoadNextListener loadNextListener) {
        this.loadNextListener = loadNextListener;
    }

    /**
     * Sets scroll view listener.
     *
     * @param scrollViewListener the scroll view listener
     */
    public void setScrollViewListener(RecyclerView.OnScrollListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    /**
     * Does nothing when there is no adapter or when it is neither a PageStateAdapter nor a
     * StoreAdapter.
     */
    public void setState(PageState state) {
        Adapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        if (adapter instanceof PageStateAdapter) {
            ((PageStateAdapter) adapter).setPageState(state);
        } else if (adapter instanceof StoreAdapter) {
            ((StoreAdapter) adapter).setPageState(state);
        }
    }

    /**
     * Sets store.
     *
     * @param store the store
     */
    public void setStore(boolean store) {
        this.store = store;
    }
}
