package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's BillingResult (Billing 5+), which can't be had here: the
 * response code of a billing call and its debug message. Codes as in the real library: 0 OK,
 * 1 user canceled, 3 billing unavailable, 7 item already owned, 8 item not owned.
 */
public class BillingResult {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_NOT_OWNED = 8;

    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage == null ? "" : debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    @Override
    public String toString() {
        return "BillingResult{" + responseCode + ", " + debugMessage + "}";
    }
}
