/*
 * Builds its answers from server.books on each request and holds no state of its own. Chapters are
 * paged in blocks of 50. getChapterList returns the whole block holding the given chapter id, or
 * the first block when no chapter matches. loadChapter answers 3 for an unknown chapter, 2 while
 * needsBuying holds, and otherwise 1 with the chapter's text.
 */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.list;
import static server.StubServer.map;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.str;

/**
 * Stand-in server part: book detail, chapter lists (in blocks of 50), chapter text (paid chapters
 * only once bought) and shelf recommendations.
 */
class BookArea implements StubServer.Area {
    private static final int BLOCK_SIZE = 50;

    private final StubServer server;

    BookArea(StubServer server) {
        this.server = server;
    }

    @Override
    public Map<String, Object> answer(String action, Map<String, Object> params) {
        switch (action) {
            case "getBookDetail":
                return bookDetail(str(params.get("book_id")));
            case "getChapterList":
                return chapterList(str(params.get("book_id")), str(params.get("block_id")), str(params.get("order")));
            case "loadChapter":
                return loadChapter(str(params.get("book_id")), str(params.get("chapter_id")));
            case "getShelfRecommend":
                return shelfRecommend(str(params.get("book_ids")));
            default:
                return null;
        }
    }

    private Map<String, Object> bookDetail(String bookId) {
        Map<String, Object> book = server.findBook(bookId);
        if (book == null) {
            return obj("status", 1L, "msg", "no book " + bookId);
        }
        List<Object> chapters = list(book.get("chapters"));
        boolean comic = num(book.get("book_type")) == 2;
        // A short drama's chapter content is its video source: it gets no text preview.
        boolean playlet = num(book.get("book_type")) == 3;
        List<Object> firstBlock = chapterEntries(book, chapters.subList(0, Math.min(BLOCK_SIZE, chapters.size())), !playlet);
        List<Object> blocks = new ArrayList<>();
        for (int start = 0; start < chapters.size(); start += BLOCK_SIZE) {
            // For 120 chapters the blocks cover indexes 0-49, 50-99 and 100-119, with tips "1-50",
            // "51-100" and "101-120".
            int end = Math.min(start + BLOCK_SIZE, chapters.size()) - 1;
            blocks.add(obj("start_id", str(map(chapters.get(start)).get("chapter_id")),
                    "end_id", str(map(chapters.get(end)).get("chapter_id")),
                    "tip", (start + 1) + "-" + (end + 1)));
        }
        List<Object> sameAuthor = new ArrayList<>();
        List<Object> others = new ArrayList<>();
        for (Map<String, Object> other : server.books) {
            if (other == book) {
                continue;
            }
            Map<String, Object> entry = obj("other_id", other.get("book_id"), "other_name", other.get("book_name"),
                    "cover_wap", server.coverUrl(other), "author", other.get("author"));
            (str(other.get("author")).equals(str(book.get("author"))) ? sameAuthor : others).add(entry);
        }
        Map<String, Object> info = obj("book_detail", detail(book),
                "chapter_list", comic ? new ArrayList<>() : firstBlock,
                "comic_chapters", comic ? firstBlock : new ArrayList<>(),
                "block_list", blocks, "other_books", sameAuthor, "recommend_books", others,
                "share_url", "page/book_" + bookId + ".html");
        return obj("status", 0L, "book_info", info);
    }

    private Map<String, Object> detail(Map<String, Object> book) {
        Map<String, Object> detail = new LinkedHashMap<>(book);
        detail.remove("chapters");
        detail.put("cover_wap", server.coverUrl(book));
        return detail;
    }

    private Map<String, Object> chapterList(String bookId, String blockId, String order) {
        Map<String, Object> book = server.findBook(bookId);
        if (book == null) {
            return obj("status", 1L, "chapter_list", new ArrayList<>());
        }
        List<Object> chapters = list(book.get("chapters"));
        int start = 0;
        for (int i = 0; i < chapters.size(); i++) {
            if (blockId.equals(str(map(chapters.get(i)).get("chapter_id")))) {
                start = (i / BLOCK_SIZE) * BLOCK_SIZE;
            }
        }
        int end = Math.min(start + BLOCK_SIZE, chapters.size());
        List<Object> page = new ArrayList<>(chapterEntries(book, chapters.subList(start, end), false));
        if ("1".equals(order)) {
            Collections.reverse(page);
        }
        return obj("status", 0L, "chapter_list", page);
    }

    private List<Object> chapterEntries(Map<String, Object> book, List<Object> chapters, boolean previewFirst) {
        List<Object> entries = new ArrayList<>();
        for (int i = 0; i < chapters.size(); i++) {
            Map<String, Object> chapter = map(chapters.get(i));
            entries.add(obj("book_id", book.get("book_id"), "chapter_id", chapter.get("chapter_id"),
                    "chapter_name", chapter.get("chapter_name"),
                    "chapter_content", previewFirst && i == 0 ? str(chapter.get("content")) : "",
                    "is_charge", str(chapter.get("is_charge")).isEmpty() ? "0" : str(chapter.get("is_charge"))));
        }
        return entries;
    }

    private Map<String, Object> loadChapter(String bookId, String chapterId) {
        Map<String, Object> book = server.findBook(bookId);
        Map<String, Object> chapter = null;
        if (book != null) {
            for (Object c : list(book.get("chapters"))) {
                if (chapterId.equals(str(map(c).get("chapter_id")))) {
                    chapter = map(c);
                }
            }
        }
        if (chapter == null) {
            return obj("response_code", 3L, "response_msg", "No such chapter");
        }
        if (server.needsBuying(bookId, chapter)) {
            return obj("response_code", 2L, "response_msg", "This chapter must be bought first");
        }
        return obj("chapter_content", str(chapter.get("content")), "response_code", 1L, "response_msg", "");
    }

    private Map<String, Object> shelfRecommend(String onShelf) {
        List<Object> picks = new ArrayList<>();
        Set<String> skip = new HashSet<>(Arrays.asList(onShelf.split(",")));
        for (Map<String, Object> book : server.books) {
            if (!skip.contains(str(book.get("book_id")))) {
                picks.add(detail(book));
            }
        }
        return obj("books", picks);
    }
}
