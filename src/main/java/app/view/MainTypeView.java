package app.view;

import app.base.BaseView;

import com.tormedex.bean.MainTypeBean;

/**
 * View contract for the main type page, covering the data, empty, error and refresh states.
 */
public interface MainTypeView extends BaseView {

    /**
     * 展示数据
     *
     * @param typeBean 信息
     */
    void showMainType(MainTypeBean typeBean);

    /**
     * 展示页面
     */
    void showView();

    /**
     * 失败
     */
    void onError();

    /**
     * 空布局
     */
    void showEmpty();

    /**
     * 刷新
     */
    void refreshData();
}
