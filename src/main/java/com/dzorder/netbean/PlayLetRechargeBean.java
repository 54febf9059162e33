package com.dzorder.netbean;

import com.tormedex.bean.recharge.RechargeMoneyBean;

import org.json.JSONObject;

/**
 * One product offered on the playlet order page: a coin product like those on the recharge page,
 * or (moneyType "vip") a VIP subscription whose length is vipType (1 a month, 2 three months,
 * 3 a year, 4 a week, 5 half a year). productId is the store's product id and operateId the
 * operation it belongs to, both sent with the item's reports.
 */
public class PlayLetRechargeBean extends RechargeMoneyBean {
    private static final long serialVersionUID = 1L;

    public String productId;
    /** "vip" for a subscription; anything else is a coin product. */
    public String moneyType;
    public int vipType;
    public String operateId;

    /**
     * Fills the bean from the RechargeMoneyBean keys plus {"product_id", "money_type", "vip_type",
     * "operate_id"}.
     */
    @Override
    public PlayLetRechargeBean parseJSON(JSONObject json) {
        super.parseJSON(json);
        productId = json.optString("product_id", "");
        moneyType = json.optString("money_type", "");
        vipType = json.optInt("vip_type");
        operateId = json.optString("operate_id", "");
        return this;
    }

    /** Whether this product is a VIP subscription rather than coins. */
    public boolean isVip() {
        return "vip".equals(moneyType);
    }

    /** The subscription's length for reports, from vipType; "" for coins or an unknown type. */
    public String getStrServicePeriod() {
        if (!isVip()) {
            return "";
        }
        switch (vipType) {
            case 1:
                return "1 month";
            case 2:
                return "3 months";
            case 3:
                return "1 year";
            case 4:
                return "1 week";
            case 5:
                return "6 months";
            default:
                return "";
        }
    }
}
