/*
 * Answers payment actions by name from pay.json data, keeping coupons, placed orders, spent
 * purchase tokens and consumption records in memory, while coins, vouchers and the VIP fields live
 * in the server's shared user map. An order has to be placed with createOrder before orderNotify
 * can grant it: the notification finds the order by the purchase's orderNum, checks its user,
 * product sku and token, marks it granted, then credits coins (plus a coupon's bonus) or VIP days.
 * The summary and per-book consumption queries first add the chapters bought since the last such
 * query to the records, as one record per book per query, so a chapter bought elsewhere shows up
 * only after one of them.
 */
package server;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static server.StubServer.list;
import static server.StubServer.map;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.readJson;
import static server.StubServer.str;

/**
 * Stand-in server part for payments (pay.json): the recharge page (coin products, subscription
 * plans, the user's coupons and balance), the VIP page, orders and their notification (a store
 * purchase is granted only when it matches an order this server placed, once, and offers the
 * email award while the user has given no email), the user's coupons, and the consumption
 * records, made from the purchase history and the chapters bought.
 */
class PayArea implements StubServer.Area {
    private static final int COUPON_PAGE = 10;
    private static final int CONSUME_PAGE = 20;

    private final StubServer server;
    private final Map<String, Object> config;
    private final List<Map<String, Object>> coupons = new ArrayList<>();
    /** Orders by number: kind (coins, vip, sub), item, user, coupon, state, purchase token. */
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final Set<String> usedTokens = new HashSet<>();
    /** Chapter purchases, oldest first: consume_id, book_id, book_name, book_type, time, chapters. */
    private final List<Map<String, Object>> consumes = new ArrayList<>();
    /** The bought chapters ("bookId/chapterId") already in the consumption records. */
    private final Set<String> recordedChapters = new HashSet<>();
    private int orderCount;

    PayArea(StubServer server, File dataDir) throws IOException {
        this.server = server;
        config = readJson(dataDir, "pay.json");
        for (Object coupon : list(config.get("coupons"))) {
            coupons.add(new LinkedHashMap<>(map(coupon)));
        }
        for (Object purchase : list(config.get("purchase_history"))) {
            consumes.add(map(purchase));
        }
    }

    @Override
    public Map<String, Object> answer(String action, Map<String, Object> params) {
        switch (action) {
            case "getRechargeList":
                return rechargeList(params);
            case "getVipOpenList":
                return vipOpenList(params);
            case "getVipReward":
                return vipReward(params);
            case "createOrder":
                return createOrder(params);
            case "orderNotify":
                return orderNotify(params);
            case "getCouponList":
                return couponList(params);
            case "getConsumeSum":
                return consumeSum(params);
            case "getConsumeSecond":
                return consumeSecond(params);
            case "getConsumeThird":
                return consumeThird(params);
            default:
                return null;
        }
    }

    private String coinUnit() {
        return str(config.get("coin_unit"));
    }

    private Map<String, Object> rechargeList(Map<String, Object> params) {
        // Products in groups, in the order the groups first appear; no group is "Google Play".
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (Object p : list(config.get("products"))) {
            Map<String, Object> product = new LinkedHashMap<>(map(p));
            String group = str(product.remove("group"));
            List<Object> products = groups.computeIfAbsent(group.isEmpty() ? "Google Play" : group, k -> new ArrayList<>());
            product.remove("sku");
            product.put("type", "GOOGLE_PAY_V3");
            product.put("recharge_type", 1L);
            product.put("is_selected", products.isEmpty());
            products.add(product);
        }
        List<Object> rechargeList = new ArrayList<>();
        for (Map.Entry<String, List<Object>> group : groups.entrySet()) {
            rechargeList.add(obj("name", group.getKey(), "recharge_money_list", group.getValue()));
        }
        List<Object> items = new ArrayList<>();
        for (Object i : list(config.get("subscribe_items"))) {
            Map<String, Object> item = new LinkedHashMap<>(map(i));
            item.remove("sku");
            items.add(item);
        }
        List<Object> usable = new ArrayList<>();
        List<Object> unusable = new ArrayList<>();
        for (Map<String, Object> coupon : coupons) {
            (num(coupon.get("status")) == 0 ? usable : unusable).add(couponEntry(coupon));
        }
        return obj("status", 0L, "need_login", !AccountArea.loggedIn(params),
                "recharge_list", rechargeList,
                "subscribe_conf", obj("items", items, "sub_rule", str(config.get("sub_rule"))),
                "sub_tips", str(config.get("sub_tips")),
                "usable_coupons", usable, "unusable_coupons", unusable,
                "remain", num(server.user.get("coins")), "r_unit", coinUnit(),
                "vouchers", num(server.user.get("vouchers")), "v_unit", str(config.get("voucher_unit")));
    }

