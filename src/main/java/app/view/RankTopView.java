package app.view;

import com.tormedex.bean.RankTopResBeanInfo;

/**
 * A page of rank tabs: one tab per rank group.
 */
public interface RankTopView {

    /**
     * The rank groups have arrived.
     */
    void setFirstLoadRankTopInfo(RankTopResBeanInfo rankTopResBeanInfo);

    /**
     * Loading failed; isFirstLoading is kept on the failure view.
     */
    void setLoadFail(Boolean isFirstLoading);

    void showLoadProgresss();

    void dismissProgress();
}
