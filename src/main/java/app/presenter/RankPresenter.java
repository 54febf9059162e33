package app.presenter;

import android.app.Activity;

import com.tormedex.activity.MainTypeDetailActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.lib.utils.ALog;
import com.yj.xskd.R;

import java.io.IOException;
import java.util.ArrayList;

import app.bean.ContentItem;
import app.glide.AppState;
import app.net.BookDataApi;
import app.view.RankView;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import request.RequestHelper;

/**
 * Loads the books of the rank chosen in a category page's side list, ten a page, and opens what
 * the user taps in the content list (a book, a category or a topic).
 */
public class RankPresenter {
    private static final int PAGE_SIZE = 10;

    private final RankView view;
    private final RequestHelper requestHelper = new RequestHelper();
    private MainTypeBean.RankTypeBean rankType;
    private int page = 1;

    public RankPresenter(RankView view) {
        this.view = view;
    }

    /**
     * The side-list entry whose content is shown from now on.
     */
    public void setRankType(MainTypeBean.RankTypeBean type) {
        rankType = type;
        page = 1;
        requestHelper.cancelAll();
    }

    /**
     * Loads the first page of the rank (secondId in the group parentId), or its next page.
     */
    public void loadRankData(final String parentId, final String secondId, final boolean isLoadMore) {
        final int wanted = isLoadMore ? page + 1 : 1;
        final MainTypeBean.RankTypeBean type = rankType;
        DisposableObserver<RankTopResBeanInfo> observer = Observable.create(new ObservableOnSubscribe<RankTopResBeanInfo>() {
            @Override
            public void subscribe(ObservableEmitter<RankTopResBeanInfo> e) {
                RankTopResBeanInfo answer = BookDataApi.getInstance(AppState.getAppContext()).getRankBooks(parentId, secondId, wanted, PAGE_SIZE);
                if (answer == null || !answer.isSuccess()) {
                    e.onError(new IOException("no rank books for " + parentId + "/" + secondId));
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
                    view.showContent(type, new ArrayList<ContentItem>(answer.books), isLoadMore);
                    view.showView();
                }
                view.onRankInfoLoaded(answer);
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
        requestHelper.add("loadRankData", observer);
    }

    /**
     * Opens the tapped entry: a book's detail, or the books of a category or topic (sourceId is
     * the top-level category it was opened from).
     */
    public void handleItemClick(ContentItem item, int position, String sourceId, String sourceName, String sourcePos) {
        Activity activity = view.getHostActivity();
        if (activity == null || item == null) {
            return;
        }
        if (item instanceof BookSimpleBean) {
            BookDetailActivity.launch(activity, ((BookSimpleBean) item).bookId);
        } else if (item instanceof MainTypeBean.CategoryDetailItemBean) {
            MainTypeBean.CategoryDetailItemBean category = (MainTypeBean.CategoryDetailItemBean) item;
            MainTypeDetailActivity.launch(activity, category.title, category.cid, sourceId);
        } else if (item instanceof MainTypeBean.CategoryTopicBean) {
            MainTypeBean.CategoryTopicBean topic = (MainTypeBean.CategoryTopicBean) item;
            MainTypeDetailActivity.launch(activity, topic.actionTitle, topic.topicId, sourceId);
        }
    }

    public void destroy() {
        requestHelper.cancelAll();
    }
}
