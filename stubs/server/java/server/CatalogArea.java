package server;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static server.StubServer.list;
import static server.StubServer.map;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.readJson;
import static server.StubServer.str;

/**
 * Stand-in server part: the category index, a category's books by filter, the ranks and their
 * books, search (hot words and results) and recommended books. The lists come from catalog.json;
 * every book list is made from the server's books: a category or rank names a tag, a status and a
 * sort, and the books are filtered, sorted and paged by the request.
 */
class CatalogArea implements StubServer.Area {
    private final StubServer server;
    private final Map<String, Object> catalog;

    CatalogArea(StubServer server, File dataDir) throws IOException {
        this.server = server;
        catalog = readJson(dataDir, "catalog.json");
    }

    @Override
    public Map<String, Object> answer(String action, Map<String, Object> params) {
        switch (action) {
            case "getMainType":
                return mainType();
            case "getMainTypeDetail":
                return mainTypeDetail(str(params.get("type_id")), str(params.get("sort_mark")), str(params.get("category_mark")),
                        str(params.get("status_mark")), page(params), pageSize(params, 10));
            case "getRankTop":
                return rankTop();
            case "getRankBooks":
                return rankBooks(str(params.get("top_id")), str(params.get("second_id")), page(params), pageSize(params, 10));
            case "getSearchHot":
                return obj("status", 0L, "hot_blocks", hotBlocks());
            case "search":
                return search(str(params.get("keyword")).trim(), page(params), pageSize(params, 10));
            case "getRecommendBooks":
                return recommendBooks(str(params.get("module_id")), page(params), pageSize(params, 20));
            default:
                return null;
        }
    }

    private static int page(Map<String, Object> params) {
        return (int) Math.max(1, num(params.get("page")));
    }

    private static int pageSize(Map<String, Object> params, int fallback) {
        long size = num(params.get("page_size"));
        return size > 0 ? (int) size : fallback;
    }

    // ---- categories ----

    private Map<String, Object> mainType() {
        List<Object> categories = new ArrayList<>();
        for (Object c : list(catalog.get("categories"))) {
            Map<String, Object> category = map(c);
            List<Object> details = new ArrayList<>();
            for (Object d : list(category.get("details"))) {
                Map<String, Object> detail = map(d);
                List<Map<String, Object>> books = filter(str(detail.get("tag")), "", "hot");
                List<String> covers = new ArrayList<>();
                for (int i = 0; i < Math.min(3, books.size()); i++) {
                    covers.add(server.coverUrl(books.get(i)));
                }
                details.add(obj("cid", detail.get("cid"), "title", detail.get("title"), "count", String.valueOf(books.size()),
                        "details", detail.get("details"), "img_url", covers.isEmpty() ? "" : covers.get(0),
                        "img_url_new", String.join(",", covers), "mark_msg", str(detail.get("mark_msg")),
                        "mark_color", str(detail.get("mark_color"))));
            }
            List<Object> topics = new ArrayList<>();
            for (Object t : list(category.get("topics"))) {
                Map<String, Object> topic = map(t);
                Map<String, Object> detail = findDetail(str(topic.get("topic_id")));
                List<Map<String, Object>> books = filter(detail == null ? "" : str(detail.get("tag")), "", "hot");
                topics.add(obj("topic_id", topic.get("topic_id"), "action_title", topic.get("action_title"),
                        "action_des", topic.get("action_des"), "type", topic.get("type"),
                        "img_url_small", books.isEmpty() ? "" : server.coverUrl(books.get(0)),
                        "mark_msg", str(topic.get("mark_msg")), "mark_color", str(topic.get("mark_color"))));
            }
            categories.add(obj("category_id", category.get("category_id"), "category_name", category.get("category_name"),
                    "topics", topics, "details", details, "rank_types", category.get("rank_types")));
        }
        return obj("status", 0L, "categories", categories);
    }

    /**
     * The second-level category with this id, or null.
     */
    private Map<String, Object> findDetail(String cid) {
        for (Object c : list(catalog.get("categories"))) {
            for (Object d : list(map(c).get("details"))) {
                if (cid.equals(str(map(d).get("cid")))) {
                    return map(d);
                }
            }
        }
        return null;
    }

