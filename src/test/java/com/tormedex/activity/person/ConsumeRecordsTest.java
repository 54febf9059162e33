/*
 * Drives the three consumption-record screens under Robolectric against a stub server: the books
 * list, one book's purchases, and one purchase's chapters. Each test logs a user in first, builds
 * an activity, pumps the main looper through waitForText until the expected text appears, and
 * clicks rows through clickRow. The intent each screen starts is read back from its shadow
 * activity and used to build the next screen, so the steps must run in that order. The static
 * helpers waitForText, find, texts and clickRow are also used by the other person-screen tests.
 */
package com.tormedex.activity.person;

import static com.tormedex.fragment.main.MainShelfFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import com.yj.xskd.R;

import server.StubServerRule;

/**
 * The consumption records: the books the server holds purchases of, a book's purchases, and the
 * chapters one purchase bought, each opened from the one before.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumeRecordsTest {
    /**
     * The field is a non-static rule, so each test gets its own stub server; a test can stop it
     * part way, as the failed-load test does.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so a user is logged in before any screen is built.
        server.logIn("consume-test", "Reader", false);
    }

    /** Runs the main loop until a view shows the text. */
    public static View waitForText(Activity activity, String text) throws InterruptedException {
        // Polls for up to 15 seconds of wall time. Each pass idles the main looper so that work
        // posted to it, such as results handed back from background loads, gets run; the 10 ms
        // sleep gives other threads time to progress.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            View found = find(activity.getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
            Thread.sleep(10);
        }
        // On timeout the failure lists every TextView text in the window, so the message shows
        // what did appear.
        throw new AssertionError("\"" + text + "\" not shown; shown: " + texts(activity.getWindow().getDecorView()));
    }

    /**
     * Depth-first search for a TextView whose text equals the string exactly. A view that is not
     * VISIBLE cuts off its whole subtree, so text inside a hidden or gone container is not found.
     * Returns the first match in child order, or null.
     */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against any CharSequence, so styled text matches by its
        // characters alone.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects the text of every TextView in the tree in depth-first order. Unlike find, it does
     * not skip hidden views, so the failure message and the third-screen check count all of them.
     */
    public static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        if (view instanceof TextView) {
            all.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }

    /** Clicks the list row that holds the view. */
    public static void clickRow(View inRow) {
        // Climbs from the matched text through its parents to the first view with a click
        // listener, which is the row, and clicks it. If no ancestor has a listener, the loop stops
        // at the root, whose parent is not a View, and clicks that.
        View row = inRow;
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    @Test
    public void recordsOpenLevelByLevel() throws Exception {
        // Level one: the books list must show both books before the second book's row is clicked.
        Activity first = Robolectric.buildActivity(ConsumeBookSumActivity.class).setup().get();
        waitForText(first, "Midnight Courier");
        clickRow(waitForText(first, "Winter Orchard"));
        // The first screen must also show this amount before the intent the click started is
        // checked.
        waitForText(first, "40 coins");

        // getNextStartedActivity returns the intent the click started. Its nextId extra carries
        // the record id to the second screen, which is built from that same intent.
        Intent secondIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(ConsumeSecondActivity.class.getName(), secondIntent.getComponent().getClassName());
        assertEquals("2001", secondIntent.getStringExtra("nextId"));
        Activity second = Robolectric.buildActivity(ConsumeSecondActivity.class, secondIntent).setup().get();
        waitForText(second, "-10 coins");
        // The purchase row's summary gives the chapter count and the first chapter; clicking it
        // starts the third screen with the purchase's consumeId.
        clickRow(waitForText(second, "3 chapters: Chapter 12 The Frost"));

        Intent thirdIntent = shadowOf(second).getNextStartedActivity();
        assertEquals("h1", thirdIntent.getStringExtra("consumeId"));
        Activity third = Robolectric.buildActivity(ConsumeThirdActivity.class, thirdIntent).setup().get();
        waitForText(third, "Chapter 13 The Thaw");
        // Once Chapter 13 shows, Chapter 14 must be among the window's texts too, whether visible
        // or not.
        assertTrue(texts(third.getWindow().getDecorView()).contains("Chapter 14 Blossom"));
    }

    @Test
    public void failedPageLoadEndsTheLoadAndSaysSo() throws Exception {
        ConsumeBookSumActivity first = Robolectric.buildActivity(ConsumeBookSumActivity.class).setup().get();
        waitForText(first, "Midnight Courier");
        // With the first page loaded, stopping the server makes the next page request fail.
        server.stop();
        // The list's end reached, as its scroll listener reports it.
        first.listView.setIsLoadMore(true);
        // loadMore asks for the next page; with the server down, it must end the load and toast
        // the failure.
        first.listView.loadMore();
        String failed = first.getString(R.string.request_data_failed);
        // The load is over when isLoadMore drops back to false. hasMore staying true shows that a
        // failed page does not count as the end of the list.
        waitFor(() -> !first.listView.isLoadMore());
        assertTrue(first.listView.hasMore());
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
    }
}
