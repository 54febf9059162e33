package view;

import com.tormedex.bean.MainTypeBean;

/**
 * What the category presenter asks of a page that shows the whole category index in one list
 * (the style-3 category tab).
 */
public interface TempletHeaderDelegate {
    void showMainType(MainTypeBean typeBean);

    void showLoading();

    void onError();

    void showEmpty();

    void showView();
}
