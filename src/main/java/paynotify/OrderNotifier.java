package paynotify;

import android.content.Context;

import com.dzorder.bean.OrderNotifyBeanInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.net.BookDataApi;

/**
 * Tells the server about store purchases (the order notification). The server checks each
 * purchase against the orders it placed and, when it is right, grants it; its answer is the gate
 * for a purchase.
 */
public class OrderNotifier {
    private final Context context;

    private OrderNotifier(Context context) {
        this.context = context;
    }

    public static OrderNotifier create(Context context) {
        return new OrderNotifier(context);
    }

    /**
     * Posts the purchases ({orderNum, result, resultInfo (the store's purchase JSON),
     * dataSignature}) and returns the server's answer.
     *
     * @param appKey     how the purchase was paid (e.g. "GOOGLE_PAY_V3")
     * @param version    the notification format, 1
     * @param notifyType 3 for purchases from the store
     * @param payWayType 1 coins, 2 restore, 4 VIP, 5 subscription restore, 6 subscription
     * @throws IOException when the server cannot be reached or answers badly
     */
    public OrderNotifyBeanInfo sendNotify(String appKey, int version, ArrayList<HashMap<String, String>> purchases, int notifyType, int payWayType) throws IOException {
        JSONArray list = new JSONArray();
        for (HashMap<String, String> purchase : purchases) {
            list.put(new JSONObject(purchase));
        }
        JSONObject answer = BookDataApi.getInstance(context).call("orderNotify", BookDataApi.params("app_key", appKey,
                "version", version, "purchases", list, "notify_type", notifyType, "pay_way_type", payWayType));
        if (answer == null) {
            throw new IOException("No answer to the order notification");
        }
        return new OrderNotifyBeanInfo().parseJSON(answer);
    }
}
