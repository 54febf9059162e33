package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The user's VIP subscription as the personal centre shows it: the vouchers it gives each day
 * (awardDaily, 0 when the user has none), whether today's are taken (hasReceived 1) and how long
 * until the next ones (remainTimes, ms), the plan (type 3 quarter, 5 year, else month), and
 * whether to invite a non-member to subscribe (isShow 1).
 */
public class SubscribeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int awardDaily;
    public int hasReceived;
    public int type;
    public int isShow;
    public long remainTimes;
    /** The plan's period as reports name it ("month", "quarter", "year"). */
    public String serviceCycle;

    public String getService_cycle() {
        return serviceCycle;
    }

    public boolean isQuarter() {
        return type == 3;
    }

    public boolean isMonth() {
        return type != 3 && type != 5;
    }

    public SubscribeInfo parseJSON(JSONObject json) {
        if (json != null) {
            awardDaily = json.optInt("award_daily");
            hasReceived = json.optInt("has_received");
            type = json.optInt("type");
            isShow = json.optInt("is_show");
            remainTimes = json.optLong("remain_times");
            serviceCycle = json.optString("service_cycle", "");
        }
        return this;
    }
}
