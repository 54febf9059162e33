package com.tormedex.bean;

import com.dzorder.bean.PublicResBean;

import org.json.JSONObject;

/**
 * The server's answer to a finished task (rating the app, reading long enough): publicBean's
 * status is "0" when the gift was given and "16" when it had been given before; tips is the
 * text to show.
 */
public class DoTaskGiveGiftBeanInfo {
    public PublicResBean publicBean;
    public String tips;

    public DoTaskGiveGiftBeanInfo parseJSON(JSONObject json) {
        publicBean = new PublicResBean();
        if (json != null) {
            publicBean.pubStatus = json.optString("status", "");
            publicBean.repMsg = json.optString("message", "");
            tips = json.optString("tips", "");
        }
        return this;
    }
}
