package com.tormedex.bean;

import com.tormedex.database.bean.BookInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One book as the server describes it: the detail page's book and each card of the shelf
 * recommendations. The codes agree with the local {@link BookInfo}: bookType, direction and
 * marketStatus use the same values; unit "1" is BookInfo.bookstatus 1 (whole book), any other unit
 * 2 (per chapter); status "0" is BookInfo.isEnd 1 (serialising), "1" is isEnd 2 (finished).
 */
public class BookDetailInfoResBean extends ServerBean<BookDetailInfoResBean> {

    private static final long serialVersionUID = 1L;

    /** marketStatus: limited free, and limited free locked for this reader (as in BookInfo). */
    private static final int MARKET_LIMIT_FREE = 3;
    private static final int MARKET_FREE_LOCKED = 4;

    public String bookId;
    public String bookName;
    public String author;
    public String coverWap;
    /** Square cover for a home-screen shortcut; the share falls back to coverWap without it. */
    public String launcherCover;
    public String introduction;
    public String marketId;
    /** Server market status: 2 and 10 off the shelf, 3 limited free, 4 limited free locked. */
    public int marketStatus;
    /** Pricing unit: "1" whole book, anything else per chapter. */
    public String unit;
    /** "0" serialising, "1" finished. */
    public String status;
    /** Payment tips kept on the local book (BookInfo.setRechargeParams). */
    public String payTips;
    /** Click count as a decimal number in text. */
    public String clickNum = "0";
    /** 1 the reader is a VIP. */
    public int isVip;
    /** 1 the book is free for VIPs. */
    public int isVipBook;
    /** 1 the book is for super VIPs only. */
    public int isSuperVip;
    /** BookInfo.TYPE_TEXT, TYPE_COMIC or TYPE_PLAYLET. */
    public int bookType;
    /** BookInfo.DIRECTION_HORIZONTAL or DIRECTION_VERTICAL (comics). */
    public int direction;
    public ArrayList<String> tag_list = new ArrayList<>();
    /** Shelf recommendations: true while the book can still be added, false once it is on the shelf. */
    public boolean isRcbAddShelf = true;

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCoverWap() {
        return coverWap;
    }

    public String getLauncherCover() {
        return launcherCover;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getMarketId() {
        return marketId;
    }

    public int getMarketStatus() {
        return marketStatus;
    }

    public String getUnit() {
        return unit;
    }

    public String getStatus() {
        return status;
    }

    public String getPayTips() {
        return payTips;
    }

    public boolean isComic() {
        return bookType == BookInfo.TYPE_COMIC;
    }

    /**
     * True while the book is free to read, by the same rule as BookInfo.isFreeControl.
     */
    public boolean isFree() {
        return marketStatus == MARKET_LIMIT_FREE || marketStatus == MARKET_FREE_LOCKED;
    }

    @Override
    protected void readJSON(JSONObject json) {
        bookId = optString(json, "book_id", null);
        bookName = optString(json, "book_name", null);
        author = optString(json, "author", null);
        coverWap = optString(json, "cover_wap", null);
        launcherCover = optString(json, "launcher_cover", null);
        introduction = optString(json, "introduction", null);
        marketId = optString(json, "market_id", null);
        marketStatus = json.optInt("market_status");
        unit = optString(json, "unit", null);
        status = optString(json, "status", null);
        payTips = optString(json, "pay_tips", null);
        clickNum = optString(json, "click_num", "0");
        isVip = json.optInt("is_vip");
        isVipBook = json.optInt("is_vip_book");
        isSuperVip = json.optInt("is_super_vip");
        bookType = json.optInt("book_type");
        direction = json.optInt("direction");
        tag_list = strings(json.optJSONArray("tag_list"));
        isRcbAddShelf = json.optBoolean("is_rcb_add_shelf", true);
    }

    @Override
    protected JSONObject writeJSON(JSONObject json) throws JSONException {
        json.put("book_id", bookId);
        json.put("book_name", bookName);
        json.put("author", author);
        json.put("cover_wap", coverWap);
        json.put("launcher_cover", launcherCover);
        json.put("introduction", introduction);
        json.put("market_id", marketId);
        json.put("market_status", marketStatus);
        json.put("unit", unit);
        json.put("status", status);
        json.put("pay_tips", payTips);
        json.put("click_num", clickNum);
        json.put("is_vip", isVip);
        json.put("is_vip_book", isVipBook);
        json.put("is_super_vip", isSuperVip);
        json.put("book_type", bookType);
        json.put("direction", direction);
        json.put("tag_list", new JSONArray(tag_list));
        json.put("is_rcb_add_shelf", isRcbAddShelf);
        return json;
    }
}
