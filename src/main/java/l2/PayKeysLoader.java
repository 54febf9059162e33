package l2;

import android.content.Context;

import com.dzorder.netbean.PayLotOrderPageBeanInfo;
import com.dzorder.netbean.PaySingleOrderBeanInfo;

import app.net.BookDataApi;

/**
 * Loads what the order pages show from the server. Calls block: run them off the main thread.
 */
public class PayKeysLoader {
    private final Context context;

    private PayKeysLoader(Context context) {
        this.context = context;
    }

    public static PayKeysLoader getInstance(Context context) {
        return new PayKeysLoader(context);
    }

    /**
     * The order page of the chapter, or null when it needs no order or the server cannot be
     * reached. payType and orderType are the kind of order page asked for ("1" for one chapter).
     */
    public PaySingleOrderBeanInfo loadSingleOrder(String bookId, String chapterId, String payType, String orderType,
                                                  String marketKey, String rechargeTurnTime, String source) {
        return BookDataApi.getInstance(context).getSingleOrder(bookId, chapterId, marketKey, source);
    }

    /**
     * The batches of chapters to be bought from the chapter on, or null.
     */
    public PayLotOrderPageBeanInfo loadLotOrder(String bookId, String chapterId) {
        return BookDataApi.getInstance(context).getLotOrder(bookId, chapterId);
    }
}
