package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to the consumption records request: one page of books with what was spent
 * on each.
 */
public class ConsumeBookSumBeanInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public final ArrayList<ConsumeBookSumBean> consumeSumBeans = new ArrayList<>();

    public ConsumeBookSumBeanInfo parseJSON(JSONObject json) {
        JSONArray list = json.optJSONArray("consume_sum_beans");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                consumeSumBeans.add(new ConsumeBookSumBean().parseJSON(item));
            }
        }
        return this;
    }

    /** Whether this page holds any book. */
    public boolean isExistData() {
        return !consumeSumBeans.isEmpty();
    }
}
