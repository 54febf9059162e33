package com.dzorder.netbean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer for ordering one chapter: the order page (orderPage), the recharge products
 * offered beside it (rechargeList, playlets), the pay code package to load (payDexUrl, payDexTime),
 * how many chapters to buy ahead (preloadNum), the recharge rules (vipDesc, bonus valid for
 * validity days) and the ad unlock counters (watch_ad_day_count ads a day, can_watch_ad_count of
 * them watched, the next one after count_down seconds).
 */
public class PaySingleOrderBeanInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String bookId;
    public OrderPageBean orderPage;
    public final List<PlayLetRechargeBean> rechargeList = new ArrayList<>();
    public String payDexUrl;
    public long payDexTime;
    public int preloadNum;
    public int validity;
    public String vipDesc;
    public int count_down;
    public int can_watch_ad_count;
    public int watch_ad_day_count;

    /**
     * Fills the bean from {"book_id", "order_page", "recharge_list", "pay_dex_url", "pay_dex_time",
     * "preload_num", "validity", "vip_desc", "count_down", "can_watch_ad_count",
     * "watch_ad_day_count"}. A missing "order_page" leaves orderPage null.
     */
    public PaySingleOrderBeanInfo parseJSON(JSONObject json) {
        bookId = json.optString("book_id", "");
        JSONObject page = json.optJSONObject("order_page");
        orderPage = page != null ? new OrderPageBean().parseJSON(page) : null;
        JSONArray list = json.optJSONArray("recharge_list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                PlayLetRechargeBean bean = new PlayLetRechargeBean();
                bean.parseJSON(item);
                rechargeList.add(bean);
            }
        }
        payDexUrl = json.optString("pay_dex_url", "");
        payDexTime = json.optLong("pay_dex_time");
        preloadNum = json.optInt("preload_num");
        validity = json.optInt("validity");
        vipDesc = json.optString("vip_desc", "");
        count_down = json.optInt("count_down");
        can_watch_ad_count = json.optInt("can_watch_ad_count");
        watch_ad_day_count = json.optInt("watch_ad_day_count");
        return this;
    }

    /**
     * Whether leaving this order page without ordering should bring up the retain offer (event
     * 410013): true whenever there is a chapter to order. A successful order clears it.
     */
    public boolean needOrderRetain() {
        return orderPage != null;
    }

    /**
     * The chapter to order: its book and chapter names, its price in priceUnit (vipDiscount, when
     * set, is the VIP price shown instead), and the user's balance (remain in rUnit, vouchers in
     * vUnit; unit is the coin unit). action "4" means the balance is short and the button leads to
     * a recharge; actionTips is the button's text. openObj is the free-reading offer, if any.
     */
    public static class OrderPageBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public String action;
        public String actionTips;
        public String bookName;
        public String chapterId;
        public String chapterName;
        public String price;
        public String priceUnit;
        public int remain;
        public String unit;
        public String rUnit;
        public String vUnit;
        public int vouchers;
        public String vipDiscount;
        public String lotsDiscountTips;
        public OrderActiveBean openObj;

        public OrderPageBean parseJSON(JSONObject json) {
            action = json.optString("action", "");
            actionTips = json.optString("action_tips", "");
            bookName = json.optString("book_name", "");
            chapterId = json.optString("chapter_id", "");
            chapterName = json.optString("chapter_name", "");
            price = json.optString("price", "");
            priceUnit = json.optString("price_unit", "");
            remain = json.optInt("remain");
            unit = json.optString("unit", "");
            rUnit = json.optString("r_unit", "");
            vUnit = json.optString("v_unit", "");
            vouchers = json.optInt("vouchers");
            vipDiscount = json.optString("vip_discount", "");
            lotsDiscountTips = json.optString("lots_discount_tips", "");
            JSONObject open = json.optJSONObject("open_obj");
            openObj = open != null ? new OrderActiveBean().parseJSON(open) : null;
            return this;
        }
    }

    /**
     * A free-reading offer on the order page. type 1: unlock by tasks (unlockStatus 0 tasks to do,
     * 1 unlocked so the chapter is ordered at once, 2 not available now with unlockTips as the
     * reason, 3 running with time seconds of free reading left); type 2: free with VIP; type 3:
     * free with SVIP. freeReadTips is the offer's text; confId names its unlock tasks.
     */
    public static class OrderActiveBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public String confId;
        public int type;
        public long time;
        public int unlockStatus;
        public String unlockTips;
        public String freeReadTips;

        public OrderActiveBean parseJSON(JSONObject json) {
            // No conf_id: no unlock tasks to ask for (callers test for null).
            confId = json.isNull("conf_id") ? null : json.optString("conf_id");
            type = json.optInt("type");
            time = json.optLong("time");
            unlockStatus = json.optInt("unlock_status");
            unlockTips = json.optString("unlock_tips", "");
            freeReadTips = json.optString("free_read_tips", "");
            return this;
        }
    }
}
