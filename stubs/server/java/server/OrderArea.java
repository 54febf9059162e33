package server;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.list;
import static server.StubServer.map;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.readJson;
import static server.StubServer.str;

/**
 * Stand-in server part for chapter orders (order.json, prices from pay.json): the order page of
 * one paid chapter, the batches offered from a chapter on, and paying chapters from the user's
 * balance (vouchers first, then coins), which makes them bought (shared with the other parts).
 * A batch of lot_discount_from chapters or more costs lot_discount_percent less. A book's unlock
 * offer gives one chapter free once all its tasks are claimed. Staying on after leaving a book's
 * order page is rewarded once per book with retain_reward_vouchers vouchers.
 */
class OrderArea implements StubServer.Area {
    private final StubServer server;
    private final Map<String, Object> pay;
    private final Map<String, Object> config;
    private int orderCount;
    /** Task id to its status: 0 to do, 1 done with the reward to claim, 2 claimed. */
    private final Map<String, Long> taskStatus = new HashMap<>();
    /** The books whose order-retain reward was given. */
    private final Set<String> retainRewards = new HashSet<>();
    /** The offers whose free chapter was read. */
    private final Set<String> usedOffers = new HashSet<>();

    OrderArea(StubServer server, File dataDir) throws IOException {
        this.server = server;
        pay = readJson(dataDir, "pay.json");
        config = readJson(dataDir, "order.json");
    }

    @Override
    public Map<String, Object> answer(String action, Map<String, Object> params) {
        switch (action) {
            case "getSingleOrder":
                return singleOrder(str(params.get("book_id")), str(params.get("chapter_id")));
            case "getLotOrder":
                return lotOrder(str(params.get("book_id")), str(params.get("chapter_id")));
            case "payOrder":
                return payOrder(params);
            case "requestUnlockTask":
                return unlockTasks(str(params.get("conf_id")), str(params.get("book_id")), str(params.get("chapter_id")));
            case "handleUnlockTask":
                return handleTask(str(params.get("task_id")), num(params.get("action")));
            case "getUserGrowReward":
                return retainReward(str(params.get("type")), str(params.get("book_id")));
            default:
                return null;
        }
    }

    private long price() {
        return num(pay.get("chapter_price"));
    }

    private long balance() {
        return num(server.user.get("coins")) + num(server.user.get("vouchers"));
    }

    /** The cost of count chapters bought together. */
    private long cost(int count) {
        long full = price() * count;
        return count >= num(config.get("lot_discount_from")) ? full - full * num(config.get("lot_discount_percent")) / 100 : full;
    }

    /**
     * The chapters still to be bought from the given one on, in book order; null when the book
     * has no such chapter.
     */
    private List<Map<String, Object>> toBuyFrom(Map<String, Object> book, String chapterId) {
        List<Object> chapters = list(book.get("chapters"));
        int start = -1;
        for (int i = 0; i < chapters.size(); i++) {
            if (chapterId.equals(str(map(chapters.get(i)).get("chapter_id")))) {
                start = i;
            }
        }
        if (start < 0) {
            return null;
        }
        List<Map<String, Object>> result = new ArrayList<>();
        String bookId = str(book.get("book_id"));
        for (int i = start; i < chapters.size(); i++) {
            if (server.needsBuying(bookId, map(chapters.get(i)))) {
                result.add(map(chapters.get(i)));
            }
        }
        return result;
    }

    private Map<String, Object> singleOrder(String bookId, String chapterId) {
        Map<String, Object> book = server.findBook(bookId);
        List<Map<String, Object>> toBuy = book == null ? null : toBuyFrom(book, chapterId);
        if (toBuy == null || toBuy.isEmpty() || !chapterId.equals(str(toBuy.get(0).get("chapter_id")))) {
            return obj("status", 1L, "msg", "The chapter needs no order");
        }
        Map<String, Object> chapter = toBuy.get(0);
        boolean enough = balance() >= price();
        Map<String, Object> page = obj("action", enough ? "1" : "4", "action_tips", enough ? "Buy now" : "Not enough balance, recharge",
                "book_name", str(book.get("book_name")), "chapter_id", chapterId, "chapter_name", str(chapter.get("chapter_name")),
                "price", String.valueOf(price()), "price_unit", str(pay.get("coin_unit")), "unit", str(pay.get("coin_unit")),
                "remain", num(server.user.get("coins")), "r_unit", str(pay.get("coin_unit")),
                "vouchers", num(server.user.get("vouchers")), "v_unit", str(pay.get("voucher_unit")),
                "lots_discount_tips", toBuy.size() > 1 ? "Buy " + toBuy.size() + " chapters at once" : "Buy in a batch");
        Map<String, Object> offer = offer("book_id", bookId);
        if (offer != null) {
            String confId = str(offer.get("conf_id"));
            boolean used = usedOffers.contains(confId);
            page.put("open_obj", obj("conf_id", confId, "type", 1L, "time", 0L,
                    "unlock_status", used ? 2L : unclaimed(offer) == 0 ? 1L : 0L,
                    "unlock_tips", str(offer.get("used_tips")), "free_read_tips", str(offer.get("free_read_tips"))));
        }
        return obj("status", 0L, "book_id", bookId, "order_page", page, "preload_num", 0L);
    }

