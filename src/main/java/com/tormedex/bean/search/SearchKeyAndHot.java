package com.tormedex.bean.search;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * A hot search word, with an optional corner mark (for example "Hot") and the mark's colour.
 */
public class SearchKeyAndHot extends BaseBean<SearchKeyAndHot> {
    private static final long serialVersionUID = 1L;

    public String tags;
    public String tagsMark;
    public String tagsMarkColor;

    public String getTags() {
        return tags;
    }

    /**
     * Reads the word; a null object leaves it empty.
     */
    @Override
    public SearchKeyAndHot parseJSON(JSONObject json) {
        if (json != null) {
            tags = json.optString("tags");
            tagsMark = json.optString("tags_mark");
            tagsMarkColor = json.optString("tags_mark_color");
        }
        return this;
    }

    // Server beans are not stored in SQLite.
    @Override
    public SearchKeyAndHot cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return new ContentValues();
    }
}