    private static Map<String, Object> couponEntry(Map<String, Object> coupon) {
        Map<String, Object> entry = new LinkedHashMap<>(coupon);
        entry.remove("min_recharge");
        String state = num(coupon.get("status")) == 1 ? "Used" : num(coupon.get("status")) == 2 ? "Expired" : "";
        entry.put("status", state);
        return entry;
    }

    private Map<String, Object> vipOpenList(Map<String, Object> params) {
        boolean vip = num(server.user.get("vip")) == 1;
        List<Object> plans = new ArrayList<>();
        for (Object p : list(config.get("vip_plans"))) {
            Map<String, Object> plan = new LinkedHashMap<>(map(p));
            plan.remove("sku");
            plan.put("type", "GOOGLE_PAY_V3");
            plan.put("is_ordered", vip && str(plan.get("id")).equals(str(server.user.get("vip_plan"))));
            plans.add(plan);
        }
        boolean awardTaken = false;
        Map<String, Object> userInfo = server.answer("getUserInfo", params);
        if (userInfo != null) {
            awardTaken = num(map(userInfo.get("subscribe_info")).get("has_received")) == 1;
        }
        return obj("status", 0L, "vip_list", plans, "vip_book_list", new ArrayList<>(),
                "award", str(config.get("vip_award")), "is_vip_award", awardTaken, "vip_desc", str(config.get("vip_desc")));
    }

    /**
     * The daily VIP award, given by the account part ("receiveVipAward"): status 0 with the
     * vouchers given, else its message.
     */
    private Map<String, Object> vipReward(Map<String, Object> params) {
        long before = num(server.user.get("vouchers"));
        Map<String, Object> answer = server.answer("receiveVipAward", params);
        if (answer == null) {
            return obj("code", 1L, "msg", "The award is not available");
        }
        long status = num(answer.get("status"));
        return obj("code", 0L, "status", status, "award", num(server.user.get("vouchers")) - before, "msg", str(answer.get("message")));
    }

    /**
     * Places an order for a coin product (pay_way_type 1), a VIP plan (4) or a subscription (6):
     * the order number and the store product to buy.
     */
    private Map<String, Object> createOrder(Map<String, Object> params) {
        if (!AccountArea.loggedIn(params)) {
            return obj("pub_status", "10001", "rep_msg", "Please log in");
        }
        long payWay = num(params.get("pay_way_type"));
        String kind = payWay == 4 ? "vip" : payWay == 6 ? "sub" : "coins";
        String listName = payWay == 4 ? "vip_plans" : payWay == 6 ? "subscribe_items" : "products";
        String idKey = payWay == 6 ? "item_id" : "id";
        String productId = str(params.get("product_id"));
        Map<String, Object> item = null;
        for (Object candidate : list(config.get(listName))) {
            if (productId.equals(str(map(candidate).get(idKey)))) {
                item = map(candidate);
            }
        }
        if (item == null) {
            return obj("pub_status", "3001", "rep_msg", "No such product: " + productId);
        }
        String orderNum = "XO" + (100000 + ++orderCount);
        orders.put(orderNum, obj("order_num", orderNum, "kind", kind, "item", item, "user_id", str(params.get("user_id")),
                "coupon_id", str(map(params.get("extras")).get("coupon_id")), "state", "placed", "pay_way_type", payWay));
        return obj("pub_status", "0", "order_num", orderNum, "sku", str(item.get("sku")));
    }

    /**
     * Checks each store purchase against the order it names and grants the first that is right:
     * the order must be this server's, the user's, not granted yet, for the product bought, and the
     * purchase token new. A purchase already granted answers "5033" so the app closes it.
     */
    private Map<String, Object> orderNotify(Map<String, Object> params) {
        if (!AccountArea.loggedIn(params)) {
            return obj("pub_status", "10001", "rep_msg", "Please log in", "result", "0");
        }
        List<Object> purchases = list(params.get("purchases"));
        if (purchases.isEmpty()) {
            return obj("pub_status", "3000", "rep_msg", "No purchase", "result", "0");
        }
        Map<String, Object> purchase = map(purchases.get(0));
        Map<String, Object> info;
        try {
            info = Json.parseObject(str(purchase.get("resultInfo")));
        } catch (IllegalArgumentException e) {
            return obj("pub_status", "3004", "rep_msg", "Unreadable purchase", "result", "0");
        }
        String orderNum = str(purchase.get("orderNum"));
        String accountId = str(info.get("obfuscatedAccountId"));
        if (!accountId.isEmpty() && !accountId.equals(orderNum)) {
            return refuse(orderNum, "3005", "The purchase belongs to another order");
        }
        Map<String, Object> order = orders.get(orderNum);
        if (order == null) {
            return refuse(orderNum, "3002", "Unknown order");
        }
        if (!str(order.get("user_id")).equals(str(params.get("user_id")))) {
            return refuse(orderNum, "3006", "The order belongs to another user");
        }
        Map<String, Object> item = map(order.get("item"));
        if (!str(item.get("sku")).equals(str(info.get("productId")))) {
            return refuse(orderNum, "3003", "The purchase is for another product");
        }
        String token = str(info.get("purchaseToken"));
        if (token.isEmpty()) {
            return refuse(orderNum, "3004", "The purchase has no token");
        }
        if (usedTokens.contains(token) || "granted".equals(order.get("state"))) {
            return refuse(orderNum, "5033", "The purchase was granted before");
        }
        usedTokens.add(token);
        order.put("state", "granted");
        order.put("token", token);
        return grant(order, item);
    }

