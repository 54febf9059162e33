/*
 * Parses one pay-way group of the recharge response: its name and its coin products, each built by
 * RechargeMoneyBean.parseJSON in array order. parseJSON appends to a final list, so a second call
 * on the same instance adds the products again; getRechargeMoneyList returns that same list.
 */
package com.tormedex.bean.recharge;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One group of coin products on the recharge page (a pay way), with its name.
 */
public class RechargeListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private final ArrayList<RechargeMoneyBean> rechargeMoneyList = new ArrayList<>();

    public RechargeListBean parseJSON(JSONObject json) {
        name = json.optString("name", "");
        JSONArray list = json.optJSONArray("recharge_money_list");
        // A missing "recharge_money_list" leaves the list empty, and entries that are not objects
        // are skipped.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                rechargeMoneyList.add(new RechargeMoneyBean().parseJSON(item));
            }
        }
        return this;
    }

    public String getName() {
        return name;
    }

    public List<RechargeMoneyBean> getRechargeMoneyList() {
        return rechargeMoneyList;
    }
}
