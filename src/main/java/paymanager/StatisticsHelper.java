package paymanager;

import android.text.TextUtils;

import java.util.Map;

/**
 * Ties the pay library's requests to the pay log: the id of the current pay log entry is set when
 * a payment starts and sent with the payment's order parameters.
 */
public class StatisticsHelper {
    private static volatile String payLogId = "";

    public static void setPayLogId(String id) {
        payLogId = id == null ? "" : id;
    }

    public static String getPayLogId() {
        return payLogId;
    }

    /**
     * Adds the current pay log id to the order parameters ("pay_log_id").
     */
    public static void updateParams(Map<String, String> params) {
        if (params != null && !TextUtils.isEmpty(payLogId)) {
            params.put("pay_log_id", payLogId);
        }
    }
}
