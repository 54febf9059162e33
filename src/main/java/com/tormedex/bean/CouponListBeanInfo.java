package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to the coupon list request: one page of the user's coupons of one status
 * and whether more pages follow. status 0 is success.
 */
public class CouponListBeanInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int status = -1;
    public final ArrayList<CouponBean> coupons = new ArrayList<>();
    public boolean hasMore;

    public CouponListBeanInfo parseJSON(JSONObject json) {
        status = json.optInt("status", -1);
        hasMore = json.optBoolean("has_more", false);
        JSONArray list = json.optJSONArray("coupons");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                coupons.add(new CouponBean().parseJSON(item));
            }
        }
        return this;
    }

    public boolean isSuccess() {
        return status == 0;
    }
}
