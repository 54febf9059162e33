package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to the third level of the consumption records: one page of items.
 */
public class ConsumeThirdBeanInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int status = -1;
    public final ArrayList<ConsumeThirdBean> consumeThirdBeans = new ArrayList<>();

    public ConsumeThirdBeanInfo parseJSON(JSONObject json) {
        status = json.optInt("status", -1);
        JSONArray list = json.optJSONArray("consume_third_beans");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                consumeThirdBeans.add(new ConsumeThirdBean().parseJSON(item));
            }
        }
        return this;
    }

    /** Whether the server answered the request (status 0). */
    public boolean isSuccess() {
        return status == 0;
    }

    public boolean isExistData() {
        return !consumeThirdBeans.isEmpty();
    }
}
