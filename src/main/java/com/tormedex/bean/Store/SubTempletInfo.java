package com.tormedex.bean.Store;

import com.tormedex.bean.ServerBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One item of a templet: a book (id is the book id), a banner, an entry or a channel, or a tab
 * holding items of its own (items).
 */
public class SubTempletInfo extends ServerBean<SubTempletInfo> {

    private static final long serialVersionUID = 1L;

    /** book_type of a short-drama (play-let) book. */
    public static final int BOOK_TYPE_PLAYLET = 3;

    public String id;
    public String title;
    public String type;
    public String author;
    public String desc;
    public ArrayList<String> img_url = new ArrayList<>();
    public ArrayList<String> book_marks = new ArrayList<>();
    public String subscript;
    public String clickNum;
    /** How many times the user has got this item (a package bought, a gift taken). */
    public int has_got;
    public int book_type;
    /** 1 while the book is free for a limited time. */
    public int limit_free;
    public ArrayList<SubTempletInfo> items = new ArrayList<>();
    public TempletActionInfo action;
    /** Set on the first tab of an xm0 templet when its tab row is built. */
    public boolean isXm0Selected;
    /** The kind of the last report about this item ("3": shown). */
    public String commonType;

    public void setCommonType(String commonType) {
        this.commonType = commonType;
    }

    public boolean isPlayLet() {
        return book_type == BOOK_TYPE_PLAYLET;
    }

    public boolean isLimitFree() {
        return limit_free == 1;
    }

    @Override
    protected void readJSON(JSONObject json) {
        id = json.optString("id", "");
        title = json.optString("title", "");
        type = json.optString("type", "");
        author = json.optString("author", "");
        desc = json.optString("desc", "");
        img_url = strings(json.optJSONArray("img_url"));
        book_marks = strings(json.optJSONArray("book_marks"));
        subscript = json.optString("subscript", "");
        clickNum = json.optString("click_num", "");
        has_got = json.optInt("has_got");
        book_type = json.optInt("book_type");
        limit_free = json.optInt("limit_free");
        items = parseItems(json.optJSONArray("items"));
        JSONObject actionJson = json.optJSONObject("action");
        action = actionJson == null ? null : new TempletActionInfo().parseJSON(actionJson);
    }

    /** The items of a JSON array; null entries are skipped. */
    static ArrayList<SubTempletInfo> parseItems(JSONArray array) {
        return parseList(array, SubTempletInfo::new);
    }

    @Override
    protected JSONObject writeJSON(JSONObject json) throws JSONException {
        json.put("id", id);
        json.put("title", title);
        json.put("type", type);
        json.put("author", author);
        json.put("desc", desc);
        json.put("img_url", new JSONArray(img_url));
        json.put("book_marks", new JSONArray(book_marks));
        json.put("subscript", subscript);
        json.put("click_num", clickNum);
        json.put("has_got", has_got);
        json.put("book_type", book_type);
        json.put("limit_free", limit_free);
        json.put("items", toJSONArray(items));
        if (action != null) {
            json.put("action", action.toJSON());
        }
        return json;
    }
}
