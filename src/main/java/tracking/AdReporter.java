package tracking;

import java.util.LinkedHashMap;
import java.util.Map;

import statistics.StatisticsManager;

/**
 * Reports the ad, order and recharge funnel: ads shown and played, order pages shown and
 * clicked, recharge and subscription items shown, clicked, paid and their results, the e-mail
 * feedback dialog. Each report becomes one analytics event (sent through
 * {@link StatisticsManager}) whose properties are named after the arguments.
 */
public class AdReporter {
    private static volatile AdReporter instance;

    public static AdReporter getInstance() {
        if (instance == null) {
            synchronized (AdReporter.class) {
                if (instance == null) {
                    instance = new AdReporter();
                }
            }
        }
        return instance;
    }

    /** Sends event with the given name/value pairs as properties. */
    private static void send(String event, Object... namesAndValues) {
        Map<String, Object> props = new LinkedHashMap<>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            props.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        StatisticsManager.getInstance().logEvent(event, props, null);
    }

    // ---- ads ----

    /**
     * A step of a rewarded or native ad; type is the step code (for the short-play video: 1
     * started, 2 played, 3 error, 4 closed early, 5 reward earned), location where it ran.
     */
    public void reportAdEvent(String type, String adNetwork, String adId, String desc, String location) {
        send("ad_event", "type", type, "adNetwork", adNetwork, "adId", adId, "desc", desc, "location", location);
    }

    /** The same for an ad played on a short-play chapter. */
    public void reportAdEvent(String type, String adNetwork, String adId, String desc, String location,
                              String bookId, String chapterId, int chapterNumber) {
        send("ad_event", "type", type, "adNetwork", adNetwork, "adId", adId, "desc", desc, "location", location,
                "bookId", bookId, "chapterId", chapterId, "chapterNumber", chapterNumber);
    }

    /** The ad entry shown on a locked short-play chapter. */
    public void logAdShow(String bookId, String chapterId, int chapterNumber) {
        send("ad_entry_show", "bookId", bookId, "chapterId", chapterId, "chapterNumber", chapterNumber);
    }

    /** An app-open ad load finished with status ("success", "fail"...). */
    public void reportLoad(String status, String adUnitId, String msg, String reason) {
        send("app_open_ad_load", "status", status, "adUnitId", adUnitId, "msg", msg, "reason", reason);
    }

    /** An app-open ad show attempt; fromType says where it was shown from. */
    public void reportShow(String status, String adUnitId, String msg, String reason, String fromType) {
        send("app_open_ad_show", "status", status, "adUnitId", adUnitId, "msg", msg, "reason", reason, "fromType", fromType);
    }

    // ---- order pages (single chapter, batch, short play) ----

    /** An order page shown; page is its name ("单章订购"), autoOrder the auto-buy box state. */
    public void trackShow(String page, String bookId, String chapterId, boolean autoOrder) {
        send("order_page_show", "page", page, "bookId", bookId, "chapterId", chapterId, "autoOrder", autoOrder);
    }

    public void logOrderShow(String page, String bookId, String chapterId, boolean autoOrder) {
        trackShow(page, bookId, chapterId, autoOrder);
    }

    public void reportExpose(String page, String bookId, String chapterId, boolean autoOrder) {
        trackShow(page, bookId, chapterId, autoOrder);
    }

    /** An order page closed or left with back. */
    public void trackClose(String page, String bookId, String chapterId, boolean autoOrder) {
        send("order_page_close", "page", page, "bookId", bookId, "chapterId", chapterId, "autoOrder", autoOrder);
    }

    public void logOrderClose(String page, String bookId, String chapterId, boolean autoOrder) {
        trackClose(page, bookId, chapterId, autoOrder);
    }

    public void reportBackClick(String page, String bookId, String chapterId, boolean autoOrder) {
        trackClose(page, bookId, chapterId, autoOrder);
    }

