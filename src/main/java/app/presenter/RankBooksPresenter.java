package app.presenter;

import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.lib.utils.ALog;

import java.io.IOException;
import java.util.concurrent.Callable;

import app.glide.AppState;
import app.net.BookDataApi;
import io.reactivex.functions.Consumer;
import request.RequestHelper;

/**
 * Loads a rank's books from the server, ten a page: the first page, or the page after the last
 * one loaded. The subclass shows the outcome on its view.
 */
abstract class RankBooksPresenter {
    private static final int PAGE_SIZE = 10;

    final RequestHelper requestHelper = new RequestHelper();
    int page = 1;

    /**
     * Loads the first page of the rank secondId in the group topId, or (isLoadMore) its next page;
     * a new request under the same key replaces the one still running.
     */
    void loadPage(String key, final String topId, final String secondId, final boolean isLoadMore) {
        final int wanted = isLoadMore ? page + 1 : 1;
        requestHelper.run(key, new Callable<RankTopResBeanInfo>() {
            @Override
            public RankTopResBeanInfo call() throws Exception {
                RankTopResBeanInfo answer = BookDataApi.getInstance(AppState.getAppContext()).getRankBooks(topId, secondId, wanted, PAGE_SIZE);
                if (answer == null || !answer.isSuccess()) {
                    throw new IOException("no books for rank " + topId + "/" + secondId);
                }
                return answer;
            }
        }, new Consumer<RankTopResBeanInfo>() {
            @Override
            public void accept(RankTopResBeanInfo answer) {
                page = wanted;
                showPage(answer, isLoadMore);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                ALog.printStackTrace(e);
                showFailure(isLoadMore);
            }
        });
    }

    /**
     * Shows a loaded page: its books, or the empty page when the first page has none.
     */
    abstract void showPage(RankTopResBeanInfo answer, boolean isLoadMore);

    /**
     * Shows a failed load: a message for a further page, the error page for the first.
     */
    abstract void showFailure(boolean isLoadMore);

    public void destroy() {
        requestHelper.cancelAll();
    }
}
