package app.view;

import android.content.Context;

import com.tormedex.bean.CouponBean;

import java.util.List;

/**
 * A list of the user's coupons of one status, as its presenter sees it.
 */
public interface CouponView {
    Context getContext();

    /** Shows a page of coupons; isRefresh replaces the list instead of adding to it. */
    void showCouponList(List<CouponBean> list, boolean isRefresh);

    void setHasMore(boolean hasMore);

    void stopLoadMore();

    void dismissLoading();

    void showEmptyView();

    void showNoNetView();
}