    private Map<String, Object> grant(Map<String, Object> order, Map<String, Object> item) {
        Map<String, Object> user = server.user;
        long coins = 0;
        long vouchers = 0;
        String kind = str(order.get("kind"));
        if ("coins".equals(kind)) {
            coins = num(item.get("recharge_num")) + useCoupon(str(order.get("coupon_id")), num(item.get("recharge_num")));
            vouchers = num(item.get("award"));
        } else {
            user.put("vip", 1L);
            user.put("vip_plan", "vip".equals(kind) ? str(item.get("id")) : "sub" + str(item.get("item_id")));
            // The VIP ends the plan's days after today, or after the end of a VIP still running.
            String end = str(user.get("vip_expired_time"));
            LocalDate from = end.isEmpty() || LocalDate.parse(end).isBefore(LocalDate.now()) ? LocalDate.now() : LocalDate.parse(end);
            user.put("vip_expired_time", from.plusDays(num(item.get("days"))).toString());
            coins = num(item.get("amount"));
            vouchers = num(item.get("source_num"));
        }
        user.put("coins", num(user.get("coins")) + coins);
        user.put("vouchers", num(user.get("vouchers")) + vouchers);
        Map<String, Object> answer = obj("pub_status", "0", "rep_msg", "", "result", "1", "order_num", order.get("order_num"),
                "remain", num(user.get("coins")), "r_unit", coinUnit(), "vouchers", num(user.get("vouchers")),
                "v_unit", str(config.get("voucher_unit")), "this_sum", coins, "this_vouchers", vouchers,
                "pay_way_type", String.valueOf(num(order.get("pay_way_type"))));
        if (str(user.get("email")).isEmpty()) {
            // Until the user gives an email, a purchase offers the award for one.
            Map<String, Object> award = map(config.get("email_award"));
            answer.put("email_award", num(award.get("vouchers")) + " " + str(config.get("voucher_unit")));
            answer.put("layer_id", str(award.get("layer_id")));
            answer.put("act_source_id", str(award.get("act_source_id")));
        }
        return answer;
    }

    /**
     * The coins a coupon adds to a recharge of rechargeNum coins, marking it used; 0 when the
     * coupon is missing, used, expired or the recharge too small for it.
     */
    private long useCoupon(String couponId, long rechargeNum) {
        for (Map<String, Object> coupon : coupons) {
            if (str(coupon.get("id")).equals(couponId) && num(coupon.get("status")) == 0
                    && rechargeNum >= num(coupon.get("min_recharge"))) {
                coupon.put("status", 1L);
                return num(coupon.get("price"));
            }
        }
        return 0;
    }

    private static Map<String, Object> refuse(String orderNum, String status, String message) {
        return obj("pub_status", status, "rep_msg", message, "result", "0", "order_num", orderNum);
    }

    private Map<String, Object> couponList(Map<String, Object> params) {
        if (!AccountArea.loggedIn(params)) {
            return obj("status", 1L, "msg", "Not logged in");
        }
        long status = num(params.get("status"));
        List<Object> matching = new ArrayList<>();
        for (Map<String, Object> coupon : coupons) {
            if (num(coupon.get("status")) == status) {
                matching.add(couponEntry(coupon));
            }
        }
        int page = (int) Math.max(1, num(params.get("page")));
        int from = Math.min((page - 1) * COUPON_PAGE, matching.size());
        int to = Math.min(from + COUPON_PAGE, matching.size());
        return obj("status", 0L, "coupons", new ArrayList<>(matching.subList(from, to)), "has_more", to < matching.size());
    }

