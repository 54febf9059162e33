package com.dzorder.bean;

import org.json.JSONObject;

/**
 * The server's answer to placing an order that is paid through Google Play: the order number and
 * the store product (sku) to buy; for a subscription change, the old sku and its purchase token.
 */
public class OrderBeanGooglePay extends OrderBase {
    private static final long serialVersionUID = 1L;

    public String sku;
    public String oldSku;
    public String oldSkuPurchaseToken;

    /**
     * Fills the bean from {"pub_status", "rep_msg", "order_num", "sku", "old_sku",
     * "old_sku_purchase_token", "is_coupon_pay"}.
     */
    public OrderBeanGooglePay parseJSON(JSONObject json) {
        pubStatus = json.optString("pub_status", "");
        repMsg = json.optString("rep_msg", "");
        orderNum = json.optString("order_num", "");
        sku = json.optString("sku", "");
        oldSku = json.optString("old_sku", "");
        oldSkuPurchaseToken = json.optString("old_sku_purchase_token", "");
        isCounponPay = json.optBoolean("is_coupon_pay", false);
        return this;
    }
}