    /**
     * The categories shown as the category filter: the siblings of the category typeId names,
     * or every category (after "All") for the VIP library.
     */
    private List<Object> categoryMarks(String typeId) {
        List<Object> marks = new ArrayList<>();
        for (Object c : list(catalog.get("categories"))) {
            List<Object> details = list(map(c).get("details"));
            boolean sibling = false;
            for (Object d : details) {
                sibling |= typeId.equals(str(map(d).get("cid")));
            }
            if (sibling || "vip".equals(typeId)) {
                for (Object d : details) {
                    marks.add(obj("mark_id", map(d).get("cid"), "title", map(d).get("title")));
                }
            }
        }
        if ("vip".equals(typeId)) {
            marks.add(0, obj("mark_id", "", "title", "All"));
        }
        return marks;
    }

    private Map<String, Object> mainTypeDetail(String typeId, String sortMark, String categoryMark, String statusMark, int page, int size) {
        String cid = categoryMark.isEmpty() ? typeId : categoryMark;
        Map<String, Object> detail = findDetail(cid);
        boolean vipOnly = "vip".equals(typeId);
        if (detail == null && !(vipOnly && categoryMark.isEmpty())) {
            return obj("public", obj("status", "1", "msg", "no category " + cid));
        }
        List<Map<String, Object>> books = filter(detail == null ? "" : str(detail.get("tag")), statusMark, sortMark.isEmpty() ? "hot" : sortMark);
        if (vipOnly) {
            books.removeIf(book -> num(book.get("is_vip_book")) != 1);
        }
        List<Object> entries = new ArrayList<>();
        for (Map<String, Object> book : pageOf(books, page, size)) {
            entries.add(obj("book_id", book.get("book_id"), "title", book.get("book_name"), "author", book.get("author"),
                    "intro", book.get("introduction"), "cover_url", server.coverUrl(book), "tags", book.get("tag_list"),
                    "status", book.get("status"), "limit_free", 0L));
        }
        return obj("public", obj("status", "0"), "book_info_list", entries,
                "sort_mark_list", catalog.get("sort_marks"), "category_mark_list", categoryMarks(typeId),
                "status_mark_list", catalog.get("status_marks"));
    }

    // ---- ranks ----

    private Map<String, Object> rankTop() {
        List<Object> tops = new ArrayList<>();
        for (Object t : list(catalog.get("ranks"))) {
            Map<String, Object> top = map(t);
            List<Object> seconds = new ArrayList<>();
            for (Object s : list(top.get("seconds"))) {
                Map<String, Object> second = map(s);
                List<Map<String, Object>> books = rankList(second);
                String[] covers = new String[3];
                for (int i = 0; i < 3; i++) {
                    covers[i] = i < books.size() ? server.coverUrl(books.get(i)) : "";
                }
                seconds.add(obj("id", second.get("id"), "name", second.get("name"), "desc", second.get("desc"),
                        "book_image_url", obj("left", covers[0], "center", covers[1], "right", covers[2])));
            }
            tops.add(obj("id", top.get("id"), "name", top.get("name"), "rank_second_res_beans", seconds));
        }
        String utime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        return obj("status", 0L, "utime", utime, "rank_top_res_bean", tops);
    }

    private List<Map<String, Object>> rankList(Map<String, Object> second) {
        return filter(str(second.get("tag")), str(second.get("status")), str(second.get("sort")));
    }

    private Map<String, Object> rankBooks(String topId, String secondId, int page, int size) {
        for (Object t : list(catalog.get("ranks"))) {
            if (!topId.equals(str(map(t).get("id")))) {
                continue;
            }
            for (Object s : list(map(t).get("seconds"))) {
                if (secondId.equals(str(map(s).get("id")))) {
                    List<Map<String, Object>> books = rankList(map(s));
                    return obj("status", 0L, "books", simpleBooks(pageOf(books, page, size)), "is_more", page * size < books.size());
                }
            }
        }
        return obj("status", 1L, "msg", "no rank " + topId + "/" + secondId, "books", new ArrayList<>(), "is_more", false);
    }

    // ---- search and recommendations ----

    private List<Object> hotBlocks() {
        List<Object> blocks = new ArrayList<>();
        for (Object b : list(catalog.get("hot_words"))) {
            blocks.add(obj("column_name", map(b).get("column_name"), "column_tags", map(b).get("tags")));
        }
        return blocks;
    }

