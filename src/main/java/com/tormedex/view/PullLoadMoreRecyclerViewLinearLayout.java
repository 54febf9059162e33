package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.HeaderFooterAdapter;
import app.widget.LoadMoreScrollListener;
import app.widget.RefreshListener;

/**
 * A list that can be pulled down to refresh and asks for the next page when scrolled to its end:
 * a SwipeRefreshLayout around a RecyclerView. The adapter set on it is shown between any header
 * and footer views added.
 */
public class PullLoadMoreRecyclerViewLinearLayout extends LinearLayout {
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private HeaderFooterAdapter<RecyclerView.Adapter> wrapper;
    private PullLoadMoreListener listener;
    private boolean hasMore = true;
    private boolean isRefresh;
    private boolean isLoadMore;
    private boolean pullRefreshEnable = true;
    private boolean firstItemShow = true;
    private boolean lastItemShow;

    /**
     * What the owner does when the list is pulled down or reaches its end.
     */
    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The same listener under the other name some callers use.
     */
    public interface OnPullLoadMoreListener extends PullLoadMoreListener {
    }

    public PullLoadMoreRecyclerViewLinearLayout(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerViewLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setVerticalScrollBarEnabled(true);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        setLinearLayout();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * A vertical list.
     */
    public void setLinearLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    public void initLayout() {
        setLinearLayout();
    }

    public void setupLayout() {
        setLinearLayout();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setItemDivider(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener scrollListener) {
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    /**
     * Shows the adapter's items; changes it reports reach the list through the header/footer
     * wrapper.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter newAdapter) {
        adapter = newAdapter;
        wrapper = new HeaderFooterAdapter<>(getContext(), newAdapter);
        final HeaderFooterAdapter<RecyclerView.Adapter> shown = wrapper;
        newAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                shown.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                shown.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                shown.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                shown.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(wrapper);
    }

    /**
     * The adapter set with setAdapter (not the wrapper), or null before one is set.
     */
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void addHeaderView(View view) {
        if (wrapper != null) {
            wrapper.addHeaderView(view);
        }
    }

    public void addFooterView(View view) {
        if (wrapper != null) {
            wrapper.addFooterView(view);
        }
    }

    public void removeFooterView(View view) {
        if (wrapper != null) {
            wrapper.removeFooterView(view);
        }
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener pullLoadMoreListener) {
        listener = pullLoadMoreListener;
    }

    /**
     * Whether the list may be pulled down to refresh.
     */
    public void setAllReference(boolean enable) {
        pullRefreshEnable = enable;
        swipeRefreshLayout.setEnabled(enable);
    }

    public boolean isPullRefreshEnable() {
        return pullRefreshEnable;
    }

    public void setCanRefresh(boolean canRefresh) {
        swipeRefreshLayout.setEnabled(pullRefreshEnable && canRefresh);
    }

    public void setHasMore(boolean more) {
        hasMore = more;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setIsLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setFirstItemShow(boolean show) {
        firstItemShow = show;
    }

    public boolean getFirstItemIsShow() {
        return firstItemShow;
    }

    public void setLastItemShow(boolean show) {
        lastItemShow = show;
    }

    public boolean getLastItemShow() {
        return lastItemShow;
    }

    /**
     * Pulled down: the owner reloads.
     */
    public void refresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * Scrolled to the end while more pages exist: the owner loads the next one.
     */
    public void loadMore() {
        if (listener != null) {
            listener.onLoadMore();
        } else {
            isLoadMore = false;
        }
    }

    /**
     * Ends a refresh or page load, so the next one can start.
     */
    public void setPullLoadMoreCompleted() {
        isRefresh = false;
        isLoadMore = false;
        swipeRefreshLayout.setRefreshing(false);
        // a page load turned pulling off; at the top it may refresh again
        if (firstItemShow) {
            setCanRefresh(true);
        }
    }

    public void finishLoadMore() {
        setPullLoadMoreCompleted();
    }

    public void finishLoading() {
        setPullLoadMoreCompleted();
    }

    /**
     * A fresh start: more pages may exist and nothing is loading.
     */
    public void resetLoadState() {
        hasMore = true;
        setPullLoadMoreCompleted();
    }

    /**
     * Which screenful of the list is showing, from 1: how far it has scrolled over its height.
     */
    public int getScreenIndex() {
        int height = Math.max(1, recyclerView.getHeight());
        return recyclerView.computeVerticalScrollOffset() / height + 1;
    }
}
