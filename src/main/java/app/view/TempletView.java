package app.view;

import android.app.Activity;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

/**
 * A standalone store page as TempletPresenter drives it: shows the page's templets, or the empty
 * or no-network view.
 */
public interface TempletView {

    void setTempletDatas(List<TempletInfo> templets);

    void hideLoadding();

    void showEmptyView();

    void showNoNetView();

    Activity getActivity();
}
