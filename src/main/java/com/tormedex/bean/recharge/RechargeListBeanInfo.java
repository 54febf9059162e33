package com.tormedex.bean.recharge;

import com.tormedex.bean.CouponBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The server's answer to the recharge list request: the coin products in groups (pay ways), the
 * subscription plans, the user's coupons (usable for this recharge or not), and the user's
 * balance. status 0 is success.
 */
public class RechargeListBeanInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int status = -1;
    public String msg;
    public boolean needLogin;
    public boolean lotteryMatch = true;
    public final ArrayList<RechargeListBean> rechargeList = new ArrayList<>();
    public SubscribeConf subscribeConf;
    /** The line shown above the subscription plans. */
    public String subTips;
    public final ArrayList<CouponBean> usableCoupons = new ArrayList<>();
    public final ArrayList<CouponBean> unusableCoupons = new ArrayList<>();
    public int remain;
    public String rUnit;
    public int vouchers;
    public String vUnit;

    public RechargeListBeanInfo parseJSON(JSONObject json) {
        status = json.optInt("status", -1);
        msg = json.optString("msg", "");
        needLogin = json.optBoolean("need_login", false);
        lotteryMatch = json.optBoolean("lottery_match", true);
        JSONArray groups = json.optJSONArray("recharge_list");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            if (group != null) {
                rechargeList.add(new RechargeListBean().parseJSON(group));
            }
        }
        subscribeConf = SubscribeConf.parse(json.optJSONObject("subscribe_conf"));
        subTips = json.optString("sub_tips", "");
        parseCoupons(json.optJSONArray("usable_coupons"), usableCoupons);
        parseCoupons(json.optJSONArray("unusable_coupons"), unusableCoupons);
        remain = json.optInt("remain");
        rUnit = json.optString("r_unit", "");
        vouchers = json.optInt("vouchers");
        vUnit = json.optString("v_unit", "");
        return this;
    }

    private static void parseCoupons(JSONArray array, List<CouponBean> into) {
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                into.add(new CouponBean().parseJSON(item));
            }
        }
    }

    public boolean isSuccess() {
        return status == 0;
    }

    /** The server wants the user to log in before recharging. */
    public boolean isNeedLogin() {
        return needLogin;
    }

    /** For the lottery flow: whether the list holds what the lottery asked for. */
    public boolean matchLottery() {
        return lotteryMatch;
    }

    /**
     * The coupons for the coupon picker: "usable" and "unusable" lists; empty when the user has
     * none.
     */
    public HashMap<String, List<CouponBean>> getCouponMap() {
        HashMap<String, List<CouponBean>> map = new HashMap<>();
        if (!usableCoupons.isEmpty()) {
            map.put("usable", new ArrayList<>(usableCoupons));
        }
        if (!unusableCoupons.isEmpty()) {
            map.put("unusable", new ArrayList<>(unusableCoupons));
        }
        return map;
    }
}
