package com.tormedex.activity.web;

import static com.tormedex.activity.person.ConsumeRecordsTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.dialog.DialogCommonWithButton;
import com.tormedex.event.EventBusUtils;
import com.tormedex.net.WebManager;
import com.yj.xskd.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.dialog.LoginDialog;
import app.util.SpUtil;
import billing.PlayStore;
import config.SettingsStore;
import server.StubServerRule;
import signin.SignInClient;

/**
 * The in-app web pages: a page loads from the server with the app's parameters, and the page's
 * calls reach the app through the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        PlayStore.reset();
    }

    /** The "pri" part of the "json" parameter of the page's URL. */
    static JSONObject pri(String url) throws Exception {
        return new JSONObject(Uri.parse(url).getQueryParameter("json")).getJSONObject("pri");
    }

    static int status(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return connection.getResponseCode();
        }
    }

    @Test
    public void vipPageFromThePersonalCentreSubscribesAfterSigningIn() throws Exception {
        // As the personal centre opens it.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, SubExclusiveActivity.class);
        intent.putExtra("url", SettingsStore.getVipPageUrl());
        HashMap<String, String> priMap = new HashMap<>();
        priMap.put("phoneNum", "0");
        intent.putExtra("priMap", priMap);
        SubExclusiveActivity page = Robolectric.buildActivity(SubExclusiveActivity.class, intent).setup().get();

        WebView web = page.findViewById(R.id.webview_pullToRefreshWebView);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(server.baseUrl() + "page/vip_page.html?json="));
        assertEquals(200, status(loaded));
        assertEquals("2", pri(loaded).getString("isLogin"));
        assertEquals("0", pri(loaded).getString("phoneNum"));

        // The page chooses a plan while nobody is signed in: the plan is kept and sign-in is asked.
        WebManager bridge = (WebManager) shadowOf(web).getJavascriptInterface(WebManager.JS_NAME);
        bridge.subscribe("{\"itemId\":\"11\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("{\"itemId\":\"11\"}", bridge.subscribeJson);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());

        // Signing in with Google there tells the page and resumes the plan, which the store pays.
        SignInClient.setTestAccount(17, "g-web", "Ann", "");
        PlayStore.payNextPurchase();
        dialog.findViewById(R.id.googleLogin).performClick();
        String paid = waitForScript(web, "subscribeCallBack");
        assertTrue(paid, paid.contains("{\"status\":1}"));
        assertTrue(SpUtil.getInstance(page).isLoggedIn());
        assertEquals(1, server.user().getLong("vip"));
    }

    /** Runs the main loop until the page was called with script that holds the text. */
    static String waitForScript(WebView web, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        String script = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof DialogCommonWithButton && dialog.isShowing()) {
                // The device's guest account and the signed-in one differ: take the signed-in one.
                dialog.findViewById(R.id.tv_confirm).performClick();
            }
            script = shadowOf(web).getLastEvaluatedJavascript();
            if (script != null && script.contains(text)) {
                return script;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no script with " + text + "; last: " + script);
    }

    @Test
    public void webPageFromATempletCarriesItsExtrasAndReloadsAfterSignIn() throws Exception {
        // As a templet and the sign-in push open it.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, CenterDetailActivity.class);
        intent.putExtra("url", "page/sign_in.html");
        intent.putExtra("notiTitle", "Sign in");
        intent.putExtra("isSignPage", true);
        HashMap<String, String> priMap = new HashMap<>();
        priMap.put("phoneNum", "0");
        intent.putExtra("priMap", priMap);
        CenterDetailActivity page = Robolectric.buildActivity(CenterDetailActivity.class, intent).setup().get();
        waitForText(page, "Sign in");

        WebView web = page.findViewById(R.id.webview_center);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(SettingsStore.getSignInUrl() + "?json="));
        assertEquals(200, status(loaded));
        assertEquals("1", pri(loaded).getString("isSignPage"));
        assertEquals("0", pri(loaded).getString("phoneNum"));
        assertEquals("2", pri(loaded).getString("isLogin"));

        // A sign-in elsewhere (event 30029 for this screen) loads the page again for the user.
        server.logIn("web-test", "Reader", true);
        EventBusUtils.sendMessage(30029, "CenterDetailActivity", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", pri(shadowOf(web).getLastLoadedUrl()).getString("isLogin"));

        // The page closes itself through the bridge.
        ((WebManager) shadowOf(web).getJavascriptInterface(WebManager.JS_NAME)).close();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
