/*
 * Shows a web page inside a dialog and reports its exposures and closings. setUrlAndShow records
 * the URL, takes the product and channel ids from its query, and loads it with a URL-encoded JSON
 * block of common user parameters. The dialog appears only when the page has finished loading: the
 * WebViewClient calls show, which checks canShow, then reports the pending URL and logs the
 * exposure. dismiss marks the URL as shown, clears the loading state and posts event 10018. The
 * fields url, loading, productId, channelId and title are shared by these steps.
 */
package app.dialog;

import app.util.DateUtils;
import app.util.SpUtil;
import script.UrlBuilder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.net.BookDataApi;
import config.ParamCodec;
import base.BaseDialog;
import app.glide.AppState;
import share.ShareUtils;
import statistics.StatisticsManager;
import toast.ToastUtils;
import util.JsonUtils;
import util.ThreadUtils;
import util.UrlUtils;

import com.tormedex.bean.ShelfNotificationBean;
import com.tormedex.event.EventBusUtils;
import com.tormedex.lib.utils.ALog;
import com.tormedex.net.WebManager;
import com.tormedex.utils.LoginWayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yj.xskd.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * H5页面弹框
 *
 */
public class H5Dialog extends BaseDialog {
    /**
     * Filled from the page's received title and sent in the popup log events.
     */
    public String title = "";
    public WebView webView;
    public Activity activity;
    public WebManager webManager;
    public String url;
    /**
     * Set to the same value as url in setUrlAndShow, and reported in the background on every
     * exposure.
     */
    public String pendingUrl;
    public ShelfNotificationBean.ShelfNotification shelfNotification = null;
    /**
     * Static, so one setting applies to every instance; while it is true, the back key shows a
     * toast instead of closing the dialog.
     */
    public static boolean recommendedFree = false;//是否是推荐免费版本
    //页面是否正在加载
    public boolean loading;
    /**
     * Empty by default. It becomes "-1", with channelId "32", for an empty id on a rechargetwo
     * URL, and a productId query parameter overrides it.
     */
    public String productId = "";
    public String channelId = "";
    //是否强制弹窗，true ：弹窗 false:根据本地存储决定是否弹窗
    public boolean forceShow;

    /**
     * constructor
     *
     * @param activity act
     */
    public H5Dialog(Activity activity) {
        super(activity, R.style.dialog_normal);
        this.activity = activity;
        setContentView(R.layout.dialog_web_view);
        setProperty(1, 1);
    }

    /**
     * With forceShow true, canShow ignores the stored record of URLs that were already shown.
     */
    public H5Dialog(Activity activity, boolean forceShow) {
        this(activity);
        this.forceShow = forceShow;
    }

    public String getPendingUrl() {
        return pendingUrl;
    }

    /**
     * Clearing loading lets the next setUrlAndShow start a load. webManager is null until initData
     * has run, hence the check.
     */
    public final void resetState() {
        loading = false;
        if (webManager != null) {
            webManager.clear();
        }
    }

    /**
     * Its result is the first field of both popup log calls.
     */
    public final String getContextName() {
        Context context1 = getContext();
        if (context1 != null) {
            return context1.getClass().getSimpleName();
        }
        return "sj";
    }

    /**
     * Called only from show, after super.show has succeeded. It logs with "1" in the second field,
     * while setListener logs the same event with "2".
     */
    public final void trackExposure() {

        reportPendingUrl();
        StatisticsManager.getInstance().logPopupEvent(getContextName(), "1", "dialog_expo", "H5弹窗", "0", "h5_dialog", "H5弹窗", "0", productId, title, "0", channelId, DateUtils.getCurrentTime());
    }

    @Override
    public boolean canShow() {
        // In both cases a dialog that is already showing gives false, so neither show nor
        // setUrlAndShow replaces a visible page.
        if (forceShow) {
            // 当前处于显示状态的 弹窗不再显示。
            return !isShowing();

        } else {
            // 当前处于显示状态的 弹窗不再显示。 && 已经显示过的弹窗不再重复显示
            return !isShowing() && SpUtil.getInstance(getContext()).canShowDialogUrl(url);
        }
    }

