/*
 * Exercises the short-drama player through its JavaScript bridge. The tests call the WebManager
 * methods the page's script would call, such as playLetInit and pullOrder, and then read the app's
 * answer from the last script that Robolectric's WebView shadow saw evaluated. Each test resets
 * PlayStore, gets a fresh StubServerRule and logs in first. openPlayer builds the player at
 * episode 6001_1, and openUnlockPage restarts the server with a 5-coin user so that a 10-coin
 * episode needs the unlock page. The polling helpers idle the main looper for up to 15 seconds,
 * waiting for a script or a started activity.
 */
package com.tormedex.activity.skits;

import static com.tormedex.activity.person.ConsumeRecordsTest.clickRow;
import static com.tormedex.activity.person.ConsumeRecordsTest.waitForText;
import static com.tormedex.recharge.ui.RechargePageTest.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.FrameLayout;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.UserInfoBean;
import com.tormedex.net.WebManager;
import com.yj.xskd.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

import app.dialog.EmailFeedbackDialog;
import app.net.BookDataApi;
import app.util.AdManager;
import billing.PlayStore;
import config.SettingsStore;
import server.StubServerRule;

/**
 * The short-drama player: it plays the episodes its page asks for; a paid episode is paid from the
 * balance when that covers it, else brings up the unlock page, where buying coins pays the episode
 * and the page gets it; closing the unlock page tells the page the episode was not paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayLetTest {
    /**
     * A new rule instance is made for each test method, so the server and its user state do not
     * carry over between tests.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // PlayStore is driven through static calls, so it is reset before each test to keep
        // purchase state from leaking between tests.
        PlayStore.reset();
        // A bare activity that gives the tests a Context for intents, for the BookDataApi
        // singleton and for launching the detail page.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        server.logIn("playlet-test", "Viewer", false);
    }

    /** The player opened at an episode, as the reader's launcher opens a short drama. */
    private WebPlayLetActivity openPlayer() {
        Intent intent = new Intent(host, WebPlayLetActivity.class);
        intent.putExtra("bookId", "6001");
        intent.putExtra("chapterId", "6001_1");
        return Robolectric.buildActivity(WebPlayLetActivity.class, intent).setup().get();
    }

    private static WebView web(Activity player) {
        // The player's WebView is taken as the first child of its webLayout frame.
        return (WebView) ((FrameLayout) player.findViewById(R.id.webLayout)).getChildAt(0);
    }

    private static WebManager bridge(Activity player) {
        // Returns the object the player registered under WebManager.JS_NAME. Calling its methods
        // does what the page's script would do.
        return (WebManager) shadowOf(web(player)).getJavascriptInterface(WebManager.JS_NAME);
    }

    /** Runs the main loop until the page was called with script that holds the text. */
    private static String waitForScript(Activity player, String text) throws InterruptedException {
        // Polls for 15 seconds, idling the main looper each round so posted callbacks run, then
        // fails and reports the last script it saw.
        long end = System.currentTimeMillis() + 15000;
        String script = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Only the latest evaluated script is visible, so a later call on the page hides an
            // earlier answer.
            script = shadowOf(web(player)).getLastEvaluatedJavascript();
            if (script != null && script.contains(text)) {
                return script;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no script with " + text + "; last: " + script);
    }

    /** The answer the app gave the page's pay call (AndWebPay), once a script with the text came. */
    private static JSONObject payAnswer(Activity player, String text) throws Exception {
        // Keeps only the argument of the AndWebPay( ... ) call at the end of the script, so a
        // script such as window.AndWebPay({"isPay":1}) yields the object {"isPay":1}.
        return new JSONObject(waitForScript(player, text).replaceAll("^.*AndWebPay\\((.*)\\)$", "$1"));
    }

    private static Intent waitForStarted(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity takes the intent off the queue, so each loop sees only starts
            // that have not yet been read.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("nothing started");
    }

    /**
     * With 5 coins and no vouchers, the player asks for the paid episode 3 (10 coins) and gets
     * the unlock page.
     */
    private PlayLetOrderActivity openUnlockPage(WebPlayLetActivity player) throws Exception {
        // With 5 coins and 0 vouchers, the balance is below the 10-coin price, so the order cannot
        // be paid from the balance and the unlock page has to start.
        server.restartWithUser("{\"user_id\": \"u1001\", \"nickname\": \"Reader\", \"coins\": 5, \"vouchers\": 0, \"vip\": 0}");
        bridge(player).pullOrder("6001", "6001_3", 1);
        Intent unlock = waitForStarted(player);
        assertEquals(PlayLetOrderActivity.class.getName(), unlock.getComponent().getClassName());
        // The unlock page receives the order as a serialized HashMap under the extra name params.
        HashMap<?, ?> params = (HashMap<?, ?>) unlock.getSerializableExtra("params");
        assertEquals("6001_3", params.get("chapterId"));
        PlayLetOrderActivity page = Robolectric.buildActivity(PlayLetOrderActivity.class, unlock).setup().get();
        // The price line with 10 coins shows that the page has loaded the episode's cost.
        waitForText(page, page.getString(R.string.str_playlet_chapter_need_coins, "10"));
        return page;
    }

    @Test
    public void dramaOpensFromItsDetailInThePlayerWhichPlaysTheEpisodesItsPageAsksFor() throws Exception {
        BookDetailActivity.launch(host, "6001");
        // launch starts the detail page from the host, so its intent is read from the host's queue
        // of started activities.
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitForText(detail, "Harbour Lights");
        detail.findViewById(R.id.tv_detail_read).performClick();
        Intent opened = waitForStarted(detail);
        assertEquals(WebPlayLetActivity.class.getName(), opened.getComponent().getClassName());
        WebPlayLetActivity player = Robolectric.buildActivity(WebPlayLetActivity.class, opened).setup().get();
        // The player loads the start URL with its parameters in a json query parameter.
        assertTrue(shadowOf(web(player)).getLastLoadedUrl().startsWith(SettingsStore.getStartUrl() + "?json="));

        // playLetInit returns, as JSON text, the book and episode that the player was opened at.
        JSONObject init = new JSONObject(bridge(player).playLetInit());
        assertEquals("6001", init.getString("bookId"));
        assertEquals("6001_1", init.getString("chapterId"));

        bridge(player).pullOrder("6001", "6001_1", 1);
        // The answer carries isPay 1 and the chapter info: the video URL on the server and the
        // next episode's id.
        JSONObject answer = payAnswer(player, "AndWebPay");
        assertEquals(1, answer.getInt("isPay"));
        JSONObject chapter = answer.getJSONObject("chapterInfo");
        assertEquals("6001_1", chapter.getString("chapterId"));
        assertEquals(server.baseUrl() + "video/6001_1.mp4", chapter.getJSONObject("content").getString("mp4"));
        assertEquals("6001_2", chapter.getString("nextChapterId"));

        // Once the page is running, back goes to the page.
        player.onBackPressed();
        // Once the page is running, back is handed to it as a call to window.AndWebQuit() instead
        // of closing the player.
        assertTrue(waitForScript(player, "AndWebQuit").contains("window.AndWebQuit()"));
    }

    @Test
    public void anEpisodeTheBalanceCoversIsPaidFromItWithoutTheUnlockPage() throws Exception {
        WebPlayLetActivity player = openPlayer();
        // The balance is read before paying so that the 10-coin charge can be checked as a
        // difference.
        UserInfoBean before = BookDataApi.getInstance(host).getUserInfo();

        bridge(player).pullOrder("6001", "6001_3", 1);
        JSONObject answer = payAnswer(player, "\"isPay\":1");
        assertEquals("6001_3", answer.getJSONObject("chapterInfo").getString("chapterId"));
        UserInfoBean after = BookDataApi.getInstance(host).getUserInfo();
        // Coins and vouchers are summed because the charge may come from either. For example, 12
        // coins and 3 vouchers before the purchase must leave a total of 5 after it.
        assertEquals(before.coins + before.vouchers - 10, after.coins + after.vouchers);
        // No unlock page was started.
        assertNull(shadowOf(player).getNextStartedActivity());
    }

    @Test
    public void buyingCoinsOnTheUnlockPagePaysTheEpisode() throws Exception {
        WebPlayLetActivity player = openPlayer();
        PlayLetOrderActivity page = openUnlockPage(player);

        // Sets PlayStore so that the next purchase succeeds, before the coin buy is confirmed.
        PlayStore.payNextPurchase();
        // Selects the row whose text is 100 before the order is confirmed.
        clickRow(waitForText(page, "100"));
        page.findViewById(R.id.textView_orderConfirm).performClick();
        // The purchase offers the email award; closing its dialog goes on to pay the episode.
        Dialog email = waitForDialog(EmailFeedbackDialog.class);
        email.findViewById(R.id.ivClose).performClick();

        JSONObject answer = payAnswer(player, "\"isPay\":1");
        assertEquals("6001_3", answer.getJSONObject("chapterInfo").getString("chapterId"));
        // After payment the chapter loads with responseCode 1.
        assertEquals(1, BookDataApi.getInstance(host).loadChapter("6001", "6001_3", "", "").responseCode);
        // The unlock page closes itself once the episode is paid.
        assertTrue(page.isFinishing());
    }

    @Test
    public void closingTheUnlockPageTellsThePageItWasNotPaid() throws Exception {
        WebPlayLetActivity player = openPlayer();
        PlayLetOrderActivity page = openUnlockPage(player);

        page.findViewById(R.id.imageView_close).performClick();
        // The page still gets an AndWebPay call, with isPay 0.
        assertTrue(waitForScript(player, "AndWebPay").contains("\"isPay\":0"));
        assertTrue(page.isFinishing());
        // responseCode 2 here, unlike the 1 seen in the paid tests, shows that the episode stayed
        // unpaid.
        assertEquals(2, BookDataApi.getInstance(host).loadChapter("6001", "6001_3", "", "").responseCode);
    }

    @Test
    public void anAdWatchedToItsEndOnTheUnlockPageUnlocksTheEpisode() throws Exception {
        WebPlayLetActivity player = openPlayer();
        PlayLetOrderActivity page = openUnlockPage(player);
        int coins = BookDataApi.getInstance(host).getUserInfo().coins;
        // The ad door is one for the process: no video of an earlier screen is pending or playing.
        AdManager.pendingAd = null;
        AdManager.getInstance().setLoading(false);

        // none watched today yet: the button is open and counts from 0
        assertTrue(page.findViewById(R.id.tvAdBtn).isEnabled());
        // The counter reads watched over limit: 0 of 5.
        assertEquals("(0/5)", ((TextView) page.findViewById(R.id.tvAdCount)).getText().toString());
        page.findViewById(R.id.tvAdBtn).performClick();
        // Moves the looper's clock forward 7 seconds, so delayed ad work runs without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        // Closing the video dialog is how the test finishes the ad before checking that the
        // episode was unlocked.
        video.dismiss();

        JSONObject answer = payAnswer(player, "\"isPay\":1");
        assertEquals("6001_3", answer.getJSONObject("chapterInfo").getString("chapterId"));
        assertEquals(1, BookDataApi.getInstance(host).loadChapter("6001", "6001_3", "", "").responseCode);
        // The coin count is unchanged, so the ad and not the balance paid for the episode.
        assertEquals(coins, BookDataApi.getInstance(host).getUserInfo().coins);
        // the next episode's unlock page counts the ad watched
        bridge(player).pullOrder("6001", "6001_4", 1);
        PlayLetOrderActivity next = Robolectric.buildActivity(PlayLetOrderActivity.class, waitForStarted(player)).setup().get();
        // The new unlock page counts the earlier ad as 1 of 5.
        waitForText(next, "(1/5)");
    }
}
