package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The server's answer to a rewarded video played to its end: how many chapters it unlocked.
 */
public class AdMobRewardInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 0 = the reward was granted; any other value (or none) = refused. */
    public int status = -1;
    /** Chapters unlocked by the reward. */
    public int num;

    public boolean isSuccess() {
        return status == 0;
    }

    public AdMobRewardInfo parseJSON(JSONObject json) {
        if (json == null) {
            return this;
        }
        status = json.optInt("status", -1);
        num = json.optInt("num");
        return this;
    }
}
