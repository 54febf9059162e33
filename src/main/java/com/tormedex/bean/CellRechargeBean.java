package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A recharge cell: a small promotion line (personal centre, shelf, search, reader) with a title
 * or message, an icon, the page it opens (url) and the button text (actionStr). type names the
 * kind of offer (32: a free-reading offer that lasts freeLimitTime ms), topicId the campaign.
 */
public class CellRechargeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int type;
    public String title;
    public String message;
    public String imgUrl;
    public String url;
    public String topicId;
    public String actionStr;
    public long freeLimitTime;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getActionStr() {
        return actionStr;
    }

    public CellRechargeBean parseJSON(JSONObject json) {
        if (json != null) {
            type = json.optInt("type");
            title = json.optString("title", "");
            message = json.optString("message", "");
            imgUrl = json.optString("img_url", "");
            url = json.optString("url", "");
            topicId = json.optString("topic_id", "");
            actionStr = json.optString("action_str", "");
            freeLimitTime = json.optLong("free_limit_time");
        }
        return this;
    }
}
