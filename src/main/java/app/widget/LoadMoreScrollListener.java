/*
 * On each scroll, reads the first and last visible positions from the RecyclerView's layout
 * manager and pushes state to the shared pull-to-load layout. That state covers whether
 * pull-to-refresh may start, whether the first and last items show, and whether a load-more should
 * begin. A load-more starts only while scrolling forward at the end of the list with more data, no
 * refresh and no load already running. Setting isLoadMore before calling loadMore() keeps later
 * scroll events from starting a second load until the layout clears the flag.
 */
package app.widget;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public PullLoadMoreRecyclerViewLinearLayout mPullLoadMoreRecyclerViewLinearLayout;

    public LoadMoreScrollListener(PullLoadMoreRecyclerViewLinearLayout layout) {
        mPullLoadMoreRecyclerViewLinearLayout = layout;
    }


    /**
     * Assumes at least one span; positions {7, 9, 8} give 9.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // 其他LayoutManager时位置默认为0
        int lastVisibleItemPosition = 0;
        int firstVisibleItemPosition = 0;


        // 获取LayoutManager及item总数
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Item count from the layout manager, used to find the last index.
        int totalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof LinearLayoutManager) {
            // 通过LayoutManager找到当前显示的最后的item的position
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            //因为StaggeredGridLayoutManager的特殊性可能导致最后显示的item存在多个，所以这里取到的是一个数组
            //得到这个数组后再取到数组中position值最大的那个就是最后显示的position值了
            int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];

            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
            lastVisibleItemPosition = findMax(lastPositions);
            // Reuses the lastPositions array and takes the first span's first visible position.
            firstVisibleItemPosition = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(lastPositions)[0];
        }

        //更新状态
        if (firstVisibleItemPosition == 0 && mPullLoadMoreRecyclerViewLinearLayout.isPullRefreshEnable()) {
            mPullLoadMoreRecyclerViewLinearLayout.setCanRefresh(!mPullLoadMoreRecyclerViewLinearLayout.isLoadMore());
        } else {
            mPullLoadMoreRecyclerViewLinearLayout.setCanRefresh(false);
        }

        //firstItem show
        if (firstVisibleItemPosition == 0) {
            mPullLoadMoreRecyclerViewLinearLayout.setFirstItemShow(true);
        } else {
            mPullLoadMoreRecyclerViewLinearLayout.setFirstItemShow(false);
        }

        //lastItemShow
        if (lastVisibleItemPosition >= (totalItemCount - 1) && (dx > 0 || dy > 0)) {
            mPullLoadMoreRecyclerViewLinearLayout.setLastItemShow(true);
        } else {
            mPullLoadMoreRecyclerViewLinearLayout.setLastItemShow(false);
        }

        //loadMore
        if (!mPullLoadMoreRecyclerViewLinearLayout.isRefresh() &&
                mPullLoadMoreRecyclerViewLinearLayout.hasMore() &&
                lastVisibleItemPosition >= (totalItemCount - 1) &&
                !mPullLoadMoreRecyclerViewLinearLayout.isLoadMore() &&
                (dx > 0 || dy > 0)) {
            // The flag is set before loadMore() and refresh is blocked, so scrolls during the load
            // cannot start another load or a pull refresh.
            mPullLoadMoreRecyclerViewLinearLayout.setIsLoadMore(true);
            mPullLoadMoreRecyclerViewLinearLayout.setCanRefresh(false);
            mPullLoadMoreRecyclerViewLinearLayout.loadMore();
        }

    }
}
