package app.net;

import android.content.Context;

import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.ShelfRcbBooksInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.lib.utils.ALog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.glide.AppState;
import app.glide.ChapterResult;
import app.util.SpUtil;
import config.SettingsStore;

/**
 * The client of the app's server. Each call posts a JSON object of named parameters to
 * {base URL}api/{action}, with the user's id and token, and parses the JSON answer into the bean
 * its caller reads. Calls block: callers run them off the main thread. A call that cannot reach
 * the server, or gets an answer other than 200 with a JSON object, gives null.
 */
public class BookDataApi {
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 20000;
    private static volatile BookDataApi instance;

    private final Context context;

    private BookDataApi(Context context) {
        this.context = context;
    }

    public static BookDataApi getInstance(Context context) {
        if (instance == null) {
            synchronized (BookDataApi.class) {
                if (instance == null) {
                    Context app = context != null ? context.getApplicationContext() : null;
                    instance = new BookDataApi(app != null ? app : AppState.getAppContext());
                }
            }
        }
        return instance;
    }

    public static BookDataApi getInstance() {
        return getInstance(AppState.getAppContext());
    }

    public static BookDataApi getApi(Context context) {
        return getInstance(context);
    }

    public static BookDataApi getApi() {
        return getInstance();
    }

    public static BookDataApi getApiWithContext(Context context) {
        return getInstance(context);
    }

    public static BookDataApi with(Context context) {
        return getInstance(context);
    }

    public static BookDataApi getBookApi(Context context) {
        return getInstance(context);
    }

    public static BookDataApi getEmailApi() {
        return getInstance();
    }

    /**
     * Posts the action's parameters and returns the server's JSON answer.
     */
    public JSONObject post(String action, JSONObject params) throws IOException {
        URL url = new URL(SettingsStore.getBaseUrl(context) + "api/" + action);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            JSONObject body = params != null ? params : new JSONObject();
            SpUtil sp = SpUtil.getInstance(context);
            body.put("user_id", sp.getUserId());
            body.put("token", sp.getUserToken());
            byte[] bytes = body.toString().getBytes("UTF-8");
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + action);
            }
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(readAll(in));
            }
        } catch (JSONException e) {
            ALog.printStackTrace(e);
            throw new IOException("Bad answer for " + action, e);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The action's answer, or null when the server cannot be reached or answers badly.
     */
    public JSONObject call(String action, JSONObject params) {
        try {
            return post(action, params);
        } catch (IOException e) {
            ALog.printStackTrace(e);
            return null;
        }
    }

    /**
     * A chapter's text, or why the server holds it back (response code 2: it must be bought).
     */
    public ChapterResult loadChapter(String bookId, String chapterId, String marketKey, String source) {
        return new ChapterResult().parse(call("loadChapter", params("book_id", bookId, "chapter_id", chapterId, "market_key", marketKey, "source", source)));
    }

    /**
     * A book's detail page: the book, its first chapters, its chapter blocks and related books.
     */
    public BookInfoResBeanInfo getBookDetail(String bookId) {
        JSONObject json = call("getBookDetail", params("book_id", bookId));
        return json == null ? null : new BookInfoResBeanInfo().parseJSON(json);
    }

    /**
     * One block of a book's chapters: the block ending at blockId (the first block when empty),
     * newest first when order is "1".
     */
    public BookInfoResBeanInfo.ChapterInfoResBeanInfo getChapterList(BookInfo bookInfo, String marketId, String sourceId, String blockFlag, String blockId, String order) {
        JSONObject json = call("getChapterList", params("book_id", bookInfo.bookid, "market_id", marketId, "source_id", sourceId,
                "block_flag", blockFlag, "block_id", blockId, "order", order));
        return json == null ? null : new BookInfoResBeanInfo.ChapterInfoResBeanInfo().parseJSON(json);
    }

    /**
     * Books recommended for the shelf, leaving out those already on it (ids joined by commas).
     */
    public ShelfRcbBooksInfo getShelfRecommend(String shelfBookIds) {
        JSONObject json = call("getShelfRecommend", params("book_ids", shelfBookIds));
        return json == null ? null : new ShelfRcbBooksInfo().parseJSON(json);
    }

    /**
     * Builds the parameter object from name/value pairs.
     */
    public static JSONObject params(Object... namesAndValues) {
        JSONObject params = new JSONObject();
        try {
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                params.put(String.valueOf(namesAndValues[i]), namesAndValues[i + 1] == null ? JSONObject.NULL : namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            ALog.printStackTrace(e);
        }
        return params;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
