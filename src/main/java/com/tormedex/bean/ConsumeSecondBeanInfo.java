/*
 * Collects one page of second-level records: parseJSON appends a ConsumeSecondBean for each object
 * in "consume_second_beans" and skips other entries, and isExistData reports whether any record
 * was added.
 */
package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to the second level of the consumption records: one page of records.
 */
public class ConsumeSecondBeanInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public final ArrayList<ConsumeSecondBean> consumeSecondBeans = new ArrayList<>();

    public ConsumeSecondBeanInfo parseJSON(JSONObject json) {
        // The list is final and only appended to, so calling parseJSON twice on one instance keeps
        // the records of both answers.
        JSONArray list = json.optJSONArray("consume_second_beans");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                consumeSecondBeans.add(new ConsumeSecondBean().parseJSON(item));
            }
        }
        return this;
    }

    public boolean isExistData() {
        return !consumeSecondBeans.isEmpty();
    }
}
