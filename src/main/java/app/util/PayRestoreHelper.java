/*
 * Restores Google Play purchases and reports how the restore ended. restorePurchase records the
 * restore type, creates a pay log id and builds a GooglePayHelper. Once connected, the helper
 * queries in-app purchases, and its result reaches finishRequest. finishRequest sorts the response
 * into success or failure, passes it to reportRecharge, which builds a map and hands it to
 * logRechargeResult for AdReporter, and then disconnects the helper. restoreType and request live
 * on the single shared instance, so a new restore replaces both.
 */
package app.util;

import android.app.Activity;
import android.text.TextUtils;

import com.tormedex.lib.utils.ALog;
import com.dzorder.bean.OrderBase;
import com.dzorder.bean.OrderNotifyBeanInfo;
import com.dzorder.bean.PublicResBean;

import app.googlepay.BasePayHelper;
import app.googlepay.GooglePayHelper;
import payflow.PayCallback;
import cache.CacheManager;
import paymanager.StatisticsHelper;
import tracking.AdReporter;
import pay.helpers.JsonConverter;

import java.util.HashMap;
import java.util.Map;

public class PayRestoreHelper {

    /**
     * Uses the holder idiom: the instance is created when this nested class is first loaded, which
     * the JVM does once and thread-safely.
     */
    public static class InstanceHolder {
        public static final PayRestoreHelper instance = new PayRestoreHelper();

        public static PayRestoreHelper getInstance() {
            return instance;
        }
    }

    public static PayRestoreHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Set by restorePurchase and appended in parentheses to every reported description.
     */
    public String restoreType;

    public void restorePurchase(Activity activity, String restoreType) {
        this.restoreType = restoreType;
        // Empty or null input falls back to GOOGLE_PAY_RESTORE.
        if (TextUtils.isEmpty(this.restoreType)) {
            this.restoreType = "GOOGLE_PAY_RESTORE";
        }

        String payLogId = CacheManager.getInstance().getLogHelper().createPayLogId(activity, "", null, this.restoreType);
        StatisticsHelper.setPayLogId(payLogId);
        int googleType = 2;
        // This compares the argument, not the defaulted field. So an empty type gets 2, and only
        // GOOGLE_PAY_SUB_RESTORE gets 5.
        if ("GOOGLE_PAY_SUB_RESTORE".equals(restoreType)) {
            googleType = 5;
        }

        try {
            // The helper is always labelled GOOGLE_PAY_RESTORE, whatever restoreType is. An
            // exception from the constructor is only logged.
            request = new GooglePayHelper(activity, "GOOGLE_PAY_RESTORE", googleType, new PayCallback() {
                @Override
                public void onStep(int code, Object publicResBean) {

                }

                @Override
                public boolean onResult(PublicResBean publicResBean) {
                    return finishRequest(publicResBean);
                }

                @Override
                public void onConnected() {
                    // request is null once finishRequest has cleared it, so a late connection does
                    // nothing.
                    if (request == null) {
                        return;
                    }
                    request.queryInappPurchases(null);
                }
            });
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }

    }


    /**
     * Success (code 0) needs errorType 0, an OrderNotifyBeanInfo and result "1". Every other
     * response is reported as failure (code 1). A null response is reported as a fresh
     * PublicResBean given error 23. The method always returns true.
     */
    public final boolean finishRequest(PublicResBean response) {
        if (response != null) {
            if (response.errorType == 0 && response instanceof OrderNotifyBeanInfo) {
                OrderNotifyBeanInfo recharge = (OrderNotifyBeanInfo) response;
                if (TextUtils.equals("1", recharge.result)) {
                    reportRecharge(0, recharge);
                } else {
                    reportRecharge(1, response);
                }

            } else {
                reportRecharge(1, response);
            }

        } else {
            PublicResBean errResponse = new PublicResBean();
            errResponse.error(23, "");
            reportRecharge(1, errResponse);
        }
        // Disconnecting and clearing request after reporting stops later callbacks, such as
        // onConnected, from reusing a finished helper.
        if (request != null) {
            request.disconnect();
            request = null;
        }
        return true;
    }

