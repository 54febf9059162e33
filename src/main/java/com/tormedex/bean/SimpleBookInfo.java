package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A book as a search result shows it. index is its place in the result list, set when shown.
 */
public class SimpleBookInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int index;
    public String bookId;
    public String bookName;
    public String coverWap;
    public String author;
    public String introduction;
    public String status;
    /** The name of the character the search word matched, if any. */
    public String roleName;
    public List<String> tagList = new ArrayList<>();
    /** For a book of a recommendation row: the module it comes from and the module's title. */
    public String moduleId;
    public String moduleTitle;

    public SimpleBookInfo parseJSON(JSONObject json) {
        bookId = json.optString("book_id");
        bookName = json.optString("book_name");
        coverWap = json.optString("cover_wap");
        author = json.optString("author");
        introduction = json.optString("introduction");
        status = json.optString("status");
        roleName = json.optString("role_name");
        JSONArray tags = json.optJSONArray("tag_list");
        for (int i = 0; tags != null && i < tags.length(); i++) {
            tagList.add(tags.optString(i));
        }
        return this;
    }

    /**
     * The books of a JSON array; entries that are not objects are skipped.
     */
    public static ArrayList<SimpleBookInfo> parseList(JSONArray array) {
        ArrayList<SimpleBookInfo> books = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null) {
                books.add(new SimpleBookInfo().parseJSON(obj));
            }
        }
        return books;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCoverWap() {
        return coverWap;
    }

    public String getAuthor() {
        return author;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getStatus() {
        return status;
    }
}
