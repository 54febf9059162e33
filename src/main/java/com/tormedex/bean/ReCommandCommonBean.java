package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The books the server recommends when the reader is left: how the screen shows them (showType
 * 0 to 3 for the single-book view, its cover pager and switch; pageStyle 2 for a list of books)
 * and the books, each with the editor's words and readers' comments.
 */
public class ReCommandCommonBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /** pageStyle of the list of books (QuitRetainView); any other shows one book at a time. */
    public static final int PAGE_STYLE_LIST = 2;

    public int showType;
    public int pageStyle;
    public ArrayList<ReCommandBookBean> books = new ArrayList<>();

    /**
     * Something to show: at least one book with an id.
     */
    public boolean isValid() {
        return books != null && !books.isEmpty() && books.get(0).bookId != null && books.get(0).bookId.length() > 0;
    }

    public boolean isListStyle() {
        return pageStyle == PAGE_STYLE_LIST;
    }

    /**
     * The covers in the order of the books, for the cover pager.
     */
    public ArrayList<String> getCovers() {
        ArrayList<String> covers = new ArrayList<>();
        for (ReCommandBookBean book : books) {
            covers.add(book.coverUrl);
        }
        return covers;
    }

    public ReCommandCommonBean parseJSON(JSONObject json) {
        showType = json.optInt("show_type");
        pageStyle = json.optInt("page_style");
        books = ServerBean.parseObjects(json.optJSONArray("books"), item -> new ReCommandBookBean().parseJSON(item));
        return this;
    }

    /**
     * One recommended book: where to start reading (chapterId), the editor's title, words and
     * tips, its tags and readers' comments. recomContent may be left empty for the text to be
     * fetched from contentCdnUrls.
     */
    public static class ReCommandBookBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public String bookId;
        public String bookName;
        public String authorName;
        public String coverUrl;
        public String chapterId;
        public String recomTitle;
        public String recomTips;
        public String recomContent;
        public ArrayList<String> tagList = new ArrayList<>();
        public ArrayList<String> commentList = new ArrayList<>();
        public ArrayList<String> contentCdnUrls = new ArrayList<>();

        public ArrayList<String> getContentCdnUrls() {
            return contentCdnUrls;
        }

        public ReCommandBookBean parseJSON(JSONObject json) {
            bookId = json.optString("book_id");
            bookName = json.optString("book_name");
            authorName = json.optString("author");
            coverUrl = json.optString("cover_wap");
            chapterId = json.optString("chapter_id");
            recomTitle = json.optString("recom_title");
            recomTips = json.optString("recom_tips");
            recomContent = json.optString("recom_content");
            tagList = ServerBean.strings(json.optJSONArray("tag_list"));
            commentList = ServerBean.strings(json.optJSONArray("comment_list"));
            contentCdnUrls = ServerBean.strings(json.optJSONArray("content_cdn_urls"));
            return this;
        }
    }
}