    /**
     * Code 0 builds a success map logged with result 1, and code 1 builds a failure map logged
     * with result 2. No other code logs anything.
     */
    public final void reportRecharge(int code, Object response) {
        Map<String, String> maps = new HashMap<>();
        String errDesStr = "";
        switch (code) {
            case 0:
                if (response != null && response instanceof OrderNotifyBeanInfo) {
                    OrderNotifyBeanInfo recharge = (OrderNotifyBeanInfo) response;
                    // Voucher and balance fields are added only when the unit is set and the
                    // amount is positive. A zero balance therefore also skips the per-recharge
                    // sums and the red-envelope data nested under it.
                    if (!TextUtils.isEmpty(recharge.vUnit) && recharge.vouchers > 0) {
                        maps.put("v_unit", recharge.vUnit);
                        maps.put("voucher", recharge.vouchers + "");
                    }
                    if (!TextUtils.isEmpty(recharge.rUnit) && recharge.remain > 0) {
                        maps.put("price_unit", recharge.rUnit);
                        maps.put("remain_sum", recharge.remain + "");
                        if (recharge.thisSum > 0) {
                            maps.put("recharge_this_time_sum", recharge.thisSum + "");
                        }
                        if (recharge.thisVouchers > 0) {
                            maps.put("recharge_this_time_vouchers_sum", recharge.thisVouchers + "");
                        }

                        // All six fields must be non-empty before the red-envelope JSON and the
                        // order map are added. shareTips is copied but not required.
                        if (!TextUtils.isEmpty(recharge.accounTips) && !TextUtils.isEmpty(recharge.cashAccount) && !TextUtils.isEmpty(recharge.marketTips)
                                && !TextUtils.isEmpty(recharge.shareUrl) && !TextUtils.isEmpty(recharge.shareTitle) && !TextUtils.isEmpty(recharge.shareDes)) {
                            HashMap<String, Object> giveMap = new HashMap<>();
                            giveMap.put("accounTips", recharge.accounTips);
                            giveMap.put("cashAccount", recharge.cashAccount);
                            giveMap.put("marketTips", recharge.marketTips);
                            giveMap.put("shareUrl", recharge.shareUrl);
                            giveMap.put("shareTitle", recharge.shareTitle);
                            giveMap.put("shareDes", recharge.shareDes);
                            giveMap.put("shareTips", recharge.shareTips);

                            maps.put("give_red_envelopes_json", JsonConverter.toJson(giveMap));
                            maps.put("order_notify_maps", recharge.mapsString);
                        }
                    }
                    maps.put("ORDER_PAYWAY_TYPE", recharge.payWayType);
                    if (!TextUtils.isEmpty(recharge.secondShowUrl)) {
                        maps.put("second_recharge_show_url", recharge.secondShowUrl);
                    }

                    errDesStr = recharge.errorDesc;
                }
                if (!TextUtils.isEmpty(this.restoreType)) {
                    if (TextUtils.isEmpty(errDesStr)) {
                        errDesStr = "";
                    }
                    // For example, errorDesc "ok" with type GOOGLE_PAY_RESTORE gives
                    // "ok(GOOGLE_PAY_RESTORE)", and a null errorDesc gives just
                    // "(GOOGLE_PAY_RESTORE)".
                    errDesStr = errDesStr + "(" + this.restoreType + ")";
                }
                if (!TextUtils.isEmpty(maps.get("more_desc"))) {
                    errDesStr = errDesStr + "_" + maps.get("more_desc");
                }
                if (!TextUtils.isEmpty(errDesStr)) {
                    maps.put("more_desc", errDesStr);
                }
                logRechargeResult(1, maps);
                break;
            case 1:
                PublicResBean publicResBean = null;

                // The defaults, 23 here and 9999 below, are reported when the response is not a
                // PublicResBean.
                int errType = 23;
                if (response != null && response instanceof PublicResBean) {

                    publicResBean = (PublicResBean) response;
                    errDesStr = publicResBean.errorDesc;
                    // errorType 0 means no error was set, yet this is the failure path, so the
                    // type is rewritten on the caller's own bean. It becomes 22 for an
                    // OrderNotifyBeanInfo or a bean with repMsg, and 23 otherwise. A non-zero type
                    // becomes 22 only when repMsg is present: 5 with repMsg becomes 22, and 5
                    // without it stays 5.
                    if (publicResBean.errorType == 0) {
                        if (response instanceof OrderNotifyBeanInfo) {
                            publicResBean.errorType = 22;
                            maps.put("order_notify_maps", ((OrderNotifyBeanInfo) response).mapsString);
                        } else {
                            if (!TextUtils.isEmpty(publicResBean.repMsg)) {
                                publicResBean.errorType = 22;
                            } else {
                                publicResBean.errorType = 23;
                            }
                        }


                    } else if (!TextUtils.isEmpty(publicResBean.repMsg)) {
                        publicResBean.errorType = 22;
                    }
                }
                //错误码
                if (publicResBean != null) {
                    errType = publicResBean.errorType;
                }

                //google错误码
                int googleCode = 9999;
                if (publicResBean != null) {
                    googleCode = publicResBean.gErrorCode;
                }
                maps.put("err_code", errType + "");
                maps.put("err_g_code", googleCode + "");


                if (!TextUtils.isEmpty(this.restoreType)) {
                    if (TextUtils.isEmpty(errDesStr)) {
                        errDesStr = "";
                    }
                    errDesStr = errDesStr + "(" + this.restoreType + ")";
                }

                if (!TextUtils.isEmpty(maps.get("more_desc"))) {
                    errDesStr = errDesStr + "_" + maps.get("more_desc");
                }
                if (!TextUtils.isEmpty(errDesStr)) {
                    maps.put("more_desc", errDesStr);
                }

                logRechargeResult(2, maps);
                break;

            case 4:
                if (response != null && response instanceof OrderBase) {
                    String orderNum = ((OrderBase) response).orderNum;
                    if (!TextUtils.isEmpty(orderNum)) {
                        maps.put("recharge_order_num", orderNum);
                    }
                }

                break;
        }
    }


