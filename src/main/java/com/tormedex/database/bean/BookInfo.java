package com.tormedex.database.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.iss.bean.BaseBean;

/**
 * One book of the local store (table "book", see BookmarkUtils): a shelf book, a book being read,
 * or a local file (bookfrom 2, whose id is its file path).
 * <p>
 * Unset values are null for strings and 0 for ints; updates merge only the set ones, so every
 * int flag here uses non-zero codes (mostly 1/2).
 */
public class BookInfo extends BaseBean<BookInfo> {

    private static final long serialVersionUID = 1L;

    /** bookType: a text book (0, unset, reads the same). */
    public static final int TYPE_TEXT = 1;
    /** bookType: a comic. */
    public static final int TYPE_COMIC = 2;
    /** bookType: a playlet (short video series). */
    public static final int TYPE_PLAYLET = 3;

    /** direction: comic pages turn sideways. */
    public static final int DIRECTION_HORIZONTAL = 1;
    /** direction: comic pages scroll top to bottom. */
    public static final int DIRECTION_VERTICAL = 2;

    /** marketStatus: the book is free for a limited time. */
    private static final int MARKET_LIMIT_FREE = 3;
    /** marketStatus: the limited-free status is locked for this reader; the server cannot change it. */
    private static final int MARKET_FREE_LOCKED = 4;

    public String bookid;
    public String bookname;
    public String coverurl;
    /** The chapter (catelogid / comic catalogId) the reader is at. */
    public String currentCatelogId;
    public String marketId;
    /** Price per chapter as the server writes it, e.g. "0.12". */
    public String price;
    /** Last read or added time, epoch milliseconds as text; the shelf is ordered by it. */
    public String time;
    /** The server's payment tips for this book, kept by setRechargeParams. */
    public String payTips;

    /** 1 online book, 2 local file. */
    public int bookfrom;
    /** 1 opened in the reader, 2 not read yet (its chapter list still has to be fetched). */
    public int hasRead;
    /** 1 ask to add to the shelf on leaving the reader, 2 on the shelf. */
    public int isAddBook;
    /** 2 the chapter list has to be updated, 3 an update is running. */
    public int isUpdate;
    /** 1 serialising, 2 finished. */
    public int isEnd;
    /** Pricing unit: 1 whole book, 2 per chapter. */
    public int bookstatus;
    /** Server market status: 2 and 10 off the shelf, 3 limited free, 4 limited free locked. */
    public int marketStatus;
    /** 1 auto-pay reminder off, 2 on. */
    public int payRemind;
    /** 1 purchase confirmation off, 2 on. */
    public int confirmStatus;
    /** 1 a placeholder built in memory for a book the store does not hold yet. */
    public int isdefautbook;
    /** TYPE_TEXT, TYPE_COMIC or TYPE_PLAYLET. */
    public int bookType;
    /** DIRECTION_HORIZONTAL or DIRECTION_VERTICAL (comics). */
    public int direction;

    public BookInfo() {
    }

    public boolean isAddedBook() {
        return isAddBook == 2;
    }

    public boolean isLocalBook() {
        return bookfrom == 2;
    }

    public boolean isComic() {
        return bookType == TYPE_COMIC;
    }

    public boolean isPlayLet() {
        return bookType == TYPE_PLAYLET;
    }

    public boolean isVertical() {
        return direction == DIRECTION_VERTICAL;
    }

    /**
     * True while the book is free to read: limited free, or limited free locked for this reader.
     * The context is not needed by the rule.
     */
    public boolean isFreeControl(Context context) {
        return marketStatus == MARKET_LIMIT_FREE || isLockStatus(context);
    }

    /**
     * Whether to show the free badge: always for limited free, and for a locked free status only
     * when includeLocked is set.
     */
    public boolean isShowFreeStatus(Context context, boolean includeLocked) {
        return marketStatus == MARKET_LIMIT_FREE || (includeLocked && isLockStatus(context));
    }

    /**
     * True when the stored status is locked, so a server status must not replace it.
     */
    public boolean isLockStatus(Context context) {
        return marketStatus == MARKET_FREE_LOCKED;
    }

    /**
     * The stored market status (see marketStatus).
     */
    public int getMarketStatus(Context context) {
        return marketStatus;
    }

    /**
     * Keeps the server's payment tips for the recharge and order screens.
     */
    public void setRechargeParams(String payTips) {
        this.payTips = payTips;
    }

    @Override
    public BookInfo cursorToBean(Cursor cursor) {
        bookid = getString(cursor, "bookid");
        bookname = getString(cursor, "bookname");
        coverurl = getString(cursor, "coverurl");
        currentCatelogId = getString(cursor, "currentCatelogId");
        marketId = getString(cursor, "marketId");
        price = getString(cursor, "price");
        time = getString(cursor, "time");
        payTips = getString(cursor, "payTips");
        bookfrom = getInt(cursor, "bookfrom");
        hasRead = getInt(cursor, "hasRead");
        isAddBook = getInt(cursor, "isAddBook");
        isUpdate = getInt(cursor, "isUpdate");
        isEnd = getInt(cursor, "isEnd");
        bookstatus = getInt(cursor, "bookstatus");
        marketStatus = getInt(cursor, "marketStatus");
        payRemind = getInt(cursor, "payRemind");
        confirmStatus = getInt(cursor, "confirmStatus");
        isdefautbook = getInt(cursor, "isdefautbook");
        bookType = getInt(cursor, "bookType");
        direction = getInt(cursor, "direction");
        return this;
    }

    /**
     * Only the set fields (non-null strings, non-zero ints), so an update merges them into the
     * stored row.
     */
    @Override
    public ContentValues beanToValues() {
        ContentValues values = new ContentValues();
        putIfSet(values, "bookid", bookid);
        putIfSet(values, "bookname", bookname);
        putIfSet(values, "coverurl", coverurl);
        putIfSet(values, "currentCatelogId", currentCatelogId);
        putIfSet(values, "marketId", marketId);
        putIfSet(values, "price", price);
        putIfSet(values, "time", time);
        putIfSet(values, "payTips", payTips);
        putIfSet(values, "bookfrom", bookfrom);
        putIfSet(values, "hasRead", hasRead);
        putIfSet(values, "isAddBook", isAddBook);
        putIfSet(values, "isUpdate", isUpdate);
        putIfSet(values, "isEnd", isEnd);
        putIfSet(values, "bookstatus", bookstatus);
        putIfSet(values, "marketStatus", marketStatus);
        putIfSet(values, "payRemind", payRemind);
        putIfSet(values, "confirmStatus", confirmStatus);
        putIfSet(values, "isdefautbook", isdefautbook);
        putIfSet(values, "bookType", bookType);
        putIfSet(values, "direction", direction);
        return values;
    }
}
