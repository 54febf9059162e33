package app.presenter;

import com.tormedex.bean.RankTopResBeanInfo;
import com.yj.xskd.R;

import app.view.RankView2;

/**
 * Loads a rank's books from the server, ten a page, for a rank page.
 */
public class RankTopPresenterImpl2 extends RankBooksPresenter implements RankTopPresenter2 {
    private final RankView2 view;

    public RankTopPresenterImpl2(RankView2 view) {
        this.view = view;
    }

    @Override
    public void loadRankBooks(final String topId, final String secondId, final boolean isLoadMore) {
        // A new request (another rank, or a reload) replaces the one still running.
        loadPage("loadRankBooks", topId, secondId, isLoadMore);
    }

    @Override
    void showPage(RankTopResBeanInfo answer, boolean isLoadMore) {
        view.dismissProgress();
        if (!isLoadMore && answer.books.isEmpty()) {
            view.showEmpty();
        } else {
            view.showView();
            view.showRankBooks(answer.books, isLoadMore);
        }
        view.showRankTop(answer);
        view.stopLoadMore();
    }

    @Override
    void showFailure(boolean isLoadMore) {
        view.dismissProgress();
        if (isLoadMore) {
            view.showMessage(R.string.net_work_notcool);
        } else {
            view.onError();
        }
        view.stopLoadMore();
    }

    @Override
    public void requestRankBooks(String topId, String secondId, boolean isLoadMore) {
        loadRankBooks(topId, secondId, isLoadMore);
    }
}
