package com.tormedex.recharge;

import android.content.Context;

import com.dzorder.constant.RechargeAction;
import com.tormedex.pay.Listener;
import com.tormedex.pay.PlayLetListener;

import java.util.Map;

import app.pay.PayKeys;

/**
 * Carries the results of one pay-library call to its listener: code 200 is a success, 400 or
 * more a failure, any other code a status update.
 */
public class RechargeObserver {
    public Context context;
    public RechargeAction action;
    public Listener listener;
    /** The listener when it is the short-drama player's, else null. */
    public PlayLetListener playLetListener;

    public RechargeObserver(Context context, Listener listener, RechargeAction action) {
        this.context = context;
        this.listener = listener;
        this.action = action;
        if (listener instanceof PlayLetListener) {
            playLetListener = (PlayLetListener) listener;
        }
    }

    public void onSuccess(PayKeys result) {
        if (listener != null) {
            listener.onSuccess(action == null ? 0 : action.ordinal(), result.map);
        }
    }

    /**
     * Passes a result on by its code.
     */
    public void update(PayKeys result) {
        if (result.code == 200) {
            onSuccess(result);
        } else if (result.code >= 400) {
            onErr(result, null);
        } else if (listener != null) {
            listener.onStatusChange(result.code, result.map);
        }
    }

    /**
     * Tells a failure to the given listener, or to this observer's own when it is null.
     */
    public void onErr(PayKeys result, Listener other) {
        Listener target = other != null ? other : listener;
        if (target != null) {
            target.onFail(result.map);
        }
    }

    public void onRechargeStatus(int status, Map<String, String> extras) {
        if (listener != null) {
            listener.onRechargeStatus(status, extras);
        }
    }

    public void onStatusChange(int status, Map<String, String> extras) {
        if (listener != null) {
            listener.onStatusChange(status, extras);
        }
    }
}
