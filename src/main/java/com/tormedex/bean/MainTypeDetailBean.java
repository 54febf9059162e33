package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer for a category detail page: one page of the category's books and the
 * choices of its three filters (sort, category, status).
 */
public class MainTypeDetailBean extends ServerBean<MainTypeDetailBean> {
    private static final long serialVersionUID = 1L;

    public PublicBean publicBean;
    public ArrayList<ListItemBean> bookInfoList;
    public ArrayList<MarkBean> sortMarkList;
    public ArrayList<MarkBean> categoryMarkList;
    public ArrayList<MarkBean> statusMarkList;

    /**
     * True when the answer carries a book list (it may be empty).
     */
    public boolean checkBookInfoList() {
        return bookInfoList != null;
    }

    /**
     * True when the answer carries filter choices for the top view.
     */
    public boolean checkTopViewData() {
        return (sortMarkList != null && !sortMarkList.isEmpty())
                || (categoryMarkList != null && !categoryMarkList.isEmpty())
                || (statusMarkList != null && !statusMarkList.isEmpty());
    }

    @Override
    protected void readJSON(JSONObject json) {
        JSONObject pub = json.optJSONObject("public");
        if (pub != null) {
            publicBean = new PublicBean();
            publicBean.status = pub.optString("status");
            publicBean.msg = pub.optString("msg");
        }
        JSONArray books = json.optJSONArray("book_info_list");
        if (books != null) {
            bookInfoList = parseObjects(books, book -> new ListItemBean().parse(book));
        }
        sortMarkList = parseMarks(json.optJSONArray("sort_mark_list"));
        categoryMarkList = parseMarks(json.optJSONArray("category_mark_list"));
        statusMarkList = parseMarks(json.optJSONArray("status_mark_list"));
    }

    private static ArrayList<MarkBean> parseMarks(JSONArray array) {
        if (array == null) {
            return null;
        }
        return parseObjects(array, obj -> {
            MarkBean mark = new MarkBean();
            mark.markId = obj.optString("mark_id");
            mark.title = obj.optString("title");
            return mark;
        });
    }

    /**
     * The answer's status: "0" when the request succeeded.
     */
    public static class PublicBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String status;
        public String msg;

        public String getStatus() {
            return status;
        }
    }

    /**
     * One choice of a filter: the id sent back to the server and its label.
     */
    public static class MarkBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String markId;
        public String title;
    }

    /**
     * The filter a page is loaded with: the category (typeId) and the chosen sort, category and
     * status ids (empty: the default).
     */
    public static class FilterBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String typeId = "";
        public String sortMark = "";
        public String categoryMark = "";
        public String statusMark = "";

        public FilterBean() {
        }

        public FilterBean(String typeId) {
            this.typeId = typeId;
        }
    }

    /**
     * A book as the category detail list shows it.
     */
    public static class BookDetail implements Serializable {
        private static final long serialVersionUID = 1L;
        public String coverUrl;
        public String title;
        public String author;
        public String intro;
        public ArrayList<String> tags = new ArrayList<>();
        public boolean limitFree;

        public boolean isLimitFree() {
            return limitFree;
        }
    }

    /**
     * One row of the list: a book with its id.
     */
    public static class ListItemBean extends BookDetail {
        private static final long serialVersionUID = 1L;
        public String bookId;
        public String status;

        ListItemBean parse(JSONObject json) {
            bookId = json.optString("book_id");
            title = json.optString("title");
            author = json.optString("author");
            intro = json.optString("intro");
            coverUrl = json.optString("cover_url");
            status = json.optString("status");
            limitFree = json.optInt("limit_free") == 1;
            JSONArray tagArray = json.optJSONArray("tags");
            for (int i = 0; tagArray != null && i < tagArray.length(); i++) {
                tags.add(tagArray.optString(i));
            }
            return this;
        }
    }
}
