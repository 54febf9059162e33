package com.tormedex.database.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

/**
 * A server response kept for offline use (table "http_cache", see BookmarkUtils), stored under a
 * key such as the request's function code ("264").
 */
public class HttpCacheInfo extends BaseBean<HttpCacheInfo> {

    private static final long serialVersionUID = 1L;

    public String key;
    /** The response body as received. */
    public String response;
    /** When it was stored, epoch milliseconds. */
    public long time;

    public HttpCacheInfo() {
    }

    @Override
    public HttpCacheInfo cursorToBean(Cursor cursor) {
        key = getString(cursor, "cacheKey");
        response = getString(cursor, "response");
        time = getLong(cursor, "time");
        return this;
    }

    @Override
    public ContentValues beanToValues() {
        ContentValues values = new ContentValues();
        values.put("cacheKey", key);
        values.put("response", response);
        values.put("time", time);
        return values;
    }
}
