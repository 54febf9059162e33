package view;

import android.app.Activity;
import android.content.Context;

import com.tormedex.bean.ConsumeSecondBean;

import java.util.List;

/**
 * The second level of the consumption records (one book's purchases), as its presenter sees it.
 */
public interface ConsumeRecordView {
    Context getContext();

    Activity getActivity();

    /** Shows a page of purchases; refresh replaces the list instead of adding to it. */
    void setBookConsumeSum(List<ConsumeSecondBean> beans, boolean refresh);

    void showLoadProgress();

    void dismissLoadProgress();

    void showNoDataView();

    void showNoNetView();

    void setHasMore(boolean hasMore);

    void showAllTips();

    void stopLoadMore();

    void showMessage(int resId);

    void finish();
}
