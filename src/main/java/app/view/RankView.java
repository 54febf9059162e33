package app.view;

import app.base.BaseView;
import app.bean.ContentItem;

import com.tormedex.bean.MainTypeBean;
import com.tormedex.bean.RankTopResBeanInfo;

import java.util.List;

/**
 * A category page's content beside its side list: the books of the chosen rank, page by page.
 */
public interface RankView extends BaseView {

    /**
     * Shows the items of the side-list entry; isMore is true for a further page (appended).
     */
    void showContent(MainTypeBean.RankTypeBean type, List<ContentItem> items, boolean isMore);

    /**
     * The answer of a page load, for whether more pages follow.
     */
    void onRankInfoLoaded(RankTopResBeanInfo bean);

    void onError();

    void showEmpty();

    void showView();

    void showLoadProgresss();

    void dismissProgress();

    void stopLoadMore();
}