    private Map<String, Object> lotOrder(String bookId, String chapterId) {
        Map<String, Object> book = server.findBook(bookId);
        List<Map<String, Object>> toBuy = book == null ? null : toBuyFrom(book, chapterId);
        if (toBuy == null || toBuy.isEmpty()) {
            return obj("status", 1L, "msg", "No chapters to order");
        }
        // each size that fits, and all that are left when that is fewer than the largest size
        List<Long> sizes = new ArrayList<>();
        for (Object size : list(config.get("lot_sizes"))) {
            if (num(size) <= toBuy.size()) {
                sizes.add(num(size));
            }
        }
        if (!sizes.contains((long) toBuy.size())) {
            sizes.add((long) toBuy.size());
        }
        List<Object> lots = new ArrayList<>();
        for (long size : sizes) {
            long cost = cost((int) size);
            boolean enough = balance() >= cost;
            lots.add(obj("action", enough ? "1" : "3", "action_tips", enough ? "Buy " + size + " chapters" : "Not enough balance, recharge",
                    "after_num", size, "tips", size + " chapters",
                    "discount_tips", cost < price() * size ? num(config.get("lot_discount_percent")) + "% off" : "",
                    "discount_price", cost + " " + str(pay.get("coin_unit"))));
        }
        return obj("status", 0L, "lot_order_beans", lots, "lots_tips_type", 1L, "price", String.valueOf(price()),
                "remain", num(server.user.get("coins")), "unit", str(pay.get("coin_unit")), "r_unit", str(pay.get("coin_unit")),
                "vouchers", num(server.user.get("vouchers")), "v_unit", str(pay.get("voucher_unit")),
                "start_chapter", str(toBuy.get(0).get("chapter_name")));
    }

