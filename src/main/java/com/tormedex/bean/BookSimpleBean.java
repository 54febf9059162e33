package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.bean.ContentItem;

/**
 * A book as a rank or category list shows it: id, name, author, cover, a line about it, status
 * ("0" ongoing, "1" finished), how often it was read and its tags.
 */
public class BookSimpleBean extends ContentItem {
    private static final long serialVersionUID = 1L;

    public String bookId;
    public String bookName;
    public String author;
    public String coverWap;
    public String introduction;
    public String status;
    public String clickNum;
    public ArrayList<String> tagList = new ArrayList<>();
    /** For a book recommended inside the reader: how the card shows it, its mark and its covers. */
    public int rcmShowType;
    public String markName;
    public ArrayList<String> coverWaps = new ArrayList<>();

    public BookSimpleBean parseJSON(JSONObject json) {
        bookId = json.optString("book_id");
        bookName = json.optString("book_name");
        author = json.optString("author");
        coverWap = json.optString("cover_wap");
        introduction = json.optString("introduction");
        status = json.optString("status");
        clickNum = json.optString("click_num");
        JSONArray tags = json.optJSONArray("tag_list");
        for (int i = 0; tags != null && i < tags.length(); i++) {
            tagList.add(tags.optString(i));
        }
        rcmShowType = json.optInt("rcm_show_type");
        markName = json.optString("mark_name");
        JSONArray covers = json.optJSONArray("cover_waps");
        for (int i = 0; covers != null && i < covers.length(); i++) {
            coverWaps.add(covers.optString(i));
        }
        return this;
    }

    /**
     * The books of a JSON array; entries that are not objects are skipped.
     */
    public static ArrayList<BookSimpleBean> parseList(JSONArray array) {
        ArrayList<BookSimpleBean> books = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null) {
                books.add(new BookSimpleBean().parseJSON(obj));
            }
        }
        return books;
    }

    @Override
    public int getBeanType() {
        return TYPE_BOOK;
    }
}
