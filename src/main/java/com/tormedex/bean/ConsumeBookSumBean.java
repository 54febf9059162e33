package com.tormedex.bean;

import com.tormedex.database.bean.BookInfo;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One book in the consumption records: what was spent on it in total and when last. nextId opens
 * its records (empty when there are none to open).
 */
public class ConsumeBookSumBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String bookName;
    public String consumeSum;
    public String coverWap;
    public String lastConsumeTime;
    public String nextId;
    /** Book type 3 is a short drama. */
    public int bookType;

    public ConsumeBookSumBean parseJSON(JSONObject json) {
        bookName = json.optString("book_name", "");
        consumeSum = json.optString("consume_sum", "");
        coverWap = json.optString("cover_wap", "");
        lastConsumeTime = json.optString("last_consume_time", "");
        nextId = json.optString("next_id", "");
        bookType = json.optInt("book_type", 1);
        return this;
    }

    public boolean isPlayLet() {
        return bookType == BookInfo.TYPE_PLAYLET;
    }
}
