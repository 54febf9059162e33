package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The server's answer to the shelf recommendation request: the books shown as cards in the shelf
 * recommendation pager.
 */
public class ShelfRcbBooksInfo extends BaseBean<ShelfRcbBooksInfo> {

    private static final long serialVersionUID = 1L;

    public ArrayList<BookDetailInfoResBean> books = new ArrayList<>();

    /**
     * True when there is at least one book to show.
     */
    public boolean isContailBooks() {
        return books != null && !books.isEmpty();
    }

    @Override
    public ShelfRcbBooksInfo parseJSON(JSONObject json) {
        if (json == null) {
            return this;
        }
        books = BookInfoResBeanInfo.parseList(json.optJSONArray("books"), BookDetailInfoResBean::new);
        return this;
    }

    @Override
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("books", BookInfoResBeanInfo.toJSONArray(books));
        } catch (JSONException e) {
            // not thrown for these values
        }
        return json;
    }

    // Server beans are not stored in SQLite.
    @Override
    public ShelfRcbBooksInfo cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return new ContentValues();
    }
}
