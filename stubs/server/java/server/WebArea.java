package server;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.list;
import static server.StubServer.map;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.readJson;
import static server.StubServer.str;

/**
 * Stand-in server part for the web pages and the short dramas (playlets.json): the short dramas
 * are served by id like books (detail, episode list and episodes through BookArea; left out of the
 * store's lists but for the templets that name them); an episode's content is the JSON of its
 * video sources. An episode's order (the
 * order page of OrderArea) comes with the products the unlock page sells (pay.json's coin products
 * and VIP plans) and the day's rewarded-ad unlocks (ads.json's allowance and the rewards granted
 * today). The pages shown in dialogs are recorded when the app reports them.
 */
class WebArea implements StubServer.Area {
    private final StubServer server;
    private final Map<String, Object> config;
    private final Map<String, Object> pay;
    private final OrderArea orders;
    private final AdsArea ads;
    /** Pages the app reported as shown, oldest first. */
    private final List<String> shownPages = new ArrayList<>();

    WebArea(StubServer server, File dataDir, OrderArea orders, AdsArea ads) throws IOException {
        this.server = server;
        this.orders = orders;
        this.ads = ads;
        config = readJson(dataDir, "playlets.json");
        pay = readJson(dataDir, "pay.json");
        for (Object p : list(config.get("playlets"))) {
            Map<String, Object> playlet = new LinkedHashMap<>(map(p));
            List<Object> chapters = new ArrayList<>();
            for (Object e : list(playlet.remove("episodes"))) {
                Map<String, Object> episode = new LinkedHashMap<>(map(e));
                episode.put("content", Json.write(sources(episode)));
                chapters.add(episode);
            }
            playlet.put("chapters", chapters);
            server.unlistedBooks.add(playlet);
        }
    }

    /** An episode's video sources, under this server's /video/. */
    private Map<String, Object> sources(Map<String, Object> episode) {
        String base = server.baseUrl() + "video/" + str(episode.get("chapter_id"));
        return obj("mp4", base + ".mp4", "mp4720p", base + "_720p.mp4", "m3u8", base + ".m3u8", "m3u8720p", base + "_720p.m3u8",
                "chapter_img", server.baseUrl() + "cover/" + str(episode.get("chapter_id")) + ".png", "duration", num(episode.get("duration")));
    }

    @Override
    public Map<String, Object> answer(String action, Map<String, Object> params) {
        switch (action) {
            case "getSingleOrder":
                return playletOrder(params);
            case "reportUrl":
                return reportUrl(str(params.get("url")));
            default:
                return null;
        }
    }

    private boolean isPlaylet(String bookId) {
        Map<String, Object> book = server.findBook(bookId);
        return book != null && num(book.get("book_type")) == 3;
    }

    /**
     * A short drama's episode order: the order page with the products to buy, the day's ad unlocks
     * and those already watched today. Other books' orders are OrderArea's alone.
     */
    private Map<String, Object> playletOrder(Map<String, Object> params) {
        if (!isPlaylet(str(params.get("book_id")))) {
            return null;
        }
        Map<String, Object> order = orders.answer("getSingleOrder", params);
        if (order == null || num(order.get("status")) != 0) {
            return order;
        }
        List<Object> products = new ArrayList<>();
        for (Object p : list(pay.get("vip_plans"))) {
            Map<String, Object> plan = map(p);
            products.add(obj("id", plan.get("id"), "name", plan.get("price_cur"), "product_id", plan.get("plan_id"),
                    "money_type", "vip", "vip_type", num(map(config.get("vip_type_by_plan_days")).get(str(plan.get("days")))),
                    "pay_money", Double.parseDouble(str(plan.get("price"))), "tips_tr", plan.get("discount"),
                    "is_selected", products.isEmpty()));
        }
        for (Object p : list(pay.get("products"))) {
            Map<String, Object> product = new LinkedHashMap<>(map(p));
            product.remove("sku");
            product.put("money_type", "coins");
            product.put("product_id", product.get("id"));
            product.put("is_selected", products.isEmpty());
            products.add(product);
        }
        order.put("recharge_list", products);
        order.put("watch_ad_day_count", (long) ads.rewardsPerDay);
        order.put("can_watch_ad_count", (long) ads.rewardsToday());
        order.put("count_down", 0L);
        order.put("vip_desc", str(config.get("vip_desc")));
        order.put("validity", num(config.get("validity")));
        return order;
    }

    private Map<String, Object> reportUrl(String url) {
        if (url.isEmpty()) {
            return obj("status", 1L, "msg", "No url");
        }
        shownPages.add(url);
        return obj("status", 0L, "shown", (long) shownPages.size());
    }
}
