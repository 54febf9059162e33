package app.pay;

import android.content.Context;

import com.dzorder.constant.RechargeAction;
import com.dzpay.recharge.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay library's request keys, and one result of it: a code (200 success, 400 failure, other
 * codes status updates) with its extras. {@link #map} and {@link #extras} are the same map.
 */
public class PayKeys {
    public static final String USER_TOKEN = "user_token";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_UID = KEY_USER_ID;
    /** How the purchase is paid, e.g. "GOOGLE_PAY_V3" or "GOOGLE_PAY_RESTORE". */
    public static final String PAY_TYPE = "pay_type";
    public static final String PAY_METHOD = PAY_TYPE;
    public static final String KEY_PAY_TYPE = PAY_TYPE;
    /** The coin product bought (recharge page). */
    public static final String RECHARGE_MONEY_ID = "recharge_money_id";
    public static final String KEY_ID = RECHARGE_MONEY_ID;
    public static final String MONEY_NAME = "money_name";
    public static final String KEY_NAME = MONEY_NAME;
    public static final String COUPON_ID = "coupon_id";
    public static final String ORIGINAL_CHANNEL = "original_channel";
    /** The VIP plan bought. */
    public static final String PRODUCT_ID = "product_id";
    public static final String PRICE = "price";
    public static final String KEY_EXT = "ext";

    public int code;
    public final HashMap<String, String> map;
    public final HashMap<String, String> extras;
    public final ErrorInfo errorInfo;

    public PayKeys(Map<String, String> values) {
        map = values == null ? new HashMap<String, String>() : new HashMap<>(values);
        extras = map;
        errorInfo = new ErrorInfo();
    }

    /**
     * Writes the error code of the result: "err_code" is the action code followed by the two-digit
     * error type (e.g. "10136"), "errdes" the type's description.
     */
    public class ErrorInfo {
        public void setErrCode(Context context, RechargeAction action, int errType) {
            setErrCode(context, (action == null ? RechargeAction.RECHARGE : action).actionCode(), errType);
        }

        public void setErrCode(Context context, int actionCode, int errType) {
            map.put("err_code", errCode(actionCode, errType));
            map.put("errdes", describe(context, errType));
        }
    }

    public static String errCode(int actionCode, int errType) {
        return String.format(java.util.Locale.US, "%03d%02d", actionCode, errType);
    }

    /**
     * The description of an error type of the pay library.
     */
    public static String describe(Context context, int errType) {
        switch (errType) {
            case 0:
                return context.getString(R.string.str_pay_err_none);
            case 2:
                return context.getString(R.string.str_pay_err_back);
            default:
                return context.getString(R.string.str_pay_err_type, errType);
        }
    }
}
