package com.dzorder.netbean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer for ordering a batch of chapters: the batches offered (lotOrderBeans), the
 * chapter they start at, their price in unit, and the user's balance (remain in rUnit, vouchers in
 * vUnit). lots_tips_type 2 shows the batches' tips instead of their prices.
 */
public class PayLotOrderPageBeanInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public final List<LotOrderBean> lotOrderBeans = new ArrayList<>();
    public int lots_tips_type;
    public String price;
    public int remain;
    public String unit;
    public String rUnit;
    public String vUnit;
    public int vouchers;
    public String startChapter;

    /**
     * Fills the bean from {"lot_order_beans", "lots_tips_type", "price", "remain", "unit",
     * "r_unit", "v_unit", "vouchers", "start_chapter"}.
     */
    public PayLotOrderPageBeanInfo parseJSON(JSONObject json) {
        JSONArray list = json.optJSONArray("lot_order_beans");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                lotOrderBeans.add(new LotOrderBean().parseJSON(item));
            }
        }
        lots_tips_type = json.optInt("lots_tips_type");
        price = json.optString("price", "");
        remain = json.optInt("remain");
        unit = json.optString("unit", "");
        rUnit = json.optString("r_unit", "");
        vUnit = json.optString("v_unit", "");
        vouchers = json.optInt("vouchers");
        startChapter = json.optString("start_chapter", "");
        return this;
    }

    /**
     * One batch: how many chapters it orders (afterNum), what ordering it does (action "3" means
     * the balance is short and a recharge comes first) with its button text, and its price tips.
     */
    public static class LotOrderBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public String action;
        public String actionTips;
        public int afterNum;
        public String tips;
        public String discountTips;
        public String discountPrice;

        public LotOrderBean parseJSON(JSONObject json) {
            action = json.optString("action", "");
            actionTips = json.optString("action_tips", "");
            afterNum = json.optInt("after_num");
            tips = json.optString("tips", "");
            discountTips = json.optString("discount_tips", "");
            discountPrice = json.optString("discount_price", "");
            return this;
        }
    }
}
