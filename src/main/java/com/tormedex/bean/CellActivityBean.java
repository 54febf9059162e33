package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An activity cell shown in the reader: its id, text, button name and picture, the products it
 * rewards, and how many seconds it stays shown.
 */
public class CellActivityBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String actId;
    public String msg;
    public String actionName;
    public String img;
    public String productIds;
    public int showTime;

    public CellActivityBean parseJSON(JSONObject json) {
        actId = json.optString("act_id", "");
        msg = json.optString("msg", "");
        actionName = json.optString("action_name", "");
        img = json.optString("img", "");
        productIds = json.optString("product_ids", "");
        showTime = json.optInt("show_time");
        return this;
    }
}
