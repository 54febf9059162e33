package com.tormedex.bean;

import org.json.JSONObject;

/**
 * The server's answer to an email sent from the app (an address to claim an award, or a
 * feedback text): an empty message means it was taken; otherwise message says why not.
 */
public class EmailResult {
    public String message;

    public EmailResult parseJSON(JSONObject json) {
        message = json == null ? "" : json.optString("message", "");
        return this;
    }
}
