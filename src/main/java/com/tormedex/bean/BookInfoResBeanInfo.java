package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The server's answer to a book detail request: a status and the book with its first chapters,
 * chapter blocks and related books. Its nested classes are the parts of that answer and the
 * answer to a chapter list request ({@link ChapterInfoResBeanInfo}).
 */
public class BookInfoResBeanInfo extends BaseBean<BookInfoResBeanInfo> {

    private static final long serialVersionUID = 1L;

    /** status: the request succeeded. A missing status counts as a failure. */
    public static final int STATUS_SUCCESS = 0;

    public int status = -1;
    public BookInfoResBean bookInfo;

    public boolean isSuccess() {
        return status == STATUS_SUCCESS;
    }

    public BookInfoResBean getBookInfoBean() {
        return bookInfo;
    }

    @Override
    public BookInfoResBeanInfo parseJSON(JSONObject json) {
        if (json == null) {
            return this;
        }
        status = json.optInt("status", -1);
        JSONObject book = json.optJSONObject("book_info");
        bookInfo = book == null ? null : new BookInfoResBean().parseJSON(book);
        return this;
    }

    @Override
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("book_info", bookInfo == null ? null : bookInfo.toJSON());
        } catch (JSONException e) {
            // not thrown for these values
        }
        return json;
    }

    // Server beans are not stored in SQLite.
    @Override
    public BookInfoResBeanInfo cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return new ContentValues();
    }

    /**
     * The book of the detail page: its detail, the opening chapters of its text (or comic) chapter
     * list, the chapter blocks for the chapter selector, the author's other books and what other
     * readers read, and the page URL to share.
     */
    public static class BookInfoResBean extends BaseBean<BookInfoResBean> {

        private static final long serialVersionUID = 1L;

        public BookDetailInfoResBean bookDetail;
        /** Text chapters; empty for a comic. */
        public ArrayList<ChapterInfo> chapterList = new ArrayList<>();
        /** Comic chapters; empty for a text book. */
        public ArrayList<ChapterInfo> comicChapters = new ArrayList<>();
        public ArrayList<BlockBean> blockList = new ArrayList<>();
        /** The author's other books. */
        public ArrayList<OtherBook> otherBooks = new ArrayList<>();
        /** Books that readers of this one also read. */
        public ArrayList<OtherBook> recommendBooks = new ArrayList<>();
        public String shareUrl;

        public BookDetailInfoResBean getBookDetailInfoResBean() {
            return bookDetail;
        }

        public List<ChapterInfo> getBookChapterBeanList() {
            return chapterList;
        }

        public List<ChapterInfo> getComicChapters() {
            return comicChapters;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        @Override
        public BookInfoResBean parseJSON(JSONObject json) {
            if (json == null) {
                return this;
            }
            JSONObject detail = json.optJSONObject("book_detail");
            bookDetail = detail == null ? null : new BookDetailInfoResBean().parseJSON(detail);
            chapterList = parseList(json.optJSONArray("chapter_list"), ChapterInfo::new);
            comicChapters = parseList(json.optJSONArray("comic_chapters"), ChapterInfo::new);
            blockList = parseList(json.optJSONArray("block_list"), BlockBean::new);
            otherBooks = parseList(json.optJSONArray("other_books"), OtherBook::new);
            recommendBooks = parseList(json.optJSONArray("recommend_books"), OtherBook::new);
            shareUrl = optString(json, "share_url", null);
            return this;
        }

        @Override
        public JSONObject toJSON() {
            JSONObject json = new JSONObject();
            try {
                json.put("book_detail", bookDetail == null ? null : bookDetail.toJSON());
                json.put("chapter_list", toJSONArray(chapterList));
                json.put("comic_chapters", toJSONArray(comicChapters));
                json.put("block_list", toJSONArray(blockList));
                json.put("other_books", toJSONArray(otherBooks));
                json.put("recommend_books", toJSONArray(recommendBooks));
                json.put("share_url", shareUrl);
            } catch (JSONException e) {
                // not thrown for these values
            }
            return json;
        }

        // Server beans are not stored in SQLite.
        @Override
        public BookInfoResBean cursorToBean(Cursor cursor) {
            return null;
        }

        @Override
        public ContentValues beanToValues() {
            return new ContentValues();
        }
    }

    /**
     * One chapter of a book's chapter list (a comic chapter too). isCharge uses the codes of
     * CatelogInfo.ispay: "1" must be paid for, anything else is free.
     */
    public static class ChapterInfo extends BaseBean<ChapterInfo> {

        private static final long serialVersionUID = 1L;

        public String bookId;
        public String chapterId;
        public String chapterName;
        /** The chapter's text, sent for the first chapter shown on the detail page; "" otherwise. */
        public String chapterContent = "";
        public String isCharge;

        @Override
        public ChapterInfo parseJSON(JSONObject json) {
            if (json == null) {
                return this;
            }
            bookId = optString(json, "book_id", null);
            chapterId = optString(json, "chapter_id", null);
            chapterName = optString(json, "chapter_name", null);
            chapterContent = optString(json, "chapter_content", "");
            isCharge = optString(json, "is_charge", null);
            return this;
        }

        @Override
        public JSONObject toJSON() {
            JSONObject json = new JSONObject();
            try {
                json.put("book_id", bookId);
                json.put("chapter_id", chapterId);
                json.put("chapter_name", chapterName);
                json.put("chapter_content", chapterContent);
                json.put("is_charge", isCharge);
            } catch (JSONException e) {
                // not thrown for these values
            }
            return json;
        }

        // Server beans are not stored in SQLite.
        @Override
        public ChapterInfo cursorToBean(Cursor cursor) {
            return null;
        }

        @Override
        public ContentValues beanToValues() {
            return new ContentValues();
        }
    }

    /**
     * A block of the chapter list, from chapter startId to chapter endId, shown in the chapter
     * selector with its tip (e.g. "1-50"). Loading a block asks for the chapters after endId.
     */
    public static class BlockBean extends BaseBean<BlockBean> {

        private static final long serialVersionUID = 1L;

        public String startId;
        public String endId;
        public String tip;

        @Override
        public BlockBean parseJSON(JSONObject json) {
            if (json == null) {
                return this;
            }
            startId = optString(json, "start_id", null);
            endId = optString(json, "end_id", null);
            tip = optString(json, "tip", null);
            return this;
        }

        @Override
        public JSONObject toJSON() {
            JSONObject json = new JSONObject();
            try {
                json.put("start_id", startId);
                json.put("end_id", endId);
                json.put("tip", tip);
            } catch (JSONException e) {
                // not thrown for these values
            }
            return json;
        }

        // Server beans are not stored in SQLite.
        @Override
        public BlockBean cursorToBean(Cursor cursor) {
            return null;
        }

        @Override
        public ContentValues beanToValues() {
            return new ContentValues();
        }
    }

    /**
     * A book shown beside the detail (the author's other books, or what other readers read);
     * clicking it opens that book's detail.
     */
    public static class OtherBook extends BaseBean<OtherBook> {

        private static final long serialVersionUID = 1L;

        public String otherId;
        public String otherName;
        public String coverWap;
        public String author;

        public String getOtherId() {
            return otherId;
        }

        public String getOtherName() {
            return otherName;
        }

        public String getCoverWap() {
            return coverWap;
        }

        public String getAuthor() {
            return author;
        }

        @Override
        public OtherBook parseJSON(JSONObject json) {
            if (json == null) {
                return this;
            }
            otherId = optString(json, "other_id", null);
            otherName = optString(json, "other_name", null);
            coverWap = optString(json, "cover_wap", null);
            author = optString(json, "author", null);
            return this;
        }

        @Override
        public JSONObject toJSON() {
            JSONObject json = new JSONObject();
            try {
                json.put("other_id", otherId);
                json.put("other_name", otherName);
                json.put("cover_wap", coverWap);
                json.put("author", author);
            } catch (JSONException e) {
                // not thrown for these values
            }
            return json;
        }

        // Server beans are not stored in SQLite.
        @Override
        public OtherBook cursorToBean(Cursor cursor) {
            return null;
        }

        @Override
        public ContentValues beanToValues() {
            return new ContentValues();
        }
    }

    /**
     * The server's answer to a chapter list request (more chapters before or after a chapter, or
     * one block's chapters).
     */
    public static class ChapterInfoResBeanInfo extends BaseBean<ChapterInfoResBeanInfo> {

        private static final long serialVersionUID = 1L;

        public int status = -1;
        public ArrayList<ChapterInfo> chapterList = new ArrayList<>();

        /**
         * True when the request succeeded and brought at least one chapter.
         */
        public boolean isAvailable() {
            return status == STATUS_SUCCESS && !chapterList.isEmpty();
        }

        @Override
        public ChapterInfoResBeanInfo parseJSON(JSONObject json) {
            if (json == null) {
                return this;
            }
            status = json.optInt("status", -1);
            chapterList = parseList(json.optJSONArray("chapter_list"), ChapterInfo::new);
            return this;
        }

        @Override
        public JSONObject toJSON() {
            JSONObject json = new JSONObject();
            try {
                json.put("status", status);
                json.put("chapter_list", toJSONArray(chapterList));
            } catch (JSONException e) {
                // not thrown for these values
            }
            return json;
        }

        // Server beans are not stored in SQLite.
        @Override
        public ChapterInfoResBeanInfo cursorToBean(Cursor cursor) {
            return null;
        }

        @Override
        public ContentValues beanToValues() {
            return new ContentValues();
        }
    }

    /**
     * A text value, or fallback when the key is missing or JSON null.
     */
    static String optString(JSONObject json, String key, String fallback) {
        return json.isNull(key) ? fallback : json.optString(key, fallback);
    }

    /**
     * Parses each object of the array with a new bean from factory; skips non-objects.
     */
    static <T extends BaseBean<T>> ArrayList<T> parseList(JSONArray array, Supplier<T> factory) {
        ArrayList<T> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(factory.get().parseJSON(item));
            }
        }
        return list;
    }

    /**
     * The beans' toJSON objects as an array.
     */
    static JSONArray toJSONArray(List<? extends BaseBean<?>> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (BaseBean<?> bean : list) {
                array.put(bean.toJSON());
            }
        }
        return array;
    }
}
