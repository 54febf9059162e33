package server;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.StubServer.list;
import static server.StubServer.map;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.readJson;
import static server.StubServer.str;

/**
 * Stand-in server part for the reader's recommendations and cell (readerx.json): the books
 * offered when the reader is left, the card shown inside a chapter's pages, the books offered at a
 * book's end, and the activity shown in the reader's bottom cell with its reward. Both pick from the other books
 * of the same kind as the one read: those sharing a tag with it first, then the most read.
 */
class ReaderxArea implements StubServer.Area {
    private final StubServer server;
    private final Map<String, Object> quit;
    private final Map<String, Object> center;
    private final Map<String, Object> cell;
    private final Map<String, Object> chase;
    /** The users (user_id) who claimed the cell activity's reward. */
    private final List<String> rewarded = new ArrayList<>();
    /** Readers' comments shown with a recommended book are the book's own (ReaderArea's). */
    private final ReaderArea reader;

    ReaderxArea(StubServer server, File dataDir, ReaderArea reader) throws IOException {
        this.server = server;
        this.reader = reader;
        Map<String, Object> data = readJson(dataDir, "readerx.json");
        quit = map(data.get("quit_recommend"));
        center = map(data.get("center_recommend"));
        cell = map(data.get("reader_cell"));
        chase = map(data.get("chase_recommend"));
    }

    @Override
    public Map<String, Object> answer(String action, Map<String, Object> params) {
        switch (action) {
            case "getReaderQuitRecommend":
                return quitRecommend(str(params.get("book_id")));
            case "getReaderCenterRecommend":
                return centerRecommend(str(params.get("book_id")), str(params.get("chapter_id")));
            case "getChaseRecommend":
                return chaseRecommend(str(params.get("book_id")));
            case "getReaderCell":
                return readerCell(str(params.get("book_id")), str(params.get("user_id")));
            case "getCellActivityReward":
                return cellReward(str(params.get("act_id")), str(params.get("product_ids")), str(params.get("user_id")));
            default:
                return null;
        }
    }

    /**
     * The end of a book: its state and the modules of books to read next, each of the books its
     * pick names ("similar": the candidates; "author": the author's other books) with the first
     * books_shown of them. A module without books is left out.
     */
    private Map<String, Object> chaseRecommend(String bookId) {
        Map<String, Object> book = server.findBook(bookId);
        if (book == null) {
            return obj("status", 1L, "msg", "no book " + bookId);
        }
        List<Object> modules = new ArrayList<>();
        List<Map<String, Object>> others = candidates(book);
        for (Object m : list(chase.get("modules"))) {
            Map<String, Object> module = map(m);
            List<Map<String, Object>> picked = new ArrayList<>();
            for (Map<String, Object> other : others) {
                if (!"author".equals(str(module.get("pick"))) || str(other.get("author")).equals(str(book.get("author")))) {
                    picked.add(other);
                }
            }
            if (picked.isEmpty()) {
                continue;
            }
            List<Object> shown = new ArrayList<>();
            for (int i = 0; i < picked.size() && i < num(chase.get("books_shown")); i++) {
                Map<String, Object> other = picked.get(i);
                shown.add(obj("book_id", other.get("book_id"), "book_name", other.get("book_name"), "author", other.get("author"),
                        "cover_wap", server.coverUrl(other), "introduction", other.get("introduction"), "status", other.get("status")));
            }
            modules.add(obj("name", module.get("name"), "more_name", module.get("more_name"), "log_name", module.get("log_name"),
                    "module_id", module.get("module_id"), "book_size", (long) picked.size(), "books", shown));
        }
        return obj("status", 0L, "book_id", bookId, "book_name", book.get("book_name"), "book_status", str(book.get("status")),
                "modules", modules);
    }

    /**
     * The reader's bottom cell: the book's order-retain offer, else the running activity, to users who
     * have not claimed its reward.
     */
    private Map<String, Object> readerCell(String bookId, String userId) {
        if (server.findBook(bookId) == null) {
            return obj("status", 1L, "msg", "no book " + bookId);
        }
        Map<String, Object> retain = map(cell.get("order_retain"));
        if (bookId.equals(str(retain.get("book_id")))) {
            // The book's order-retain offer: a recharge cell of type 32.
            return obj("status", 0L, "cell_recharge", retain);
        }
        Map<String, Object> activity = map(cell.get("activity"));
        if (activity.isEmpty() || rewarded.contains(userId)) {
            return obj("status", 0L);
        }
        return obj("status", 0L, "cell_activity", activity);
    }

