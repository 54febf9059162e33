/*
 * Declares what a type detail list screen provides: requesting and paging list data, switching
 * view type and the return-to-top control, dialogs, exposure reporting, and reading or setting the
 * sort key, subtitle and group info.
 */
package app.presenter;

import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;

public interface TypeDetailView {

    void loadMoreData(String subId, String style, int pagesize, String status);

    void setViewType(int viewType);

    void setReturnTopVisible(boolean show);

    String getCurrentGroupInfo();

    String getSubTitle();

    void onRefresh();

    void requestListData(String versionString, String finalSex, int pageIndex, String inputKeyStr);

    void setListView(PullLoadMoreRecyclerViewLinearLayout mListView);

    void showLoadingDialog();

    void showDialog(String s, boolean b);

    /**
     * Takes the same four kinds of values as bindTopData.
     */
    void setDataForm(String subTitle, String sortKey, String sexParams, boolean isFromH5);

    void reportExposure();

    void bindTopData(String curSubTitle, String curSortKey, String curSex, boolean isFromH5);

    String getSortKey();

    void setSortKey(String newSortKey);

    String getInputKey();

    void showError();

}
