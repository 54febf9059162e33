package com.tormedex.database.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.tormedex.reader.model.AkDocInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A text bookmark (table "bookmark", see BookmarkUtils). A position is identified by the chapter
 * file and the byte offset in it; the other fields are for the bookmark list.
 */
public class BookMark extends ChapterRowBean<BookMark> {

    private static final long serialVersionUID = 1L;

    /** Longest excerpt kept in showText. */
    private static final int MAX_SHOW_TEXT = 100;

    /** The chapter file. */
    public String path;
    /** Byte offset in the file. */
    public long startPos;
    /** Excerpt of the page at the mark. */
    public String showText;
    /** Reading progress in the chapter as shown, e.g. "12.5%". */
    public String percent;
    /** When the mark was made, as shown, e.g. "2024-05-01 21:30". */
    public String markTime;

    public BookMark() {
    }

    /**
     * A bookmark at the document's current position (AkDocInfo: title = book id, chapterName =
     * chapter id, fileId = chapter title, extra = current page text, progress = percent), or null
     * without a document or file.
     */
    public static BookMark createBookMark(AkDocInfo docInfo) {
        if (docInfo == null || TextUtils.isEmpty(docInfo.filePath)) {
            return null;
        }
        BookMark mark = new BookMark();
        mark.bookId = docInfo.title;
        mark.chapterId = docInfo.chapterName;
        mark.chapterName = docInfo.fileId;
        mark.path = docInfo.filePath;
        mark.startPos = docInfo.offset;
        String text = docInfo.extra == null ? "" : docInfo.extra.replaceAll("\\s+", " ").trim();
        mark.showText = text.length() > MAX_SHOW_TEXT ? text.substring(0, MAX_SHOW_TEXT) : text;
        mark.percent = String.format(Locale.US, "%.1f%%", docInfo.progress);
        mark.markTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        return mark;
    }

    @Override
    public BookMark cursorToBean(Cursor cursor) {
        readChapter(cursor);
        path = getString(cursor, "path");
        startPos = getLong(cursor, "startPos");
        showText = getString(cursor, "showText");
        percent = getString(cursor, "percent");
        markTime = getString(cursor, "markTime");
        return this;
    }

    @Override
    public ContentValues beanToValues() {
        ContentValues values = chapterValues();
        values.put("path", path);
        values.put("startPos", startPos);
        values.put("showText", showText);
        values.put("percent", percent);
        values.put("markTime", markTime);
        return values;
    }
}
