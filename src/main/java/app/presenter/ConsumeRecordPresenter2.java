/*
 * Loads the paged consumption summary list into a ConsumeView. refresh and loadMore both go
 * through loadConsumeData, which fetches one page on an io thread and delivers it on the main
 * thread. pageIndex is shared state: a refresh resets it to 1, and loadMore advances it before the
 * request. Each request's Disposable is registered in requestHelper, so cancelRequests can stop
 * them together.
 */
package app.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.tormedex.activity.person.ConsumeSecondActivity;
import com.tormedex.bean.ConsumeBookSumBeanInfo;
import com.tormedex.lib.utils.ALog;
import com.yj.xskd.R;

import app.net.BookDataApi;
import request.RequestHelper;
import app.view.ConsumeView;

/**
 * 消费记录
 *
 */
public class ConsumeRecordPresenter2 {
    /**
     * Holds request disposables under a tag so that cancelRequests can dispose all of them at
     * once.
     */
    public final RequestHelper requestHelper = new RequestHelper();
    /**
     * One-based page number sent to getConsumeSum. loadMore raises it before fetching, and a
     * failed load-more lowers it again.
     */
    public int pageIndex = 1;
    public String pageSize = "20";
    public ConsumeView view;


    public void cancelRequests() {
        requestHelper.cancelAll();
    }

    public ConsumeRecordPresenter2(ConsumeView consumeView) {
        view = consumeView;
    }

    /**
     * usePageIndex true means reload from page 1 with full-screen progress. False means fetch the
     * page pageIndex already points at.
     */
    public void refresh(boolean usePageIndex) {
        loadConsumeData(usePageIndex, false);
    }

    /**
     * @param usePageIndex 原来是刷新的话，不管原来是第几页，需要从头再来；
     *                     如果是加载更多的话，页码需要往后增加   
     * @param isRetry      是否是重试
     */
    public void loadConsumeData(boolean usePageIndex, boolean isRetry) {
        //刷新不增加页码
        if (usePageIndex) {
            pageIndex = 1;
        }

        Disposable disposable = Observable.create(new ObservableOnSubscribe<ConsumeBookSumBeanInfo>() {

            @Override
            public void subscribe(ObservableEmitter<ConsumeBookSumBeanInfo> emitter) throws Exception {
                // A failed request is logged and emitted as null, which RxJava turns into an
                // error, so onError covers it.
                ConsumeBookSumBeanInfo consumeBean = null;
                try {
                    // pageIndex is read on the io thread when the request runs, so a value set
                    // just before subscribing is the one sent.
                    consumeBean = BookDataApi.getInstance(view.getContext()).getConsumeSum(pageIndex + "");
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }
                emitter.onNext(consumeBean);
                emitter.onComplete();

            }

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ConsumeBookSumBeanInfo>() {
                    @Override
                    public void onNext(ConsumeBookSumBeanInfo bookSumBeanInfo) {
                        if (usePageIndex) {//用了页码表示是刷新
                            view.dismissLoadProgress();
                        }
                        if (bookSumBeanInfo != null) {
                            // For a page without data, a refresh shows the empty view because the
                            // list has nothing. A load-more marks the end of the list and shows
                            // the all-loaded tip.
                            if (bookSumBeanInfo.isExistData()) {
                                view.setBookConsumeSum(bookSumBeanInfo.consumeSumBeans, usePageIndex);
                            } else {
                                if (usePageIndex) {//刷新
                                    view.showNoDataView();
                                } else {//加载更多
                                    view.setHasMore(false);
                                    view.showAllTips();
                                }
                            }
                        } else {
                            if (!isRetry && bookSumBeanInfo != null) {
                                showLoading(usePageIndex);
                                return;
                            }
                            if (usePageIndex) {//刷新
                                view.showNoNetView();
                            } else {//加载更多
                                view.setHasMore(true);
                                view.showMessage(R.string.request_data_failed);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The load-more footer is stopped here only on success. onComplete does
                        // not run after onError, so onError stops the footer itself.
                        if (!usePageIndex) {
                            view.stopLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (usePageIndex) {
                            view.dismissLoadProgress();
                            view.showNoNetView();
                        } else {
                            // Undoes loadMore's increment. If page 3 fails, pageIndex returns to
                            // 2, so the next loadMore asks for page 3 again.
                            pageIndex = pageIndex - 1;
                            view.stopLoadMore();
                            view.setHasMore(true);
                            view.showMessage(R.string.request_data_failed);
                        }
                    }

                    @Override
                    public void onStart() {
                        // onStart runs on the subscribing thread before the request starts, so the
                        // progress view shows immediately on refresh.
                        if (usePageIndex) {
                            view.showLoadProgress();
                        }
                    }
                });
        // Registered under a fixed tag, so that cancelRequests disposes this request with the
        // others.
        requestHelper.add("getNetConsumeBookData", disposable);

    }

    public final void showLoading(boolean usePageIndex) {
        view.showLoadProgress();
    }

    public void openConsumeDetail(String effectiveDate, String bookid) {
        ConsumeSecondActivity.launch(view.getActivity(), bookid, effectiveDate);
    }

    /**
     * Advances the page, then loads without a reset, because refresh(false) leaves pageIndex as
     * set here.
     */
    public void loadMore() {
        pageIndex = pageIndex + 1;
        refresh(false);
    }

}
