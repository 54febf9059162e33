/*
 * Fetches the rank groups through a RequestHelper under the key "loadRankTop" and reports
 * progress, result or failure to the RankTopView. A response that is null, unsuccessful or holds
 * no groups becomes an IOException, so it takes the same failure path as a network error. destroy
 * cancels any request still running.
 */
package app.presenter;

import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.lib.utils.ALog;

import java.io.IOException;
import java.util.concurrent.Callable;

import app.glide.AppState;
import app.net.BookDataApi;
import app.view.RankTopView;
import io.reactivex.functions.Consumer;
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
        requestHelper.run("loadRankTop", new Callable<RankTopResBeanInfo>() {
            @Override
            public RankTopResBeanInfo call() throws IOException {
                RankTopResBeanInfo answer = BookDataApi.getInstance(AppState.getAppContext()).getRankTop();
                // Every one of these cases is thrown rather than passed on, so
                // setFirstLoadRankTopInfo only ever gets a successful answer with groups.
                if (answer == null || !answer.isSuccess() || !answer.isContainsTops()) {
                    throw new IOException("no rank groups");
                }
                return answer;
            }
        }, new Consumer<RankTopResBeanInfo>() {
            @Override
            public void accept(RankTopResBeanInfo answer) {
                view.dismissProgress();
                view.setFirstLoadRankTopInfo(answer);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                ALog.printStackTrace(e);
                // A first failure passes true and a failure after the user's retry passes false.
                // The progress is not dismissed here.
                view.setLoadFail(!isRetry);
            }
        });
    }

    @Override
    public void destroy() {
        requestHelper.cancelAll();
    }
}
