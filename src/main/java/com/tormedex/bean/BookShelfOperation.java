package com.tormedex.bean;

import org.json.JSONObject;

/**
 * The server's answer to the shelf operation request: the user's sign-in state shown in the
 * shelf's operation bar (signed today, days signed in a row, whether the reward bubble shows).
 */
public class BookShelfOperation extends ServerBean<BookShelfOperation> {

    private static final long serialVersionUID = 1L;

    /** 1 signed in today. */
    public int sign;
    public int sign_days;
    /** 1 shows the reward bubble over the sign-in entry. */
    public int bubble_show;

    public boolean isSign() {
        return sign == 1;
    }

    public boolean isBubbleShow() {
        return bubble_show == 1;
    }

    @Override
    protected void readJSON(JSONObject json) {
        sign = json.optInt("sign");
        sign_days = json.optInt("sign_days");
        bubble_show = json.optInt("bubble_show");
    }
}
