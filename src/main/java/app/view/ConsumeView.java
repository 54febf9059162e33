package app.view;

import android.app.Activity;
import android.content.Context;

import com.tormedex.bean.ConsumeBookSumBean;

import java.util.List;

/**
 * The first level of the consumption records (what was spent on each book), as its presenter
 * sees it.
 */
public interface ConsumeView {
    Context getContext();

    Activity getActivity();

    /** Shows a page of books; refresh replaces the list instead of adding to it. */
    void setBookConsumeSum(List<ConsumeBookSumBean> beans, boolean refresh);

    void showLoadProgress();

    void dismissLoadProgress();

    void showNoDataView();

    void showNoNetView();

    void setHasMore(boolean hasMore);

    /** Tells that every record is shown. */
    void showAllTips();

    void stopLoadMore();

    void showMessage(int resId);
}
