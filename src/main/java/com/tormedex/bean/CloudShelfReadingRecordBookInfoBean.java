/*
 * Turns a cloud shelf answer into book beans: parseList gives null for a null answer or one whose
 * status is not 0; otherwise it builds one bean per object in "books" through parseJSON and skips
 * entries that are not objects.
 */
package com.tormedex.bean;

import com.tormedex.database.bean.BookInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A book in the user's cloud shelf: a book the account has read, on any device.
 */
public class CloudShelfReadingRecordBookInfoBean {
    public String bookId;
    public String bookName;
    public String author;
    public String coverWap;
    public String indroduce;
    public int bookType;

    public boolean isComic() {
        return bookType == BookInfo.TYPE_COMIC;
    }

    public boolean isPlayLet() {
        return bookType == BookInfo.TYPE_PLAYLET;
    }

    public CloudShelfReadingRecordBookInfoBean parseJSON(JSONObject json) {
        // Missing string keys become empty strings, so these fields are not null after parsing; a
        // missing book_type gives 0.
        bookId = json.optString("book_id", "");
        bookName = json.optString("book_name", "");
        author = json.optString("author", "");
        coverWap = json.optString("cover_wap", "");
        indroduce = json.optString("indroduce", "");
        bookType = json.optInt("book_type");
        return this;
    }

    /**
     * The books of a cloud shelf answer ({"status": 0, "books": [...]}); null when it failed.
     */
    public static List<CloudShelfReadingRecordBookInfoBean> parseList(JSONObject json) {
        // A missing status reads as -1, so an answer without one counts as failed and returns
        // null, not an empty list.
        if (json == null || json.optInt("status", -1) != 0) {
            return null;
        }
        List<CloudShelfReadingRecordBookInfoBean> books = new ArrayList<>();
        JSONArray list = json.optJSONArray("books");
        // A missing "books" array ends the loop at once, giving an empty list.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject book = list.optJSONObject(i);
            if (book != null) {
                books.add(new CloudShelfReadingRecordBookInfoBean().parseJSON(book));
            }
        }
        return books;
    }
}
