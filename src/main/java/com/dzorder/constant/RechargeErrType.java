package com.dzorder.constant;

import android.content.Context;

import com.dzpay.recharge.R;

/**
 * Error types of the pay library (the last two digits of an err_code) and the texts for the
 * store's response codes.
 */
public class RechargeErrType {
    /** No error. */
    public static final int SUCCESS = 0;
    /** The user left the payment page. */
    public static final int USER_BACK = 2;
    /** The order could not be placed. */
    public static final int ORDER_FAIL = 20;
    /** The server refused the purchase when notified. */
    public static final int NOTIFY_REFUSED = 22;
    /** No answer at all. */
    public static final int NO_RESULT = 23;
    /** The action is not handled by this pay library. */
    public static final int UNSUPPORTED = 25;
    /** No user to credit: the user must log in. */
    public static final int NO_USER = 30;
    /** The store's purchase sheet was left without paying. */
    public static final int STORE_CANCELLED = 36;
    /** The billing client could not be made (no activity to show it from). */
    public static final int NO_BILLING = 41;

    /**
     * The text for a response code of the billing store, e.g. 3 "Google Play billing is
     * unavailable".
     */
    public static String getGoogleFailCodeStr(Context context, int googleCode) {
        switch (googleCode) {
            case -1:
            case 2:
                return context.getString(R.string.str_google_code_service);
            case 1:
                return context.getString(R.string.str_fail_google_cannel);
            case 3:
                return context.getString(R.string.str_google_code_billing);
            case 4:
                return context.getString(R.string.str_fail_purchase_item_not_exist);
            case 7:
                return context.getString(R.string.str_google_code_owned);
            case 8:
                return context.getString(R.string.str_google_code_not_owned);
            case 12:
                return context.getString(R.string.str_google_code_network);
            default:
                return context.getString(R.string.str_google_code_error) + "(" + googleCode + ")";
        }
    }
}
