package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One of the user's coupons: its value (price, in coins), the smallest recharge it applies to
 * (limit, as text), its texts and when it expires.
 */
public class CouponBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String title;
    public String des;
    public int price;
    public String limit;
    /** The coupon's state as text ("Expires soon" and the like); may be empty. */
    public String status;
    public String expireTime;

    public CouponBean parseJSON(JSONObject json) {
        id = json.optString("id", "");
        title = json.optString("title", "");
        des = json.optString("des", "");
        price = json.optInt("price");
        limit = json.optString("limit", "");
        status = json.optString("status", "");
        expireTime = json.optString("expire_time", "");
        return this;
    }
}
