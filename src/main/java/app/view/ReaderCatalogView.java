package app.view;

import com.iss.app.IssActivity;

import app.base.BaseView;

import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ComicCatalogInfo;

/**
 * ReaderCatalogView
 *
 */
public interface ReaderCatalogView extends BaseView {


    /**
     * setNormalReceiveAwardShow
     */
    void setNormalReceiveAwardShow();

    /**
     * setAlreadyReceveAward
     */
    void setAlreadyReceveAward();

    /**
     * setDeleteChapterReceiveAwardShow
     */
    void setDeleteChapterReceiveAwardShow();

    /**
     * 关闭
     */
    void finish();

    /**
     * getHostActivity
     *
     *  Activity
     */
    IssActivity getHostActivity();

    /**
     * 进入阅读
     *
     * @param infoBean infoBean
     */
    void intoReaderCatelogInfo(CatelogInfo infoBean);

    /**
     * intoReaderComicCatelogInfo
     *
     * @param infoBean ComicCatalogInfo
     */
    void intoReaderComicCatelogInfo(ComicCatalogInfo infoBean);

}
