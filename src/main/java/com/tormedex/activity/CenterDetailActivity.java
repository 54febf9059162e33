package com.tormedex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.iss.app.IssActivity;
import com.tormedex.event.EventMessage;
import com.tormedex.lib.utils.ALog;
import com.tormedex.net.WebManager;
import com.yj.xskd.R;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import config.SettingsStore;
import util.UrlUtils;

/**
 * The in-app web page screen: shows the page of the extra "url" (a server path is made absolute
 * on the server's base URL) under the title "notiTitle". "web" names the page for reports;
 * "isReload" reloads the page each time the screen comes back. The page gets the app's
 * parameters in its "json" parameter (see {@link WebManager#getRequestWebParams}), with the
 * extra "priMap" and, for the daily sign-in page ("isSignPage"), isSignPage "1" added to its
 * "pri" part; its script reaches the app through the {@link WebManager} bridge. After a sign-in,
 * a purchase or a VIP order (events 30028/30029 for this screen) the page loads again with the
 * new parameters.
 */
public class CenterDetailActivity extends IssActivity {
    private WebView webView;
    private boolean reloadOnResume;
    private WebManager webManager;
    private String pageUrl;
    /** The extras for the "pri" part of the page's parameters (isSignPage included). */
    private HashMap<String, String> priMap;

    public static void show(Context context, String url) {
        show(context, url, "", false);
    }

    public static void show(Context context, String url, String web, boolean isReload) {
        Intent intent = new Intent(context, CenterDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("web", web);
        intent.putExtra("isReload", isReload);
        startFrom(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_detail);
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webview_center);
        webView.setWebViewClient(new WebViewClient());
        webManager = new WebManager(this, webView, "from_center", getIntent().getStringExtra("web"));
        webManager.init();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("notiTitle");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? "" : title);
        reloadOnResume = intent.getBooleanExtra("isReload", false);
        priMap = new HashMap<>();
        Serializable extra = intent.getSerializableExtra("priMap");
        if (extra instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) extra).entrySet()) {
                priMap.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        if (intent.getBooleanExtra("isSignPage", false)) {
            priMap.put("isSignPage", "1");
        }
        pageUrl = intent.getStringExtra("url");
        loadPage();
    }

    /**
     * Loads the page with the app's parameters as they are now.
     */
    private void loadPage() {
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        webView.loadUrl(UrlUtils.appendParam(SettingsStore.resolveUrl(pageUrl), "json", pageParams()));
    }

    private String pageParams() {
        String json = WebManager.getRequestWebParams(this, priMap);
        try {
            return URLEncoder.encode(json, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            ALog.printStackTrace(e);
            return json;
        }
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        super.onEventMainThread(message);
        int code = message.getRequestCode();
        if ((code == 30028 || code == 30029) && "CenterDetailActivity".equals(message.getType())) {
            loadPage();
        }
    }

    @Override
    protected void onDestroy() {
        if (webManager != null) {
            webManager.destory();
        }
        super.onDestroy();
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reloadOnResume && webView != null && !TextUtils.isEmpty(webView.getUrl())) {
            webView.reload();
        }
    }

    /**
     * Tells the page that the app finished one of its tasks (21: the birthday was set).
     */
    public void taskCallback(int taskId) {
        webView.loadUrl("javascript:window.taskCallback && window.taskCallback(" + taskId + ")");
    }

    /**
     * Whether the page reloads when the screen comes back (from says who asked, e.g. "99" sharing).
     */
    public void changeReloadStatus(boolean reload, String from) {
        reloadOnResume = reload;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String getTagName() {
        return "CenterDetailActivity";
    }
}
