/*
 * Opens Main2Activity on a chosen tab through the "tab" extra, or opens SearchActivity, and finds
 * views by their visible text. waitFor polls the main loop for up to 8 seconds. find searches the
 * visible view tree depth-first. click climbs to the nearest ancestor with a click listener and
 * then idles the main loop. Activities that get started are read with getNextStartedActivity and
 * built from their intents.
 */
package com.tormedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.search.SearchActivity;
import com.tormedex.activity.search.SearchRecommendMoreActivity;
import com.yj.xskd.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.StubServerRule;

/**
 * The category tab, the rank tab and search, run from the main screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogJobsTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void categoryTabListsCategoriesAndItsRanksAndACategoryShowsItsFilteredBooks() {
        Main2Activity main = openTab(Main2Activity.TAB_CATEGORY);
        View screen = main.getWindow().getDecorView();
        // Only Fantasy is waited for. Boys, Girls and Most read are expected to be shown by the
        // same time.
        waitFor(() -> find(screen, "Fantasy") != null);
        assertNotNull(find(screen, "Boys"));
        assertNotNull(find(screen, "Girls"));
        assertNotNull(find(screen, "Most read"));

        click(find(screen, "Fantasy"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainTypeDetailActivity.class.getName(), next.getComponent().getClassName());
        // A category opens MainTypeDetailActivity with the category id in EXTRA_TYPE_ID.
        assertEquals("fantasy", next.getStringExtra(MainTypeDetailActivity.EXTRA_TYPE_ID));

        MainTypeDetailActivity detail = Robolectric.buildActivity(MainTypeDetailActivity.class, next).setup().get();
        View page = detail.getWindow().getDecorView();
        waitFor(() -> find(page, "Fox Spirit Garden") != null);
        assertNotNull(find(page, "Dragon of the Western Hills"));
        // Comet Season is not in the fantasy list. After the Finished filter, Dragon of the
        // Western Hills leaves while Fox Spirit Garden stays.
        assertNull(find(page, "Comet Season"));

        click(find(page, "Finished"));
        waitFor(() -> find(page, "Dragon of the Western Hills") == null && find(page, "Fox Spirit Garden") != null);

        // The main screen is still built, so the test goes back to it and opens the Most read rank
        // inside the category tab.
        click(find(screen, "Most read"));
        waitFor(() -> find(screen, "The Jade Sword Pavilion") != null);
        // The content list drops a tap that comes within a second of the one before (on "Fantasy").
        sleep(1100);
        click(find(screen, "The Jade Sword Pavilion"));
        assertOpensBook(main, "1005");
    }

    @Test
    public void rankTabListsRanksAndTheirBooks() {
        Main2Activity main = openTab(Main2Activity.TAB_RANK);
        View screen = main.getWindow().getDecorView();
        waitFor(() -> find(screen, "The Jade Sword Pavilion") != null);
        assertNotNull(find(screen, "Popular"));
        assertNotNull(find(screen, "Genres"));
        assertNotNull(find(screen, "Comet Season"));

        // In the rank tab, Finished brings in The Harbour Bell and drops Comet Season.
        click(find(screen, "Finished"));
        waitFor(() -> find(screen, "The Harbour Bell") != null);
        assertNull(find(screen, "Comet Season"));

        click(find(screen, "The Jade Sword Pavilion"));
        assertOpensBook(main, "1005");
    }

    @Test
    public void searchShowsHotWordsFindsBooksRecommendsMoreAndShowsTheEmptyView() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View screen = search.getWindow().getDecorView();
        waitFor(() -> find(screen, "Lighthouse") != null);

        // Tapping the hot word searches for it. The results include Lighthouse Winters and not The
        // Last Ferry.
        click(find(screen, "Lighthouse"));
        waitFor(() -> find(screen, "Lighthouse Winters") != null);
        assertNull(find(screen, "The Last Ferry"));

        click(find(screen, "More"));
        Intent more = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchRecommendMoreActivity.class.getName(), more.getComponent().getClassName());
        SearchRecommendMoreActivity moreList = Robolectric.buildActivity(SearchRecommendMoreActivity.class, more).setup().get();
        waitFor(() -> find(moreList.getWindow().getDecorView(), "The Jade Sword Pavilion") != null);
        assertNotNull(find(moreList.getWindow().getDecorView(), "You may also like"));

        // A word with no results shows search_empty, and inside it a suggested Dragon book.
        type(search, "no such word");
        waitFor(() -> search.findViewById(R.id.search_empty).getVisibility() == View.VISIBLE);
        assertNotNull(find(search.findViewById(R.id.search_empty), "Dragon"));

        type(search, "harbour");
        waitFor(() -> find(search.findViewById(R.id.pull_search_result), "The Harbour Bell") != null);
        click(find(search.findViewById(R.id.pull_search_result), "The Harbour Bell"));
        assertOpensBook(search, "1001");
    }

    @Test
    public void aSearchMadeOfflineIsRetriedWithItsWord() {
        // The online network info is kept so it can be put back later. Removing it only after the
        // activity is built means the search below is the first thing done offline.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(network).setActiveNetworkInfo(null);
        type(search, "harbour");
        View noNet = search.findViewById(R.id.defaultview_nonet);
        // The no-network view must already be visible, without any waiting.
        assertEquals(View.VISIBLE, noNet.getVisibility());

        shadowOf(network).setActiveNetworkInfo(online);
        // The retry button is found by its string_reference text. The results come back for
        // "harbour" even though the word was not typed again.
        click(find(noNet, search.getString(R.string.string_reference)));
        waitFor(() -> find(search.findViewById(R.id.pull_search_result), "The Harbour Bell") != null);
    }

    private Main2Activity openTab(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class).putExtra("tab", tab);
        return Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
    }

    private static void type(SearchActivity search, String word) {
        ((EditText) search.findViewById(R.id.edit_search)).setText(word);
        search.findViewById(R.id.tv_search).performClick();
    }

    private static void assertOpensBook(Activity from, String bookId) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(bookId, next.getStringExtra(BookDetailActivity.EXTRA_BOOK_ID));
    }

    /**
     * Runs the main loop until the condition holds (the server answers on another thread).
     */
    private static void waitFor(BooleanSupplier condition) {
        // The condition is checked after each idle and before the timeout check, so a condition
        // that becomes true exactly at the deadline still passes.
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The shown text view with this text under the view, or null.
     */
    private static TextView find(View view, String text) {
        // Only the view's own visibility is checked. Text inside a GONE or INVISIBLE subtree is
        // never found, which is what the assertNull checks rely on.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the whole CharSequence, so partial matches never count: "Dragon"
        // does not match "Dragon of the Western Hills".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the view, or the nearest clickable view holding it.
     */
    private static void click(View view) {
        assertNotNull(view);
        View target = view;
        // Stops at the first ancestor with a listener, or at the root, whose parent is not a View.
        // In that second case the root is clicked even if it has no listener.
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        // Idling makes the work that the click posted run before the caller reads started
        // activities or the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
