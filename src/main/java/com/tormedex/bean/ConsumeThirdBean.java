package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One item of the third level of the consumption records (a chapter bought): its name, what it
 * cost and when.
 */
public class ConsumeThirdBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String consumeSum;
    public String name;
    public String time;

    public ConsumeThirdBean parseJSON(JSONObject json) {
        consumeSum = json.optString("consume_sum", "");
        name = json.optString("name", "");
        time = json.optString("time", "");
        return this;
    }
}
