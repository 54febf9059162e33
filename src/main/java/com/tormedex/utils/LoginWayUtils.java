package com.tormedex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tormedex.pay.Listener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import app.util.SpUtil;
import signin.SignInClient;

/**
 * The app's door to the third-party sign-in services: Google (type 17), Facebook (18) and LINE
 * (27). A sign-in answers its LoginListener once, on the main thread, with the account the
 * service gave (then the caller binds it with the app's server), a cancel or an error.
 */
public class LoginWayUtils {
    public static final int TYPE_GOOGLE = 17;
    public static final int TYPE_FACEBOOK = 18;
    public static final int TYPE_LINE = 27;

    private static final LoginWayUtils INSTANCE = new LoginWayUtils();

    /** The listener still waiting for each screen's sign-in; release drops it. */
    private final Map<Activity, LoginListener> pending = new WeakHashMap<>();
    /** Where the current login was started from (a code of the calling page), for the report. */
    private int loginSource;
    /** A recharge that asked for a login first; it goes on once the login is done. */
    private PendingRecharge pendingRecharge;

    /**
     * The recharge page's request, kept while the user logs in.
     */
    private static class PendingRecharge {
        Listener listener;
        int action;
        String sourceWhere;
        HashMap<String, String> params;
        String trackId;
        String operateFrom;
        int rechargeType;
        String couponId;
    }

    /**
     * Told how a sign-in ended. type is the sign-in type it was started with.
     */
    public interface LoginListener {
        void onComplete(String bindId, String headImgUrl, String nickName, String email, int type);

        void onCancel(int type);

        void onError(int type, String msg);
    }

    public static LoginWayUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The sign-in type of a login way's key ("google", "facebook" or "fb", "line"); 0 for others.
     */
    public static int getLoginType(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        switch (key.trim().toLowerCase(Locale.US)) {
            case "google":
                return TYPE_GOOGLE;
            case "facebook":
            case "fb":
                return TYPE_FACEBOOK;
            case "line":
                return TYPE_LINE;
            default:
                return 0;
        }
    }

    /**
     * The service's name for a sign-in type, as reports and messages show it; "" for others.
     */
    public static String getLoginTypeName(int type) {
        switch (type) {
            case TYPE_GOOGLE:
                return "Google";
            case TYPE_FACEBOOK:
                return "Facebook";
            case TYPE_LINE:
                return "LINE";
            default:
                return "";
        }
    }

    public static String getTypeName(int type) {
        return getLoginTypeName(type);
    }

    /**
     * Login is offered unless the app runs in basic mode, which has no accounts.
     */
    public static boolean canLogin(Context context) {
        return context != null && !SpUtil.getInstance(context).isBasicMode();
    }

    public static boolean isSupportLogin(Activity activity) {
        return canLogin(activity);
    }

    /**
     * The user id to hand to web pages: the stored one for a logged-in user, else "".
     */
    public static String getUserId(Context context, boolean isLogin) {
        return isLogin && context != null ? SpUtil.getInstance(context).getUserId() : "";
    }

    public static String getUid(Context context, boolean isLogin) {
        return getUserId(context, isLogin);
    }

    /**
     * Forgets the sign-in the screen is waiting for, so a late answer does not reach it.
     */
    public static void release(Activity activity) {
        synchronized (INSTANCE.pending) {
            INSTANCE.pending.remove(activity);
        }
    }

    /**
     * Signs in with the service of the given type from activity; the answer goes to listener.
     * extra is what the page passes along for the service (unused by these three).
     */
    public void login(final Activity activity, final int type, String extra, final LoginListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        if (TextUtils.isEmpty(getLoginTypeName(type))) {
            listener.onError(type, "Unsupported login type " + type);
            return;
        }
        synchronized (pending) {
            pending.put(activity, listener);
        }
        SignInClient.signIn(activity, type, new SignInClient.Callback() {
            @Override
            public void onSignedIn(String accountId, String pictureUrl, String name, String email) {
                if (takePending(activity, listener)) {
                    listener.onComplete(accountId, pictureUrl, name, email, type);
                }
            }

            @Override
            public void onCancelled() {
                if (takePending(activity, listener)) {
                    listener.onCancel(type);
                }
            }

            @Override
            public void onFailed(String message) {
                if (takePending(activity, listener)) {
                    listener.onError(type, message);
                }
            }
        });
    }

    public void loginWithType(Activity activity, int type, String extra, LoginListener listener) {
        login(activity, type, extra, listener);
    }

    private boolean takePending(Activity activity, LoginListener listener) {
        synchronized (pending) {
            if (pending.get(activity) != listener) {
                return false;
            }
            pending.remove(activity);
            return true;
        }
    }

    /**
     * The largest voucher award a first sign-in gives, over the three ways (0 when none).
     */
    public int getMaxAward() {
        SpUtil sp = SpUtil.getInstance();
        return Math.max(sp.getInt("dz.login.google.award"), Math.max(sp.getInt("dz.login.fb.award"), sp.getInt("dz.login.line.award")));
    }

    public boolean isLoginGiveAward() {
        return getMaxAward() > 0;
    }

    public boolean hasLoginAward() {
        return isLoginGiveAward();
    }

    /**
     * Records which page the coming login was started from (for the login report).
     */
    public void setLoginSource(int source) {
        loginSource = source;
    }

    public void setLoginWay(int source) {
        setLoginSource(source);
    }

    public void setLoginWayType(int source) {
        setLoginSource(source);
    }

    public int getLoginSource() {
        return loginSource;
    }

    /**
     * The recharge page needs a logged-in user: keeps its request while the login screen (already
     * opened by the caller) is up. See finishLogin.
     */
    public void startLogin(Listener listener, int action, String sourceWhere, HashMap<String, String> params, String trackId,
                           String operateFrom, int rechargeType, String couponId) {
        PendingRecharge pending = new PendingRecharge();
        pending.listener = listener;
        pending.action = action;
        pending.sourceWhere = sourceWhere;
        pending.params = params;
        pending.trackId = trackId;
        pending.operateFrom = operateFrom;
        pending.rechargeType = rechargeType;
        pending.couponId = couponId;
        pendingRecharge = pending;
    }

    /**
     * The login screen closed: after a login, a recharge kept by startLogin opens the recharge
     * page again with its request; without one, its listener hears that the login was cancelled.
     */
    public void finishLogin(Activity activity, boolean loggedIn) {
        PendingRecharge pending = pendingRecharge;
        pendingRecharge = null;
        if (pending == null) {
            return;
        }
        if (loggedIn) {
            // Named, not referenced, so the login does not depend on the pay screens.
            Intent intent = new Intent();
            intent.setClassName(activity, "com.tormedex.recharge.ui.RechargeListActivity");
            intent.putExtra("action", pending.action);
            intent.putExtra("sourceWhere", pending.sourceWhere);
            intent.putExtra("recharge_type", pending.rechargeType);
            if (pending.params != null) {
                intent.putExtra("params", pending.params);
            }
            intent.putExtra("trackId", pending.trackId);
            intent.putExtra("selectedCouponId", pending.couponId);
            intent.putExtra("operatefrom", pending.operateFrom);
            activity.startActivity(intent);
        } else if (pending.listener != null) {
            HashMap<String, String> extras = new HashMap<>();
            extras.put("err_code", "login_cancel");
            extras.put("errdes", "The login was cancelled");
            pending.listener.onFail(extras);
        }
    }
}
