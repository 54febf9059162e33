package com.tormedex.net;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dzorder.constant.RechargeAction;
import com.tormedex.activity.web.SubExclusiveActivity;
import com.tormedex.lib.utils.ALog;
import com.tormedex.pay.Listener;
import com.tormedex.recharge.RechargeObserver;
import com.tormedex.utils.LoginWayUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import app.dialog.BirthdayPickerDialog;
import app.dialog.H5Dialog;
import app.glide.AppState;
import app.params.RequestParamsFactory;
import app.pay.PayKeys;
import app.recharge.RechargeManager;
import app.util.SpUtil;
import config.ParamCodec;
import helpers.WebViewUtils;
import script.UrlBuilder;
import share.ShareUtils;
import util.JsonUtils;

/**
 * The bridge between a web page and the app. {@link #init()} lets the page's script call the
 * methods marked {@link JavascriptInterface} on window.{@value #JS_NAME}; each call is carried out
 * on the screen's main thread by the screen that shows the page (a web screen, the short-drama
 * player or an {@link H5Dialog}). The app answers the page by calling the page's functions.
 */
public class WebManager {
    /** The name under which the page finds the bridge on its window. */
    public static final String JS_NAME = "appBridge";

    private final Activity activity;
    private final WebView webView;
    private final H5Dialog dialog;
    private String playLetBookId;
    private String playLetChapterId;
    private OnRefreshListener onRefreshListener;
    private ReceiveLongClickListener receiveLongClickListener;
    /** The subscription the page asked for, kept until the user has signed in. */
    public String subscribeJson;

    /** Told when the page asks to be loaded again. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** Told whether the page takes long presses itself (true) or leaves them to the system. */
    public interface ReceiveLongClickListener {
        void onReceive(boolean isConsume);
    }

    /** The short-drama player's hooks, which its page calls through the bridge. */
    public interface PlayLetHost {
        void h5PullOrder(String bookId, String orderId, int type);

        void quickOpenBook(String bookId);

        void syncBookProgress(String bookId, String chapterId);

        void toPreloadChapter(String bookId, String nextChapterId);

        void updateCatalogList(String bookId, String catalogId);

        void setWebPlayLetInit();
    }

    /** The bridge keeps neither who opened it (from) nor the page's report name (webFrom). */
    public WebManager(Activity activity, WebView webView, String from, String webFrom) {
        this(activity, webView, (H5Dialog) null, from);
    }

    public WebManager(Activity activity, WebView webView, H5Dialog dialog, String from) {
        this.activity = activity;
        this.webView = webView;
        this.dialog = dialog;
    }

    /**
     * Turns on the page's script and storage and opens the bridge to it.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void init() {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.addJavascriptInterface(this, JS_NAME);
    }

    /**
     * Closes the bridge when the screen goes away.
     */
    public void destory() {
        onRefreshListener = null;
        receiveLongClickListener = null;
        if (webView != null) {
            webView.removeJavascriptInterface(JS_NAME);
        }
    }