    /**
     * Adds the chapters bought since the last look to the records, one purchase per book.
     */
    private void recordBoughtChapters() {
        Map<String, List<Object>> newChapters = new LinkedHashMap<>();
        for (String key : new TreeSet<>(server.boughtChapters)) {
            if (recordedChapters.add(key)) {
                String bookId = key.substring(0, key.indexOf('/'));
                String chapterId = key.substring(key.indexOf('/') + 1);
                Map<String, Object> book = server.findBook(bookId);
                String name = chapterId;
                for (Object c : book == null ? new ArrayList<>() : list(book.get("chapters"))) {
                    if (chapterId.equals(str(map(c).get("chapter_id")))) {
                        name = str(map(c).get("chapter_name"));
                    }
                }
                newChapters.computeIfAbsent(bookId, k -> new ArrayList<>()).add(obj("name", name, "cost", num(config.get("chapter_price"))));
            }
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        for (Map.Entry<String, List<Object>> entry : newChapters.entrySet()) {
            Map<String, Object> book = server.findBook(entry.getKey());
            consumes.add(obj("consume_id", "b" + (consumes.size() + 1), "book_id", entry.getKey(),
                    "book_name", book == null ? entry.getKey() : str(book.get("book_name")),
                    "book_type", book == null ? 1L : num(book.get("book_type")), "time", now, "chapters", entry.getValue()));
        }
    }

    private static long cost(Map<String, Object> consume) {
        long sum = 0;
        for (Object chapter : list(consume.get("chapters"))) {
            sum += num(map(chapter).get("cost"));
        }
        return sum;
    }

    private static <T> List<T> page(List<T> all, Object pageParam) {
        int page = (int) Math.max(1, num(pageParam));
        int from = Math.min((page - 1) * CONSUME_PAGE, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + CONSUME_PAGE, all.size())));
    }

    /** Each book with what was spent on it, the latest first. */
    private Map<String, Object> consumeSum(Map<String, Object> params) {
        if (!AccountArea.loggedIn(params)) {
            return obj("status", 1L, "msg", "Not logged in");
        }
        recordBoughtChapters();
        Map<String, Map<String, Object>> books = new LinkedHashMap<>();
        for (int i = consumes.size() - 1; i >= 0; i--) {
            Map<String, Object> consume = consumes.get(i);
            String bookId = str(consume.get("book_id"));
            Map<String, Object> sum = books.get(bookId);
            if (sum == null) {
                sum = obj("book_name", consume.get("book_name"), "cover_wap", server.baseUrl() + "cover/" + bookId + ".png",
                        "last_consume_time", consume.get("time"), "next_id", bookId, "book_type", num(consume.get("book_type")), "total", 0L);
                books.put(bookId, sum);
            }
            sum.put("total", num(sum.get("total")) + cost(consume));
        }
        List<Object> entries = new ArrayList<>();
        for (Map<String, Object> sum : books.values()) {
            sum.put("consume_sum", num(sum.remove("total")) + " " + coinUnit());
            entries.add(sum);
        }
        return obj("status", 0L, "consume_sum_beans", page(entries, params.get("page")));
    }

    /** One book's purchases, the latest first. */
    private Map<String, Object> consumeSecond(Map<String, Object> params) {
        if (!AccountArea.loggedIn(params)) {
            return obj("status", 1L, "msg", "Not logged in");
        }
        recordBoughtChapters();
        String bookId = str(params.get("next_id"));
        List<Object> entries = new ArrayList<>();
        for (int i = consumes.size() - 1; i >= 0; i--) {
            Map<String, Object> consume = consumes.get(i);
            if (!bookId.equals(str(consume.get("book_id")))) {
                continue;
            }
            List<Object> chapters = list(consume.get("chapters"));
            String name = chapters.size() == 1 ? str(map(chapters.get(0)).get("name"))
                    : chapters.size() + " chapters: " + str(map(chapters.get(0)).get("name"));
            entries.add(obj("book_id", bookId, "consume_id", consume.get("consume_id"), "consume_sum", "-" + cost(consume) + " " + coinUnit(),
                    "name", name, "time", consume.get("time")));
        }
        return obj("status", 0L, "consume_second_beans", page(entries, params.get("page")));
    }

    /** The chapters one purchase bought. */
    private Map<String, Object> consumeThird(Map<String, Object> params) {
        if (!AccountArea.loggedIn(params)) {
            return obj("status", 1L, "msg", "Not logged in");
        }
        String consumeId = str(params.get("consume_id"));
        List<Object> entries = new ArrayList<>();
        for (Map<String, Object> consume : consumes) {
            if (consumeId.equals(str(consume.get("consume_id")))) {
                for (Object c : list(consume.get("chapters"))) {
                    Map<String, Object> chapter = map(c);
                    entries.add(obj("name", chapter.get("name"), "consume_sum", "-" + num(chapter.get("cost")) + " " + coinUnit(),
                            "time", consume.get("time")));
                }
            }
        }
        return obj("status", 0L, "consume_third_beans", page(entries, params.get("page")));
    }
}
