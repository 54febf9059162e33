package com.tormedex.bean.search;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;
import com.tormedex.bean.SimpleBookInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a recommendation module's books (the "more" list of a search recommendation),
 * with the module's title and whether more pages follow.
 */
public class RecommendBook extends BaseBean<RecommendBook> {
    private static final long serialVersionUID = 1L;

    public int status = -1;
    public String title;
    public List<SimpleBookInfo> books = new ArrayList<>();
    public boolean hasMore;

    public boolean isSuccess() {
        return status == 0;
    }

    @Override
    public RecommendBook parseJSON(JSONObject json) {
        if (json == null) {
            return this;
        }
        status = json.optInt("status", -1);
        title = json.optString("title");
        hasMore = json.optBoolean("has_more");
        books = SimpleBookInfo.parseList(json.optJSONArray("books"));
        return this;
    }

    // Server beans are not stored in SQLite.
    @Override
    public RecommendBook cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return new ContentValues();
    }
}
