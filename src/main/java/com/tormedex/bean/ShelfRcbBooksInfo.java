package com.tormedex.bean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The server's answer to the shelf recommendation request: the books shown as cards in the shelf
 * recommendation pager.
 */
public class ShelfRcbBooksInfo extends ServerBean<ShelfRcbBooksInfo> {

    private static final long serialVersionUID = 1L;

    public ArrayList<BookDetailInfoResBean> books = new ArrayList<>();

    /**
     * True when there is at least one book to show.
     */
    public boolean isContailBooks() {
        return books != null && !books.isEmpty();
    }

    @Override
    protected void readJSON(JSONObject json) {
        books = parseList(json.optJSONArray("books"), BookDetailInfoResBean::new);
    }

    @Override
    protected JSONObject writeJSON(JSONObject json) throws JSONException {
        json.put("books", toJSONArray(books));
        return json;
    }
}
