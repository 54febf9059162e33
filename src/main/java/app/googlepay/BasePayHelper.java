package app.googlepay;

import android.app.Activity;

import com.dzorder.bean.OrderBeanGooglePay;
import com.dzorder.bean.PublicResBean;
import com.dzorder.utils.PayLog;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;

import app.net.BookDataApi;
import pay.helpers.OrderCache;
import payflow.PayCallback;
import payflow.PayRequest;

/**
 * Base of the pay helpers: places the order with the server and keeps what the helper was made
 * for (how it pays: appKey and payWayType; whom it tells: payCallback). Subclasses pay the order
 * in a store and restore the store's purchases.
 */
public abstract class BasePayHelper {
    public final Activity context;
    public final String appKey;
    /** 1 coins, 2 restore, 4 VIP, 5 subscription restore, 6 subscription. */
    public final int payWayType;
    public final PayCallback payCallback;

    public BasePayHelper(Activity context, String appKey, int payWayType, PayCallback payCallback) {
        this.context = context;
        this.appKey = appKey;
        this.payWayType = payWayType;
        this.payCallback = payCallback;
    }

    /**
     * Orders the product and pays it; the outcome goes to payCallback.
     */
    public abstract void requestPay(String productId, String source, HashMap<String, String> extras, PayRequest request);

    /**
     * Looks for purchases the store holds that the server has not granted yet, and notifies them.
     */
    public abstract void restorePay(PayRequest request);

    public void queryInappPurchases(PayRequest request) {
        restorePay(request);
    }

    /**
     * Lets the store connection go.
     */
    public abstract void disconnect();

    public void log(String message) {
        PayLog.debug(getClass().getSimpleName() + ": " + message);
    }

    /**
     * Places the order with the server (blocking): the server answers with the order number and
     * the store product to buy. Throws when the server cannot be reached.
     */
    public PublicResBean fetchOrder(String productId, String source, HashMap<String, String> extras) throws IOException {
        JSONObject answer = BookDataApi.getInstance(context).call("createOrder", BookDataApi.params("product_id", productId,
                "pay_type", source, "pay_way_type", payWayType, "extras", extras == null ? new JSONObject() : new JSONObject(extras)));
        if (answer == null) {
            throw new IOException("No answer to the order");
        }
        return new OrderBeanGooglePay().parseJSON(answer);
    }

    /**
     * Ties the placed order to the request: its number goes into the extras (for the results)
     * and is kept as the last order, for a purchase that comes back without it.
     */
    public void bindOrder(OrderBeanGooglePay order, HashMap<String, String> extras) {
        if (extras != null) {
            extras.put("recharge_order_num", order.orderNum);
        }
        OrderCache.getInstance(context).saveFailedOrderId(order.orderNum);
    }
}
