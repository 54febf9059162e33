package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import billing.AccountIdentifiers;

/**
 * Stand-in for Google Play Billing's Purchase (Billing 5+), which can't be had here. The app calls
 * its members under short names; each is described below with the real member it stands for.
 * A purchase is built only by the billing stand-in (billing.PlayStore), and only when a test has
 * asked it to pay.
 */
public class Purchase {
    /** Purchase states: 1 purchased, 2 pending. */
    public static final int PURCHASED = 1;

    private final String originalJson;
    private final String signature;
    private final int state;
    private final String orderId;
    private final String token;
    private final List<String> products = new ArrayList<>();
    private final String accountId;
    private boolean acknowledged;

    public Purchase(String orderId, String productId, String token, String accountId, int state, String signature) {
        this.orderId = orderId;
        this.token = token;
        this.accountId = accountId;
        this.state = state;
        this.signature = signature;
        products.add(productId);
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderId);
            json.put("productId", productId);
            json.put("purchaseToken", token);
            json.put("obfuscatedAccountId", accountId == null ? "" : accountId);
            json.put("purchaseState", state == PURCHASED ? 0 : 4);
            json.put("purchaseTime", System.currentTimeMillis());
        } catch (JSONException e) {
            // not thrown for these values
        }
        originalJson = json.toString();
    }

    /** getOriginalJson: the purchase as the store describes it. */
    public String O() {
        return originalJson;
    }

    /** getSignature: the store's signature of the original JSON. */
    public String OO() {
        return signature;
    }

    /** getPurchaseState: 1 purchased, 2 pending. */
    public int O0() {
        return state;
    }

    /** isAcknowledged. */
    public boolean OI() {
        return acknowledged;
    }

    /** getProducts: the product ids bought. */
    public List<String> I() {
        return products;
    }

    /** getOrderId: the store's order id (GPA.…). */
    public String qbxsdq() {
        return orderId;
    }

    /** getAccountIdentifiers: the account id the app set when it launched the purchase. */
    public AccountIdentifiers qbxsmfdq() {
        return accountId == null ? null : new AccountIdentifiers(accountId);
    }

    /** getPurchaseToken. */
    public String O1() {
        return token;
    }

    /** getSkus as text, for logs. */
    public String Ol() {
        return products.toString();
    }

    /** Marks the purchase acknowledged (the stand-in store does this). */
    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    @Override
    public String toString() {
        return "Purchase" + originalJson;
    }
}
