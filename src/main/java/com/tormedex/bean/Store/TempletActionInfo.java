package com.tormedex.bean.Store;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What tapping a templet or one of its items does: type says what it opens (see
 * ChannelPresenter.openAction), data_id the book or page it opens ("a_b" for rank pages), url a
 * web page or, for the next-page templet, the next page of templets; title is the label of the
 * "more" link.
 */
public class TempletActionInfo extends BaseBean<TempletActionInfo> {

    private static final long serialVersionUID = 1L;

    public String type;
    public String data_id;
    public String url;
    public String title;

    @Override
    public TempletActionInfo parseJSON(JSONObject json) {
        if (json == null) {
            return this;
        }
        type = json.optString("type", "");
        data_id = json.optString("data_id", "");
        url = json.optString("url", "");
        title = json.optString("title", "");
        return this;
    }

    @Override
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("data_id", data_id);
            json.put("url", url);
            json.put("title", title);
        } catch (JSONException e) {
            // not thrown for these values
        }
        return json;
    }

    // Server beans are not stored in SQLite.
    @Override
    public TempletActionInfo cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return new ContentValues();
    }
}