    /**
     * Empties the web view (about:blank) so that the next page starts afresh.
     */
    public void clear() {
        if (webView != null) {
            webView.stopLoading();
            webView.loadUrl("about:blank");
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnReceiveCallLongClickListener(ReceiveLongClickListener listener) {
        receiveLongClickListener = listener;
    }

    /**
     * The short drama and episode the player opened with; the page reads them in {@link #playLetInit()}.
     */
    public void bindPlayLetBookId(String bookId, String chapterId) {
        playLetBookId = bookId;
        playLetChapterId = chapterId;
    }

    /**
     * The parameters that a web request carries for the server: {"pub": the public parameters,
     * "pri": the user's state}, as JSON.
     */
    public static String getRequestWebParams(Context context) {
        return getRequestWebParams(context, null);
    }

    /**
     * {@link #getRequestWebParams(Context)} with extraPri's entries (when given) added to the
     * "pri" part, replacing any of the same name.
     */
    public static String getRequestWebParams(Context context, Map<String, String> extraPri) {
        Context app = context != null ? context.getApplicationContext() : AppState.getAppContext();
        HashMap<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("pub", ParamCodec.buildPublicParams(app, false));
        HashMap<String, String> priMap = new HashMap<>();
        boolean isLogin = SpUtil.getInstance(app).isLogin();
        priMap.put("shareSupport", ShareUtils.isShareSupported(app) ? "2" : "1");
        priMap.put("isLogin", isLogin ? "1" : "2");
        priMap.put("sex", SpUtil.getInstance(app).getSex() + "");
        if (isLogin) {
            String uId = LoginWayUtils.getUid(app, true);
            if (!TextUtils.isEmpty(uId)) {
                priMap.put("uId", uId);
            }
        }
        if (extraPri != null) {
            priMap.putAll(extraPri);
        }
        jsonMap.put("pri", priMap);
        return JsonUtils.toJsonString(jsonMap);
    }

    /**
     * Subscribes to the plan the page chose (JSON with its "itemId"). A user who has not signed
     * in is asked to first; the plan is kept in {@link #subscribeJson} for after the sign-in. The
     * page hears the result through its subscribeCallBack function ({"status": 1 bought, 2 not}).
     */
    public void toSubscribe(String json) {
        if (TextUtils.isEmpty(json) || activity == null || activity.isFinishing()) {
            return;
        }
        String itemId;
        try {
            itemId = new JSONObject(json).optString("itemId");
        } catch (JSONException e) {
            ALog.printStackTrace(e);
            return;
        }
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        if (!SpUtil.getInstance(activity).isLoggedIn()) {
            subscribeJson = json;
            askLogin();
            return;
        }
        subscribeJson = null;
        HashMap<String, String> params = RequestParamsFactory.getInstance().getRechargeHelper().getRechargeParams(activity, "", null, null);
        params.put(PayKeys.USER_TOKEN, SpUtil.getInstance(activity).getUserToken());
        params.put("itemId", itemId);
        params.put(PayKeys.PAY_TYPE, "GOOGLE_PAY_V3");
        params.put("pay_way_type", "6");
        RechargeManager.getInstance().recharge(activity, params, RechargeAction.RECHARGE.ordinal(),
                new RechargeObserver(activity, new Listener() {
                    @Override
                    public void onSuccess(int status, Map<String, String> extras) {
                        SpUtil.getInstance(activity).refreshUserInfo();
                        callPage("subscribeCallBack", "{\"status\":1}");
                    }

                    @Override
                    public void onFail(Map<String, String> extras) {
                        JSONObject result = new JSONObject();
                        try {
                            result.put("status", 2);
                            result.put("msg", extras == null ? "" : extras.get("errdes"));
                        } catch (JSONException e) {
                            ALog.printStackTrace(e);
                        }
                        callPage("subscribeCallBack", result.toString());
                    }
                }, RechargeAction.RECHARGE));
    }

    private void askLogin() {
        if (activity instanceof SubExclusiveActivity) {
            ((SubExclusiveActivity) activity).showLoginDialog();
        }
    }

    private void callPage(String function, String args) {
        WebViewUtils.evaluateJavascript(activity, webView, UrlBuilder.prefix + UrlBuilder.build(function, args));
    }

    private void onMain(Runnable runnable) {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }

    /** Tells the short-drama player, when the screen is one, on the main thread. */
    private void onPlayLet(Consumer<PlayLetHost> call) {
        onMain(() -> {
            if (activity instanceof PlayLetHost) {
                call.accept((PlayLetHost) activity);
            }
        });
    }

    // The page's calls.

    /** The page's parameters (see {@link #getRequestWebParams}). */
    @JavascriptInterface
    public String getRequestParams() {
        return getRequestWebParams(activity);
    }

    /** The page asks the user to sign in. */
    @JavascriptInterface
    public void login() {
        onMain(new Runnable() {
            @Override
            public void run() {
                askLogin();
            }
        });
    }

    /** The page chose a subscription plan (see {@link #toSubscribe}). */
    @JavascriptInterface
    public void subscribe(final String json) {
        onMain(new Runnable() {
            @Override
            public void run() {
                toSubscribe(json);
            }
        });
    }

    /** The page asks to be loaded again. */
    @JavascriptInterface
    public void refresh() {
        onMain(new Runnable() {
            @Override
            public void run() {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                } else if (webView != null) {
                    webView.reload();
                }
            }
        });
    }

    /** The page closes itself: its dialog, or else its screen. */
    @JavascriptInterface
    public void close() {
        onMain(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                } else {
                    activity.finish();
                }
            }
        });
    }

    /** Whether the page takes long presses itself. */
    @JavascriptInterface
    public void setLongClickConsume(final boolean consume) {
        onMain(new Runnable() {
            @Override
            public void run() {
                if (receiveLongClickListener != null) {
                    receiveLongClickListener.onReceive(consume);
                }
            }
        });
    }

    /**
     * The page's birthday task: the user picks a birthday in {@link BirthdayPickerDialog}, which
     * sends it to the server and tells the page (task 21, CenterDetailActivity.taskCallback).
     */
    @JavascriptInterface
    public void modifyBirthday() {
        onMain(new Runnable() {
            @Override
            public void run() {
                new BirthdayPickerDialog(activity).show();
            }
        });
    }

    /**
     * The player's page is ready: the player learns it, and the page gets the drama and episode
     * to play ({"bookId", "chapterId"}).
     */
    @JavascriptInterface
    public String playLetInit() {
        onPlayLet(host -> host.setWebPlayLetInit());
        JSONObject object = new JSONObject();
        try {
            object.put("bookId", playLetBookId == null ? "" : playLetBookId);
            object.put("chapterId", playLetChapterId == null ? "" : playLetChapterId);
        } catch (JSONException e) {
            ALog.printStackTrace(e);
        }
        return object.toString();
    }

    /** The player's page wants an episode (type 1: the viewer chose it, 0: it plays on). */
    @JavascriptInterface
    public void pullOrder(final String bookId, final String chapterId, final int type) {
        onPlayLet(host -> host.h5PullOrder(bookId, chapterId, type));
    }

    /** The player's page opens another drama. */
    @JavascriptInterface
    public void openBook(final String bookId) {
        onPlayLet(host -> host.quickOpenBook(bookId));
    }

    /** The player's page reached this episode: the app keeps it as the reading progress. */
    @JavascriptInterface
    public void syncProgress(final String bookId, final String chapterId) {
        onPlayLet(host -> host.syncBookProgress(bookId, chapterId));
    }

    /** The player's page wants the next episode ready. */
    @JavascriptInterface
    public void preloadChapter(final String bookId, final String nextChapterId) {
        onPlayLet(host -> host.toPreloadChapter(bookId, nextChapterId));
    }

    /** The player's page wants the episode list brought up to date. */
    @JavascriptInterface
    public void updateCatalog(final String bookId, final String catalogId) {
        onPlayLet(host -> host.updateCatalogList(bookId, catalogId));
    }
}
