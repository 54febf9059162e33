/*
 * Holds the string values a payment page can receive as its origin. The FROM_ values name places
 * in the app. The SOURCE_EXT_ values are the ones reported with each ext code, and several of them
 * reuse a FROM_ string.
 */
package app.stat;

/**
 * Where a payment page was opened from ("operatefrom"); the recharge page reports it as an ext
 * code.
 */
public class OperateFromConstants {
    public static final String FROM_READER = "reader";
    public static final String FROM_SHELF = "shelf";
    public static final String FROM_DETAIL = "book_detail";
    public static final String FROM_CATALOG = "catalog";
    public static final String MY_COUPON = "my_coupon";

    /**
     * An alias of FROM_READER, so "reader" passed as an origin matches ext 1 as well.
     */
    public static final String SOURCE_EXT_1 = FROM_READER;
    /**
     * A second value for ext 1, next to SOURCE_EXT_1.
     */
    public static final String SOURCE_EXT_1_ALT = "reader_menu";
    public static final String SOURCE_EXT_2 = FROM_DETAIL;
    public static final String SOURCE_EXT_3 = FROM_SHELF;
    public static final String SOURCE_EXT_4 = FROM_CATALOG;
    public static final String SOURCE_EXT_5 = "single_order";
    public static final String SOURCE_EXT_7 = "personal";
    public static final String SOURCE_EXT_8 = "lot_order";
    public static final String SOURCE_EXT_10 = "playlet";
    public static final String SOURCE_EXT_12 = "vip";
    public static final String SOURCE_EXT_13 = "web";
    public static final String SOURCE_EXT_14 = "push";
    public static final String SOURCE_EXT_15 = "store";
}
