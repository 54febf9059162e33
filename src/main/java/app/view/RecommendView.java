package app.view;

import com.tormedex.bean.search.RecommendBook;

import app.base.BaseView;

/**
 * The screen of a search recommendation's full list ("more recommendations").
 */
public interface RecommendView extends BaseView {

    void myFinish();

    void setMyTitle(String title);

    void setLoadFail();

    void showLoadProgresss();

    void dismissProgress();

    /**
     * Shows a page of the list; isLoadMore appends it to the books shown.
     */
    void setChaseRecommendMoreInfo(RecommendBook books, boolean isLoadMore);

    void setPullRefreshComplete();
}
