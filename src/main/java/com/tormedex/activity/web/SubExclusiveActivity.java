/*
 * Hosts a full-screen web page in an immersive activity and feeds it app state through a
 * URL-encoded JSON query parameter. initView reads the intent extras, builds the parameter map and
 * loads the page, and initData installs the progress, error, SSL and link-routing handlers on the
 * same web view. The shared fields isLoadeError and priMap connect those handlers: the error flag
 * decides whether the fallback view is shown, and priMap is rebuilt both for the first load and
 * after a login. Login runs from a lazily built dialog through a weakly held listener, a server
 * bind request and a JavaScript callback into the page.
 */
package com.tormedex.activity.web;

import common.FunctionBase;
import helpers.WebViewUtils;
import app.util.PageTrace;
import app.util.SpUtil;
import app.util.AutoLoginHelper;

import systembar.SystemBarController;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tormedex.AbsTransparencyLoadActivity;
import com.tormedex.AppContext;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.dialog.CustomDialogNew;
import com.tormedex.dialog.DialogCommonWithButton;
import com.tormedex.event.EventBusUtils;
import com.tormedex.lib.utils.ALog;
import com.tormedex.net.WebManager;
import com.tormedex.utils.LoginWayUtils;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.ObservableWebView;
import com.iss.app.IssActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;

import androidx.core.app.NotificationManagerCompat;

import app.dialog.CustomDialog;
import app.dialog.LoginDialog;
import app.glide.AppState;
import config.ParamCodec;
import util.JsonUtils;
import util.UrlUtils;
import toast.ToastUtils;
import share.ShareUtils;
import statistics.StatisticsManager;
import app.login.LoginManager;
import login.LoginResultHandler;
import login.LoginBindListener;

/**
 * 包月专享
 */
public class SubExclusiveActivity extends AbsTransparencyLoadActivity implements View.OnClickListener {

    /**
     * Full address actually loaded; loadUrlWithParams appends the json and timestamp parameters
     * and a scheme, and the retry button reuses the result.
     */
    private String url;
    private LoginDialog loginDialog;
    private ObservableWebView webVi_center;
    private ProgressBar progressbar_loading;
    private RelativeLayout rootLayout;
    /**
     * Set by onReceivedError and cleared before each new load; onPageFinished reads it to swap the
     * web view for the fallback view.
     */
    private boolean isLoadeError = false;
    private DianzhongDefaultView mDefaultView;
    private String webFrom;
    private WebManager webManager;
    private SystemBarController immersiveBar;

