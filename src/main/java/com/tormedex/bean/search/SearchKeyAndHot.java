package com.tormedex.bean.search;

import com.tormedex.bean.ServerBean;

import org.json.JSONObject;

/**
 * A hot search word, with an optional corner mark (for example "Hot") and the mark's colour.
 */
public class SearchKeyAndHot extends ServerBean<SearchKeyAndHot> {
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
    protected void readJSON(JSONObject json) {
        tags = json.optString("tags");
        tagsMark = json.optString("tags_mark");
        tagsMarkColor = json.optString("tags_mark_color");
    }
}