    /**
     * A null map reports nothing. Any exception while building the report is logged and swallowed.
     */
    public final void logRechargeResult(int result, Map<String, String> map) {
        if (map == null) {
            return;
        }
        try {
            ALog.logTag("main LogRechargeResult", "result=" + result + " ;" + map.toString());
// err_code 错误码
// recharge_order_num 订单号
            String errCode = emptyIfNull(map.get("err_code"));
            String orderNum = emptyIfNull(map.get("recharge_order_num"));
// err_g_code google的错误码
            String googleCode = emptyIfNull(map.get("err_g_code"));
// errdes 错误描述
            String errdes1;
            // When more_desc already contains errdes, more_desc is used alone. Otherwise the two
            // are joined as errdes:more_desc, and string concatenation turns a missing key into
            // the text null.
            if (!TextUtils.isEmpty(map.get("more_desc")) && !TextUtils.isEmpty(map.get("errdes")) && map.get("more_desc").contains(map.get("errdes"))) {
                errdes1 = map.get("more_desc");
            } else {
                errdes1 = emptyIfNull((map.get("errdes") + ":" + map.get("more_desc")));
            }

            String errdes = errdes1;
            String masLowWay = "";
            String tn = "";
            String moreDesc = "product";
            String group = "main";
            // Fixed values fill the remaining fields: empty tn and masLowWay, zero amounts,
            // "product" and "main", plus the current time from DateUtils.getCurrentTime.
            AdReporter.getInstance().report("", result, 0.0, orderNum, googleCode, tn, masLowWay, 0.0, errdes, errCode,
                    DateUtils.getCurrentTime(), moreDesc, group);
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
    }

    /**
     * Returns an empty string for both null and empty input.
     */
    public String emptyIfNull(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }


    /**
     * Holds the live helper: restorePurchase assigns it, onConnected reads it, and finishRequest
     * disconnects and clears it.
     */
    public BasePayHelper request;
}
