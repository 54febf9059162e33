package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One way of signing in that the server offers: key names the service (see
 * LoginWayUtils.getLoginType), appid is the app's id with that service, award what a first
 * sign-in this way gives.
 */
public class LoginWayBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String key;
    public String appid;
    /** Vouchers given for the first sign-in this way; 0 when none. */
    public int award;

    public LoginWayBean parseJSON(JSONObject json) {
        if (json != null) {
            key = json.optString("key", "");
            appid = json.optString("appid", "");
            award = json.optInt("award", 0);
        }
        return this;
    }
}
