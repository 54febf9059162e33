package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One push message, read from the JSON of its "payload": its action type (which screen it opens),
 * the id that screen needs (a book id, a URL), the texts shown and the fields reported.
 */
public class CloudyNotication implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type = "";
    private String identity;
    private String notiTitle;
    private String content;
    private String userType;
    private String messageId;
    private String pushTime;
    private String isSystemPush;

    /**
     * Fills this message from the payload JSON; isAppInitialized only tells how the message is
     * being handled and is not kept.
     */
    public CloudyNotication parse(JSONObject json, boolean isAppInitialized) {
        if (json == null) {
            return this;
        }
        type = json.optString("action");
        identity = json.optString("identity");
        notiTitle = json.optString("noti_title");
        content = json.optString("content");
        userType = json.optString("user_type");
        messageId = json.optString("message_id");
        pushTime = json.optString("push_time");
        isSystemPush = json.optString("is_system_push");
        return this;
    }

    /** The action type, "a" to "m". */
    public String getType() {
        return type;
    }

    /** What the action opens: a book id for the book actions, a URL for the web ones. */
    public String getIdentity() {
        return identity;
    }

    public String getNotiTitle() {
        return notiTitle;
    }

    public String getContent() {
        return content;
    }

    public String getUserType() {
        return userType;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getIsSystemPush() {
        return isSystemPush;
    }

    @Override
    public String toString() {
        return "CloudyNotication{type=" + type + ", identity=" + identity + ", notiTitle=" + notiTitle
                + ", content=" + content + ", messageId=" + messageId + "}";
    }
}
