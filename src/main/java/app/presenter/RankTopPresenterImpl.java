package app.presenter;

import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.lib.utils.ALog;

import java.io.IOException;

import app.glide.AppState;
import app.net.BookDataApi;
import app.view.RankTopView;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import request.RequestHelper;

/**
 * Loads the rank groups from the server for a page of rank tabs.
 */
public class RankTopPresenterImpl implements RankTopPresenter {
    private final RankTopView view;
    private final RequestHelper requestHelper = new RequestHelper();

    public RankTopPresenterImpl(RankTopView view) {
        this.view = view;
    }

    @Override
    public void loadRankTop(final boolean isRetry, String topId, String secondId) {
        view.showLoadProgresss();
        DisposableObserver<RankTopResBeanInfo> observer = Observable.create(new ObservableOnSubscribe<RankTopResBeanInfo>() {
            @Override
            public void subscribe(ObservableEmitter<RankTopResBeanInfo> e) {
                RankTopResBeanInfo answer = BookDataApi.getInstance(AppState.getAppContext()).getRankTop();
                if (answer == null || !answer.isSuccess() || !answer.isContainsTops()) {
                    e.onError(new IOException("no rank groups"));
                } else {
                    e.onNext(answer);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<RankTopResBeanInfo>() {
            @Override
            public void onNext(RankTopResBeanInfo answer) {
                view.dismissProgress();
                view.setFirstLoadRankTopInfo(answer);
            }

            @Override
            public void onError(Throwable e) {
                ALog.printStackTrace(e);
                view.setLoadFail(!isRetry);
            }

            @Override
            public void onComplete() {
            }
        });
        requestHelper.add("loadRankTop", observer);
    }

    @Override
    public void destroy() {
        requestHelper.cancelAll();
    }
}