    /**
     * Pays after_num chapters (1 when not given) to be bought from chapter_id on: vouchers are
     * spent first, then coins. Answers like an order notification: pub_status "0" and result "1"
     * with the balance after it, else the reason.
     */
    private Map<String, Object> payOrder(Map<String, Object> params) {
        if (!AccountArea.loggedIn(params)) {
            return obj("pub_status", "10001", "rep_msg", "Please log in", "result", "0");
        }
        String bookId = str(params.get("book_id"));
        String chapterId = str(params.get("chapter_id"));
        if (num(params.get("after_num")) <= 1 && server.boughtChapters.contains(bookId + "/" + chapterId)) {
            // Already unlocked (e.g. by an ad reward): nothing more is charged.
            return paid(0L, new ArrayList<Object>(java.util.Collections.singletonList(chapterId)));
        }
        Map<String, Object> book = server.findBook(bookId);
        List<Map<String, Object>> toBuy = book == null ? null : toBuyFrom(book, str(params.get("chapter_id")));
        if (toBuy == null || toBuy.isEmpty()) {
            return obj("pub_status", "4002", "rep_msg", "Nothing to buy", "result", "0");
        }
        int count = (int) Math.max(1, Math.min(num(params.get("after_num")), toBuy.size()));
        Map<String, Object> offer = offer("book_id", bookId);
        boolean free = count == 1 && offer != null && unclaimed(offer) == 0 && usedOffers.add(str(offer.get("conf_id")));
        long cost = free ? 0 : cost(count);
        if (balance() < cost) {
            return obj("pub_status", "4001", "rep_msg", "Not enough balance", "result", "0");
        }
        long vouchers = num(server.user.get("vouchers"));
        long fromVouchers = Math.min(vouchers, cost);
        server.user.put("vouchers", vouchers - fromVouchers);
        server.user.put("coins", num(server.user.get("coins")) - (cost - fromVouchers));
        List<Object> bought = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String boughtId = str(toBuy.get(i).get("chapter_id"));
            server.boughtChapters.add(bookId + "/" + boughtId);
            bought.add(boughtId);
        }
        return paid(cost, bought);
    }

    /** A paid order's answer: the balance after it, what it cost and the chapters it unlocked. */
    private Map<String, Object> paid(long cost, List<Object> chapters) {
        return obj("pub_status", "0", "rep_msg", "", "result", "1", "order_num", "PO" + (100000 + ++orderCount),
                "remain", num(server.user.get("coins")), "r_unit", str(pay.get("coin_unit")),
                "vouchers", num(server.user.get("vouchers")), "v_unit", str(pay.get("voucher_unit")),
                "this_sum", cost, "chapters", chapters);
    }

    /** The unlock offer whose field key (book_id, conf_id) has the value, or null. */
    private Map<String, Object> offer(String key, String value) {
        for (Object offer : list(config.get("unlock_offers"))) {
            if (value.equals(str(map(offer).get(key)))) {
                return map(offer);
            }
        }
        return null;
    }

    /** How many of the offer's tasks are not claimed yet. */
    private int unclaimed(Map<String, Object> offer) {
        int count = 0;
        for (Object task : list(offer.get("tasks"))) {
            if (taskStatus.getOrDefault(str(map(task).get("id")), 0L) != 2L) {
                count++;
            }
        }
        return count;
    }

    /**
     * The offer's tasks with their status; the free time left shrinks with each task claimed.
     */
    private Map<String, Object> unlockTasks(String confId, String bookId, String chapterId) {
        Map<String, Object> offer = offer("conf_id", confId);
        Map<String, Object> book = server.findBook(bookId);
        if (offer == null || book == null) {
            return obj("status", 1L, "msg", "No such offer");
        }
        String chapterName = "";
        for (Object c : list(book.get("chapters"))) {
            if (chapterId.equals(str(map(c).get("chapter_id")))) {
                chapterName = str(map(c).get("chapter_name"));
            }
        }
        List<Object> tasks = list(offer.get("tasks"));
        List<Object> entries = new ArrayList<>();
        for (Object t : tasks) {
            Map<String, Object> task = new java.util.LinkedHashMap<>(map(t));
            task.put("status", taskStatus.getOrDefault(str(task.get("id")), 0L));
            if (!str(task.get("url")).isEmpty()) {
                task.put("url", server.baseUrl() + str(task.get("url")));
            }
            entries.add(task);
        }
        long total = num(offer.get("total_time"));
        return obj("status", 0L, "chapter_name", chapterName, "task_list", entries,
                "time", tasks.isEmpty() ? 0L : total * unclaimed(offer) / tasks.size(), "total_time", total);
    }

    /**
     * Action 3 marks a task done (its reward to claim), action 2 claims it; a link task (type 4)
     * is done and claimed at once when its link was opened.
     */
    private Map<String, Object> handleTask(String taskId, long action) {
        for (Object offer : list(config.get("unlock_offers"))) {
            for (Object t : list(map(offer).get("tasks"))) {
                Map<String, Object> task = map(t);
                if (!taskId.equals(str(task.get("id")))) {
                    continue;
                }
                long status = taskStatus.getOrDefault(taskId, 0L);
                if (action == 3 && status == 0) {
                    taskStatus.put(taskId, 1L);
                } else if (action == 2 && (status == 1 || num(task.get("type")) == 4)) {
                    taskStatus.put(taskId, 2L);
                } else {
                    return obj("status", 1L, "msg", "The task cannot do that now");
                }
                return obj("status", 0L);
            }
        }
        return obj("status", 1L, "msg", "No such task");
    }

    /**
     * The growth reward of type "10" (staying on after leaving an order page): vouchers, once per
     * book.
     */
    private Map<String, Object> retainReward(String type, String bookId) {
        if (!"10".equals(type) || server.findBook(bookId) == null) {
            return obj("status", 1L, "message", "No such reward");
        }
        if (!retainRewards.add(bookId)) {
            return obj("status", 2L, "message", "The reward was given before");
        }
        long award = num(config.get("retain_reward_vouchers"));
        server.user.put("vouchers", num(server.user.get("vouchers")) + award);
        return obj("status", 0L, "award", award, "unit", str(pay.get("voucher_unit")));
    }
}
