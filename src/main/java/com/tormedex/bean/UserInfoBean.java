package com.tormedex.bean;

import org.json.JSONObject;

/**
 * The user as the server knows them, for the personal centre: nickname, level, balances (coins
 * and vouchers), VIP flags and end dates, unread messages, whether a coupon waits (privilege 1),
 * the VIP subscription and the recharge cell to show (null when none).
 */
public class UserInfoBean {
    /** 0 = success; anything else means the server did not know the user. */
    public int status = -1;
    public String userId;
    public String nickName;
    public String levelPrefix;
    public String level;
    public int coins;
    public int vouchers;
    public int vip;
    public int superVip;
    public String vipExpiredTime;
    public String superVipExpiredTime;
    public int messageNum;
    public int privilege;
    public SubscribeInfo subscribeInfo = new SubscribeInfo();
    public CellRechargeBean cellRecharge;

    public boolean isSuccess() {
        return status == 0;
    }

    public UserInfoBean parseJSON(JSONObject json) {
        if (json == null) {
            return this;
        }
        status = json.optInt("status", -1);
        userId = json.optString("user_id", "");
        nickName = json.optString("nick_name", "");
        levelPrefix = json.optString("level_prefix", "");
        level = json.optString("level", "");
        coins = json.optInt("coins");
        vouchers = json.optInt("vouchers");
        vip = json.optInt("vip");
        superVip = json.optInt("super_vip");
        vipExpiredTime = json.optString("vip_expired_time", "");
        superVipExpiredTime = json.optString("super_vip_expired_time", "");
        messageNum = json.optInt("message_num");
        privilege = json.optInt("privilege");
        subscribeInfo = new SubscribeInfo().parseJSON(json.optJSONObject("subscribe_info"));
        JSONObject cell = json.optJSONObject("cell_recharge");
        cellRecharge = cell == null ? null : new CellRechargeBean().parseJSON(cell);
        return this;
    }
}