    /**
     * Grants the activity's reward once per user.
     */
    private Map<String, Object> cellReward(String actId, String productIds, String userId) {
        Map<String, Object> activity = map(cell.get("activity"));
        if (!actId.equals(str(activity.get("act_id"))) || !productIds.equals(str(activity.get("product_ids")))) {
            return obj("status", 1L, "msg", "no activity " + actId);
        }
        if (rewarded.contains(userId)) {
            return obj("status", 1L, "msg", "already claimed");
        }
        rewarded.add(userId);
        return obj("status", 0L, "msg", cell.get("reward_msg"));
    }

    /**
     * The other books of the same kind, those sharing a tag with the book first, then by reads.
     */
    private List<Map<String, Object>> candidates(final Map<String, Object> book) {
        final List<Object> tags = list(book.get("tag_list"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> other : server.books) {
            if (other != book && num(other.get("book_type")) == num(book.get("book_type"))) {
                found.add(other);
            }
        }
        found.sort(Comparator.<Map<String, Object>>comparingInt(o -> shares(tags, o) ? 0 : 1)
                .thenComparing(o -> -num(o.get("click_num"))));
        return found;
    }

    private static boolean shares(List<Object> tags, Map<String, Object> other) {
        for (Object tag : list(other.get("tag_list"))) {
            if (tags.contains(tag)) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> quitRecommend(String bookId) {
        Map<String, Object> book = server.findBook(bookId);
        if (book == null) {
            return obj("status", 1L, "msg", "no book " + bookId);
        }
        Map<String, Object> editor = map(quit.get("editor"));
        List<Object> books = new ArrayList<>();
        for (Map<String, Object> other : candidates(book)) {
            if (books.size() >= num(quit.get("max_books"))) {
                break;
            }
            String id = str(other.get("book_id"));
            Map<String, Object> words = map(editor.get(id));
            List<Object> bookComments = new ArrayList<>();
            for (Map<String, Object> comment : reader.commentsOf(id)) {
                bookComments.add(comment.get("content"));
            }
            List<Object> chapters = list(other.get("chapters"));
            books.add(obj("book_id", id, "book_name", other.get("book_name"), "author", other.get("author"),
                    "cover_wap", server.coverUrl(other),
                    "chapter_id", chapters.isEmpty() ? "" : str(map(chapters.get(0)).get("chapter_id")),
                    "tag_list", list(other.get("tag_list")),
                    "recom_title", words.containsKey("recom_title") ? words.get("recom_title") : other.get("book_name"),
                    "recom_tips", str(words.get("recom_tips")),
                    "recom_content", words.containsKey("recom_content") ? words.get("recom_content") : other.get("introduction"),
                    "comment_list", bookComments));
        }
        return obj("status", 0L, "show_type", num(quit.get("show_type")), "page_style", num(quit.get("page_style")), "books", books);
    }

    /**
     * A card in the books the campaign names, in the chapters from from_chapter on, every
     * every_chapters chapters; its style
     * (1 to 3) follows the chapter's number. Other chapters get no book.
     */
    private Map<String, Object> centerRecommend(String bookId, String chapterId) {
        Map<String, Object> book = server.findBook(bookId);
        if (book == null) {
            return obj("status", 1L, "msg", "no book " + bookId);
        }
        List<Object> chapters = list(book.get("chapters"));
        int number = 0;
        for (int i = 0; i < chapters.size(); i++) {
            if (chapterId.equals(str(map(chapters.get(i)).get("chapter_id")))) {
                number = i + 1;
            }
        }
        long from = num(center.get("from_chapter"));
        long every = Math.max(1, num(center.get("every_chapters")));
        List<Map<String, Object>> others = candidates(book);
        if (!list(center.get("books")).contains(bookId) || number == 0 || number < from || (number - from) % every != 0
                || others.isEmpty()) {
            return obj("status", 0L);
        }
        Map<String, Object> pick = others.get(0);
        long style = (number - from) / every % 3 + 1;
        // only the three-cover style (3) shows more than the book's own cover
        List<Object> covers = new ArrayList<>();
        for (int i = 0; i < others.size() && i < (style == 3 ? 3 : 1); i++) {
            covers.add(server.coverUrl(others.get(i)));
        }
        return obj("status", 0L, "book", obj("book_id", pick.get("book_id"), "book_name", pick.get("book_name"),
                "author", pick.get("author"), "cover_wap", server.coverUrl(pick), "introduction", pick.get("introduction"),
                "status", pick.get("status"), "click_num", pick.get("click_num"), "tag_list", list(pick.get("tag_list")),
                "rcm_show_type", style, "mark_name", str(center.get("mark_name")), "cover_waps", covers));
    }
}
