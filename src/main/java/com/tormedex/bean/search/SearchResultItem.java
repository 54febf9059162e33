/*
 * Parses one search-result row: every field is read whatever the type, then the type decides
 * whether a SowingBook (4) or SpecialRecommend (5) is built from them. Each is... method is true
 * only when the type matches and its content is present; for example, type 2 with an empty "books"
 * array makes isHorizontalBookRecommend false.
 */
package com.tormedex.bean.search;

import com.tormedex.bean.SimpleBookInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the search results. Its type says what it holds: 1 a book, 2 a row of recommended
 * books (with the module whose full list "more" opens), 3 related search words, 4 a banner of
 * books, 5 a highlighted book.
 */
public class SearchResultItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int TYPE_BOOK = 1;
    public static final int TYPE_RECOMMEND = 2;
    public static final int TYPE_HOT_KEY = 3;
    public static final int TYPE_SOWING = 4;
    public static final int TYPE_SPECIAL = 5;

    public int type;
    public SimpleBookInfo book;
    public String moduleId;
    public String title;
    public List<SimpleBookInfo> books = new ArrayList<>();
    public ArrayList<String> hotKeys = new ArrayList<>();
    public SowingBook sowingBook;
    public SpecialRecommend specialRecommend;

    public SearchResultItem parseJSON(JSONObject json) {
        type = json.optInt("type");
        moduleId = json.optString("module_id");
        title = json.optString("title");
        // Without a "book" object, book stays null, which makes both isBook and isSpecialRecommend
        // false.
        JSONObject bookJson = json.optJSONObject("book");
        if (bookJson != null) {
            book = new SimpleBookInfo().parseJSON(bookJson);
        }
        books = SimpleBookInfo.parseList(json.optJSONArray("books"));
        // Each recommended book is tagged with this row's module id and title, so a book taken
        // from the row still carries the module it came from.
        for (SimpleBookInfo recommended : books) {
            recommended.moduleId = moduleId;
            recommended.moduleTitle = title;
        }
        JSONArray keys = json.optJSONArray("hot_keys");
        for (int i = 0; keys != null && i < keys.length(); i++) {
            hotKeys.add(keys.optString(i));
        }
        // Only types 4 and 5 build a wrapper; for every other type, sowingBook and
        // specialRecommend stay null.
        if (type == TYPE_SOWING) {
            sowingBook = new SowingBook();
            sowingBook.title = title;
            // The banner holds the same SimpleBookInfo objects as books, already tagged with the
            // module above.
            sowingBook.books.addAll(books);
        } else if (type == TYPE_SPECIAL) {
            specialRecommend = new SpecialRecommend();
            specialRecommend.title = title;
            specialRecommend.desc = json.optString("desc");
            // This is the same object as book, so a type 5 row without "book" fails
            // isSpecialRecommend.
            specialRecommend.book = book;
        }
        return this;
    }

    public boolean isBook() {
        return type == TYPE_BOOK && book != null;
    }

    public boolean isHorizontalBookRecommend() {
        return type == TYPE_RECOMMEND && !books.isEmpty();
    }

    public boolean isHotKey() {
        return type == TYPE_HOT_KEY && !hotKeys.isEmpty();
    }

    public boolean isSowingBook() {
        return type == TYPE_SOWING && sowingBook != null && !sowingBook.books.isEmpty();
    }

    public boolean isSpecialRecommend() {
        return type == TYPE_SPECIAL && specialRecommend != null && specialRecommend.book != null;
    }

    public SimpleBookInfo getSimpleBookInfo() {
        return book;
    }

    public List<SimpleBookInfo> getBookRecommends() {
        return books;
    }

    public ArrayList<String> getHotKeys() {
        return hotKeys;
    }

    public SowingBook getSowingBook() {
        return sowingBook;
    }

    public SpecialRecommend getSpecialRecommend() {
        return specialRecommend;
    }
}
