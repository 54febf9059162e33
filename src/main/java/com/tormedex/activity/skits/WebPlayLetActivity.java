/*
 * Hosts a WebView page for short-video play and bridges it to native book, chapter and order data.
 * initView reads the launching Intent's extras, creates the WebView, presenter and WebManager,
 * then loads the stored start URL through loadUrlWithParams, which appends a URL-encoded JSON of
 * public and per-user parameters plus a timestamp. initData installs the WebView clients that
 * drive the progress bar, the no-network view and the page title, and setListener records touch
 * points and wires the retry button and the long-press flag. Presenter callbacks turn CatelogInfo
 * and BookInfo into JSON and pass it to page functions such as AndWebPay, AndWebSelect and
 * AndWebPre through evaluateJavascript. Because mWebView is created in initView, initData and
 * setListener depend on initView having run first.
 */
package com.tormedex.activity.skits;

import app.util.AutoLoginHelper;
import app.util.BookmarkUtils;
import app.util.PageTrace;
import app.util.SpUtil;
import app.util.StatisticsUtils;
import helpers.WebViewUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tormedex.AbsLoadActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.event.EventMessage;
import com.tormedex.lib.utils.ALog;
import com.tormedex.net.WebManager;
import com.tormedex.utils.LoginWayUtils;
import com.tormedex.view.DianzhongDefaultView;
import com.iss.app.IssActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.dialog.CustomDialog;
import app.glide.AppState;
import presenter.WebPlayLetPresenter;
import contract.UserManager2;

import script.UrlBuilder;

import toast.ToastUtils;

import app.stat.RechargeParams;
import statistics.StatisticsManager;

import share.ShareUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import config.ParamCodec;
import config.SettingsStore;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.NotificationManagerCompat;

import util.JsonUtils;
import util.UrlUtils;

