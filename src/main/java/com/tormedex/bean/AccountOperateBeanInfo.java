package com.tormedex.bean;

import org.json.JSONObject;

/**
 * The server's answer to an account bind (a third-party sign-in turned into the app's account):
 * the account's user id and token, its nickname and picture, and whether the server merged the
 * signed-in account into the user already on this device (isMergeAccount "1").
 */
public class AccountOperateBeanInfo {
    /** 0 = success; anything else is a refusal with message. */
    public int status = -1;
    public String message;
    public String userId;
    public String token;
    public String nickName;
    public String avater;
    public String isMergeAccount;

    public boolean isSuccess() {
        return status == 0;
    }

    public AccountOperateBeanInfo parseJSON(JSONObject json) {
        if (json == null) {
            return this;
        }
        status = json.optInt("status", -1);
        message = json.optString("message", "");
        userId = json.optString("user_id", "");
        token = json.optString("token", "");
        nickName = json.optString("nick_name", "");
        avater = json.optString("avater", "");
        isMergeAccount = json.optString("is_merge_account", "0");
        return this;
    }
}
