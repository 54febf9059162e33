/*
 * Loads paged consumption records and routes each outcome to ConsumeRecordView. parseIntent reads
 * type and nextId from the launching intent and is expected to run first, as both are sent with
 * every request and stay null until then. loadConsumeData fetches the current page on an IO thread
 * and handles the reply on the main thread. loadNextPage raises the page before loading, and a
 * failed load-more lowers it again. Every request is registered with RequestHelper under the same
 * tag.
 */
package app.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Intent;
import android.text.TextUtils;

import com.tormedex.activity.person.ConsumeThirdActivity;
import com.tormedex.bean.ConsumeSecondBeanInfo;
import com.tormedex.lib.utils.ALog;
import com.yj.xskd.R;
import app.net.BookDataApi;
import request.RequestHelper;
import view.ConsumeRecordView;

public class ConsumeRecordPresenter {

    private static final String TAG = "getNetConsumeData";
    public final RequestHelper requestManager;
    public ConsumeRecordView view;
    public String type;
    public String nextId;
    /**
     * 1-based page number, sent as a string; a refresh resets it to 1.
     */
    public int page = 1;
    public String pageSize = "20";

    public ConsumeRecordPresenter(ConsumeRecordView view) {
        this.requestManager = new RequestHelper();
        this.view = view;
    }

    public void loadConsumeData(final boolean isRefresh) {
        // Example: after pages 1 to 3 have loaded, a refresh sets page back to 1 before the
        // request reads it.
        if (isRefresh) {
            page = 1;
        }
        Disposable disposable = Observable.create(new ObservableOnSubscribe<ConsumeSecondBeanInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ConsumeSecondBeanInfo> e) throws Exception {
                // API exceptions are caught and a null is emitted, which RxJava turns into an
                // error, so request failures reach onError.
                ConsumeSecondBeanInfo consumeRecordBeanInfo = null;
                try {
                    // page is read here, on the IO thread when the subscription runs, not at the
                    // moment loadConsumeData is called.
                    consumeRecordBeanInfo = BookDataApi.getBookApi(view.getContext()).getConsumeSecond(page + "", type, nextId);
                } catch (Exception e1) {
                    ALog.printStackTrace(e1);
                }
                e.onNext(consumeRecordBeanInfo);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ConsumeSecondBeanInfo>() {
                    @Override
                    public void onStart() {
                        if (isRefresh) {
                            view.showLoadProgress();
                        }

                    }

                    @Override
                    public void onNext(ConsumeSecondBeanInfo consumeRecordBeanInfo) {
                        if (isRefresh) {
                            view.dismissLoadProgress();
                        }

                        if (consumeRecordBeanInfo != null) {// 获取数据成功
                            if (consumeRecordBeanInfo.isExistData()) {
                                // isRefresh is passed on so the view can tell a first page from a
                                // further one.
                                view.setBookConsumeSum(consumeRecordBeanInfo.consumeSecondBeans, isRefresh);
                            } else {// 没有数据
                                if (isRefresh) {
                                    view.showNoDataView();
                                } else {
                                    // An empty further page ends paging and shows the all-loaded
                                    // tips.
                                    view.setHasMore(false);
                                    view.showAllTips();
                                }
                            }

                        } else {
                            if (isRefresh) {// 刷新失败
                                view.showNoNetView();
                            } else {// 加载更多失败
                                view.setHasMore(true);
                                view.showMessage(R.string.request_data_failed);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A refresh shows the no-network view. A load-more stops the indicator,
                        // keeps hasMore true so the user can retry, and shows a failure message.
                        if (isRefresh) {
                            view.dismissLoadProgress();
                            view.showNoNetView();
                        } else {
                            // Undoes loadNextPage's increment so a retry asks for the same page.
                            // For example, if page 3 fails, page returns to 2, and the next
                            // loadNextPage requests 3 again.
                            page--;
                            view.stopLoadMore();
                            view.setHasMore(true);
                            view.showMessage(R.string.request_data_failed);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // RxJava does not call onComplete after onError, which is why onError
                        // stops the load-more indicator itself.
                        if (!isRefresh) {
                            view.stopLoadMore();
                        }
                    }
                });
        requestManager.request(TAG, disposable);
    }

    public void parseIntent() {
        Intent intent = view.getActivity().getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            nextId = intent.getStringExtra("nextId");
        }

        // A missing nextId extra becomes an empty string before it is sent.
        if (nextId == null) {
            nextId = "";
        }

        if (TextUtils.isEmpty(type)) {
            // type is sent with every request, so without it the screen is finished; the method
            // itself still returns normally.
            view.finish();
        }
    }

    public void openConsumeThird(String bookId, String bookName) {
        ConsumeThirdActivity.launch(view.getActivity(), bookId, bookName);
    }

    public void loadNextPage() {
        page++;
        loadConsumeData(false);
    }
}
