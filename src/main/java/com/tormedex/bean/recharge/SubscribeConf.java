/*
 * Builds the recharge page's subscription block from its JSON object: the rule text and the
 * SubscribeItem plans in array order. RechargeListBeanInfo passes "subscribe_conf" here, so a
 * response without that object gives a null conf rather than an empty one.
 */
package com.tormedex.bean.recharge;

import com.tormedex.bean.SubscribeItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The subscription plans shown on the recharge page, and their rule text.
 */
public class SubscribeConf implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<SubscribeItem> items = new ArrayList<>();
    public String subRule;

    /** Null when json is null. */
    public static SubscribeConf parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        SubscribeConf conf = new SubscribeConf();
        conf.subRule = json.optString("sub_rule", "");
        JSONArray list = json.optJSONArray("items");
        // A missing "items" array still returns a non-null conf with no plans; entries that are
        // not objects are skipped.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                conf.items.add(new SubscribeItem().parseJSON(item));
            }
        }
        return conf;
    }
}