    /**
     * Consumed once by doUpdateVisitedHistory, which resets it and clears the back stack.
     */
    private boolean needClearHistory;
    /**
     * Private parameters sent to the page under the "pri" key; it may come from the intent extras,
     * and each rebuild overwrites the same keys in place.
     */
    public HashMap<String, String> priMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subexclusive);

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The click is only reported to analytics; no view behaviour is attached here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void dismissProgressView() {
        // The bar is made visible before the fade runs so the 200 ms fade-out can be seen; the
        // listener hides it once the animation ends.
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                progressbar_loading.setVisibility(View.GONE);
            }
        });
        progressbar_loading.startAnimation(animation);
        progressbar_loading.setVisibility(View.VISIBLE);
    }


    public void hideInput(View view) {
        // A null view is ignored, and any failure while hiding the keyboard is swallowed so it
        // cannot break the caller.
        if (view != null) {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && imm.isActive()) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void initData() {
        // Installs clients on webVi_center, so initView must have assigned it first.
        webVi_center.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressbar_loading == null) {
                    return;
                }
                // Progress above 50 is shown as complete: 60 sets the bar to 100 and 30 sets it to
                // 30, but the bar is only dismissed when the real value reaches 100.
                int progress = newProgress > 50 ? 100 : newProgress;
                if (progressbar_loading.getVisibility() == View.GONE) {
                    showProgressView();
                }
                progressbar_loading.setProgress(progress);
                if (newProgress == 100) {
                    dismissProgressView();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                ALog.trace("onReceivedTitle=" + title);
                // The page info is updated only for a non-empty title of at most 50 characters
                // that is neither a portal path nor the "page not found" title; a 60-character
                // title is skipped.
                if (!TextUtils.isEmpty(title) && title.length() <= 50
                        && !title.contains("/asg/portal/") && !"找不到网页".equals(title)) {
                    PageTrace.updatePageInfo(SubExclusiveActivity.this);
                }
            }
        });
        webVi_center.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // The first history update after the flag is set clears the back stack, so the
                // back key cannot return to earlier pages.
                if (needClearHistory) {
                    needClearHistory = false;
                    webVi_center.clearHistory();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressbar_loading.setVisibility(View.GONE);
                // isLoadeError must already be set by onReceivedError, which runs before this
                // callback, for the fallback view to replace the page.
                if (isLoadeError) {
                    mDefaultView.setVisibility(View.VISIBLE);
                    webVi_center.setVisibility(View.GONE);
                } else {
                    mDefaultView.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressbar_loading.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
                ALog.info("onPageStarted ");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                ALog.verbose("--onReceivedError description:" + description + " failingUrl:" + failingUrl);
                // Loading stops, the flag is raised for onPageFinished and the page body is
                // blanked so the browser error page is not shown.
                view.stopLoading();
                isLoadeError = true;
                WebViewUtils.evaluateJavascript(getActivity(), webVi_center, "javascript:document.body.innerHTML=\"\"");
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                ALog.info("onReceivedSslError  error = " + error);
                // Either dialog button cancels the request, so a page with a certificate error is
                // never loaded.
                final CustomDialog customDialog = new CustomDialog(SubExclusiveActivity.this);
                customDialog.setCallback(new CustomDialog.ConfirmCallback() {
                    @Override
                    public void clickConfirm(Object obj) {
                        handler.cancel();
                    }

                    @Override
                    public void clickCancel() {
                        handler.cancel();
                    }
                });
                customDialog.setCanceledOnTouchOutside(false);
                customDialog.setButtonTexts("取消", "继续");
                customDialog.showTips("ssl证书验证失败", "提示", 1);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Only logs the request; the default handling still supplies the response.
                ALog.verbose("--shouldInterceptRequest " + url);
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String webUrl) {
                try {
                    ALog.debug("**************webUrl:" + webUrl);
                    // A pack-price list link without a json query parameter opens in
                    // CenterDetailActivity instead of this web view, and true marks the navigation
                    // as handled.
                    if (!TextUtils.isEmpty(webUrl) && webUrl.contains("/asg/portal/packPrice/list.do")) {

                        String json = Uri.parse(webUrl).getQueryParameter("json");
                        if (TextUtils.isEmpty(json)) {
                            CenterDetailActivity.show(getActivity(), webUrl);
                            return true;
                        }
                    }
                    // Every other link loads in this web view with the error flag cleared, so a
                    // page that loads after an earlier failure is shown again.
                    isLoadeError = false;
                    view.loadUrl(webUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(view, webUrl);
                    // Opening the watch-award list records today's draw in local preferences.
                    if (webUrl.contains("asg/portal/watchaward/list.do?")) {
                        SpUtil.getInstance(getActivity()).markTodayLuckDraw("user.today.luck.draw");
                    }
                } catch (Exception e) {
                    ALog.error("Exception:" + e.toString());
                    // On any exception false is returned and the web view handles the navigation
                    // itself.
                    return false;
                }
                return true;
            }
        });
    }

    public void showProgressView() {
        // Fades the bar in over 200 ms; onProgressChanged calls this when it finds the bar gone.
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(200);
        progressbar_loading.startAnimation(animation);
        progressbar_loading.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        mDefaultView = (DianzhongDefaultView) findViewById(R.id.defaultview_nonet);
        progressbar_loading = (ProgressBar) findViewById(R.id.progressbar_loading);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        webVi_center = (ObservableWebView) findViewById(R.id.webview_pullToRefreshWebView);
        webVi_center.setHorizontalScrollbarOverlay(false);
        webVi_center.setHorizontalScrollBarEnabled(false);
        webVi_center.setVerticalScrollBarEnabled(false);
        webVi_center.setDownloadListener(new MyWebViewDownLoadListener());
        // Without extras there is no address to load, so the activity finishes before the web
        // manager, URL and system bar are set up.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        webFrom = bundle.getString("web");
        Serializable serializable = bundle.getSerializable("priMap");
        // priMap is taken from the extras only when it is a HashMap; otherwise it stays null and
        // is created during the parameter build.
        if (null != serializable && serializable instanceof HashMap) {
            priMap = (HashMap<String, String>) serializable;
        }
        rootLayout.setClipToPadding(false);
        rootLayout.setFitsSystemWindows(false);
        immersiveBar = FunctionBase.createSystemBar(SubExclusiveActivity.this, R.color.transparent,
                getNavigationBarColor(), isStatusBarDarkFont(), isFitsSystemWindows());
        immersiveBar.apply();

        webManager = new WebManager(this, webVi_center, "from_center", webFrom);
        webManager.init();
        url = bundle.getString("url");
        // paramAppend defaults to true, so the json parameter is added unless the caller passes
        // false and need_param is not "1".
        boolean paramAppend = bundle.getBoolean("paramAppend", true);
        String need_param = bundle.getString("need_param");
        loadUrlWithParams(paramAppend, need_param);
        isLoadeError = false;
        String user_id = SpUtil.getInstance(this).getUserId();
        // An empty stored user id starts an automatic login without a callback.
        if (TextUtils.isEmpty(user_id)) {
            AutoLoginHelper.getInstance().autoLogin(SubExclusiveActivity.this, null);
        }
    }

    private void loadUrlWithParams(boolean paramAppend, String need_param) {
        // Example: paramAppend false with need_param "1" still appends the json parameter; with
        // both off only the timestamp is added.
        if (paramAppend || "1".equals(need_param)) {
            //统一添加参数
            HashMap<String, Object> jsonMap = new HashMap<String, Object>();
            //1、公共
            jsonMap.put("pub", ParamCodec.buildPublicParams(getApplicationContext(), false));
            //2、priMap
            if (priMap == null) {
                priMap = new HashMap<String, String>();
            }
            // The flags use opposite codes: shareSupport is "2" when sharing is supported, while
            // isLogin and isOpenNotify are "1" when true and "2" when false.
            priMap.put("shareSupport", ShareUtils.isShareSupported(SubExclusiveActivity.this) ? "2" : "1");
            boolean isLogin = SpUtil.getInstance(SubExclusiveActivity.this).isLogin();
            priMap.put("isLogin", isLogin ? "1" : "2");
            priMap.put("sex", SpUtil.getInstance(SubExclusiveActivity.this).getSex() + "");
            priMap.put("maxAward", LoginWayUtils.getInstance().getMaxAward() + "");
            if (isLogin) {
                // The uid is added only for a logged-in user and only when non-empty, so an
                // earlier uId entry in priMap is left as it was otherwise.
                String uId = LoginWayUtils.getUid(SubExclusiveActivity.this, isLogin);
                if (!TextUtils.isEmpty(uId)) {
                    priMap.put("uId", uId);
                }
            }
            boolean notifyOpen = NotificationManagerCompat.from(AppState.getAppContext()).areNotificationsEnabled();
            priMap.put("isOpenNotify", notifyOpen ? "1" : "2");
            priMap.put("app_scheme", getResources().getString(R.string.single_scheme));
            priMap.put("app_host", "calander_web");
            priMap.put("isImmersion", "1");
            priMap.put("userName", SpUtil.getInstance().getUserName());
            jsonMap.put("pri", priMap);
            String jsonStr = JsonUtils.toJsonString(jsonMap);
            try {
                ALog.debug("活动中心公共参数：jsonStr:" + jsonStr);
                // The JSON is URL-encoded as UTF-8 before it becomes a query value; if encoding
                // fails the raw string is appended.
                jsonStr = URLEncoder.encode(jsonStr, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                ALog.printStackTrace(e);
            }
            url = UrlUtils.appendParam(url, "json", jsonStr);
        }
        // The millisecond timestamp is always added, whether or not the json parameter was.
        url = UrlUtils.appendParam(url, "timestamp", System.currentTimeMillis() + "");
        if (!url.startsWith("http://") && !url.startsWith("file:///") && !url.startsWith("https://") && !url.startsWith("svn://")) {
            url = "http://" + url;
        }
        ALog.trace("url:  " + url);
        ALog.debug("url:  " + url);

        webVi_center.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webVi_center, url);
    }

    @Override
    public void setListener() {
        mDefaultView.setOperClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Retries only when an address exists. A real current page is reloaded; an empty
                // or blank page loads the stored url, which still holds the first load's
                // timestamp.
                if (!TextUtils.isEmpty(url)) {
                    isLoadeError = false;
                    webVi_center.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(webVi_center.getUrl()) && !"about:blank".equals(webVi_center.getUrl())) {
                        webVi_center.reload();
                    } else {
                        webVi_center.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webVi_center, url);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Downloads are not handled in the app; the address is passed to an ACTION_VIEW intent for
     * another app to open.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {

        private MyWebViewDownLoadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }

    @Override
    public String getTagName() {
        // No tag name is supplied for this screen.
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's history and only leaves the activity when the page
        // cannot go back.
        if (webVi_center != null && webVi_center.canGoBack()) {
            webVi_center.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void showLoginDialog() {
        // The dialog is built once and reused, so the listeners are set a single time; the check
        // below prevents showing it twice.
        if (null == loginDialog) {
            loginDialog = new LoginDialog(SubExclusiveActivity.this);
            loginDialog.setLoginListener(new LoginDialog.LoginListener() {
                @Override
                public void loginGoogle() {
                    // Each button passes its own numeric login type and the shared dzAuthListener;
                    // that type comes back in the listener callbacks.
                    LoginWayUtils.getInstance().login(SubExclusiveActivity.this, 17, "", dzAuthListener);
                }

                @Override
                public void loginFb() {
                    LoginWayUtils.getInstance().login(SubExclusiveActivity.this, 18, "", dzAuthListener);
                }

                @Override
                public void loginLine() {
                    LoginWayUtils.getInstance().login(SubExclusiveActivity.this, 27, "", dzAuthListener);
                }
            });
        }
        if (!loginDialog.isShowing()) {
            loginDialog.show();
        }
    }

    /**
     * Created when the activity is built; the listener holds the activity only through a weak
     * reference.
     */
    public final LoginWayUtils.LoginListener dzAuthListener = new DzAuthListenerImpl(this);

    /**
     * Static, so it keeps no implicit reference to the activity. Every callback first checks that
     * the activity still exists and is not finishing, and otherwise does nothing.
     */
    public static class DzAuthListenerImpl implements LoginWayUtils.LoginListener {
        private final WeakReference<SubExclusiveActivity> activityWeakReference;

        private DzAuthListenerImpl(SubExclusiveActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        public void onComplete(String bindId, int type) {
            if (activityWeakReference == null) {
                return;
            }
            SubExclusiveActivity activity = activityWeakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            ALog.notice("login onComplete " + LoginWayUtils.getTypeName(type) + ",bindId:" + bindId);
            // This form has no profile data, so the bind request goes through the shorter overload
            // with a null email.
            activity.serverBindLoginRequest(activity, "1", bindId, "" + type, null);
        }

        @Override
        public void onComplete(String bindId, String headImgUrl, String nickName, String email, int type) {
            if (activityWeakReference == null) {
                return;
            }
            SubExclusiveActivity activity = activityWeakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            ALog.notice("login onComplete " + LoginWayUtils.getTypeName(type) + ",bindId:" + bindId);
            // Profile data from the provider is passed on so loginSuccessSetData can store the
            // avatar and nickname.
            activity.serverBindLoginRequest(activity, "1", bindId, "" + type, headImgUrl, nickName, email);
        }

        @Override
        public void onCancel(int type) {
            if (activityWeakReference == null) {
                return;
            }
            SubExclusiveActivity activity = activityWeakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.dissMissDialog();
            ToastUtils.show(AppState.getAppContext().getString(R.string.akpay_login_cancel_tips));
            ALog.notice("login onCancel " + LoginWayUtils.getTypeName(type));
            // Result "2" records a failed attempt, and the description says the login was
            // cancelled.
            activity.dzLogLoginResult(type + "", "2", "登录取消", "");
        }

        @Override
        public void onError(int type, String msg) {
            if (activityWeakReference == null) {
                return;
            }
            SubExclusiveActivity activity = activityWeakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            ALog.warn("login onError " + LoginWayUtils.getTypeName(type) + " onError: " + msg);
            activity.dissMissDialog();
            ToastUtils.show("登錄失敗");
            activity.dzLogLoginResult(type + "", "2", msg, "");
        }
    }

    private void dzLogLoginResult(String loginType, String result, String des, String des1) {
        try {
            // loginType must be numeric; a non-numeric value throws, is caught below and no event
            // is logged.
            String accountName = LoginWayUtils.getTypeName(Integer.parseInt(loginType));
            HashMap<String, String> map = new HashMap<>();
            map.put("dlfs", accountName);
            map.put("ext", "2");
            map.put("result", result);
            map.put("des", des);
            map.put("email", des1);
            StatisticsManager.getInstance().logEvent("dljg", map, null);
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
    }

    public void serverBindLoginRequest(final IssActivity activity, final String type, final String bindId,
                                       final String accountType, final String email) {
        // Delegates with empty avatar and nickname, so no profile data reaches
        // loginSuccessSetData.
        serverBindLoginRequest(activity, type, bindId, accountType, "", "", email);
    }

    public void serverBindLoginRequest(final IssActivity activity, final String type, final String bindId,
                                       final String accountType, final String headImgUrl, final String nickName, final String email) {
        // The handler receives only the account type, bind id and email; headImgUrl and nickName
        // are held by the listener and used after a successful bind.
        LoginManager.execute(new LoginResultHandler(activity, type, bindId, accountType + "", "", "", email, new LoginBindListener() {
            @Override
            public void onBindStart() {
                showDialog(activity.getString(R.string.login_waiting));
            }

            @Override
            public void onBindSuccess(final AccountOperateBeanInfo accountOperateBeanInfo, final String mAccountType) {
                // The login is accepted at once when the server merged accounts or returned the
                // same user id as the stored one; any other id needs the user's confirmation
                // first.
                if (TextUtils.equals(accountOperateBeanInfo.isMergeAccount, "1") //用户合并
                        || TextUtils.equals(accountOperateBeanInfo.userId, SpUtil.getInstance(activity).getUserId())
                ) {
                    //关闭loading并设置参数
                    loginSuccessSetData(activity, accountOperateBeanInfo, mAccountType, type, headImgUrl, nickName);
                    dzLogLoginResult(mAccountType, "1", "成功", email);
                } else { //账号不一致 弹窗提示
                    // Shows the returned user id and waits for the user; confirming finishes the
                    // login and cancelling only closes the loading dialog.
                    DialogCommonWithButton button = new DialogCommonWithButton(activity, 8);
                    button.showAcountLoginRemind(accountOperateBeanInfo.userId);
                    button.setCheckListener(new CustomDialogNew.CheckListener() {
                        @Override
                        public void clickConfirm() {
                            //继续 close loading and set param
                            loginSuccessSetData(activity, accountOperateBeanInfo, mAccountType, type, headImgUrl, nickName);
                            dzLogLoginResult(mAccountType, "1", "账号不一样弹窗，确定登录", email);
                        }

                        @Override
                        public void clickCancel() {
                            //取消
                            dissMissDialog();
                            dzLogLoginResult(mAccountType, "2", "账号不一样弹窗取消登录", email);
                        }
                    });
                }
            }

            @Override
            public void onBindFail(String message) {
                // The loading dialog is closed before the error toast, and the failure is logged
                // with the server message as its description.
                dissMissDialog();
                ToastUtils.show(message);
                dzLogLoginResult(accountType + "", "2", message, email);
            }
        }));
    }

    private void loginSuccessSetData(Activity activity, AccountOperateBeanInfo accountOperateBeanInfo, String mAccountType,
                                     String type, String headImgUrl, String nickName) {
        // The shared login result handling runs first; the local profile and state updates below
        // follow it.
        LoginResultHandler.handleLoginResult(type, activity, accountOperateBeanInfo, mAccountType);

        if (needNativeIconAndNickName(mAccountType, type)) {
            // The provider avatar is stored only when the server sent no avatar and the provider's
            // is non-empty; a non-empty provider nickname always replaces the stored one.
            if (TextUtils.isEmpty(accountOperateBeanInfo.avater)) {
                if (!TextUtils.isEmpty(headImgUrl)) {
                    SpUtil.getInstance(activity).setAvatar(headImgUrl);
                }
            }
            if (!TextUtils.isEmpty(nickName)) {
                SpUtil.getInstance(activity).setNickname(nickName);
            }
        }

        // The logged-in flag is written before the parameter map below is rebuilt, and that
        // rebuild reads the login state again.
        SpUtil.getInstance(activity).setLoggedIn(true);

        dissMissDialog();
        AppContext.refreshUserState(activity);

        ToastUtils.show("登錄成功");
        try {
            HashMap<String, Object> jsonMap = new HashMap<String, Object>();
            //1、公共
            jsonMap.put("pub", ParamCodec.buildPublicParams(getApplicationContext(), false));
            //2、priMap
            if (priMap == null) {
                priMap = new HashMap<String, String>();
            }
            priMap.put("shareSupport", ShareUtils.isShareSupported(SubExclusiveActivity.this) ? "2" : "1");
            boolean isLogin = SpUtil.getInstance(SubExclusiveActivity.this).isLogin();
            priMap.put("isLogin", isLogin ? "1" : "2");
            priMap.put("sex", SpUtil.getInstance(SubExclusiveActivity.this).getSex() + "");
            priMap.put("maxAward", LoginWayUtils.getInstance().getMaxAward() + "");
            if (isLogin) {
                String uId = LoginWayUtils.getUid(SubExclusiveActivity.this, isLogin);
                if (!TextUtils.isEmpty(uId)) {
                    priMap.put("uId", uId);
                }
            }
            boolean notifyOpen = NotificationManagerCompat.from(AppState.getAppContext()).areNotificationsEnabled();
            priMap.put("isOpenNotify", notifyOpen ? "1" : "2");
            priMap.put("app_scheme", getResources().getString(R.string.single_scheme));
            priMap.put("app_host", "calander_web");
            priMap.put("isImmersion", "1");
            priMap.put("userName", SpUtil.getInstance().getUserName());
            jsonMap.put("pri", priMap);
            String jsonStr = JsonUtils.toJsonString(jsonMap);
            ALog.debug("活动中心公共参数：jsonStr:" + jsonStr);
            // The JSON is passed to window.loginCallBack as a literal argument, so unlike the URL
            // parameter it is not URL-encoded.
            String callBackStr = "javascript:window.loginCallBack(" + jsonStr + ")";
            WebViewUtils.evaluateJavascript(this, webVi_center, callBackStr);
        } catch (Exception e) {
            // Failures building the callback are only printed, so the subscription and the
            // messages below still go out.
            e.printStackTrace();
        }
        // After login the web manager resubmits its stored subscribe request, and messages are
        // sent to other screens.
        webManager.toSubscribe(webManager.subscribeJson);
        EventBusUtils.sendMessage(30029, "LotOrderPageActivity", null);
        EventBusUtils.sendMessage(30029, "SingleOrderActivity", null);
        EventBusUtils.sendMessage(10024);
    }

    private boolean needNativeIconAndNickName(String mAccountType, String type) {
        // Types "17", "18", "27" and "28" always qualify; "10" and "16" qualify only when type is
        // "1". Example: "16" with type "2" gives false.
        return ((TextUtils.equals(mAccountType, "10") || TextUtils.equals(mAccountType, "16")) && TextUtils.equals(type, "1")) ||
                TextUtils.equals(mAccountType, "17") ||
                TextUtils.equals(mAccountType, "18") ||
                TextUtils.equals(mAccountType, "27") ||
                TextUtils.equals(mAccountType, "28");
    }
}
