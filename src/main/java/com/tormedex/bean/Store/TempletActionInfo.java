package com.tormedex.bean.Store;

import com.tormedex.bean.ServerBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What tapping a templet or one of its items does: type says what it opens (see
 * ChannelPresenter.openAction), data_id the book or page it opens ("a_b" for rank pages), url a
 * web page or, for the next-page templet, the next page of templets; title is the label of the
 * "more" link.
 */
public class TempletActionInfo extends ServerBean<TempletActionInfo> {

    private static final long serialVersionUID = 1L;

    public String type;
    public String data_id;
    public String url;
    public String title;

    @Override
    protected void readJSON(JSONObject json) {
        type = json.optString("type", "");
        data_id = json.optString("data_id", "");
        url = json.optString("url", "");
        title = json.optString("title", "");
    }

    @Override
    protected JSONObject writeJSON(JSONObject json) throws JSONException {
        json.put("type", type);
        json.put("data_id", data_id);
        json.put("url", url);
        json.put("title", title);
        return json;
    }
}
