package com.tormedex.database.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

/**
 * One chapter of a book (text or playlet episode) in the local store (table "catalog", see
 * BookmarkUtils). A local file is one chapter whose bookid and catelogid are both its path.
 */
public class CatelogInfo extends BaseBean<CatelogInfo> {

    private static final long serialVersionUID = 1L;

    /** Row id in the store; 0 for a chapter not read from it. */
    public long id;
    public String bookid;
    /** The server's chapter id. */
    public String catelogid;
    public String catelogname;
    /** "1" a chapter that must be paid for; anything else is free. */
    public String ispay;
    /** "0" the content is stored locally (downloaded or bought); anything else is not. */
    public String isdownload;
    /** Reading position in the chapter (a byte offset for text). */
    public long currentPos;
    /** Where the reader was opened from; passed along in memory, not stored. */
    public String openFrom;
    /** The server's next and previous chapter ids. */
    public String next;
    public String previous;
    /** Playlet episode cover and video sources. */
    public String chapter_img;
    public String mp4;
    public String mp4720p;
    public String m3u8;
    public String m3u8720p;
    /** Playlet episode length in seconds. */
    public int duration;

    public CatelogInfo() {
    }

    /**
     * True when the chapter's content is stored locally and can be opened without a fetch.
     */
    public boolean isAvailable() {
        return "0".equals(isdownload);
    }

    public boolean isFree() {
        return !"1".equals(ispay);
    }

    @Override
    public CatelogInfo cursorToBean(Cursor cursor) {
        id = getLong(cursor, "_id");
        bookid = getString(cursor, "bookid");
        catelogid = getString(cursor, "catelogid");
        catelogname = getString(cursor, "catelogname");
        ispay = getString(cursor, "ispay");
        isdownload = getString(cursor, "isdownload");
        currentPos = getLong(cursor, "currentPos");
        next = getString(cursor, "next");
        previous = getString(cursor, "previous");
        chapter_img = getString(cursor, "chapter_img");
        mp4 = getString(cursor, "mp4");
        mp4720p = getString(cursor, "mp4720p");
        m3u8 = getString(cursor, "m3u8");
        m3u8720p = getString(cursor, "m3u8720p");
        duration = getInt(cursor, "duration");
        return this;
    }

    /**
     * Only the set fields (non-null strings, non-zero numbers), so storing a chapter again merges
     * into the stored row and keeps its reading position unless a new one is set.
     */
    @Override
    public ContentValues beanToValues() {
        ContentValues values = new ContentValues();
        putIfSet(values, "bookid", bookid);
        putIfSet(values, "catelogid", catelogid);
        putIfSet(values, "catelogname", catelogname);
        putIfSet(values, "ispay", ispay);
        putIfSet(values, "isdownload", isdownload);
        if (currentPos != 0) {
            values.put("currentPos", currentPos);
        }
        putIfSet(values, "next", next);
        putIfSet(values, "previous", previous);
        putIfSet(values, "chapter_img", chapter_img);
        putIfSet(values, "mp4", mp4);
        putIfSet(values, "mp4720p", mp4720p);
        putIfSet(values, "m3u8", m3u8);
        putIfSet(values, "m3u8720p", m3u8720p);
        putIfSet(values, "duration", duration);
        return values;
    }
}
