package server;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static server.StubServer.list;
import static server.StubServer.map;
import static server.StubServer.obj;
import static server.StubServer.readJson;
import static server.StubServer.str;

/**
 * Stand-in server part for the reader: a book's comments (reader.json), newest first.
 */
class ReaderArea implements StubServer.Area {
    private final StubServer server;
    private final List<Map<String, Object>> comments = new ArrayList<>();

    ReaderArea(StubServer server, File dataDir) throws IOException {
        this.server = server;
        Map<String, Object> data = readJson(dataDir, "reader.json");
        for (Object comment : list(data.get("comments"))) {
            comments.add(map(comment));
        }
    }

    @Override
    public Map<String, Object> answer(String action, Map<String, Object> params) {
        switch (action) {
            case "getBookComments":
                return bookComments(str(params.get("book_id")));
            default:
                return null;
        }
    }

    private Map<String, Object> bookComments(String bookId) {
        if (server.findBook(bookId) == null) {
            return obj("status", 1L, "msg", "no book " + bookId);
        }
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> comment : commentsOf(bookId)) {
            found.add(obj("user_name", comment.get("user_name"), "content", comment.get("content"), "time", comment.get("time")));
        }
        Collections.reverse(found);
        return obj("status", 0L, "comment_list", found);
    }

    /** The book's comments, oldest first. */
    List<Map<String, Object>> commentsOf(String bookId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> comment : comments) {
            if (bookId.equals(str(comment.get("book_id")))) {
                found.add(comment);
            }
        }
        return found;
    }
}