    /** A button on an order page: its text as shown and its name ("解锁按钮"). */
    public void trackButtonClick(String page, String bookId, String chapterId, String buttonText, String buttonName, boolean autoOrder) {
        send("order_page_click", "page", page, "bookId", bookId, "chapterId", chapterId,
                "buttonText", buttonText, "buttonName", buttonName, "autoOrder", autoOrder);
    }

    public void reportClick(String page, String bookId, String chapterId, String buttonText, String buttonName, boolean autoOrder) {
        trackButtonClick(page, bookId, chapterId, buttonText, buttonName, autoOrder);
    }

    // ---- recharge items ----

    /** A recharge tier (or recharge activity) shown in the recharge list. */
    public void reportShow(String activityId, String activityTitle, String layerId, String id, String rechargeNum, String award, double payMoney) {
        send("recharge_item_show", "activityId", activityId, "activityTitle", activityTitle, "layerId", layerId,
                "id", id, "rechargeNum", rechargeNum, "award", award, "payMoney", payMoney);
    }

    public void reportRechargeShow(String activityId, String activityTitle, String layerId, String id, String rechargeNum, String award, double payMoney) {
        reportShow(activityId, activityTitle, layerId, id, rechargeNum, award, payMoney);
    }

    public void reportActivityExpose(String activityId, String activityTitle, String layerId, String id, String rechargeNum, String award, double payMoney) {
        reportShow(activityId, activityTitle, layerId, id, rechargeNum, award, payMoney);
    }

    /** A recharge tier (or recharge activity) tapped in the recharge list. */
    public void reportClick(String activityId, String activityTitle, String layerId, String id, String rechargeNum, String award, double payMoney) {
        send("recharge_item_click", "activityId", activityId, "activityTitle", activityTitle, "layerId", layerId,
                "id", id, "rechargeNum", rechargeNum, "award", award, "payMoney", payMoney);
    }

    public void reportRechargeClick(String activityId, String activityTitle, String layerId, String id, String rechargeNum, String award, double payMoney) {
        reportClick(activityId, activityTitle, layerId, id, rechargeNum, award, payMoney);
    }

    public void reportActivityClick(String activityId, String activityTitle, String layerId, String id, String rechargeNum, String award, double payMoney) {
        reportClick(activityId, activityTitle, layerId, id, rechargeNum, award, payMoney);
    }

    /** A recharge tier of the short-play order page shown; position is 1-based of itemCount. */
    public void logRechargeItemExposure(String itemId, String itemName, String chapterId, int chapterNumber, int position, int itemCount,
                                        boolean isVip, String activityId, String activityTitle, double payMoney, String operateId,
                                        String productId, String id, String rechargeNum, String award, String servicePeriod) {
        playLetItem("playlet_recharge_item_show", itemId, itemName, chapterId, chapterNumber, position, itemCount, isVip,
                activityId, activityTitle, payMoney, operateId, productId, id, rechargeNum, award, servicePeriod);
    }

    /** A recharge tier of the short-play order page tapped. */
    public void logRechargeItemClick(String itemId, String itemName, String chapterId, int chapterNumber, int position, int itemCount,
                                     boolean isVip, String activityId, String activityTitle, double payMoney, String operateId,
                                     String productId, String id, String rechargeNum, String award, String servicePeriod) {
        playLetItem("playlet_recharge_item_click", itemId, itemName, chapterId, chapterNumber, position, itemCount, isVip,
                activityId, activityTitle, payMoney, operateId, productId, id, rechargeNum, award, servicePeriod);
    }

    private static void playLetItem(String event, String itemId, String itemName, String chapterId, int chapterNumber, int position,
                                    int itemCount, boolean isVip, String activityId, String activityTitle, double payMoney,
                                    String operateId, String productId, String id, String rechargeNum, String award, String servicePeriod) {
        send(event, "itemId", itemId, "itemName", itemName, "chapterId", chapterId, "chapterNumber", chapterNumber,
                "position", position, "itemCount", itemCount, "isVip", isVip, "activityId", activityId,
                "activityTitle", activityTitle, "payMoney", payMoney, "operateId", operateId, "productId", productId,
                "id", id, "rechargeNum", rechargeNum, "award", award, "servicePeriod", servicePeriod);
    }

