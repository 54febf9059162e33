package app.presenter;

import com.tormedex.bean.CouponListBeanInfo;
import com.tormedex.lib.utils.ALog;

import java.util.concurrent.Callable;

import app.net.BookDataApi;
import app.view.CouponView;
import io.reactivex.functions.Consumer;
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
        requestHelper.run("getCouponList", new Callable<CouponListBeanInfo>() {
            @Override
            public CouponListBeanInfo call() {
                CouponListBeanInfo info = null;
                try {
                    info = BookDataApi.getInstance(view.getContext()).getCouponList(couponStatus, wanted);
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }
                return info == null ? new CouponListBeanInfo() : info;
            }
        }, new Consumer<CouponListBeanInfo>() {
            @Override
            public void accept(CouponListBeanInfo info) {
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
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                view.dismissLoading();
                view.stopLoadMore();
                view.showNoNetView();
            }
        });
    }

    public void destroy() {
        requestHelper.cancelAll();
    }
}
