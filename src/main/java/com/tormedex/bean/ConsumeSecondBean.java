package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One record of the second level of the consumption records: a purchase in one book (name, what
 * it cost, when). consumeId opens its items (empty when there are none to open).
 */
public class ConsumeSecondBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String bookId;
    public String consumeId;
    public String consumeSum;
    public String name;
    public String time;

    public ConsumeSecondBean parseJSON(JSONObject json) {
        bookId = json.optString("book_id", "");
        consumeId = json.optString("consume_id", "");
        consumeSum = json.optString("consume_sum", "");
        name = json.optString("name", "");
        time = json.optString("time", "");
        return this;
    }
}
