package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to the shelf notification request: the notices shown over the shelf, each
 * a web page that the shelf opens in an H5 dialog, and whether they sit at the shelf's bottom.
 */
public class ShelfNotificationBean extends BaseBean<ShelfNotificationBean> {
    private static final long serialVersionUID = 1L;

    public ArrayList<ShelfNotification> notifications = new ArrayList<>();
    /** 1 shows the notices at the bottom of the shelf. */
    public int is_bottom;

    public boolean isBottom() {
        return is_bottom == 1;
    }

    @Override
    public ShelfNotificationBean parseJSON(JSONObject json) {
        if (json == null) {
            return this;
        }
        is_bottom = json.optInt("is_bottom");
        notifications = new ArrayList<>();
        JSONArray array = json.optJSONArray("notifications");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                ShelfNotification notification = new ShelfNotification();
                notification.url = item.optString("url");
                notifications.add(notification);
            }
        }
        return this;
    }

    // Server beans are not stored in SQLite.
    @Override
    public ShelfNotificationBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return new ContentValues();
    }

    /**
     * One notice: the web page it shows.
     */
    public static class ShelfNotification implements Serializable {
        private static final long serialVersionUID = 1L;

        public String url;
    }
}
