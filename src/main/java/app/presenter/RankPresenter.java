package app.presenter;

import android.app.Activity;

import com.tormedex.activity.MainTypeDetailActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.bean.RankTopResBeanInfo;
import com.yj.xskd.R;

import java.util.ArrayList;

import app.bean.ContentItem;
import app.view.RankView;

/**
 * Loads the books of the rank chosen in a category page's side list, ten a page, and opens what
 * the user taps in the content list (a book, a category or a topic).
 */
public class RankPresenter extends RankBooksPresenter {
    private final RankView view;
    private MainTypeBean.RankTypeBean rankType;

    public RankPresenter(RankView view) {
        this.view = view;
    }

    /**
     * The side-list entry whose content is shown from now on.
     */
    public void setRankType(MainTypeBean.RankTypeBean type) {
        rankType = type;
        page = 1;
        requestHelper.cancelAll();
    }

    /**
     * Loads the first page of the rank (secondId in the group parentId), or its next page.
     */
    public void loadRankData(final String parentId, final String secondId, final boolean isLoadMore) {
        loadPage("loadRankData", parentId, secondId, isLoadMore);
    }

    @Override
    void showPage(RankTopResBeanInfo answer, boolean isLoadMore) {
        view.dismissProgress();
        if (!isLoadMore && answer.books.isEmpty()) {
            view.showEmpty();
        } else {
            view.showContent(rankType, new ArrayList<ContentItem>(answer.books), isLoadMore);
            view.showView();
        }
        view.onRankInfoLoaded(answer);
        view.stopLoadMore();
    }

    @Override
    void showFailure(boolean isLoadMore) {
        view.dismissProgress();
        if (isLoadMore) {
            view.showMessage(R.string.net_work_notcool);
        } else {
            view.onError();
        }
        view.stopLoadMore();
    }

    /**
     * Opens the tapped entry: a book's detail, or the books of a category or topic (sourceId is
     * the top-level category it was opened from).
     */
    public void handleItemClick(ContentItem item, int position, String sourceId, String sourceName, String sourcePos) {
        Activity activity = view.getHostActivity();
        if (activity == null || item == null) {
            return;
        }
        if (item instanceof BookSimpleBean) {
            BookDetailActivity.launch(activity, ((BookSimpleBean) item).bookId);
        } else if (item instanceof MainTypeBean.CategoryDetailItemBean) {
            MainTypeBean.CategoryDetailItemBean category = (MainTypeBean.CategoryDetailItemBean) item;
            MainTypeDetailActivity.launch(activity, category.title, category.cid, sourceId);
        } else if (item instanceof MainTypeBean.CategoryTopicBean) {
            MainTypeBean.CategoryTopicBean topic = (MainTypeBean.CategoryTopicBean) item;
            MainTypeDetailActivity.launch(activity, topic.actionTitle, topic.topicId, sourceId);
        }
    }
}
