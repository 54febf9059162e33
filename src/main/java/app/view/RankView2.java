package app.view;

import app.base.BaseView;

import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.RankTopResBeanInfo;

import java.util.List;

/**
 * Rank list page view. The book list arrives with an ispage flag, and the progress and
 * stopLoadMore calls control the loading indicators around each request.
 */
public interface RankView2 extends BaseView {

    /**
     * showRankBooks
     *
     * @param tobeans tobeans
     * @param ispage  ispage
     */
    void showRankBooks(List<BookSimpleBean> tobeans, boolean ispage);

    /**
     * 失败时页面
     */
    void onError();

    /**
     * 展示页面
     */
    void showView();

    /**
     * 空view
     */
    void showEmpty();

    /**
     * 显示进度
     */
    void showLoadProgresss();

    /**
     * 消失进度
     */
    void dismissProgress();

    /**
     * 停止加载更多
     */
    void stopLoadMore();

    /**
     * 展示顶部信息
     *
     * @param rankList RankTopResBeanInfo
     */
    void showRankTop(RankTopResBeanInfo rankList);


}
