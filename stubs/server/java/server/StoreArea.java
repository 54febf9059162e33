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
 * Stand-in server part: the book store's channels, its standalone pages (the VIP store among
 * them), second-level templet pages and the free areas, from store.json. Each answer is one page
 * of templets; a templet's "books" (book ids) become items made from the server's books, so
 * tapping one opens that book. Each page ends with an ld0 templet whose action URL asks for the
 * next page (empty on the last page).
 */
class StoreArea implements StubServer.Area {
    private final StubServer server;
    private final Map<String, Object> store;

    StoreArea(StubServer server, File dataDir) throws IOException {
        this.server = server;
        store = readJson(dataDir, "store.json");
    }

    @Override
    public Map<String, Object> answer(String action, Map<String, Object> params) {
        switch (action) {
            case "getChannelTemplets":
                return channel(str(params.get("channel_id")), page(params));
            case "getStorePage":
                return storePage("6".equals(str(params.get("type"))) ? "vip" : str(params.get("id")), page(params));
            case "getSecondTemplets":
                return secondTemplets(str(params.get("channel_id")), str(params.get("section_id")));
            case "getFreeArea":
                return freeArea(str(params.get("id")), page(params));
            default:
                return null;
        }
    }

    private static int page(Map<String, Object> params) {
        return (int) Math.max(1, num(params.get("page")));
    }

    /**
     * A channel's page; without a channel id, the first channel's first page led by the list of
     * channels (a pd0 templet).
     */
    private Map<String, Object> channel(String channelId, int page) {
        Map<String, Object> home = map(store.get("store"));
        List<Object> channels = list(home.get("channels"));
        if (channels.isEmpty()) {
            return obj("status", 0L, "section", new ArrayList<>());
        }
        Map<String, Object> channel = channelId.isEmpty() ? map(channels.get(0)) : find(channels, channelId);
        if (channel == null) {
            return obj("status", 1L, "msg", "no channel " + channelId, "section", new ArrayList<>());
        }
        List<Object> section = new ArrayList<>();
        if (channelId.isEmpty()) {
            List<Object> tabs = new ArrayList<>();
            for (Object c : channels) {
                Map<String, Object> tab = map(c);
                tabs.add(obj("id", tab.get("id"), "title", tab.get("title"), "type", tab.get("type"),
                        "action", obj("type", "", "url", str(tab.get("url")))));
            }
            section.add(obj("id", home.get("id"), "type", "pd0", "title", "", "items", tabs));
        }
        String next = "api/getChannelTemplets?channel_id=" + channel.get("id") + "&page=" + (page + 1);
        section.addAll(pageOf(list(channel.get("pages")), page, next));
        return obj("status", 0L, "section", section);
    }

    /** A standalone store page; without an id, the store's first channel. */
    private Map<String, Object> storePage(String id, int page) {
        List<Object> channels = list(map(store.get("store")).get("channels"));
        if (id.isEmpty() && !channels.isEmpty()) {
            return channel(str(map(channels.get(0)).get("id")), page);
        }
        Map<String, Object> storePage = map(map(store.get("pages")).get(id));
        if (storePage.isEmpty()) {
            return obj("status", 1L, "msg", "no page " + id, "section", new ArrayList<>());
        }
        String next = "api/getStorePage?id=" + id + "&page=" + (page + 1);
        return obj("status", 0L, "title", storePage.get("title"), "section", pageOf(list(storePage.get("pages")), page, next));
    }

    /** The templet sectionId of a channel, on a page of its own. */
    private Map<String, Object> secondTemplets(String channelId, String sectionId) {
        Map<String, Object> channel = find(list(map(store.get("store")).get("channels")), channelId);
        List<Object> section = new ArrayList<>();
        if (channel != null) {
            for (Object p : list(channel.get("pages"))) {
                for (Object t : list(p)) {
                    if (sectionId.equals(str(map(t).get("id")))) {
                        section.add(templet(map(t)));
                    }
                }
            }
        }
        return obj("status", 0L, "section", section);
    }

    private Map<String, Object> freeArea(String id, int page) {
        Map<String, Object> area = map(map(store.get("free_areas")).get(id));
        if (area.isEmpty()) {
            return obj("status", 1L, "msg", "no free area " + id, "section", new ArrayList<>());
        }
        String next = "api/getFreeArea?id=" + id + "&page=" + (page + 1);
        return obj("status", 0L, "section", pageOf(list(area.get("pages")), page, next));
    }

    /** The templets of page (from 1), then the next-page templet. Past the last page: none. */
    private List<Object> pageOf(List<Object> pages, int page, String nextUrl) {
        List<Object> section = new ArrayList<>();
        if (page > pages.size()) {
            return section;
        }
        for (Object t : list(pages.get(page - 1))) {
            section.add(templet(map(t)));
        }
        section.add(obj("id", "next_" + page, "type", "ld0", "title", "",
                "action", obj("type", "", "url", page < pages.size() ? nextUrl : "")));
        return section;
    }

    /** A templet as the app reads it: its "books" become book items, its "items" are kept. */
    private Map<String, Object> templet(Map<String, Object> data) {
        Map<String, Object> templet = new LinkedHashMap<>(data);
        templet.remove("books");
        List<Object> items = new ArrayList<>();
        for (Object bookId : list(data.get("books"))) {
            Map<String, Object> book = server.findBook(str(bookId));
            if (book != null) {
                items.add(bookItem(book, map(data.get("book_action"))));
            }
        }
        for (Object item : list(data.get("items"))) {
            items.add(item(map(item)));
        }
        templet.put("items", items);
        return templet;
    }

    /** A book item: the book's names and cover; tapping it opens the book (or bookAction's label). */
    private Map<String, Object> bookItem(Map<String, Object> book, Map<String, Object> bookAction) {
        String id = str(book.get("book_id"));
        return obj("id", id, "title", book.get("book_name"), "author", book.get("author"), "desc", book.get("introduction"),
                "type", "book", "img_url", List.of(server.coverUrl(book)), "click_num", str(book.get("click_num")),
                "book_type", book.get("book_type"), "book_marks", List.of(str(book.get("author"))),
                "action", obj("type", bookAction.isEmpty() ? "1" : str(bookAction.get("type")), "data_id", id,
                        "title", str(bookAction.get("title")), "url", ""));
    }

    /** Another item (banner, entry, tab...): its picture name becomes a picture URL; tabs keep their books. */
    private Map<String, Object> item(Map<String, Object> data) {
        Map<String, Object> item = new LinkedHashMap<>(data);
        item.remove("img");
        if (!str(data.get("img")).isEmpty()) {
            item.put("img_url", List.of(server.baseUrl() + "cover/" + data.get("img") + ".png"));
        }
        if (data.containsKey("books")) {
            item.put("items", map(templet(data)).get("items"));
            item.remove("books");
        }
        return item;
    }

    private static Map<String, Object> find(List<Object> entries, String id) {
        for (Object entry : entries) {
            if (id.equals(str(map(entry).get("id")))) {
                return map(entry);
            }
        }
        return null;
    }
}