    /**
     * The books whose title or author holds the word (any case). The first page also carries a
     * row of recommended books; a search with no match carries the hot words instead.
     */
    private Map<String, Object> search(String keyword, int page, int size) {
        List<Map<String, Object>> found = new ArrayList<>();
        String word = keyword.toLowerCase(Locale.ROOT);
        for (Map<String, Object> book : filter("", "", "hot")) {
            if (!word.isEmpty() && (str(book.get("book_name")).toLowerCase(Locale.ROOT).contains(word)
                    || str(book.get("author")).toLowerCase(Locale.ROOT).contains(word))) {
                found.add(book);
            }
        }
        List<Object> items = new ArrayList<>();
        for (Object book : simpleBooks(pageOf(found, page, size))) {
            items.add(obj("type", 1L, "book", book));
        }
        if (page == 1 && !found.isEmpty()) {
            Set<Object> shown = new HashSet<>();
            for (Map<String, Object> book : found) {
                shown.add(book.get("book_id"));
            }
            List<Map<String, Object>> others = new ArrayList<>();
            for (Map<String, Object> book : filter("", "", "hot")) {
                if (!shown.contains(book.get("book_id")) && others.size() < 4) {
                    others.add(book);
                }
            }
            Map<String, Object> module = map(list(catalog.get("recommend_modules")).get(0));
            if (!others.isEmpty()) {
                items.add(obj("type", 2L, "module_id", module.get("module_id"), "title", module.get("title"), "books", simpleBooks(others)));
            }
        }
        List<Object> hotTags = new ArrayList<>();
        if (found.isEmpty()) {
            for (Object b : list(catalog.get("hot_words"))) {
                hotTags.addAll(list(map(b).get("tags")));
            }
        }
        return obj("status", 0L, "keyword", keyword, "items", items, "has_more", page * size < found.size(), "hot_tags", hotTags);
    }

    private Map<String, Object> recommendBooks(String moduleId, int page, int size) {
        for (Object m : list(catalog.get("recommend_modules"))) {
            Map<String, Object> module = map(m);
            if (moduleId.equals(str(module.get("module_id")))) {
                List<Map<String, Object>> books = filter("", "", str(module.get("sort")));
                return obj("status", 0L, "title", module.get("title"), "books", simpleBooks(pageOf(books, page, size)),
                        "has_more", page * size < books.size());
            }
        }
        return obj("status", 1L, "msg", "no module " + moduleId);
    }

    // ---- books ----

    /**
     * The books with the tag (all when empty) and status (all when empty), sorted: "new" puts
     * the newest (highest id) first, anything else the most read first.
     */
    private List<Map<String, Object>> filter(String tag, String status, String sort) {
        List<Map<String, Object>> books = new ArrayList<>();
        for (Map<String, Object> book : server.books) {
            boolean tagged = tag.isEmpty() || list(book.get("tag_list")).contains(tag);
            boolean inStatus = status.isEmpty() || status.equals(str(book.get("status")));
            if (tagged && inStatus) {
                books.add(book);
            }
        }
        if ("new".equals(sort)) {
            books.sort(Comparator.comparingLong((Map<String, Object> b) -> num(b.get("book_id"))).reversed());
        } else {
            books.sort(Comparator.comparingLong((Map<String, Object> b) -> num(b.get("click_num"))).reversed());
        }
        return books;
    }

    private static List<Map<String, Object>> pageOf(List<Map<String, Object>> books, int page, int size) {
        int from = Math.min(books.size(), (page - 1) * size);
        return books.subList(from, Math.min(books.size(), from + size));
    }

    private List<Object> simpleBooks(List<Map<String, Object>> books) {
        List<Object> entries = new ArrayList<>();
        for (Map<String, Object> book : books) {
            entries.add(obj("book_id", book.get("book_id"), "book_name", book.get("book_name"), "author", book.get("author"),
                    "cover_wap", server.coverUrl(book), "introduction", book.get("introduction"), "status", book.get("status"),
                    "click_num", book.get("click_num"), "tag_list", book.get("tag_list")));
        }
        return entries;
    }
}
