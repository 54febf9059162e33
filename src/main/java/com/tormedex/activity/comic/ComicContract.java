package com.tormedex.activity.comic;

import android.content.Intent;

import com.tormedex.bean.BookReadProgressBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.database.bean.ComicCatalogPic;

import app.base.BaseView;

/**
 * The comic reader's screen and presenter as each sees the other.
 */
public interface ComicContract {

    interface View extends BaseView {
        /** The whole page list changed. */
        void notifyDataSetChanged();

        /** count items were inserted at position. */
        void notifyItemInsert(int position, int count);

        void notifyItemRemoved(int position);

        /** Shows the item at index of the page list. */
        void setCurrentPage(int index);

        /** The chapter being opened: 1 loading, 2 failed, 0 shown. */
        void setInitState(ComicCatalogInfo catalogInfo, int state);

        /** The page now shown (null: none), for the menu's chapter and page. */
        void resetPageInfo(ComicCatalogPic pic);

        /** 1 pages scroll top to bottom, 0 they turn sideways. */
        void setLayoutOrientation(int orientation);

        boolean isLayoutVertical();

        /** System bars: 0 hidden (reading), 1 shown. */
        void applyFullscreen(int type);

        void applyScreenOrientation(int orientation);

        void hideMenu();

        void finishActivity();

        void showNotWifiDialog();

        /** Offers to go to the chapter another device read up to. */
        void showCloudProgressDialog(BookReadProgressBeanInfo info);
    }

    interface Presenter {
        void processIntent(Intent intent);

        void initComic();

        void onBackPress(boolean isMenuHide);

        void destroy();

        BookInfo getBookInfo();

        void saveBookMark();

        ComicCatalogInfo getCurrentCatalog();

        ComicCatalogPic getCurrentPic();

        void checkPreLoad();

        void loadChapterBehind();

        void loadChapterBefore();

        void jump(String catalogId, int pageIndex);

        boolean isLoadNotWifiEnable();

        void setLoadNotWifiEnable(boolean enable);

        void checkNotWifiLoad();
    }
}
