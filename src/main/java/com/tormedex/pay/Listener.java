package com.tormedex.pay;

import java.util.Map;

/**
 * Told how a call of the pay library (or a login that stands before it) ended: onSuccess with the
 * result's extras, or onFail with the error's extras (err_code, errdes, more_desc, ...). The steps
 * in between come to onRechargeStatus (1 order, 2 order failed, 3 paying, 4 notify, 5 notify OK,
 * 6 notify failed) and onStatusChange (the text to show, under "status_change_msg").
 */
public interface Listener {
    void onSuccess(int type, Map<String, String> extras);

    void onFail(Map<String, String> extras);

    default void onRechargeStatus(int status, Map<String, String> extras) {
    }

    default void onStatusChange(int status, Map<String, String> extras) {
    }
}
