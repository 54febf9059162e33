package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.list;
import static server.StubServer.map;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.readJson;
import static server.StubServer.str;

/**
 * Stand-in server part for comics (comics.json): the comic books are served by id (detail and
 * chapter lists through BookArea) but stay out of the store's lists; a chapter's pages come as
 * picture URLs under /comic/, each a plain picture of the chapter's page size; and the reading
 * progress the app uploads is kept per book and offered back when the app opens another chapter.
 */
class ComicArea implements StubServer.Area {
    private final StubServer server;
    /** bookId -> chapterId of the last uploaded reading progress. */
    private final Map<String, String> progress = new HashMap<>();

    ComicArea(StubServer server, File dataDir) throws IOException {
        this.server = server;
        Map<String, Object> data = readJson(dataDir, "comics.json");
        for (Object comic : list(data.get("comics"))) {
            server.unlistedBooks.add(map(comic));
        }
    }

    @Override
    public Map<String, Object> answer(String action, Map<String, Object> params) {
        switch (action) {
            case "loadComicChapter":
                return loadComicChapter(str(params.get("book_id")), str(params.get("chapter_id")));
            case "uploadReadProgress":
                return uploadReadProgress(str(params.get("book_id")), str(params.get("chapter_id")));
            case "getReadProgress":
                return readProgress(str(params.get("book_id")), str(params.get("chapter_id")));
            default:
                return null;
        }
    }

    /**
     * A chapter's pages with the neighbouring chapter ids. Response code 1 done, 2 the chapter
     * must be bought first, 3 no such chapter, 4 the book is off the shelf.
     */
    private Map<String, Object> loadComicChapter(String bookId, String chapterId) {
        Map<String, Object> book = server.findBook(bookId);
        if (book == null) {
            return obj("response_code", 3L, "response_msg", "No such book");
        }
        if (book.containsKey("on_shelf") && num(book.get("on_shelf")) == 0) {
            return obj("response_code", 4L, "response_msg", "This book has been taken off the store");
        }
        List<Object> chapters = list(book.get("chapters"));
        for (int i = 0; i < chapters.size(); i++) {
            Map<String, Object> chapter = map(chapters.get(i));
            if (!chapterId.equals(str(chapter.get("chapter_id")))) {
                continue;
            }
            if ("1".equals(str(chapter.get("is_charge"))) && !server.boughtChapters.contains(bookId + "/" + chapterId)) {
                return obj("response_code", 2L, "response_msg", "This chapter must be bought first");
            }
            List<Object> pages = new ArrayList<>();
            for (int p = 0; p < num(chapter.get("pages")); p++) {
                pages.add(obj("index", (long) p, "url", server.baseUrl() + "comic/" + bookId + "/" + chapterId + "/" + p + ".png",
                        "width", num(chapter.get("page_width")), "height", num(chapter.get("page_height"))));
            }
            return obj("response_code", 1L, "response_msg", "",
                    "pre_chapter_id", i > 0 ? str(map(chapters.get(i - 1)).get("chapter_id")) : "",
                    "next_chapter_id", i + 1 < chapters.size() ? str(map(chapters.get(i + 1)).get("chapter_id")) : "",
                    "pages", pages);
        }
        return obj("response_code", 3L, "response_msg", "No such chapter");
    }

    private Map<String, Object> uploadReadProgress(String bookId, String chapterId) {
        if (server.findBook(bookId) == null) {
            return obj("status", "1", "msg", "no book " + bookId);
        }
        progress.put(bookId, chapterId);
        return obj("status", "0");
    }

    /**
     * Status "0" with the chapter and the offer's text when the uploaded progress is at another
     * chapter than the one being opened; "1" otherwise.
     */
    private Map<String, Object> readProgress(String bookId, String chapterId) {
        String at = progress.get(bookId);
        Map<String, Object> book = server.findBook(bookId);
        if (at == null || book == null || at.equals(chapterId)) {
            return obj("status", "1");
        }
        String name = at;
        for (Object c : list(book.get("chapters"))) {
            if (at.equals(str(map(c).get("chapter_id")))) {
                name = str(map(c).get("chapter_name"));
            }
        }
        List<Object> tips = new ArrayList<>();
        tips.add(obj("tip", "Another device read up to ", "color", ""));
        tips.add(obj("tip", name, "color", "#ff5a5a"));
        tips.add(obj("tip", ". Go there?", "color", ""));
        return obj("status", "0", "book_id", bookId, "chapter_id", at, "tips", tips);
    }

    /**
     * A page picture: /comic/{bookId}/{chapterId}/{index}.png in the chapter's page size, one
     * solid colour made from the path so each page looks different.
     */
    void handleImage(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring("/comic/".length()).replace(".png", "").split("/");
        Map<String, Object> book = parts.length == 3 ? server.findBook(parts[0]) : null;
        Map<String, Object> chapter = null;
        if (book != null) {
            for (Object c : list(book.get("chapters"))) {
                if (parts[1].equals(str(map(c).get("chapter_id")))) {
                    chapter = map(c);
                }
            }
        }
        long index = parts.length == 3 ? num(parts[2]) : -1;
        if (chapter == null || index < 0 || index >= num(chapter.get("pages"))) {
            StubServer.send(exchange, 404, "text/plain", "no page".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int hash = exchange.getRequestURI().getPath().hashCode();
        StubServer.send(exchange, 200, "image/png", StubServer.png((int) num(chapter.get("page_width")), (int) num(chapter.get("page_height")),
                0x40 + (hash & 0x7f), 0x40 + ((hash >> 8) & 0x7f), 0x40 + ((hash >> 16) & 0x7f)));
    }
}