    /**
     * Used as the WebManager refresh action. It reloads the current url with fresh common
     * parameters and, unlike setUrlAndShow, neither checks canShow nor sets loading. An empty url
     * does nothing.
     */
    public final void loadPageUrl() {
        if (!TextUtils.isEmpty(url)) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WebView webView1 = webView;
                    String url1 = appendCommonParams(url);
                    webView1.loadUrl(url1);
                    SensorsDataAutoTrackHelper.loadUrl2(webView1, url1);
                }
            });
        }
    }

    /**
     * Builds {"pub": public params, "pri": user info}, serialises it to JSON, URL-encodes it as
     * UTF-8 and appends it as the "json" query parameter. Example: for a logged-out user, pri
     * holds isLogin "2" and no uId, and shareSupport is "2" only when sharing is supported,
     * otherwise "1".
     */
    public final String appendCommonParams(String url) {
        String jsonStr;
        HashMap<String, Object> hashMap = new HashMap<>();
        HashMap<String, Object> hashMapInfo = new HashMap<>();
        hashMap.put("pub", ParamCodec.buildPublicParams(AppState.getAppContext(), false));
        hashMapInfo.put("shareSupport", ShareUtils.isShareSupported(AppState.getAppContext())?"2":"1");
        boolean login = SpUtil.getInstance(AppState.getAppContext()).isLoggedIn();
        hashMapInfo.put("isLogin", login?"1":"2");
        hashMapInfo.put("sex", SpUtil.getInstance(AppState.getAppContext()).getSex() + "");
        hashMapInfo.put("maxAward", LoginWayUtils.getInstance().getMaxAward() + "");

        // uId is added only for a logged-in user whose id is non-empty.
        if (login) {
            String uid = LoginWayUtils.getUserId(AppState.getAppContext(), login);
            if (!TextUtils.isEmpty(uid)) {
                hashMapInfo.put("uId", uid);
            }
        }
        hashMap.put("pri", hashMapInfo);
        jsonStr = JsonUtils.toJsonString(hashMap);

        try {
            ALog.debug("活动中心公共参数：jsonStr:" + jsonStr);
            jsonStr = URLEncoder.encode(jsonStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ALog.printStackTrace(e);
        }
        return UrlUtils.appendParam(url, "json", jsonStr);
    }

    @Override
    public void dismiss() {
        // Recording the url as shown makes later non-forced canShow calls refuse this same URL.
        // Resetting then lets a new URL load, and event 10018 is posted last.
        super.dismiss();
        SpUtil.getInstance(AppState.getAppContext()).setDialogUrlShown(url);
        resetState();
        EventBusUtils.sendMessage(10018, null, null);
    }

    public void setPendingUrl(String url) {
        this.pendingUrl = url;
    }

    @Override
    public void initData() {
        // webView is assigned in initView, so initView must run before this method or WebManager
        // is given null.
        webManager = new WebManager(activity, webView, this, activity.getClass().getSimpleName());
        webManager.init();
        webManager.setOnRefreshListener(new WebManager.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPageUrl();
            }
        });
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                H5Dialog.this.title = title;
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Cleared before the about:blank check, so a blank page still unblocks later
                // setUrlAndShow calls.
                loading = false;
                // about:blank pages never bring up the dialog.
                if (!TextUtils.isEmpty(url) && url.contains("about:blank")) {
                    return;
                }
                // show can still refuse here if canShow is false or url is empty; the script URL
                // below is loaded either way.
                show();

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WebView view1 = view;
                        // Loads a URL made from UrlBuilder.prefix and the "onPageFinished" call
                        // into the same view once the page has finished.
                        String url1 = UrlBuilder.prefix + (UrlBuilder.build("onPageFinished", ""));
                        view1.loadUrl(url1);
                        SensorsDataAutoTrackHelper.loadUrl2(view1, url1);
                    }
                });
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The dialog is not shown on a load error; only the loading state is cleared, so a
                // new URL can be accepted.
                resetState();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes every long press, so the WebView's default long-press
                // handling never runs.
                return true;
            }
        });

    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.webview);
    }

    @Override
    public void onBackPressed() {
        if (!recommendedFree) {
            super.onBackPressed();
        } else {
            ToastUtils.show("已为您推荐免费版本客户端\n如需返回关闭弹窗即可");
        }

    }

    /**
     * WAP 页面消息
     *
     * @param url
     */
    public void setUrlAndShow(String url) {
        // Empty or null URLs are ignored and leave all state as it was.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // This runs on the caller's thread before any state check, so the default ids are kept
        // even when the URL itself is later dropped.
        if (url.contains("rechargetwo") && TextUtils.isEmpty(productId))
        {productId = "-1";
        channelId = "32";}
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While a page is loading, or while the dialog is showing, the new URL is ignored:
                // this block is skipped, and the load check below fails too.
                if (!loading && !isShowing()) {
                    H5Dialog.this.url = url;
                    setPendingUrl(url);
                    // A URL that names its product and channel gives them to the show and close reports.
                    android.net.Uri uri = android.net.Uri.parse(url);
                    // isHierarchical is checked first because Android's Uri.getQueryParameter
                    // throws on opaque URIs such as "mailto:x".
                    if (uri.isHierarchical() && !TextUtils.isEmpty(uri.getQueryParameter("productId"))) {
                        productId = uri.getQueryParameter("productId");
                    }
                    if (uri.isHierarchical() && !TextUtils.isEmpty(uri.getQueryParameter("channelId"))) {
                        channelId = uri.getQueryParameter("channelId");
                    }
                }
                // For a dialog that is not forced, this also refuses a URL that was already
                // recorded as shown on an earlier dismiss.
                if (!loading && canShow()) {
                    // Set before the load starts, so a second call made before the page finishes
                    // is ignored.
                    loading = true;
                    WebView webView1 = webView;
                    // The url, pending url, product and channel are set only while no page is loading or showing,
                    // so they always match the page that the exposure and dismiss record.
                    String url1 = appendCommonParams(H5Dialog.this.url);
                    webView1.loadUrl(url1);
                    SensorsDataAutoTrackHelper.loadUrl2(webView1, url1);
                }
            }
        });
    }

    public final void reportPendingUrl() {
        // The final local copy is captured by the runnable, so a later setPendingUrl does not
        // change the URL being reported.
        final String pendingUrl = getPendingUrl();
        if (!TextUtils.isEmpty(pendingUrl)) {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        BookDataApi.getInstance(AppState.getAppContext()).reportUrl(pendingUrl);
                    } catch (Exception e) {
                        // Report failures are only logged and never reach the caller.
                        ALog.printStackTrace(e);
                    }
                }
            });


        }
    }

    @Override
    public void setListener() {
        StatisticsManager.getInstance().logPopupEvent(getContextName(), "2", "dialog_expo", "H5弹窗", "0", "h5_dialog", "H5弹窗", "0", productId, title, "0", channelId, DateUtils.getCurrentTime());
    }

    @Override
    public void show() {
        // A dialog with no URL, or one that canShow refuses, is not shown, and no exposure is
        // tracked for it.
        if (canShow() && !TextUtils.isEmpty(url)) {
            super.show();
            trackExposure();
        }

    }

    public void setShelfNotification(ShelfNotificationBean.ShelfNotification shelfNotification) {
        this.shelfNotification = shelfNotification;
    }
}
