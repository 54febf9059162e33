/*
 * Keeps order identifiers in a private SharedPreferences file named "order". It stores one failed
 * order id under gp.order.fail.id and a comma-joined list of succeeded ids under gp.order.id.
 * getInstance must first run with a non-null context, because it creates the preferences and the
 * single editor that every save reuses. Until then reads give empty strings, and the Safely
 * methods swallow the exceptions.
 */
package pay.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

/**
 * 订单缓存工具类
 */
public class OrderCache {
    public static final OrderCache instance = new OrderCache();

    public static Context appContext;
    public static volatile SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public static OrderCache getInstance(Context context){
        if(context!=null) {
            // Stores the application context rather than the passed one, so the static field holds
            // the application's context.
            appContext = context.getApplicationContext();
        }
        if(preferences == null){
            synchronized (OrderCache.class){
                // With a null context and none stored earlier, the preferences stay null and later
                // reads return empty strings.
                if(preferences == null && appContext != null) {
                    SharedPreferences sharedPreferences = appContext.getSharedPreferences("order", Context.MODE_PRIVATE);
                    editor = sharedPreferences.edit();
                    preferences = sharedPreferences;
                }
            }
        }
        return instance;
    }

    public String getFailedOrderId(){
            return getString("gp.order.fail.id","");
    }

    public boolean hasSucceededOrder(String failOrderId){
        String order = getStringSafely( "gp.order.id");
        Log.e("已有 succeededIds","="+order);
        return !TextUtils.isEmpty(order) && order.contains(failOrderId);
    }

    public String getString(String key, String defaultValue) {
        if (preferences == null) {
            // Returns "" here rather than defaultValue when getInstance has not created the
            // preferences.
            return "";
        }
        return preferences.getString(key, defaultValue);
    }

    public void saveString(String key, String value, boolean commit) {
        // commit writes synchronously, while apply queues the write. The editor is null before
        // initialization, so this call then throws.
        if (commit) {
            editor.putString(key, value).commit();
        } else {
            editor.putString(key, value).apply();
        }
    }

    /** Whether the server has granted the store order (GPA id). */
    public boolean isOrdered(String orderId) {
        // Rejects null or empty ids before hasSucceededOrder searches the comma-joined list stored
        // under gp.order.id.
        return !TextUtils.isEmpty(orderId) && hasSucceededOrder(orderId);
    }

    public void setOrdered(String orderId) {
        addSucceededOrderId(orderId);
    }

    /** The order placed last whose purchase has not been notified. */
    public String getLastOrderNum() {
        return getFailedOrderId();
    }

    /** Forgets the last order when it is this one (its purchase failed). */
    public void removeOrder(String orderNum) {
        // Clears the stored id only when it equals orderNum, overwriting the key with an empty
        // string rather than removing it.
        if (!TextUtils.isEmpty(orderNum) && orderNum.equals(getFailedOrderId())) {
            saveStringSafely("gp.order.fail.id", "");
        }
    }

    public void saveFailedOrderId(String failedOrderId) {
        // Empty or null ids are ignored, so an existing failed id is not erased; a non-empty id
        // replaces the previous one.
        if (TextUtils.isEmpty(failedOrderId)) {
            return;
        }
        saveStringSafely("gp.order.fail.id", failedOrderId);
    }

    public String getStringSafely(String key){
        String result = "";
        try{
            result = getString(key,"");
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    public void saveStringSafely(String key, String value){
        try{
            // Always saves with apply, so the write is asynchronous.
            saveString(key,value,false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void addSucceededOrderId(String orderId) {
        String succeededIds = getStringSafely("gp.order.id");
        // For example, with nothing stored, adding "A" saves "A" and then adding "B" gives "A,B".
        // Adding "A" again leaves the list unchanged.
        if (TextUtils.isEmpty(succeededIds)) {
            saveStringSafely("gp.order.id",orderId);
        } else {
            if (!succeededIds.contains(orderId)) {
                saveStringSafely("gp.order.id",succeededIds + "," + orderId);
            }
        }
    }
}
