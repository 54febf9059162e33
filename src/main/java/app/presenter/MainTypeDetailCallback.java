/*
 * A contract between a type-detail screen and the pull-to-load lists it shows. Implementers bind
 * filter data into a list view, create and update the top filter view, and drive paging through
 * loadFirstPage, onPageLoaded and appendItems. stopLoad and stopRefresh end loading, item clicks
 * are handled by onItemClick, and destroy tears the callback down.
 */
package app.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.tormedex.bean.MainTypeDetailBean;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.tormedex.view.type.MainTypeDetailTopView;

import java.util.ArrayList;

public interface MainTypeDetailCallback {
    void bindDetail(PullLoadMoreRecyclerViewLinearLayout itemView, MainTypeDetailBean itemBean, MainTypeDetailBean.FilterBean bean, boolean isScrollingDrag);

    void stopRefresh(PullLoadMoreRecyclerViewLinearLayout itemView);

    String getTypeName();

    MainTypeDetailTopView createTopView(PullLoadMoreRecyclerViewLinearLayout itemView, ViewGroup parent, View preView);

    void updateTopItem(int position, MainTypeDetailBean.FilterBean item);

    void onPageLoaded(PullLoadMoreRecyclerViewLinearLayout pullLoadView, int page);

    void destroy();

    void appendItems(int pageCount, PullLoadMoreRecyclerViewLinearLayout recyclerViewLinearLayout, ArrayList<MainTypeDetailBean.ListItemBean> books);

    void onItemClick(int position, MainTypeDetailBean.FilterBean bookBean);

    String getTypeId();

    void loadFirstPage();

    void stopLoad();
}
