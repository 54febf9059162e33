package w0;

import android.content.Context;

import java.util.HashMap;

import statistics.StatisticsManager;

/**
 * Reports the orders placed on the order pages.
 */
public class OrderTracker {

    /**
     * Reports that an order of the book's chapters was placed.
     */
    public static void reportOrder(Context context, String bookId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("bid", bookId == null ? "" : bookId);
        StatisticsManager.getInstance().logEvent("order_place", map, null);
    }
}
