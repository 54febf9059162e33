package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A recharge cell: a small promotion line (personal centre, shelf, search, reader) with a title
 * or message, an icon, the page it opens (url) and the button text (actionStr). type names the
 * kind of offer (1: a recharge offer; 32: a free-reading offer that lasts freeLimitTime hours and
 * keeps readers from leaving an order, readExpireDuration its reading time), topicId the campaign.
 * In the reader the cell shows for showTime seconds.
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
    public int freeLimitTime;
    public int showTime;
    public int readExpireDuration;

    public boolean isRechargeType() {
        return type == 1;
    }

    public boolean isOrderRetain() {
        return type == 32;
    }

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
            freeLimitTime = json.optInt("free_limit_time");
            showTime = json.optInt("show_time");
            readExpireDuration = json.optInt("read_expire_duration");
        }
        return this;
    }
}
