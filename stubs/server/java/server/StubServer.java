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

    private final HttpServer http;
    private final List<Area> areas = new ArrayList<>();
    /** The books, each with its chapters (books.json). */
    final List<Map<String, Object>> books = new ArrayList<>();
    /** Books served by id but left out of the store's lists (ComicArea's comics). */
    final List<Map<String, Object>> unlistedBooks = new ArrayList<>();
    /** The one user: id, balance and the like (user.json); orders change it. */
    final Map<String, Object> user;
    /** "bookId/chapterId" of each chapter the user has bought. */
    final Set<String> boughtChapters = new HashSet<>();

    private StubServer(HttpServer http, File dataDir) throws IOException {
        this.http = http;
        Map<String, Object> data = readJson(dataDir, "books.json");
        for (Object book : list(data.get("books"))) {
            books.add(map(book));
        }
        user = readJson(dataDir, "user.json");
        areas.add(new BookArea(this));
        areas.add(new NoticeArea(this, dataDir));
        OrderArea orders = new OrderArea(this, dataDir);
        AdsArea ads = new AdsArea(this, dataDir);
        // the short dramas' orders are WebArea's, with OrderArea's order page and AdsArea's count
        areas.add(new WebArea(this, dataDir, orders, ads));
        ReaderArea reader = new ReaderArea(this, dataDir);
        areas.add(new ReaderxArea(this, dataDir, reader));
        ComicArea comics = new ComicArea(this, dataDir);
        areas.add(comics);
        areas.add(orders);
        areas.add(new StoreArea(this, dataDir));
        areas.add(reader);
        areas.add(new PayArea(this, dataDir));
        areas.add(new ShelfArea(this, dataDir));
        areas.add(new AccountArea(this, dataDir));
        areas.add(ads);
        areas.add(new CatalogArea(this, dataDir));
        http.createContext("/api/", this::handleApi);
        http.createContext("/page/", this::handlePage);
        http.createContext("/cover/", this::handleCover);
        http.createContext("/comic/", comics::handleImage);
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
        for (Area area : areas) {
            Map<String, Object> answer = area.answer(action, params);
            if (answer != null) {
                return answer;
            }
        }
        return null;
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

    /**
     * One part of the server: answers the actions it knows, null for the others.
     */
    interface Area {
        Map<String, Object> answer(String action, Map<String, Object> params);
    }

    String coverUrl(Map<String, Object> book) {
        return baseUrl() + "cover/" + book.get("book_id") + ".png";
    }

    Map<String, Object> findBook(String bookId) {
        for (Map<String, Object> book : books) {
            if (bookId.equals(str(book.get("book_id")))) {
                return book;
            }
        }
        for (Map<String, Object> book : unlistedBooks) {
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

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Whether the chapter of the book is a paid one the user has not bought. */
    boolean needsBuying(String bookId, Map<String, Object> chapter) {
        return "1".equals(str(chapter.get("is_charge"))) && !boughtChapters.contains(bookId + "/" + str(chapter.get("chapter_id")));
    }

    /** The JSON object in the data file of that name. */
    static Map<String, Object> readJson(File dataDir, String name) throws IOException {
        return Json.parseObject(read(new File(dataDir, name)));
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

    static byte[] png(int width, int height, int r, int g, int b) throws IOException {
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
