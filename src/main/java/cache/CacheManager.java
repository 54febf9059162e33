package cache;

import android.content.Context;
import android.text.TextUtils;

import com.dzorder.utils.PayLog;

import java.util.Map;
import java.util.UUID;

/**
 * Keeps the pay log: each payment gets a log id when it starts, written to the pay log with what
 * it is for.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private final LogHelper logHelper = new LogHelper();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public LogHelper getLogHelper() {
        return logHelper;
    }

    /**
     * Makes the pay log ids.
     */
    public static class LogHelper {
        /**
         * A new pay log id for a payment of payType (e.g. "GOOGLE_PAY_RESTORE") about bookId,
         * written to the pay log with the payment's params.
         */
        public String createPayLogId(Context context, String bookId, Map<String, String> params, String payType) {
            String id = (TextUtils.isEmpty(payType) ? "pay" : payType) + "-" + System.currentTimeMillis() + "-"
                    + UUID.randomUUID().toString().substring(0, 8);
            PayLog.info("pay log " + id + " book=" + bookId + (params == null ? "" : " " + params));
            return id;
        }
    }
}
