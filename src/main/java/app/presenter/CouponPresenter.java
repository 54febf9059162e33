package app.presenter;

import com.tormedex.bean.CouponListBeanInfo;
import com.tormedex.lib.utils.ALog;

import app.net.BookDataApi;
import app.view.CouponView;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import request.RequestHelper;

/**
 * Loads the user's coupons of one status ("0" unused, "1" used, "2" expired) page by page for a
 * coupon list: the first page replaces the list, a load-more page is added to it.
 */
public class CouponPresenter {
    private final CouponView view;
    private final String couponStatus;
    private final RequestHelper requestHelper = new RequestHelper();
    private boolean loadMore;
    private int page = 1;

    public CouponPresenter(CouponView view, String couponStatus) {
        this.view = view;
        this.couponStatus = couponStatus;
    }

    /**
     * Whether the next loadData asks for the next page (true) or the first one.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * Loads a page. refresh is a pull to refresh: the list stays shown while it loads.
     */
    public void loadData(boolean refresh) {
        final boolean more = loadMore;
        final int wanted = more ? page + 1 : 1;
        Disposable disposable = Observable.create(new ObservableOnSubscribe<CouponListBeanInfo>() {
            @Override
            public void subscribe(ObservableEmitter<CouponListBeanInfo> emitter) {
                CouponListBeanInfo info = null;
                try {
                    info = BookDataApi.getInstance(view.getContext()).getCouponList(couponStatus, wanted);
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }
                emitter.onNext(info == null ? new CouponListBeanInfo() : info);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CouponListBeanInfo>() {
                    @Override
                    public void onNext(CouponListBeanInfo info) {
                        view.dismissLoading();
                        view.stopLoadMore();
                        if (!info.isSuccess()) {
                            view.showNoNetView();
                            return;
                        }
                        if (!more && info.coupons.isEmpty()) {
                            view.showEmptyView();
                            return;
                        }
                        page = wanted;
                        view.showCouponList(info.coupons, !more);
                        view.setHasMore(info.hasMore);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoading();
                        view.stopLoadMore();
                        view.showNoNetView();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        requestHelper.add("getCouponList", disposable);
    }

    public void destroy() {
        requestHelper.cancelAll();
    }
}
