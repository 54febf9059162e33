package app.presenter;

import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.lib.utils.ALog;
import com.yj.xskd.R;

import java.io.IOException;

import app.glide.AppState;
import app.net.BookDataApi;
import app.view.RankView2;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import request.RequestHelper;

/**
 * Loads a rank's books from the server, ten a page, for a rank page.
 */
public class RankTopPresenterImpl2 implements RankTopPresenter2 {
    private static final int PAGE_SIZE = 10;

    private final RankView2 view;
    private final RequestHelper requestHelper = new RequestHelper();
    private int page = 1;

    public RankTopPresenterImpl2(RankView2 view) {
        this.view = view;
    }

    @Override
    public void loadRankBooks(final String topId, final String secondId, final boolean isLoadMore) {
        final int wanted = isLoadMore ? page + 1 : 1;
        DisposableObserver<RankTopResBeanInfo> observer = Observable.create(new ObservableOnSubscribe<RankTopResBeanInfo>() {
            @Override
            public void subscribe(ObservableEmitter<RankTopResBeanInfo> e) {
                RankTopResBeanInfo answer = BookDataApi.getInstance(AppState.getAppContext()).getRankBooks(topId, secondId, wanted, PAGE_SIZE);
                if (answer == null || !answer.isSuccess()) {
                    e.onError(new IOException("no books for rank " + topId + "/" + secondId));
                } else {
                    e.onNext(answer);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<RankTopResBeanInfo>() {
            @Override
            public void onNext(RankTopResBeanInfo answer) {
                page = wanted;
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
            public void onError(Throwable e) {
                ALog.printStackTrace(e);
                view.dismissProgress();
                if (isLoadMore) {
                    view.showMessage(R.string.net_work_notcool);
                } else {
                    view.onError();
                }
                view.stopLoadMore();
            }

            @Override
            public void onComplete() {
            }
        });
        // A new request (another rank, or a reload) replaces the one still running.
        requestHelper.add("loadRankBooks", observer);
    }

    @Override
    public void requestRankBooks(String topId, String secondId, boolean isLoadMore) {
        loadRankBooks(topId, secondId, isLoadMore);
    }

    @Override
    public void destroy() {
        requestHelper.cancelAll();
    }
}
