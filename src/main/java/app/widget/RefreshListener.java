/*
 * Starts a refresh on the shared layout when the user swipes, unless one is already running. Five
 * seconds later it always hides the spinner and clears the refresh flag, whether or not the
 * refresh has finished.
 */
package app.widget;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;

/**
 * recyerView下拉监听
 *
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public PullLoadMoreRecyclerViewLinearLayout layout;

    public RefreshListener(PullLoadMoreRecyclerViewLinearLayout layout) {
        this.layout = layout;
    }


    @Override
    public void onRefresh() {
        //未在刷新中时开始刷新
        if (!layout.isRefresh()) {
            layout.setIsRefresh(true);
            layout.refresh();

        }
        // Scheduled on every swipe, including ones that started no new refresh.
        layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.setRefreshing(false);
                layout.setIsRefresh(false);
            }
        }, 5000);
    }


}
