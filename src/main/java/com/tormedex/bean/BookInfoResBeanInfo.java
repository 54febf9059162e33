package com.tormedex.bean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to a book detail request: a status and the book with its first chapters,
 * chapter blocks and related books. Its nested classes are the parts of that answer and the
 * answer to a chapter list request ({@link ChapterInfoResBeanInfo}).
 */
public class BookInfoResBeanInfo extends ServerBean<BookInfoResBeanInfo> {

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
    protected void readJSON(JSONObject json) {
        status = json.optInt("status", -1);
        JSONObject book = json.optJSONObject("book_info");
        bookInfo = book == null ? null : new BookInfoResBean().parseJSON(book);
    }

    @Override
    protected JSONObject writeJSON(JSONObject json) throws JSONException {
        json.put("status", status);
        json.put("book_info", bookInfo == null ? null : bookInfo.toJSON());
        return json;
    }

    /**
     * The book of the detail page: its detail, the opening chapters of its text (or comic) chapter
     * list, the chapter blocks for the chapter selector, the author's other books and what other
     * readers read, and the page URL to share.
     */
    public static class BookInfoResBean extends ServerBean<BookInfoResBean> {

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
        protected void readJSON(JSONObject json) {
            JSONObject detail = json.optJSONObject("book_detail");
            bookDetail = detail == null ? null : new BookDetailInfoResBean().parseJSON(detail);
            chapterList = parseList(json.optJSONArray("chapter_list"), ChapterInfo::new);
            comicChapters = parseList(json.optJSONArray("comic_chapters"), ChapterInfo::new);
            blockList = parseList(json.optJSONArray("block_list"), BlockBean::new);
            otherBooks = parseList(json.optJSONArray("other_books"), OtherBook::new);
            recommendBooks = parseList(json.optJSONArray("recommend_books"), OtherBook::new);
            shareUrl = optString(json, "share_url", null);
        }

        @Override
        protected JSONObject writeJSON(JSONObject json) throws JSONException {
            json.put("book_detail", bookDetail == null ? null : bookDetail.toJSON());
            json.put("chapter_list", toJSONArray(chapterList));
            json.put("comic_chapters", toJSONArray(comicChapters));
            json.put("block_list", toJSONArray(blockList));
            json.put("other_books", toJSONArray(otherBooks));
            json.put("recommend_books", toJSONArray(recommendBooks));
            json.put("share_url", shareUrl);
            return json;
        }
    }

    /**
     * One chapter of a book's chapter list (a comic chapter too). isCharge uses the codes of
     * CatelogInfo.ispay: "1" must be paid for, anything else is free.
     */
    public static class ChapterInfo extends ServerBean<ChapterInfo> {

        private static final long serialVersionUID = 1L;

        public String bookId;
        public String chapterId;
        public String chapterName;
        /** The chapter's text, sent for the first chapter shown on the detail page; "" otherwise. */
        public String chapterContent = "";
        public String isCharge;

        @Override
        protected void readJSON(JSONObject json) {
            bookId = optString(json, "book_id", null);
            chapterId = optString(json, "chapter_id", null);
            chapterName = optString(json, "chapter_name", null);
            chapterContent = optString(json, "chapter_content", "");
            isCharge = optString(json, "is_charge", null);
        }

        @Override
        protected JSONObject writeJSON(JSONObject json) throws JSONException {
            json.put("book_id", bookId);
            json.put("chapter_id", chapterId);
            json.put("chapter_name", chapterName);
            json.put("chapter_content", chapterContent);
            json.put("is_charge", isCharge);
            return json;
        }
    }

    /**
     * A block of the chapter list, from chapter startId to chapter endId, shown in the chapter
     * selector with its tip (e.g. "1-50"). Loading a block asks for the chapters after endId.
     */
    public static class BlockBean extends ServerBean<BlockBean> {

        private static final long serialVersionUID = 1L;

        public String startId;
        public String endId;
        public String tip;

        @Override
        protected void readJSON(JSONObject json) {
            startId = optString(json, "start_id", null);
            endId = optString(json, "end_id", null);
            tip = optString(json, "tip", null);
        }

        @Override
        protected JSONObject writeJSON(JSONObject json) throws JSONException {
            json.put("start_id", startId);
            json.put("end_id", endId);
            json.put("tip", tip);
            return json;
        }
    }

    /**
     * A book shown beside the detail (the author's other books, or what other readers read);
     * clicking it opens that book's detail.
     */
    public static class OtherBook extends ServerBean<OtherBook> {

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
        protected void readJSON(JSONObject json) {
            otherId = optString(json, "other_id", null);
            otherName = optString(json, "other_name", null);
            coverWap = optString(json, "cover_wap", null);
            author = optString(json, "author", null);
        }

        @Override
        protected JSONObject writeJSON(JSONObject json) throws JSONException {
            json.put("other_id", otherId);
            json.put("other_name", otherName);
            json.put("cover_wap", coverWap);
            json.put("author", author);
            return json;
        }
    }

    /**
     * The server's answer to a chapter list request (more chapters before or after a chapter, or
     * one block's chapters).
     */
    public static class ChapterInfoResBeanInfo extends ServerBean<ChapterInfoResBeanInfo> {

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
        protected void readJSON(JSONObject json) {
            status = json.optInt("status", -1);
            chapterList = parseList(json.optJSONArray("chapter_list"), ChapterInfo::new);
        }

        @Override
        protected JSONObject writeJSON(JSONObject json) throws JSONException {
            json.put("status", status);
            json.put("chapter_list", toJSONArray(chapterList));
            return json;
        }
    }
}
