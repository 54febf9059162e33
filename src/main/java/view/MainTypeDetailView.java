package view;

import android.app.Activity;
import android.content.Context;

import com.tormedex.bean.MainTypeDetailBean;

import java.util.ArrayList;

/**
 * What the category detail presenter asks of its screen. Load types: 17 a fresh load, 18 the next
 * page, 19 a reload after going back to the top.
 */
public interface MainTypeDetailView {
    Context getContext();

    Activity getActivity();

    void onError();

    /**
     * The last page has been shown.
     */
    void noMore();

    void bindBottomBookInfoData(int type, ArrayList<MainTypeDetailBean.ListItemBean> books);

    void showReturnTop();

    void hideReturnTop();

    void bindTopViewData(MainTypeDetailBean data);

    void showEmpty();

    void showView();

    void stopLoad();

    void dissMissDialog();

    void showMessage(int resId);
}
