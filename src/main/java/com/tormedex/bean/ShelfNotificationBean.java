package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to the shelf notification request: the notices shown over the shelf, each
 * a web page that the shelf opens in an H5 dialog, and whether they sit at the shelf's bottom.
 */
public class ShelfNotificationBean extends ServerBean<ShelfNotificationBean> {
    private static final long serialVersionUID = 1L;

    public ArrayList<ShelfNotification> notifications = new ArrayList<>();
    /** 1 shows the notices at the bottom of the shelf. */
    public int is_bottom;

    public boolean isBottom() {
        return is_bottom == 1;
    }

    @Override
    protected void readJSON(JSONObject json) {
        is_bottom = json.optInt("is_bottom");
        notifications = parseObjects(json.optJSONArray("notifications"), item -> {
            ShelfNotification notification = new ShelfNotification();
            notification.url = item.optString("url");
            return notification;
        });
    }

    /**
     * One notice: the web page it shows.
     */
    public static class ShelfNotification implements Serializable {
        private static final long serialVersionUID = 1L;

        public String url;
    }
}
