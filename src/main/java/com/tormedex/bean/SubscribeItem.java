package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One subscription plan on the recharge page: its price (money as shown, subMoney as a number),
 * the coins given at once (amount) and each day (dailyAward), and the plan's period by type
 * (2 month, 3 quarter, 5 year).
 */
public class SubscribeItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public int itemId;
    public String templateId;
    public String money;
    public int amount;
    public int type;
    public int dailyAward;
    public int totalAward;
    public double subMoney;
    public String actSourceId;
    public String actSourceName;
    public String layerId;
    public String groupId;
    public int czId;

    /** The plan's period as reports name it. */
    public String getService_cycle() {
        return isYear() ? "year" : isQuarter() ? "quarter" : "month";
    }

    public boolean isMonth() {
        return !isQuarter() && !isYear();
    }

    public boolean isQuarter() {
        return type == 3;
    }

    public boolean isYear() {
        return type == 5;
    }

    public SubscribeItem parseJSON(JSONObject json) {
        itemId = json.optInt("item_id");
        templateId = json.optString("template_id", "");
        money = json.optString("money", "");
        amount = json.optInt("amount");
        type = json.optInt("type");
        dailyAward = json.optInt("daily_award");
        totalAward = json.optInt("total_award");
        subMoney = json.optDouble("sub_money", 0);
        actSourceId = json.optString("act_source_id", "");
        actSourceName = json.optString("act_source_name", "");
        layerId = json.optString("layer_id", "");
        groupId = json.optString("group_id", "");
        czId = json.optInt("cz_id");
        return this;
    }

    @Override
    public String toString() {
        return "SubscribeItem{itemId=" + itemId + ", type=" + type + ", money=" + money + "}";
    }
}
