package com.tormedex.bean.search;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;
import com.tormedex.activity.search.SearchHotBlockBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to a search page request: the hot word blocks (for the search start page),
 * or one page of results for a word, whether more follow, and the hot words to offer when nothing
 * matched.
 */
public class SearchResultInfo extends BaseBean<SearchResultInfo> {
    private static final long serialVersionUID = 1L;

    public int status = -1;
    public String keyword;
    public List<SearchHotBlockBean> hotBlocks = new ArrayList<>();
    public List<SearchResultItem> items = new ArrayList<>();
    public List<SearchKeyAndHot> hotTags = new ArrayList<>();
    public boolean hasMore;

    public boolean isSuccess() {
        return status == 0;
    }

    @Override
    public SearchResultInfo parseJSON(JSONObject json) {
        if (json == null) {
            return this;
        }
        status = json.optInt("status", -1);
        keyword = json.optString("keyword");
        hasMore = json.optBoolean("has_more");
        JSONArray blocks = json.optJSONArray("hot_blocks");
        for (int i = 0; blocks != null && i < blocks.length(); i++) {
            JSONObject obj = blocks.optJSONObject(i);
            SearchHotBlockBean block = obj == null ? null : new SearchHotBlockBean().parseJSON(obj);
            if (block != null) {
                hotBlocks.add(block);
            }
        }
        JSONArray rows = json.optJSONArray("items");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject obj = rows.optJSONObject(i);
            if (obj != null) {
                items.add(new SearchResultItem().parseJSON(obj));
            }
        }
        JSONArray tags = json.optJSONArray("hot_tags");
        for (int i = 0; tags != null && i < tags.length(); i++) {
            hotTags.add(new SearchKeyAndHot().parseJSON(tags.optJSONObject(i)));
        }
        return this;
    }

    // Server beans are not stored in SQLite.
    @Override
    public SearchResultInfo cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return new ContentValues();
    }
}
