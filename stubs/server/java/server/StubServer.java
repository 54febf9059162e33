package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's own server, which can't be had here: a small HTTP server on this
 * machine's loopback address that answers the app's requests from the data files it ships
 * (stubs/server/data). Answers follow the request (ids, pages) and orders change the user's
 * balance. Start: see the README; tests start it in-process with {@link #start(int, File)}.
 */
public class StubServer {
    static final int DEFAULT_PORT = 8380;
    private static final int BLOCK_SIZE = 50;

    private final HttpServer http;
    private final List<Map<String, Object>> books = new ArrayList<>();
    private final Set<String> boughtChapters = new HashSet<>();

    private StubServer(HttpServer http, File dataDir) throws IOException {
        this.http = http;
        Map<String, Object> data = Json.parseObject(read(new File(dataDir, "books.json")));
        for (Object book : list(data.get("books"))) {
            books.add(map(book));
        }
        http.createContext("/api/", this::handleApi);
        http.createContext("/page/", this::handlePage);
        http.createContext("/cover/", this::handleCover);
    }

    /**
     * Starts the server on the loopback address; port 0 takes a free port.
     */
    public static StubServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http, dataDir);
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        StubServer server = start(port, data);
        System.out.println("Stub server listening on " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, Object> answer;
        try {
            Map<String, Object> params = Json.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            answer = answer(action, params);
        } catch (IllegalArgumentException e) {
            send(exchange, 400, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", ("no action " + action).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The answer to one action, or null for an action the server does not know.
     */
    synchronized Map<String, Object> answer(String action, Map<String, Object> params) {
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
        Map<String, Object> book = findBook(bookId);
        if (book == null) {
            return obj("status", 1L, "msg", "no book " + bookId);
        }
        List<Object> chapters = list(book.get("chapters"));
        boolean comic = num(book.get("book_type")) == 2;
        List<Object> firstBlock = chapterEntries(book, chapters.subList(0, Math.min(BLOCK_SIZE, chapters.size())), true);
        List<Object> blocks = new ArrayList<>();
        for (int start = 0; start < chapters.size(); start += BLOCK_SIZE) {
            int end = Math.min(start + BLOCK_SIZE, chapters.size()) - 1;
            blocks.add(obj("start_id", str(map(chapters.get(start)).get("chapter_id")),
                    "end_id", str(map(chapters.get(end)).get("chapter_id")),
                    "tip", (start + 1) + "-" + (end + 1)));
        }
        List<Object> sameAuthor = new ArrayList<>();
        List<Object> others = new ArrayList<>();
        for (Map<String, Object> other : books) {
            if (other == book) {
                continue;
            }
            Map<String, Object> entry = obj("other_id", other.get("book_id"), "other_name", other.get("book_name"),
                    "cover_wap", coverUrl(other), "author", other.get("author"));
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
        detail.put("cover_wap", coverUrl(book));
        return detail;
    }

    private Map<String, Object> chapterList(String bookId, String blockId, String order) {
        Map<String, Object> book = findBook(bookId);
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
            java.util.Collections.reverse(page);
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
        Map<String, Object> book = findBook(bookId);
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
        if ("1".equals(str(chapter.get("is_charge"))) && !boughtChapters.contains(bookId + "/" + chapterId)) {
            return obj("response_code", 2L, "response_msg", "This chapter must be bought first");
        }
        return obj("chapter_content", str(chapter.get("content")), "response_code", 1L, "response_msg", "");
    }

    private Map<String, Object> shelfRecommend(String onShelf) {
        List<Object> picks = new ArrayList<>();
        Set<String> skip = new HashSet<>(java.util.Arrays.asList(onShelf.split(",")));
        for (Map<String, Object> book : books) {
            if (!skip.contains(str(book.get("book_id")))) {
                picks.add(detail(book));
            }
        }
        return obj("books", picks);
    }

    private void handlePage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/page/".length()).replace(".html", "");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                + "<body><h1>" + name.replace('_', ' ') + "</h1></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A plain cover picture: one solid colour made from the book id, so each book looks different.
     */
    private void handleCover(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/cover/".length()).replace(".png", "");
        int hash = id.hashCode();
        send(exchange, 200, "image/png", png(60, 80, 0x40 + (hash & 0x7f), 0x40 + ((hash >> 8) & 0x7f), 0x40 + ((hash >> 16) & 0x7f)));
    }

    private String coverUrl(Map<String, Object> book) {
        return baseUrl() + "cover/" + book.get("book_id") + ".png";
    }

    private Map<String, Object> findBook(String bookId) {
        for (Map<String, Object> book : books) {
            if (bookId.equals(str(book.get("book_id")))) {
                return book;
            }
        }
        return null;
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    static long num(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(str(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] png(int width, int height, int r, int g, int b) throws IOException {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, p = 0; y < height; y++) {
            raw[p++] = 0;
            for (int x = 0; x < width; x++) {
                raw[p++] = (byte) r;
                raw[p++] = (byte) g;
                raw[p++] = (byte) b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            packed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        header.write(new byte[]{0, 0, 0, (byte) width, 0, 0, 0, (byte) height, 8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
