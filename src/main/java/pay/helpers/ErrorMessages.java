/*
 * Reads a response map's err_code: a five-character code whose last two characters form a numeric
 * sub-code. From it, isRetryableError decides whether a retry applies and getErrorMessage picks
 * the localized message to show. Both return a neutral result, false or an empty string, when the
 * code is missing, has another length or has a non-numeric tail.
 */
package pay.helpers;

import android.content.Context;

import com.dzorder.utils.PayLog;
import com.dzpay.recharge.R;

import java.util.Map;

/**
 * 错误码转换工具类，根据错误码返回对应提示
 */
public class ErrorMessages {

    /** 错误码后两位是否为1或2*/
    public static boolean isRetryableError(Map<String, String> map) {
        // The map itself must be non-null, because map.get runs outside the try block.
        String errCode = map.get("err_code");
        if (errCode != null && 5 == errCode.length()) {
            try {
                // substring(3) keeps the last two characters, so "12301" gives 1 and returns true,
                // while "12314" gives 14 and returns false.
                int subCode = Integer.valueOf(errCode.substring(3));
                return subCode == 1 || subCode == 2;
            } catch (Exception ex) {
                PayLog.printStackTrace(ex);
            }
        }
        return false;
    }

    public static String getErrorMessage(Context context, Map<String, String> map){
        String errCode = map.get("err_code");

        if (errCode != null && 5 == errCode.length()) {
            try {
                int subCode = Integer.valueOf(errCode.substring(3));
                // For example, "10014" gives sub-code 14 and the str_retry_net text. Sub-codes 0,
                // 1 and 2 break out to the empty string at the end, and 10 and 25 return empty
                // directly.
                switch (subCode) {
                    case 0:
                    case 1:
                    case 2:
                        break;
                    case 10:
                        return "";
                    case 12:
                    case 13:
                    case 19:
                    case 23:
                        return context.getString(R.string.str_load_fail);
                    case 14:
                        return context.getString(R.string.str_retry_net);
                    case 16:
                        return context.getString(R.string.str_no_network);
                    case 17:
                        return context.getString(R.string.str_recharge_cancel);
                    case 20:
                        return context.getString(R.string.str_order_load_fail);
                    case 25:
                        return "";
                    case 31:
                        return context.getString(R.string.str_coipon_order);
                    case 32:
                        return context.getString(R.string.str_coupon_used);
                    case 42:
                        return context.getString(R.string.str_need_pay);
                    case 43:
                        return context.getString(R.string.str_need_pay_null);
                    case 44:
                        return context.getString(R.string.str_restore_pay_done);
                    case 46:
                        return context.getString(R.string.str_fail_chaxun_null);
                    case 49:
                        return context.getString(R.string.str_subscribe_restore_pay_done);
                    case 56:
                        return context.getString(R.string.str_fail_item_not_exist);
                    case 61:
                        return context.getString(R.string.str_order_sub_already);
                    default:
                        // Any sub-code not listed falls back to the map's errdes value, which is
                        // null when that key is absent.
                        return map.get("errdes");
                }
            } catch (Exception ex) {
                // A two-character tail that does not parse lands here, and the method then returns
                // an empty string.
                PayLog.printStackTrace(ex);
            }
        }
        return "";
    }
}
