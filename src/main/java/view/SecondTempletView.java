package view;

import android.app.Activity;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

/**
 * A second-level templet page as SecondTempletPresenter drives it: shows one page of a section's
 * templets, or the empty or no-network view.
 */
public interface SecondTempletView {

    void setTempletDatas(List<TempletInfo> templets);

    void hideLoadding();

    void showEmptyView();

    void showNoNetView();

    Activity getActivity();
}
