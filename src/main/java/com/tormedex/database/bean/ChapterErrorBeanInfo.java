package com.tormedex.database.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A chapter error report from the reader (table "chapter_error", see BookmarkUtils). It stays
 * stored until the server has accepted it.
 */
public class ChapterErrorBeanInfo extends ChapterRowBean<ChapterErrorBeanInfo> {

    private static final long serialVersionUID = 1L;

    /** 1 content error, 2 download failed, 3 stalls, 4 payment failed, 8 description only. */
    public String errorCode;
    /** The user's description; may be empty. */
    public String errorDes;

    public ChapterErrorBeanInfo() {
    }

    @Override
    public ChapterErrorBeanInfo cursorToBean(Cursor cursor) {
        readChapter(cursor);
        errorCode = getString(cursor, "errorCode");
        errorDes = getString(cursor, "errorDes");
        return this;
    }

    @Override
    public ContentValues beanToValues() {
        ContentValues values = chapterValues();
        values.put("errorCode", errorCode);
        values.put("errorDes", errorDes);
        return values;
    }
}
