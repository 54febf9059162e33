package com.tormedex.database.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

/**
 * Base of the stored beans that belong to one chapter of a book (a bookmark, a chapter error
 * report): the chapter's columns bookId, chapterId and chapterName.
 *
 * @param <T> the bean's own type, returned by cursorToBean
 */
public abstract class ChapterRowBean<T> extends BaseBean<T> {

    private static final long serialVersionUID = 1L;

    public String bookId;
    public String chapterId;
    public String chapterName;

    /**
     * Reads the chapter's columns of the cursor's current row.
     */
    protected void readChapter(Cursor cursor) {
        bookId = getString(cursor, "bookId");
        chapterId = getString(cursor, "chapterId");
        chapterName = getString(cursor, "chapterName");
    }

    /**
     * New values holding the chapter's columns; the subclass adds its own.
     */
    protected ContentValues chapterValues() {
        ContentValues values = new ContentValues();
        values.put("bookId", bookId);
        values.put("chapterId", chapterId);
        values.put("chapterName", chapterName);
        return values;
    }
}
