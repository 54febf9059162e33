package com.tormedex.bean;

import org.json.JSONObject;

/**
 * The server's plain answer to a request that only succeeds or fails: status 0 is success, and
 * message says why it failed.
 */
public class PublicBean {
    public int status = -1;
    public String message;

    public boolean isSuccess() {
        return status == 0;
    }

    public PublicBean parseJSON(JSONObject json) {
        if (json != null) {
            status = json.optInt("status", -1);
            message = json.optString("message", "");
        }
        return this;
    }
}
