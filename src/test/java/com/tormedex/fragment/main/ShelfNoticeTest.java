package com.tormedex.fragment.main;

import static com.tormedex.fragment.main.MainShelfFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.tormedex.activity.Main2Activity;
import com.tormedex.net.WebManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.dialog.H5Dialog;
import app.util.SpUtil;
import server.StubServerRule;

/**
 * The server's notices over the shelf: each is a web page shown in the H5 dialog, once.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfNoticeTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    /** Opens the main screen on its shelf tab and waits until the shelf's notice dialog loads a page. */
    private static H5Dialog openShelfNotice() throws Exception {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        final MainShelfFragment shelf = (MainShelfFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + Main2Activity.TAB_SHELF);
        waitFor(() -> shelf.noticeDialog != null && shadowOf(shelf.noticeDialog.webView).getLastLoadedUrl() != null);
        return shelf.noticeDialog;
    }

    @Test
    public void shelfShowsEachNoticePageOnce() throws Exception {
        H5Dialog dialog = openShelfNotice();
        WebView web = dialog.webView;
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(server.baseUrl() + "page/shelf_welcome.html?json="));
        HttpURLConnection connection = (HttpURLConnection) new URL(loaded).openConnection();
        try (InputStream in = connection.getInputStream()) {
            assertEquals(200, connection.getResponseCode());
        }
        assertFalse(dialog.isShowing());

        // The dialog comes up once the page has loaded (the host's WebView reports it).
        shadowOf(web).getWebViewClient().onPageFinished(web, loaded);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // The page closes itself; opening the shelf again shows the next notice, not this one.
        ((WebManager) shadowOf(web).getJavascriptInterface(WebManager.JS_NAME)).close();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        String next = shadowOf(openShelfNotice().webView).getLastLoadedUrl();
        assertTrue(next, next.startsWith(server.baseUrl() + "page/shelf_weekly.html?json="));
    }

    @Test
    public void aNoticeAskedForWhileAnotherLoadsIsNotMarkedShown() throws Exception {
        H5Dialog dialog = openShelfNotice();
        WebView web = dialog.webView;
        String welcome = dialog.url;
        String weekly = server.baseUrl() + "page/shelf_weekly.html";
        // The second notice comes while the first page still loads: the first one is shown.
        dialog.setUrlAndShow(weekly);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        dialog.dismiss();
        assertFalse(SpUtil.getInstance(dialog.getContext()).canShowDialogUrl(welcome));
        assertTrue(SpUtil.getInstance(dialog.getContext()).canShowDialogUrl(weekly));
    }
}
