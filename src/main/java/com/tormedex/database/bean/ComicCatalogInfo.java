package com.tormedex.database.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

/**
 * One chapter of a comic in the local store (table "comic_catalog", see BookmarkUtils), with the
 * page the reader is at and how many of its pages are downloaded.
 */
public class ComicCatalogInfo extends BaseBean<ComicCatalogInfo> {

    private static final long serialVersionUID = 1L;

    public String bookId;
    public String catalogId;
    public String catalogName;
    /** Zero-based page the reader is at. */
    public int currentPage;
    /** Number of pages in the chapter. */
    public int totalPage;
    /** Number of pages downloaded. */
    public int downloadPage;

    /** Download screen state, in memory only: 0 idle, 1 waiting, 2 downloading, 3 done. */
    public int currentDownLoadStatus;
    /** Download screen selection, in memory only: 1 marked for download. */
    public int downloadMark;

    public ComicCatalogInfo() {
    }

    /**
     * Downloaded pages as a percentage, 0..100; 0 while the page count is unknown.
     */
    public int getDownloadRate() {
        if (totalPage <= 0) {
            return 0;
        }
        return Math.min(100, downloadPage * 100 / totalPage);
    }

    public boolean isMarkDownload() {
        return downloadMark == 1;
    }

    @Override
    public ComicCatalogInfo cursorToBean(Cursor cursor) {
        bookId = getString(cursor, "bookId");
        catalogId = getString(cursor, "catalogId");
        catalogName = getString(cursor, "catalogName");
        currentPage = getInt(cursor, "currentPage");
        totalPage = getInt(cursor, "totalPage");
        downloadPage = getInt(cursor, "downloadPage");
        return this;
    }

    /**
     * Only the set fields (non-null strings, non-zero numbers), so storing a chapter again merges
     * into the stored row and keeps its reading page and download count.
     */
    @Override
    public ContentValues beanToValues() {
        ContentValues values = new ContentValues();
        putIfSet(values, "bookId", bookId);
        putIfSet(values, "catalogId", catalogId);
        putIfSet(values, "catalogName", catalogName);
        putIfSet(values, "currentPage", currentPage);
        putIfSet(values, "totalPage", totalPage);
        putIfSet(values, "downloadPage", downloadPage);
        return values;
    }
}