/**
 * @description: 视频播放控制中心
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebPlayLetActivity extends AbsLoadActivity implements View.OnClickListener, UserManager2, WebManager.PlayLetHost {

    /**
     * Also returned by getTagName.
     */
    public static final String TAG = "WebPlayLetActivity";

    private ProgressBar            progressbar_loading;
    private DianzhongDefaultView   mDefaultView;
    /**
     * Filled from the "priMap" extra when that is a HashMap, otherwise created on first use in
     * loadUrlWithParams; each rebuild writes its keys into this same map, so extra entries survive
     * unless a key is overwritten.
     */
    public  HashMap<String, String> priMap;
    private WebView                mWebView;
    private FrameLayout            webLayout;
    private String                 bookId;

    private String windowType;
    private String chapterId;
    /**
     * The URL last built by loadUrlWithParams, including its json and timestamp parameters; the
     * retry button, pvLog and getPS all use it.
     */
    private String url;
    /**
     * Every rebuild starts again from this stored start URL, so query parameters are never stacked
     * from one load onto the next.
     */
    private String baseUrl;
    private String webFrom;
    /**
     * When this is "11", loadUrlWithParams skips the json parameter entirely.
     */
    private String p_type;
    /**
     * Starts as the "notiTitle" extra and is replaced by each title that passes the filter in
     * onReceivedTitle; getPI returns it.
     */
    private String notiTitle;
    private WebManager          webManager;
    private WebPlayLetPresenter mPresenter;
    /**
     * Set true by onPause and not reset in the code shown, so once the screen has been paused,
     * every later resume with isReload set reloads the page.
     */
    private boolean isPause;
    /**
     * Set by onReceivedError and read in onPageFinished to swap in the no-network view; cleared
     * before each new navigation or retry.
     */
    private boolean isLoadeError = false;
    /**
     * One-shot flag: the next doUpdateVisitedHistory clears the WebView history and resets it, so
     * Back cannot return to pages from before the reload; while set it also blocks the reload in
     * onResume.
     */
    private boolean needClearHistory;
    private boolean isReload;
    /**
     * Returned from the long-click listener; true consumes the press, false lets the system copy
     * behaviour run. Reset to true on each page start and changed by the WebManager callback.
     */
    private boolean consumeLongClickEvent = true;
    /**
     * False until setWebPlayLetInit is called; onBackPressed uses it to choose between closing the
     * activity and asking the page.
     */
    private boolean isWebInit;
    /**
     * Lets onResume skip the page's resume notification on the first resume, while the page from
     * initView is still loading.
     */
    private boolean isFirstLoadData       = true;
    /**
     * Holds down X, down Y, up X and up Y of the last touch on the WebView; each gesture
     * overwrites it, and getMotionEventData hands out this same array.
     */
    private float[] motionEventData       = new float[4];

    /**
     * 获取书籍JSONObject对象
     *
     * @param bookId bookId
     * @return JSONObject
     */
    private JSONObject getBookObject(String bookId) {
        // Result grows with what is known: an empty object for an empty id, only bookId when no
        // local BookInfo exists, and the full set of keys otherwise.
        JSONObject bookJsonObject = new JSONObject();

        if (TextUtils.isEmpty(bookId)) {
            return bookJsonObject;
        }

        try {

            bookJsonObject.put("bookId", bookId);

            BookInfo bookInfo = BookmarkUtils.getBookInfo(this, bookId);

            if (bookInfo == null) {
                return bookJsonObject;
            }

            bookJsonObject.put("bookName", bookInfo.bookname);
            // autoAdd is 1 when the book is already on the shelf, else 0.
            int isadd = 1;
            if (!bookInfo.isAddedBook()) {
                isadd = 0;
            }
            bookJsonObject.put("autoAdd", isadd);
            //书籍封面
            bookJsonObject.put("bookCover", bookInfo.coverurl);
            //1:未完结 2:完结  3：太监
            if (bookInfo.marketStatus == 2) {
                // marketStatus 2 overrides isEnd and reports 3; any other marketStatus passes
                // isEnd through unchanged.
                bookJsonObject.put("bookFinishStatus", 3);
            } else {
                bookJsonObject.put("bookFinishStatus", bookInfo.isEnd);
            }

        } catch (Exception e) {
            // A failing put or lookup is logged and the keys written so far are still returned.
            e.printStackTrace();
        }

        return bookJsonObject;
    }

    /**
     * 获取章节JSONObject对象
     *
     * @param catelogInfo catelogInfo
     * @return JSONObject
     */
    private JSONObject getChapterObject(CatelogInfo catelogInfo) {
        // Built by orderSuccess, orderFail's caller paths and preLoadSuccess for the page, and
        // holds ids, index, title, cover, the four stream URLs, duration, status and neighbour
        // chapters.
        JSONObject chapterJsonObj = new JSONObject();

        try {
            //当前章ID
            chapterJsonObj.put("chapterId", catelogInfo.catelogid);
            //当前章索引
            chapterJsonObj.put("chapterIndex", BookmarkUtils.getChapterIndex(this, catelogInfo.bookid, catelogInfo.id));
            //当前章标题
            chapterJsonObj.put("chapterName", catelogInfo.catelogname);
            //当前章封面
            chapterJsonObj.put("chapterUrl", catelogInfo.chapter_img);
            //当前章对应数据源
            JSONObject contentJsonObj = new JSONObject();
            //MP4
            contentJsonObj.put("mp4", catelogInfo.mp4);
            //TS数据源
            contentJsonObj.put("m3u8720p", catelogInfo.m3u8720p);
            //TS数据源
            contentJsonObj.put("m3u8", catelogInfo.m3u8);
            //MP4数据源
            contentJsonObj.put("mp4720p", catelogInfo.mp4720p);

            chapterJsonObj.put("content", contentJsonObj);
            //视频总时长
            chapterJsonObj.put("duration", catelogInfo.duration);
            //1:免费 2:收费  3:已购买
            int chapter_status = 2;
            // Example: a free chapter gives 1; a paid chapter whose isdownload is "0" gives 3; any
            // other paid chapter keeps the default 2.
            if (catelogInfo.isFree()) {
                chapter_status = 1;
            } else {
                if (TextUtils.equals("0", catelogInfo.isdownload)) {
                    chapter_status = 3;
                }
            }
            chapterJsonObj.put("chapterStatus", chapter_status);
            //前一章id
            chapterJsonObj.put("preChapterId", catelogInfo.previous);
            //下一章id
            chapterJsonObj.put("nextChapterId", catelogInfo.next);

            // The neighbour ids were first set from the raw previous and next fields; a local
            // lookup that finds a neighbour overwrites its id and adds its name, and a failed
            // lookup leaves the raw id with no name key.
            CatelogInfo preCatalog = BookmarkUtils.getPreCatelog(this, catelogInfo);
            if (preCatalog != null) {
                chapterJsonObj.put("preChapterId", preCatalog.catelogid);
                chapterJsonObj.put("preChapterName", preCatalog.catelogname);
            }

            CatelogInfo nextCatalog = BookmarkUtils.getNextCatelog(this, catelogInfo);
            if (nextCatalog != null) {
                chapterJsonObj.put("nextChapterId", nextCatalog.catelogid);
                chapterJsonObj.put("nextChapterName", nextCatalog.catelogname);
            }

        } catch (Exception e) {
            // Any exception, including one from a lookup, is logged and the partly filled object
            // is returned.
            e.printStackTrace();
        }


        return chapterJsonObj;
    }

    /**
     * The string goes into the "web" extra, which initView reads as webFrom for statistics; the
     * page actually loaded comes from SettingsStore.
     */
    public static void show(Context context, String url) {
        Intent intent = new Intent();
        intent.putExtra("web", url);
        intent.setClass(context, WebPlayLetActivity.class);
        context.startActivity(intent);
        IssActivity.showActivity(context);
    }

    /**
     * bookId and chapterId are handed to WebManager.bindPlayLetBookId in initView.
     */
    public static void show(Context context, String bookId, String chapterId) {
        Intent intent = new Intent();
        intent.putExtra("bookId", bookId);
        intent.putExtra("chapterId", chapterId);
        intent.setClass(context, WebPlayLetActivity.class);
        context.startActivity(intent);
        IssActivity.showActivity(context);
    }

    public void dismissProgressView() {
        // Fades the bar from opaque to clear over 200 ms and hides it when the fade ends; it is
        // made visible first so the fade is seen even if the bar was already hidden.
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(200);
        alpha.setAnimationListener(new Animation.AnimationListener() {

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
        progressbar_loading.startAnimation(alpha);
        progressbar_loading.setVisibility(View.VISIBLE);
    }

    public float[] getMotionEventData() {
        // Returns the live array, so callers see later touches too.
        return motionEventData;
    }

    @Override
    public String getPI() {
        // Page title for PageTrace; stays the extra's value until a valid title arrives.
        return notiTitle;
    }

    @Override
    public String getPS() {
        // JSON with the encoded current url and webFrom; a JSONException leaves whatever was
        // already added.
        JSONObject object = new JSONObject();
        try {
            object.put("url", RechargeParams.encodeUrl(url));
            object.put("web", webFrom);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public void h5PullOrder(String bookId, String orderId, int type) {
        // Result comes back through orderSuccess or orderFail.
        mPresenter.pullOrder(bookId, orderId, type);
    }

    public void hideInput(View view) {
        // Hides the keyboard only for a non-null view while the input method is active; any
        // exception is ignored.
        try {
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    if (imm.isActive()) {
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initData() {
        // Shows load progress and picks up the page title for page tracing.
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressbar_loading == null) {
                    return;
                }
                int progress = newProgress;
                // Any value above 50 is drawn as 100. Example: 30 shows 30, 60 shows a full bar,
                // yet the bar only fades out once newProgress reaches exactly 100.
                if (newProgress > 50) {
                    progress = 100;
                }
                // A bar hidden by an earlier finish is faded back in before updating.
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
                ALog.d("onReceivedTitle=" + title);

                // A title is rejected when empty, longer than 50 characters, containing the portal
                // path or equal to the page-not-found text; a rejected title keeps the previous
                // notiTitle.
                boolean isInvalidTitle = TextUtils.isEmpty(title) || title.length() > 50 || title.contains("/asg/portal/") || "找不到网页".equals(title);

                if (!isInvalidTitle) {
                    notiTitle = title;
                    PageTrace.updatePageInfo(WebPlayLetActivity.this);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Runs once per flag set, clearing history after the reload's first history entry.
                if (needClearHistory) {
                    needClearHistory = false;
                    mWebView.clearHistory();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // On error the default view replaces the WebView, which stays hidden until the
                // retry button shows it again.
                progressbar_loading.setVisibility(View.GONE);
                if (isLoadeError) {
                    mDefaultView.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                } else {
                    mDefaultView.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    ALog.d("**************webUrl:" + url);
                    // Every link is loaded in this same WebView and true is returned; if loading
                    // throws, false hands the URL back to the WebView.
                    isLoadeError = false;
                    view.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url);
                    // Opening the watch-award list marks today's lucky draw in preferences.
                    if (url.contains("asg/portal/watchaward/list.do?")) {
                        SpUtil.getInstance(getActivity()).markTodayLuckDraw("user.today.luck.draw");
                    }
                    return true;
                } catch (Exception e) {
                    ALog.d("Exception:" + e.toString());
                    return false;
                }

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                ALog.d("WebPlayLetActivity--shouldInterceptRequest " + url);
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressbar_loading.setVisibility(View.VISIBLE);
                // Each new page consumes long presses until WebManager reports otherwise.
                consumeLongClickEvent = true;
                super.onPageStarted(view, url, favicon);
                ALog.d("onPageStarted ");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                ALog.d("WebPlayLetActivity--onReceivedError description:" + description + " failingUrl:" + failingUrl);
                // Stops loading, marks the error and blanks the body so the partial error page is
                // not shown before onPageFinished swaps in the default view.
                view.stopLoading();
                isLoadeError = true;
                //清空网页加载不出来的HTML
                WebViewUtils.evaluateJavascript(getActivity(), mWebView, "javascript:document.body.innerHTML=\"\"");
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                ALog.d("onReceivedSslError  error = " + error);
                // Records the activity's current url, not the failing request's URL; the load
                // waits until the dialog callback answers the handler, and the dialog cannot be
                // closed by touching outside.
                StatisticsUtils.recordSslError(getContext(), url);
                final CustomDialog diaing = new CustomDialog(WebPlayLetActivity.this);
                diaing.setCallback(new CustomDialog.ConfirmCallback() {
                    @Override
                    public void clickCancel() {
                        handler.cancel();
                    }

                    @Override
                    public void clickConfirm(Object extral) {
                        handler.cancel();
                    }
                });
                diaing.setCanceledOnTouchOutside(false);
                diaing.setButtonTexts("取消", "继续");
                diaing.showTips("ssl证书验证失败", "提示", 1);
            }

        });

    }

    @Override
    public int getStatusBarColor() {
        return R.color.color_0F0F0F;
    }

    @Override
    public void intoReaderCatelogInfo(CatelogInfo catelogInfo) {
    }

    @Override
    public void intoReaderComicCatelogInfo(ComicCatalogInfo comicCatalogInfo) {
    }

    @Override
    public void initView() {
        // The WebView is built in code and added to webLayout instead of coming from the layout.
        mDefaultView = findViewById(R.id.defaultview_nonet);
        mDefaultView.setNoNetMode();
        progressbar_loading = findViewById(R.id.progressbar_loading);
        webLayout = findViewById(R.id.webLayout);
        mWebView = new WebView(this);
        webLayout.addView(mWebView);
        mWebView.setHorizontalScrollbarOverlay(false);
        mWebView.setHorizontalScrollBarEnabled(false);// 水平不显示小方块
        mWebView.setVerticalScrollBarEnabled(false);

        Bundle bundle = getIntent().getExtras();
        // Without extras the activity finishes before the presenter, WebManager and URL exist;
        // setListener checks webManager for null for this case.
        if (bundle == null) {
            finish();
            return;
        }
        notiTitle = bundle.getString("notiTitle");
        webFrom = bundle.getString("web");
        p_type = bundle.getString("p_type");
        bookId = bundle.getString("bookId");
        chapterId = bundle.getString("chapterId");
        isReload = bundle.getBoolean("isReload", false);
        Serializable serializable = bundle.getSerializable("priMap");
        // instanceof already rules out null; the cast trusts the map to hold strings.
        if (serializable != null && serializable instanceof HashMap) {
            priMap = (HashMap<String, String>) serializable;
        }

        mPresenter = new WebPlayLetPresenter(this);
        // WebManager gets the fixed "from_center" source and webFrom.
        webManager = new WebManager(this, mWebView, "from_center", webFrom);
        webManager.init();
        webManager.bindPlayLetBookId(bookId, chapterId);

        url = baseUrl = SettingsStore.getStartUrl();
        //是否需要拼参
        boolean append = bundle.getBoolean("paramAppend", true);
        // A need_param of "1" forces the parameters even when paramAppend is false.
        String needParam = bundle.getString("need_param");
        loadUrlWithParams(append, needParam);
        isLoadeError = false;

        // The check runs on the built URL; on vip/exchange pages no long-click listener is set, so
        // the default long-press handling applies.
        if (!url.contains("vip/exchange")) {
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return isLongClick();
                }
            });
        }
        // With no stored token an automatic login is started.
        if (TextUtils.isEmpty(SpUtil.getInstance(this).getToken())) {
            AutoLoginHelper.getInstance().autoLogin(this, null);
        }

    }

    /**
     * 长按事件返回false时会调用系统复制逻辑
     */
    public boolean isLongClick() {

        return consumeLongClickEvent;
    }

    @Override
    public void onBackPressed() {
        // Before the page reports ready, Back closes normally; afterwards the page's AndWebQuit
        // decides, and the activity is not finished here.
        if (!isWebInit) {
            super.onBackPressed();
            return;
        }
        WebViewUtils.evaluateJavascript(this, mWebView, "javascript:window.AndWebQuit()");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // No view ids are handled; the click is only tracked.
        switch (v.getId()) {

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // windowType is read before super.onCreate because requestWindowFeature must run before
        // any content is set.
        windowType = getIntent().getStringExtra("windowType");
        if ("1".equals(windowType)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_skits_web);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting isWebInit makes any late Back press fall through to the default handling.
        isWebInit = false;

        if (mPresenter != null) {
            mPresenter.release();
        }
        if (webManager != null) {
            webManager.destory();
        }
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        super.onEventMainThread(message);
        String action = message.getType();
        int type = message.getRequestCode();
        Bundle bundle = message.getBundle();
        switch (type) {
            // Request code 30028 with action CenterDetailActivity reloads with parameters and
            // clears history after it.
            case 30028:
                if ("CenterDetailActivity".equals(action)) {
                    needClearHistory = true;
                    loadUrlWithParams(true, "");
                }
                break;
            case 400002:
                // A login-success refresh rebuilds the URL, so isLogin and uId reflect the new
                // session.
                if (TextUtils.equals("type_login_success_refresh_webpage", action)) {
                    loadUrlWithParams(true, "");
                }
                break;
            case 500005: {
                // The action must equal this class's full name, so events aimed at other screens
                // are ignored.
                if (getClass().getName().equals(action)) {
                    if (bundle == null) {
                        ToastUtils.show(R.string.chapter_list_error);
                        return;
                    }
                    CatelogInfo nextChapter = (CatelogInfo) bundle.getSerializable("catelog_info");
                    if (nextChapter == null) {
                        ToastUtils.show(R.string.chapter_list_error);
                        return;
                    }
                    nextChapter.openFrom = "com.melroro.recommend";
                    // Opens the native reader at the chapter's saved position.
                    ReaderUtils.intoReader(getActivity(), nextChapter, nextChapter.currentPos);
                }
            }
            break;
            case 500006: {
                if (getClass().getName().equals(action)) {
                    finish();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read by onResume to decide whether to reload.
        isPause = true;
        try {
            if (mWebView != null) {
                mWebView.onPause();
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go first to the base class's checker when one exists.
        if (checkPermissionUtils != null) {
            checkPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page view is logged on every resume with the current url.
        pvLog(url);
        // Reloads after a return from background only when isReload was requested and no
        // history-clearing reload is pending.
        if (isReload && isPause && !needClearHistory) {//切后台回来刷新
            if (mWebView != null) {
                ALog.d("isReload");
                loadUrlWithParams(true, "");
            }
        }
        if (!isFirstLoadData) {
            if (mWebView != null) {
                // Tells the page it resumed by loading a script URL built from the UrlBuilder
                // prefix; skipped on the first resume.
                String onResume = UrlBuilder.build("onResume", "");
                String resumeUrl = UrlBuilder.prefix + onResume;
                mWebView.loadUrl(resumeUrl);
                SensorsDataAutoTrackHelper.loadUrl2(mWebView, resumeUrl);
            }
        } else {
            isFirstLoadData = false;
        }
        try {
            if (mWebView != null) {
                mWebView.onResume();
            }
            // Errors from the WebView or keyboard calls are ignored so resume always completes.
            hideInput(mWebView);
        } catch (Throwable th) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void orderFail(int status) {
        // Only status 1 tells the page, with isPay 0; status 0 sends nothing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isPay", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //0:从后台触发  1:从web界面出发
        if (status == 1) {
            WebViewUtils.evaluateJavascript(this, mWebView, "javascript:window.AndWebPay(" + jsonObject.toString() + ")");
        }
    }

    @Override
    public void orderSuccess(CatelogInfo catelogInfo, int status) {
        JSONObject jsonObject = new JSONObject();
        //0:从后台触发  1:从web界面出发
        if (status == 1) {
            // Status 1 sends chapter and book data with isPay 1 to AndWebPay; any other status
            // sends only the chapter to AndWebSelect.
            JSONObject chapterObject = getChapterObject(catelogInfo);
            try {
                jsonObject.put("chapterInfo", chapterObject);
                jsonObject.put("bookInfo", getBookObject(catelogInfo.bookid));
                jsonObject.put("isPay", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ALog.d("AndWebPay=" + jsonObject.toString());
            WebViewUtils.evaluateJavascript(this, mWebView, "javascript:window.AndWebPay(" + jsonObject.toString() + ")");
        } else {
            JSONObject chapterObject = getChapterObject(catelogInfo);
            ALog.d("WebAndSelect=" + chapterObject.toString());
            WebViewUtils.evaluateJavascript(this, mWebView, "javascript:window.AndWebSelect(" + chapterObject.toString() + ")");
        }
    }

    @Override
    public void preLoadSuccess(CatelogInfo catelogInfo) {
        // Hands the preloaded chapter to the page's AndWebPre.
        JSONObject chapterObject = getChapterObject(catelogInfo);
        ALog.d("AndWebPre=" + chapterObject.toString());
        WebViewUtils.evaluateJavascript(this, mWebView, "javascript:window.AndWebPre(" + chapterObject.toString() + ")");
    }

    public void pvLog(String url) {
        // web is added only when non-empty; webid, webtype and webinfo are read from the url's
        // query.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(webFrom)) {
            map.put("web", webFrom);
        }
        String encode = RechargeParams.encodeUrl(url);
        map.put("url", encode);
        map.put("webid", UrlUtils.getParam(url, "webid"));
        map.put("webtype", UrlUtils.getParam(url, "webtype"));
        map.put("webinfo", UrlUtils.getParam(url, "webinfo"));
        StatisticsManager.getInstance().trackPage(getName(), map, null);
    }

    public void quickOpenBook(String bookId) {
        // Delegates to the presenter; results come back through the host callbacks.
        mPresenter.openBook(bookId);
    }

    /**
     * 拼接公共参数后加载url
     */
    private void loadUrlWithParams(boolean isAppend, String hasParams) {
        // Example: with isAppend false and hasParams "", only a timestamp is added; with isAppend
        // true and p_type not "11", a json parameter holding {"pub":..., "pri":priMap} is added
        // first.
        url = baseUrl;
        if (isAppend || "1".equals(hasParams)) {
            if (!"11".equals(p_type)) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("pub", ParamCodec.buildPublicParams(getApplicationContext(), false));
                // priMap is kept and updated across rebuilds, not recreated.
                if (priMap == null) {
                    priMap = new HashMap<>();
                }
                // shareSupport is "2" when sharing is supported and "1" when not.
                String shareSupport = ShareUtils.isShareSupport(this) ? "2" : "1";
                priMap.put("shareSupport", shareSupport);
                boolean isLogin = SpUtil.getInstance(this).isLogin();
                priMap.put("isLogin", isLogin ? "1" : "2");//用户是否登录 1已登陆 2未登录
                priMap.put("sex", SpUtil.getInstance(this).getSex() + "");
                priMap.put("maxAward", LoginWayUtils.getInstance().getMaxAward() + "");
                if (isLogin) {//已登录
                    String uid = LoginWayUtils.getUserId(this, isLogin);
                    if (!TextUtils.isEmpty(uid)) {
                        priMap.put("uId", uid);
                    }
                }
                // 是否打开推送 1是 2否
                boolean isNotifyEnable = NotificationManagerCompat.from(AppState.getAppContext()).areNotificationsEnabled();
                priMap.put("isOpenNotify", isNotifyEnable ? "1" : "2");
                priMap.put("app_scheme", getResources().getString(R.string.single_scheme));
                priMap.put("app_host", "calander_web");
                // json pri
                map.put("pri", priMap);
                String jsonStr = JsonUtils.toJsonString(map);
                try {
                    ALog.d("活动中心公共参数：jsonStr:" + jsonStr);
                    // If encoding fails the raw JSON string is appended.
                    jsonStr = URLEncoder.encode(jsonStr, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    ALog.printStackTrace(e);
                }
                url = UrlUtils.addParam(url, "json", jsonStr);
            }
        }
        // A fresh timestamp makes each load's URL distinct.
        url = UrlUtils.addParam(url, "timestamp", System.currentTimeMillis() + "");
        if (!(url.startsWith("http://") || url.startsWith("file:///") || url.startsWith("https://") || url.startsWith("svn://"))) {
            url = "http://" + url;
        }
        ALog.d("url:  " + url);

        ALog.d("url:  " + url);
        mWebView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(mWebView, url);
    }

    @Override
    public void setListener() {
        // Returns false so the WebView still handles every touch after the points are stored.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        motionEventData[0] = event.getX();
                        motionEventData[1] = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        motionEventData[2] = event.getX();
                        motionEventData[3] = event.getY();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        mDefaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // If the WebView has a real page it is reloaded; if it is empty or about:blank,
                // url is loaded afresh.
                if (!TextUtils.isEmpty(url)) {
                    WebView localWebView = mWebView;
                    isLoadeError = false;
                    mWebView.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(localWebView.getUrl()) || "about:blank".equals(localWebView.getUrl())) {
                        localWebView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(localWebView, url);
                    } else {
                        localWebView.reload();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // webManager is null when initView finished early for missing extras.
        if (null == webManager) {
            return;
        }

        webManager.setOnReceiveCallLongClickListener(new WebManager.ReceiveLongClickListener() {
            @Override
            public void onReceive(boolean isConsume) {
                // Lets the page choose whether long presses are consumed.
                consumeLongClickEvent = isConsume;
            }
        });

    }

    public void setWebPlayLetInit() {
        // From here on Back is passed to the page.
        this.isWebInit = true;
    }

    public void showProgressView() {
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(200);
        progressbar_loading.startAnimation(alpha);
        progressbar_loading.setVisibility(View.VISIBLE);
    }

    public void syncBookProgress(String bookId, String chapterId) {
        // The remaining helpers delegate to the presenter, whose answers arrive through the host
        // callbacks such as preLoadSuccess.
        mPresenter.syncProgress(bookId, chapterId);
    }

    public void toPreloadChapter(String bookId, String nextChapterId) {
        mPresenter.preloadChapter(this, bookId, nextChapterId);
    }

    public void updateCatalogList(String bookId, String catalogId) {
        mPresenter.updateCatalog(bookId, catalogId);
    }

    @Override
    public boolean isTargetPage() {
        return true;
    }

    @Override
    public boolean isCustomPv() {
        return true;
    }

    @Override
    public IssActivity getHostActivity() {
        return this;
    }

    @Override
    public int getMaxSize() {
        return 1;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    public String getTagName() {
        return TAG;
    }

}
