package view;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

/**
 * The free area screen as FreeTempletPresenter drives it: its templets page by page, the loading,
 * empty and no-network states, and what the reports name the page.
 */
public interface FreeAreaView {

    /** Shows the templets; clear replaces what is shown, otherwise they are added below. */
    void setFreeAreaData(List<TempletInfo> templets, boolean clear);

    void dismissLoading();

    void finishThisActivity();

    void showEmptyView();

    void showNoNetView();

    void showReturnTop();

    void stopLoadMore();

    String getChannelID();

    String getChannelName();

    String getChannelPosition();

    String getChannelTemID();

    String getLogModule();

    boolean isTargetPage();
}