    // ---- subscription (VIP) items ----

    /** A subscription item shown; location is the list it sits in ("充值列表", "阅读器弹窗"). */
    public void reportShow(String pageId, String actSourceId, String actSourceName, double subMoney, String layerId, String groupId,
                           String czId, int amount, int dailyAward, String serviceCycle, String location) {
        subscribeItem("subscribe_item_show", pageId, actSourceId, actSourceName, subMoney, layerId, groupId, czId, amount,
                dailyAward, serviceCycle, location);
    }

    public void reportVipShow(String pageId, String actSourceId, String actSourceName, double subMoney, String layerId, String groupId,
                              String czId, int amount, int dailyAward, String serviceCycle, String location) {
        reportShow(pageId, actSourceId, actSourceName, subMoney, layerId, groupId, czId, amount, dailyAward, serviceCycle, location);
    }

    /** A subscription item tapped. */
    public void reportClick(String pageId, String actSourceId, String actSourceName, double subMoney, String layerId, String groupId,
                            String czId, int amount, int dailyAward, String serviceCycle, String location) {
        subscribeItem("subscribe_item_click", pageId, actSourceId, actSourceName, subMoney, layerId, groupId, czId, amount,
                dailyAward, serviceCycle, location);
    }

    public void reportVipClick(String pageId, String actSourceId, String actSourceName, double subMoney, String layerId, String groupId,
                               String czId, int amount, int dailyAward, String serviceCycle, String location) {
        reportClick(pageId, actSourceId, actSourceName, subMoney, layerId, groupId, czId, amount, dailyAward, serviceCycle, location);
    }

    private static void subscribeItem(String event, String pageId, String actSourceId, String actSourceName, double subMoney,
                                      String layerId, String groupId, String czId, int amount, int dailyAward,
                                      String serviceCycle, String location) {
        send(event, "pageId", pageId, "actSourceId", actSourceId, "actSourceName", actSourceName, "subMoney", subMoney,
                "layerId", layerId, "groupId", groupId, "czId", czId, "amount", amount, "dailyAward", dailyAward,
                "serviceCycle", serviceCycle, "location", location);
    }

    /** The daily VIP award shown to a member (type 1) or redeemed (type 2). */
    public void reportVipAward(int type, int dailyAward, String serviceCycle) {
        send("vip_daily_award", "type", type, "dailyAward", dailyAward, "serviceCycle", serviceCycle);
    }

    public void reportRedeem(int type, int dailyAward, String serviceCycle) {
        reportVipAward(type, dailyAward, serviceCycle);
    }

    // ---- payment ----

    /**
     * A step of a running payment: status is the step (1 order started, 2 order failed, 3 pay
     * started, 4/5/6 order notice started/succeeded/failed), desc its text, type "vip" or
     * "product".
     */
    public void reportRechargeStatus(int status, double payMoney, String rechargeNum, String award, String desc, String type) {
        send("recharge_status", "status", status, "payMoney", payMoney, "rechargeNum", rechargeNum, "award", award,
                "desc", desc, "type", type);
    }

    public void reportPayStatus(int status, double payMoney, String rechargeNum, String award, String desc, String type) {
        reportRechargeStatus(status, payMoney, rechargeNum, award, desc, type);
    }

    /**
     * The result of a recharge: result is the result code, orderId the order number, googleCode
     * and errCode the store's and the server's error codes, time when it happened, rechargeType
     * the pay way, group "vip", "product" or "main".
     */
    public void reportRechargeResult(String bookId, int result, double amount, String orderId, String googleCode, String rechargeNum,
                                     String award, double price, String desc, String errCode, String time, String rechargeType, String group) {
        send("recharge_result", "bookId", bookId, "result", result, "amount", amount, "orderId", orderId,
                "googleCode", googleCode, "rechargeNum", rechargeNum, "award", award, "price", price, "desc", desc,
                "errCode", errCode, "time", time, "rechargeType", rechargeType, "group", group);
    }

