package app.pay;

import android.content.Context;
import android.text.TextUtils;

import com.dzorder.utils.PayLog;

import java.util.HashMap;
import java.util.Map;

import statistics.StatisticsManager;

/**
 * Records a failed payment: writes it to the pay log and reports it as a "czsb" event with the
 * scene it happened in (e.g. "充值:开通超级VIP").
 */
public class PayErrorHandler {

    /**
     * @param tag     what the failure belongs to, for the log (may be null)
     * @param extras  the failure's extras from the pay library
     * @param source  where the payment was started (1 a recharge page)
     * @param scene   the scene's name for the report
     */
    public static void handle(Context context, Object tag, Map<String, String> extras, int source, String scene) {
        if (extras == null) {
            return;
        }
        String errCode = extras.get("err_code");
        String desc = extras.get("errdes");
        if (!TextUtils.isEmpty(extras.get("more_desc"))) {
            desc = desc + ":" + extras.get("more_desc");
        }
        PayLog.error(scene + (tag == null ? "" : "(" + tag + ")") + " failed: " + errCode + " " + desc);
        HashMap<String, String> report = new HashMap<>();
        report.put("scene", scene);
        report.put("source", String.valueOf(source));
        report.put("czcode", errCode == null ? "" : errCode);
        report.put("orderid", extras.get("recharge_order_num") == null ? "" : extras.get("recharge_order_num"));
        report.put("desc", desc == null ? "" : desc);
        StatisticsManager.getInstance().reportEvent("czsb", report, null);
    }

    public static void handleError(Context context, Object tag, Map<String, String> extras, int source, String scene) {
        handle(context, tag, extras, source, scene);
    }
}
