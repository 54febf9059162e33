package com.dzorder.bean;

import org.json.JSONObject;

/**
 * The server's answer to an order notification: whether it verified the purchase and granted it
 * (pubStatus "0" and result "1"), the balances after it (remain in rUnit, vouchers in vUnit), what
 * this purchase added (thisSum, thisVouchers), the optional share offer and the optional award for
 * leaving an email (emailAward, with the layerId and actSourceId it is reported under).
 */
public class OrderNotifyBeanInfo extends OrderBase {
    private static final long serialVersionUID = 1L;

    public String result;
    public String vUnit;
    public int vouchers;
    public String rUnit;
    public int remain;
    public int thisSum;
    public int thisVouchers;
    public String accounTips;
    public String cashAccount;
    public String marketTips;
    public String shareUrl;
    public String shareTitle;
    public String shareDes;
    public String shareTips;
    /** The server's whole answer as text, passed on to the reports. */
    public String mapsString;
    public String payWayType;
    public String secondShowUrl;
    public String emailAward;
    public String layerId;
    public String actSourceId;

    /**
     * Fills the bean from the server's JSON answer; keys are the snake_case of the fields
     * ("pub_status", "rep_msg", "order_num", "result", "v_unit", "remain", "this_sum", ...).
     */
    public OrderNotifyBeanInfo parseJSON(JSONObject json) {
        pubStatus = json.optString("pub_status", "");
        repMsg = json.optString("rep_msg", "");
        orderNum = json.optString("order_num", "");
        result = json.optString("result", "");
        vUnit = json.optString("v_unit", "");
        vouchers = json.optInt("vouchers");
        rUnit = json.optString("r_unit", "");
        remain = json.optInt("remain");
        thisSum = json.optInt("this_sum");
        thisVouchers = json.optInt("this_vouchers");
        accounTips = json.optString("accoun_tips", "");
        cashAccount = json.optString("cash_account", "");
        marketTips = json.optString("market_tips", "");
        shareUrl = json.optString("share_url", "");
        shareTitle = json.optString("share_title", "");
        shareDes = json.optString("share_des", "");
        shareTips = json.optString("share_tips", "");
        payWayType = json.optString("pay_way_type", "");
        secondShowUrl = json.optString("second_show_url", "");
        emailAward = json.optString("email_award", "");
        layerId = json.optString("layer_id", "");
        actSourceId = json.optString("act_source_id", "");
        mapsString = json.toString();
        return this;
    }
}
