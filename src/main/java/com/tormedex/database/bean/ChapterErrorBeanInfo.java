package com.tormedex.database.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

/**
 * A chapter error report from the reader (table "chapter_error", see BookmarkUtils). It stays
 * stored until the server has accepted it.
 */
public class ChapterErrorBeanInfo extends BaseBean<ChapterErrorBeanInfo> {

    private static final long serialVersionUID = 1L;

    public String bookId;
    public String chapterId;
    public String chapterName;
    /** 1 content error, 2 download failed, 3 stalls, 4 payment failed, 8 description only. */
    public String errorCode;
    /** The user's description; may be empty. */
    public String errorDes;

    public ChapterErrorBeanInfo() {
    }

    @Override
    public ChapterErrorBeanInfo cursorToBean(Cursor cursor) {
        bookId = getString(cursor, "bookId");
        chapterId = getString(cursor, "chapterId");
        chapterName = getString(cursor, "chapterName");
        errorCode = getString(cursor, "errorCode");
        errorDes = getString(cursor, "errorDes");
        return this;
    }

    @Override
    public ContentValues beanToValues() {
        ContentValues values = new ContentValues();
        values.put("bookId", bookId);
        values.put("chapterId", chapterId);
        values.put("chapterName", chapterName);
        values.put("errorCode", errorCode);
        values.put("errorDes", errorDes);
        return values;
    }
}
