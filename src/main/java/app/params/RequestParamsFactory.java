package app.params;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.pay.PayKeys;
import app.util.SpUtil;

/**
 * Builds the base parameters of requests to the pay library.
 */
public class RequestParamsFactory {
    private static final RequestParamsFactory INSTANCE = new RequestParamsFactory();
    private final PayParams payParams = new PayParams();

    public static RequestParamsFactory getInstance() {
        return INSTANCE;
    }

    public PayParams getPayParams() {
        return payParams;
    }

    public PayParams getRechargeHelper() {
        return getPayParams();
    }

    /**
     * The base parameters of a payment: the user, the install channel and the page asking.
     */
    public static class PayParams {
        /**
         * @param source the page asking (e.g. "rechargeList")
         * @param bookId the book the payment is about; may be null
         * @param extra  more parameters to add; may be null
         */
        public HashMap<String, String> build(Context context, String source, String bookId, Map<String, String> extra) {
            SpUtil sp = SpUtil.getInstance(context);
            HashMap<String, String> params = new HashMap<>();
            params.put(PayKeys.KEY_USER_ID, sp.getUserId());
            params.put(PayKeys.USER_TOKEN, sp.getUserToken());
            params.put(PayKeys.ORIGINAL_CHANNEL, sp.getOriginalChannel());
            params.put("source", source == null ? "" : source);
            if (!TextUtils.isEmpty(bookId)) {
                params.put("bookId", bookId);
            }
            if (extra != null) {
                params.putAll(extra);
            }
            return params;
        }

        public HashMap<String, String> getRechargeParams(Context context, String source, String bookId, Map<String, String> extra) {
            return build(context, source, bookId, extra);
        }
    }
}
