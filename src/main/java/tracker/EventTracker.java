package tracker;

import com.dzorder.netbean.PaySingleOrderBeanInfo;
import com.tormedex.bean.CellActivityBean;
import com.tormedex.bean.CellRechargeBean;

import java.util.LinkedHashMap;
import java.util.Map;

import statistics.StatisticsManager;

/**
 * Analytics events of the reader's bottom cell, the single-chapter order page, its unlock tasks
 * and the recharge list's operation strategy ("hit" of a layer and group). Each method sends one
 * event through {@link StatisticsManager}.
 */
public class EventTracker {

    /** Sends event with the given name/value pairs, added to base when it is given. */
    private static void send(String event, Map<String, ?> base, Object... namesAndValues) {
        Map<String, Object> props = new LinkedHashMap<>();
        if (base != null) {
            props.putAll(base);
        }
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            props.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        StatisticsManager.getInstance().logEvent(event, props, null);
    }

    // ---- recharge list: operation strategy ----

    /**
     * A recharge item of an operation strategy shown (oprType "1") or clicked (any other value).
     * trace is the current page trace; the rest names the strategy layer, group, operation and
     * scene that picked the item.
     */
    public static void trackHit(Map<String, String> trace, String oprType, String layerId, String layerName, String groupId,
                                String operateId, String operateName, String sceneTypeName) {
        send("operate_hit", trace, "oprType", oprType, "layerId", layerId, "layerName", layerName, "groupId", groupId,
                "operateId", operateId, "operateName", operateName, "sceneTypeName", sceneTypeName);
    }

    public static void trackEvent(Map<String, String> trace, String oprType, String layerId, String layerName, String groupId,
                                  String operateId, String operateName, String sceneTypeName) {
        trackHit(trace, oprType, layerId, layerName, groupId, operateId, operateName, sceneTypeName);
    }

    public static void trackRechargeActivity(Map<String, String> trace, String oprType, String layerId, String layerName, String groupId,
                                             String operateId, String operateName, String sceneTypeName) {
        trackHit(trace, oprType, layerId, layerName, groupId, operateId, operateName, sceneTypeName);
    }

    // ---- reader bottom cell ----

    /** The reader's bottom cell shown with an activity. */
    public static void logActivityShow(CellActivityBean bean) {
        send("reader_cell_activity_show", null, "actId", bean.actId, "msg", bean.msg, "actionName", bean.actionName);
    }

    /** The activity cell tapped while reading the given chapter. */
    public static void logActivityClick(CellActivityBean bean, String chapter) {
        send("reader_cell_activity_click", null, "actId", bean.actId, "msg", bean.msg, "actionName", bean.actionName,
                "chapter", chapter);
    }

    /** The reader's bottom cell shown with a recharge offer. */
    public static void logRechargeShow() {
        send("reader_cell_recharge_show", null);
    }

    /** The recharge cell tapped while reading the given chapter. */
    public static void logRechargeClick(CellRechargeBean bean, String chapter) {
        send("reader_cell_recharge_click", null, "type", bean.getType(), "topicId", bean.getTopicId(),
                "title", bean.getTitle(), "chapter", chapter);
    }

    /** Milliseconds from the recharge cell tap until the reader was paused. */
    public static void logRechargeDuration(long duration) {
        send("reader_cell_recharge_duration", null, "duration", duration);
    }

    // ---- single-chapter order page ----

    public static void trackOrderShow(PaySingleOrderBeanInfo info) {
        orderEvent("single_order_show", info);
    }

    /** The unlock (buy) button of the order page. */
    public static void trackUnlockClick(PaySingleOrderBeanInfo info) {
        orderEvent("single_order_unlock_click", info);
    }

    /** The free-with-VIP offer of the order page. */
    public static void trackFreeVipClick(PaySingleOrderBeanInfo info) {
        orderEvent("single_order_free_vip_click", info);
    }

    private static void orderEvent(String event, PaySingleOrderBeanInfo info) {
        if (info == null) {
            send(event, null);
        } else if (info.orderPage == null) {
            send(event, null, "bookId", info.bookId);
        } else {
            send(event, null, "bookId", info.bookId, "chapterId", info.orderPage.chapterId, "price", info.orderPage.price);
        }
    }

    // ---- unlock tasks ----

    /** An unlock task started from the order page; subscribe marks the subscribe task. */
    public static void trackTaskSubmit(String taskId, boolean subscribe) {
        send("order_unlock_task", null, "taskId", taskId, "subscribe", subscribe);
    }

    public static void trackTaskSubscribe(String taskId) {
        trackTaskSubmit(taskId, true);
    }
}
