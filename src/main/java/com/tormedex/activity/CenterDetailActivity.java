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
import com.yj.xskd.R;

import config.SettingsStore;

/**
 * The in-app web page screen: shows the page of the extra "url" (a server path is made absolute
 * on the server's base URL) under the title "notiTitle". "web" names the page for reports;
 * "isReload" reloads the page each time the screen comes back.
 */
public class CenterDetailActivity extends IssActivity {
    private WebView webView;
    private String url;
    private boolean reloadOnResume;

    public static void show(Context context, String url) {
        show(context, url, "", false);
    }

    public static void show(Context context, String url, String web, boolean isReload) {
        Intent intent = new Intent(context, CenterDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("web", web);
        intent.putExtra("isReload", isReload);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        showActivity(context);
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
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("notiTitle");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? "" : title);
        reloadOnResume = intent.getBooleanExtra("isReload", false);
        url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            url = SettingsStore.resolveUrl(url);
            webView.loadUrl(url);
        }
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
