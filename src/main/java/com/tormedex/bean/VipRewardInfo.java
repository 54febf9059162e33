package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The server's answer to claiming the daily VIP award: status 0 when it was given (award vouchers),
 * else why not (msg). The request itself succeeded when code is 0.
 */
public class VipRewardInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int code = -1;
    public int status = -1;
    public int award;
    public String msg;

    public VipRewardInfo parseJSON(JSONObject json) {
        code = json.optInt("code", -1);
        status = json.optInt("status", -1);
        award = json.optInt("award");
        msg = json.optString("msg", "");
        return this;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
