package app.stat;

import android.content.Context;
import android.text.TextUtils;

import com.tormedex.database.bean.BookInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import app.util.BookmarkUtils;

/**
 * The content fields that payment and reading reports carry: the book the payment is about
 * (content_id, content_name, content_type, origin), or the defaults when there is none.
 */
public class RechargeParams {

    /**
     * Adds the book's fields from the local book store. A book that is not stored adds nothing.
     */
    public static HashMap<String, String> fillBookParams(Context context, HashMap<String, String> map, String bookId) {
        HashMap<String, String> params = map == null ? new HashMap<String, String>() : map;
        BookInfo book = TextUtils.isEmpty(bookId) ? null : BookmarkUtils.findBookById(context, bookId);
        if (book != null) {
            params.put("content_id", book.bookid);
            params.put("content_name", book.bookname == null ? "" : book.bookname);
            params.put("content_type", String.valueOf(book.bookType == 0 ? BookInfo.TYPE_TEXT : book.bookType));
            params.put("origin", book.isAddedBook() ? "shelf" : "book");
        }
        return params;
    }

    /**
     * Adds the fields of a payment not about a book, keeping those already set.
     */
    public static HashMap<String, String> fillDefaultParams(HashMap<String, String> map) {
        HashMap<String, String> params = map == null ? new HashMap<String, String>() : map;
        putIfEmpty(params, "origin", "recharge");
        putIfEmpty(params, "content_id", "0");
        putIfEmpty(params, "content_name", "");
        putIfEmpty(params, "content_type", "0");
        return params;
    }

    public static HashMap<String, String> addBookInfo(Context context, HashMap<String, String> map, String bookId) {
        return fillBookParams(context, map, bookId);
    }

    public static HashMap<String, String> addBookParams(Context context, HashMap<String, String> map, String bookId) {
        return fillBookParams(context, map, bookId);
    }

    public static HashMap<String, String> addDefaultInfo(HashMap<String, String> map) {
        return fillDefaultParams(map);
    }

    public static HashMap<String, String> addCommonParams(HashMap<String, String> map) {
        return fillDefaultParams(map);
    }

    /**
     * A new map with the default fields.
     */
    public static HashMap<String, String> createLogMap() {
        return fillDefaultParams(new HashMap<String, String>());
    }

    /**
     * The URL encoded for a report value; "" for null.
     */
    public static String encodeUrl(String url) {
        if (url == null) {
            return "";
        }
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    private static void putIfEmpty(HashMap<String, String> params, String key, String value) {
        if (TextUtils.isEmpty(params.get(key))) {
            params.put(key, value);
        }
    }
}
