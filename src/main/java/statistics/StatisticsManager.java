package statistics;

import android.app.Activity;
import android.text.TextUtils;

import com.iss.app.IssActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tormedex.lib.utils.ALog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import app.util.SpUtil;

/**
 * The app's analytics events. Every method turns its arguments into event properties and hands
 * them to the SensorsData SDK; while the SDK is not started its shared instance drops them.
 * <p>
 * The call shapes are: (event, extra properties, trace id); (page, extra, trace id) with the page
 * given as an Activity; (module, zone, id, extra, trace id) for a click or action on a page;
 * seven Strings-and-a-map for dialog exposures; and thirteen Strings for a content item shown or
 * clicked inside a channel and column (the fields of {@link app.util.PageTrace}).
 */
public class StatisticsManager {
    private static final String TAG = "StatisticsManager";
    /** Property that ties the events of one flow (a recharge, an order) together. */
    private static final String KEY_TRACK_ID = "trackId";

    private static volatile StatisticsManager instance;

    public static StatisticsManager getInstance() {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager();
                }
            }
        }
        return instance;
    }

    /** A new trace id for one flow, e.g. a visit to the recharge list. */
    public static String createTrackId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String createStatParams() {
        return createTrackId();
    }

    public static String getStatSession() {
        return createTrackId();
    }

    /** The signed-in user's id as stored on this device. */
    public static String getUserId() {
        return SpUtil.getInstance().getUserId();
    }

    /** The channel the app was distributed through, e.g. "c7". */
    public String getChannelId() {
        return SpUtil.getInstance().getOriginalChannel();
    }

    // ---- (event, extra properties, trace id) ----

    /** Sends eventName with the entries of extra and, when given, the trace id. */
    public void logEvent(String eventName, Map<String, ?> extra, String trackId) {
        JSONObject props = new JSONObject();
        if (extra != null) {
            for (Map.Entry<String, ?> entry : extra.entrySet()) {
                put(props, entry.getKey(), entry.getValue());
            }
        }
        if (!TextUtils.isEmpty(trackId)) {
            put(props, KEY_TRACK_ID, trackId);
        }
        ALog.d(TAG, eventName + " " + props);
        SensorsDataAPI.sharedInstance().track(eventName, props);
    }

    public void trackEvent(String eventName, Map<String, ?> extra, String trackId) {
        logEvent(eventName, extra, trackId);
    }

    public void onEvent(String eventName, Map<String, ?> extra, String trackId) {
        logEvent(eventName, extra, trackId);
    }

    public void reportEvent(String eventName, Map<String, ?> extra, String trackId) {
        logEvent(eventName, extra, trackId);
    }

    public void onEventDg(String eventName, Map<String, ?> extra, String trackId) {
        logEvent(eventName, extra, trackId);
    }

    /** An event named after the page it happened on, e.g. the web page's screen name. */
    public void trackPage(String pageName, Map<String, ?> extra, String trackId) {
        logEvent(pageName, extra, trackId);
    }

    // ---- (page, extra properties, trace id) ----

    /** An event on the given screen, named after the screen (its simple class name). */
    public void onEvent(Activity activity, Map<String, ?> extra, String trackId) {
        logEvent(pageName(activity), extra, trackId);
    }

    public void logPageEvent(Activity activity, Map<String, ?> extra, String trackId) {
        onEvent(activity, extra, trackId);
    }

    public void logPageView(Activity activity, Map<String, ?> extra, String trackId) {
        onEvent(activity, extra, trackId);
    }

    public void reportPage(Activity activity, Map<String, ?> extra, String trackId) {
        onEvent(activity, extra, trackId);
    }

    public void reportOrder(Activity activity, Map<String, ?> extra, String trackId) {
        onEvent(activity, extra, trackId);
    }

    // ---- (module, zone, id, extra properties, trace id) ----

    /**
     * A click or action on a page: module is the page code ("wd", "sjxq"), zone the button or area
     * ("wdcz", "jrsj") and id what it concerns (a book id, a type, a position).
     */
    public void logClick(String module, String zone, String id, Map<String, ?> extra, String trackId) {
        Map<String, Object> props = copy(extra);
        props.put("zone", zone);
        props.put("id", id);
        logEvent(module, props, trackId);
    }

    public void logEvent(String module, String zone, String id, Map<String, ?> extra, String trackId) {
        logClick(module, zone, id, extra, trackId);
    }

    public void trackEvent(String module, String zone, String id, Map<String, ?> extra, String trackId) {
        logClick(module, zone, id, extra, trackId);
    }

    public void trackClick(String module, String zone, String id, Map<String, ?> extra, String trackId) {
        logClick(module, zone, id, extra, trackId);
    }

    public void onEventWithType(String module, String zone, String id, Map<String, ?> extra, String trackId) {
        logClick(module, zone, id, extra, trackId);
    }

    public void reportStat(String module, String zone, String id, Map<String, ?> extra, String trackId) {
        logClick(module, zone, id, extra, trackId);
    }

    public void logClickEvent(String module, String zone, String id, Map<String, ?> extra, String trackId) {
        logClick(module, zone, id, extra, trackId);
    }

    public void trackSimple(String module, String zone, String id, Map<String, ?> extra, String trackId) {
        logClick(module, zone, id, extra, trackId);
    }

    // ---- dialog events: ("dialog_expo", zone, type, id, dialog name, extra value, extra map) ----

    /**
     * A dialog event such as the exposure "dialog_expo": type is the dialog's source or kind
     * (e.g. "13"), dialogName the dialog class ("DialogOpenNotify").
     */
    public void trackEvent(String eventName, String zone, String type, String id, String dialogName, String extraValue, Map<String, ?> extra) {
        Map<String, Object> props = copy(extra);
        props.put("zone", zone);
        props.put("type", type);
        props.put("id", id);
        props.put("name", dialogName);
        props.put("extra", extraValue);
        logEvent(eventName, props, null);
    }

    public void onEvent(String eventName, String zone, String type, String id, String dialogName, String extraValue, Map<String, ?> extra) {
        trackEvent(eventName, zone, type, id, dialogName, extraValue, extra);
    }

    public void track(String eventName, String zone, String type, String id, String dialogName, String extraValue, Map<String, ?> extra) {
        trackEvent(eventName, zone, type, id, dialogName, extraValue, extra);
    }

    public void logExposure(String eventName, String zone, String type, String id, String dialogName, String extraValue, Map<String, ?> extra) {
        trackEvent(eventName, zone, type, id, dialogName, extraValue, extra);
    }

    public void logDialogEvent(String eventName, String zone, String type, String id, String dialogName, String extraValue, Map<String, ?> extra) {
        trackEvent(eventName, zone, type, id, dialogName, extraValue, extra);
    }

    // ---- content items: origin, action ("1" shown, "2" clicked), channel, column, content ----

    /**
     * A content item (a book, a category, a button) shown or clicked: origin is the page that
     * reports it, then the channel (id, name, position), the column inside it, the content
     * itself, its type ("3" a book) and the time of the action. Sent as "content_exposure" for
     * action "1" and "content_click" otherwise.
     */
    public void trackEvent(String origin, String action, String channelId, String channelName, String channelPos,
                           String columnId, String columnName, String columnPos, String contentId, String contentName,
                           String contentPos, String contentType, String triggerTime) {
        Map<String, Object> props = new LinkedHashMap<>();
        props.put("origin", origin);
        props.put("action", action);
        props.put("channel_id", channelId);
        props.put("channel_name", channelName);
        props.put("channel_pos", channelPos);
        props.put("column_id", columnId);
        props.put("column_name", columnName);
        props.put("column_pos", columnPos);
        props.put("content_id", contentId);
        props.put("content_name", contentName);
        props.put("content_pos", contentPos);
        props.put("content_type", contentType);
        props.put("trigger_time", triggerTime);
        logEvent("1".equals(action) ? "content_exposure" : "content_click", props, null);
    }

    public void logEvent(String origin, String action, String channelId, String channelName, String channelPos,
                         String columnId, String columnName, String columnPos, String contentId, String contentName,
                         String contentPos, String contentType, String triggerTime) {
        trackEvent(origin, action, channelId, channelName, channelPos, columnId, columnName, columnPos, contentId, contentName, contentPos, contentType, triggerTime);
    }

    public void logPageEvent(String origin, String action, String channelId, String channelName, String channelPos,
                             String columnId, String columnName, String columnPos, String contentId, String contentName,
                             String contentPos, String contentType, String triggerTime) {
        trackEvent(origin, action, channelId, channelName, channelPos, columnId, columnName, columnPos, contentId, contentName, contentPos, contentType, triggerTime);
    }

    public void reportEvent(String origin, String action, String channelId, String channelName, String channelPos,
                            String columnId, String columnName, String columnPos, String contentId, String contentName,
                            String contentPos, String contentType, String triggerTime) {
        trackEvent(origin, action, channelId, channelName, channelPos, columnId, columnName, columnPos, contentId, contentName, contentPos, contentType, triggerTime);
    }

    public void trackClickEvent(String origin, String action, String channelId, String channelName, String channelPos,
                                String columnId, String columnName, String columnPos, String contentId, String contentName,
                                String contentPos, String contentType, String triggerTime) {
        trackEvent(origin, action, channelId, channelName, channelPos, columnId, columnName, columnPos, contentId, contentName, contentPos, contentType, triggerTime);
    }

    public void logBookTrack(String origin, String action, String channelId, String channelName, String channelPos,
                             String columnId, String columnName, String columnPos, String contentId, String contentName,
                             String contentPos, String contentType, String triggerTime) {
        trackEvent(origin, action, channelId, channelName, channelPos, columnId, columnName, columnPos, contentId, contentName, contentPos, contentType, triggerTime);
    }

    public void logModuleEvent(String origin, String action, String channelId, String channelName, String channelPos,
                               String columnId, String columnName, String columnPos, String contentId, String contentName,
                               String contentPos, String contentType, String triggerTime) {
        trackEvent(origin, action, channelId, channelName, channelPos, columnId, columnName, columnPos, contentId, contentName, contentPos, contentType, triggerTime);
    }

    public void logPopupEvent(String origin, String action, String channelId, String channelName, String channelPos,
                              String columnId, String columnName, String columnPos, String contentId, String contentName,
                              String contentPos, String contentType, String triggerTime) {
        trackEvent(origin, action, channelId, channelName, channelPos, columnId, columnName, columnPos, contentId, contentName, contentPos, contentType, triggerTime);
    }

    public void logTrack(String origin, String action, String channelId, String channelName, String channelPos,
                         String columnId, String columnName, String columnPos, String contentId, String contentName,
                         String contentPos, String contentType, String triggerTime) {
        trackEvent(origin, action, channelId, channelName, channelPos, columnId, columnName, columnPos, contentId, contentName, contentPos, contentType, triggerTime);
    }

    public void reportRankBook(String origin, String action, String channelId, String channelName, String channelPos,
                               String columnId, String columnName, String columnPos, String contentId, String contentName,
                               String contentPos, String contentType, String triggerTime) {
        trackEvent(origin, action, channelId, channelName, channelPos, columnId, columnName, columnPos, contentId, contentName, contentPos, contentType, triggerTime);
    }

    public void trackView(String origin, String action, String channelId, String channelName, String channelPos,
                          String columnId, String columnName, String columnPos, String contentId, String contentName,
                          String contentPos, String contentType, String triggerTime) {
        trackEvent(origin, action, channelId, channelName, channelPos, columnId, columnName, columnPos, contentId, contentName, contentPos, contentType, triggerTime);
    }

    // ---- helpers ----

    private static String pageName(Activity activity) {
        if (activity instanceof IssActivity) {
            return ((IssActivity) activity).getName();
        }
        return activity != null ? activity.getClass().getSimpleName() : "";
    }

    private static Map<String, Object> copy(Map<String, ?> extra) {
        Map<String, Object> props = new LinkedHashMap<>();
        if (extra != null) {
            props.putAll(extra);
        }
        return props;
    }

    /** Puts one property; null keys and values are left out, other objects go as text. */
    private static void put(JSONObject props, String key, Object value) {
        if (key == null || value == null) {
            return;
        }
        try {
            if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                props.put(key, value);
            } else {
                props.put(key, String.valueOf(value));
            }
        } catch (JSONException e) {
            ALog.printStackTrace(e);
        }
    }
}
