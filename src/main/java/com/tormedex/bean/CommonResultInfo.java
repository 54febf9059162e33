package com.tormedex.bean;

import org.json.JSONObject;

/**
 * A plain answer of the server: whether the request succeeded (status 0) and the message to show.
 */
public class CommonResultInfo {

    public int status = -1;
    public String msg;

    public boolean isSuccess() {
        return status == 0;
    }

    public CommonResultInfo parseJSON(JSONObject json) {
        status = json.optInt("status", -1);
        msg = json.optString("msg", "");
        return this;
    }
}
