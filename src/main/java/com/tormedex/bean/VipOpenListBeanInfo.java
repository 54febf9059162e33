package com.tormedex.bean;

import com.tormedex.bean.Store.TempletInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to the VIP page request: the VIP plans, the books VIPs read free (as
 * store templets), the daily VIP award and whether it was taken today, and the page's notes.
 * status 0 is success.
 */
public class VipOpenListBeanInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int status = -1;
    public final List<VipOpenListBean> vipList = new ArrayList<>();
    public final List<TempletInfo> vipBookList = new ArrayList<>();
    public String award;
    public boolean isVipAward;
    public String vipDesc;

    public VipOpenListBeanInfo parseJSON(JSONObject json) {
        status = json.optInt("status", -1);
        JSONArray plans = json.optJSONArray("vip_list");
        for (int i = 0; plans != null && i < plans.length(); i++) {
            JSONObject plan = plans.optJSONObject(i);
            if (plan != null) {
                vipList.add(new VipOpenListBean().parseJSON(plan));
            }
        }
        JSONArray books = json.optJSONArray("vip_book_list");
        for (int i = 0; books != null && i < books.length(); i++) {
            JSONObject templet = books.optJSONObject(i);
            if (templet != null) {
                vipBookList.add(new TempletInfo().parseJSON(templet));
            }
        }
        award = json.optString("award", "");
        isVipAward = json.optBoolean("is_vip_award", false);
        vipDesc = json.optString("vip_desc", "");
        return this;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    /**
     * One VIP plan: its period (deadline text), price as charged (price) and as shown (price_cur,
     * with priceDes), and its discount label.
     */
    public static class VipOpenListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public String id;
        public String plan_id;
        public String price;
        public String price_cur;
        public String priceDes;
        public String deadline;
        public String discount;
        private String type;
        private String price_num;
        private String source_num;
        private String money_tips;
        private boolean ordered;

        public VipOpenListBean parseJSON(JSONObject json) {
            id = json.optString("id", "");
            plan_id = json.optString("plan_id", "");
            price = json.optString("price", "");
            price_cur = json.optString("price_cur", "");
            priceDes = json.optString("price_des", "");
            deadline = json.optString("deadline", "");
            discount = json.optString("discount", "");
            type = json.optString("type", "GOOGLE_PAY_V3");
            price_num = json.optString("price_num", "");
            source_num = json.optString("source_num", "");
            money_tips = json.optString("money_tips", "");
            ordered = json.optBoolean("is_ordered", false);
            return this;
        }

        /** How the plan is paid. */
        public String getType() {
            return type;
        }

        /** The price as a number, for reports. */
        public String getPrice_num() {
            return price_num;
        }

        /** The vouchers given with the plan, for reports. */
        public String getSource_num() {
            return source_num;
        }

        public String getMoney_tips() {
            return money_tips;
        }

        /** Whether the user already has this plan running. */
        public boolean isOrdered() {
            return ordered;
        }
    }
}