    public void report(String bookId, int result, double amount, String orderId, String googleCode, String rechargeNum,
                       String award, double price, String desc, String errCode, String time, String rechargeType, String group) {
        reportRechargeResult(bookId, result, amount, orderId, googleCode, rechargeNum, award, price, desc, errCode, time, rechargeType, group);
    }

    public void reportPayDetail(String bookId, int result, double amount, String orderId, String googleCode, String rechargeNum,
                                String award, double price, String desc, String errCode, String time, String rechargeType, String group) {
        reportRechargeResult(bookId, result, amount, orderId, googleCode, rechargeNum, award, price, desc, errCode, time, rechargeType, group);
    }

    public void reportRechargeDetail(String bookId, int result, double amount, String orderId, String googleCode, String rechargeNum,
                                     String award, double price, String desc, String errCode, String time, String rechargeType, String group) {
        reportRechargeResult(bookId, result, amount, orderId, googleCode, rechargeNum, award, price, desc, errCode, time, rechargeType, group);
    }

    /**
     * The result of a VIP (subscription) order: priceId and planId (or item and product id) name
     * what was bought, orderType the kind ("普通VIP", "短剧订阅").
     */
    public void reportPayOrder(String bookId, int result, double amount, String orderId, int rechargeNum, int award, String priceId,
                               String planId, String activityId, String activityTitle, String servicePeriod, String orderType) {
        send("vip_order_result", "bookId", bookId, "result", result, "amount", amount, "orderId", orderId,
                "rechargeNum", rechargeNum, "award", award, "priceId", priceId, "planId", planId,
                "activityId", activityId, "activityTitle", activityTitle, "servicePeriod", servicePeriod, "orderType", orderType);
    }

    public void reportOrderResult(String bookId, int result, double amount, String orderId, int rechargeNum, int award, String priceId,
                                  String planId, String activityId, String activityTitle, String servicePeriod, String orderType) {
        reportPayOrder(bookId, result, amount, orderId, rechargeNum, award, priceId, planId, activityId, activityTitle, servicePeriod, orderType);
    }

    /** The result of buying a subscription item from the recharge list. */
    public void reportSubscribeResult(String pageId, String actSourceId, String actSourceName, String orderId, int result, double price,
                                      String layerId, String groupId, String productId, String czId, int amount, int dailyAward,
                                      String serviceCycle, String subscribeType, String location, String desc, String errCode,
                                      String googleCode, String rechargeType) {
        send("subscribe_result", "pageId", pageId, "actSourceId", actSourceId, "actSourceName", actSourceName,
                "orderId", orderId, "result", result, "price", price, "layerId", layerId, "groupId", groupId,
                "productId", productId, "czId", czId, "amount", amount, "dailyAward", dailyAward,
                "serviceCycle", serviceCycle, "subscribeType", subscribeType, "location", location, "desc", desc,
                "errCode", errCode, "googleCode", googleCode, "rechargeType", rechargeType);
    }

    // ---- e-mail feedback dialog ----

    public void reportShow(String layerId, String actSourceId) {
        send("email_feedback_show", "layerId", layerId, "actSourceId", actSourceId);
    }

    public void reportClose(String layerId, String actSourceId) {
        send("email_feedback_close", "layerId", layerId, "actSourceId", actSourceId);
    }

    public void reportEmailSubmitSuccess(String layerId, String actSourceId) {
        send("email_feedback_submit_success", "layerId", layerId, "actSourceId", actSourceId);
    }

    public void reportEmailSuccess(String layerId, String actSourceId) {
        reportEmailSubmitSuccess(layerId, actSourceId);
    }

    public void reportEmailSubmitFail(String layerId, String actSourceId) {
        send("email_feedback_submit_fail", "layerId", layerId, "actSourceId", actSourceId);
    }

    public void reportEmailFail(String layerId, String actSourceId) {
        reportEmailSubmitFail(layerId, actSourceId);
    }
}
