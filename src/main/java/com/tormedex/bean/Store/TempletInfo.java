package com.tormedex.bean.Store;

import com.tormedex.bean.ServerBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.channel.CodeMapper;

/**
 * One templet of a store page: a section of a given type (type, e.g. "sj0" for a grid of books)
 * with a title, an action (the "more" link) and its items. viewType is the type's code from
 * CodeMapper, which picks the section's adapters.
 */
public class TempletInfo extends ServerBean<TempletInfo> {

    private static final long serialVersionUID = 1L;

    public String id;
    public String title;
    public String type;
    public TempletActionInfo action;
    public ArrayList<SubTempletInfo> items = new ArrayList<>();
    /** The id of the tab shown by a templet with tabs (xm0). */
    public String tab_id;
    public int viewType;
    /** Seconds left of a time-limited offer (db1). */
    public long counter;

    @Override
    protected void readJSON(JSONObject json) {
        id = json.optString("id", "");
        title = json.optString("title", "");
        type = json.optString("type", "");
        tab_id = json.optString("tab_id", "");
        counter = json.optLong("counter");
        JSONObject actionJson = json.optJSONObject("action");
        action = actionJson == null ? null : new TempletActionInfo().parseJSON(actionJson);
        items = SubTempletInfo.parseItems(json.optJSONArray("items"));
        viewType = CodeMapper.getCode(firstLevelType(type), type);
    }

    /**
     * The type without its number: "sj" for "sj13".
     */
    public static String firstLevelType(String type) {
        if (type == null) {
            return "";
        }
        int end = type.length();
        while (end > 0 && Character.isDigit(type.charAt(end - 1))) {
            end--;
        }
        return type.substring(0, end);
    }

    @Override
    protected JSONObject writeJSON(JSONObject json) throws JSONException {
        json.put("id", id);
        json.put("title", title);
        json.put("type", type);
        json.put("tab_id", tab_id);
        json.put("counter", counter);
        if (action != null) {
            json.put("action", action.toJSON());
        }
        json.put("items", toJSONArray(items));
        return json;
    }
}
