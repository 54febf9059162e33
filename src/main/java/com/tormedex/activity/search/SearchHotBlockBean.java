/*
 * Holds one hot-word column parsed from JSON: a column name and its list of tag entries. Only
 * parseJSON is implemented, and beanToValues, cursorToBean and toJSON all return null.
 */
package com.tormedex.activity.search;

import android.content.ContentValues;
import android.database.Cursor;

import com.tormedex.bean.search.SearchKeyAndHot;
import com.iss.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 热词 块。
 */
public class SearchHotBlockBean extends BaseBean<SearchHotBlockBean> {

    private static final long serialVersionUID = 2411719762177269551L;

    private String columnName;

    private List<SearchKeyAndHot> hotTagsList;

    public String getColumnName() {
        return columnName;
    }

    public List<SearchKeyAndHot> getHotTagsList() {
        return hotTagsList;
    }

    /**
     * True only when the list exists and has at least one entry.
     */
    public boolean hasTags() {
        return hotTagsList != null && hotTagsList.size() > 0;
    }

    public void setColumnName(String color) {
        this.columnName = color;
    }

    public void setHotTagsList(List<SearchKeyAndHot> list) {
        this.hotTagsList = list;
    }

    @Override
    public SearchHotBlockBean parseJSON(JSONObject json) {
        // optString gives an empty string when the key is missing, so columnName is never null
        // after parsing.
        columnName = json.optString("column_name");
        JSONArray tags = json.optJSONArray("column_tags");

        // The result is null when column_tags is missing or empty, even though columnName has
        // already been set on this object; callers can use the null to drop empty columns.
        if (tags != null && tags.length() > 0) {
            hotTagsList = new ArrayList<>();
            for (int i = 0; i < tags.length(); i++) {
                // optJSONObject returns null for an entry that is not an object, and that null is
                // passed unchanged to SearchKeyAndHot.parseJSON.
                JSONObject obj = tags.optJSONObject(i);
                SearchKeyAndHot searchHotAttrEntity = new SearchKeyAndHot().parseJSON(obj);
                hotTagsList.add(searchHotAttrEntity);
            }
            return this;
        }
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

    @Override
    public SearchHotBlockBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }


}
