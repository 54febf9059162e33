package com.tormedex.bean.recharge;

import com.tormedex.bean.HitVo;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One coin product on the recharge page: its name (the price as shown), what it gives
 * (recharge_num coins and award vouchers), how it is paid (type), its corner texts, and for a
 * limited offer the time it ends (limit_time, in epoch seconds).
 */
public class RechargeMoneyBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String type;
    private String recharge_num;
    public String award;
    private String activityId;
    private String activityTitle;
    private String layerId;
    private long limit_time;
    private String tipsBL;
    private String tipsBR;
    private String tipsBR2;
    private String tipsTR;
    private boolean googlePayV3;
    /** The price as a number, for reports. */
    public double payMoney;
    /** The product's kind: 1 coins, 2 limited offer. */
    public int recharge_type;
    public boolean isSelected;
    public HitVo hitVo;

    public RechargeMoneyBean parseJSON(JSONObject json) {
        id = json.optString("id", "");
        name = json.optString("name", "");
        type = json.optString("type", "GOOGLE_PAY_V3");
        recharge_num = json.optString("recharge_num", "");
        award = json.optString("award", "");
        activityId = json.optString("activity_id", "");
        activityTitle = json.optString("activity_title", "");
        layerId = json.optString("layer_id", "");
        limit_time = json.optLong("limit_time");
        tipsBL = json.optString("tips_bl", "");
        tipsBR = json.optString("tips_br", "");
        tipsBR2 = json.optString("tips_br2", "");
        tipsTR = json.optString("tips_tr", "");
        googlePayV3 = json.optBoolean("is_google_pay_v3", true);
        payMoney = json.optDouble("pay_money", 0);
        recharge_type = json.optInt("recharge_type", 1);
        isSelected = json.optBoolean("is_selected", false);
        hitVo = HitVo.parse(json.optJSONObject("hit_vo"));
        return this;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRecharge_num() {
        return recharge_num;
    }

    public String getAward() {
        return award;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getLayerId() {
        return layerId;
    }

    public long getLimit_time() {
        return limit_time;
    }

    public String getTipsBL() {
        return tipsBL;
    }

    public String getTipsBR() {
        return tipsBR;
    }

    public String getTipsBR2() {
        return tipsBR2;
    }

    public String getTipsTR() {
        return tipsTR;
    }

    /** Whether the product is bought through Google Play billing (5+). */
    public boolean isGooglePayV3() {
        return googlePayV3;
    }

    @Override
    public String toString() {
        return "RechargeMoneyBean{id=" + id + ", name=" + name + ", recharge_num=" + recharge_num + "}";
    }
}
