package com.dzorder.bean;

import java.io.Serializable;

/**
 * The outcome of one step of a payment: the server's answer (pubStatus "0" is success, repMsg its
 * message) or an error the pay library found (errorType, its description and the store's own
 * code). errorType 0 means no error.
 */
public class PublicResBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int errorType;
    public String pubStatus;
    public String repMsg;
    public String errorDesc;
    /** The billing store's response code; 9999 when the error did not come from the store. */
    public int gErrorCode = 9999;
    /** True when the order was paid wholly with a coupon, so no store purchase follows. */
    public boolean isCounponPay;

    public PublicResBean error(int errorType, String errorDesc) {
        this.errorType = errorType;
        this.errorDesc = errorDesc;
        return this;
    }

    public PublicResBean error(int errorType, String errorDesc, String repMsg) {
        error(errorType, errorDesc);
        this.repMsg = repMsg;
        return this;
    }

    public PublicResBean error(int errorType, int gErrorCode, String errorDesc) {
        error(errorType, errorDesc);
        this.gErrorCode = gErrorCode;
        return this;
    }

    /**
     * An error from the store: errorDetail is the store's debug message, kept as repMsg.
     */
    public PublicResBean error(int errorType, int gErrorCode, String errorDesc, String errorDetail) {
        error(errorType, gErrorCode, errorDesc);
        this.repMsg = errorDetail;
        return this;
    }

    /** The server's status ("0" success). */
    public String getStatus() {
        return pubStatus;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{errorType=" + errorType + ", pubStatus=" + pubStatus + ", repMsg=" + repMsg
                + ", errorDesc=" + errorDesc + ", gErrorCode=" + gErrorCode + "}";
    }
}
