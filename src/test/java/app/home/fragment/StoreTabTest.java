/*
 * Drives the main activity under Robolectric against the StubServerRule server and checks what the
 * store tab's channel pages render and open. openStoreTab builds and resumes Main2Activity, clicks
 * the store tab and waits for the first channel's text. channel reaches a channel page fragment
 * through the store fragment's ViewPager adapter, and texts and rows read what is on screen.
 * Loading runs off the main thread, so each check after an action goes through waitFor. Started
 * intents are read back from the shadow activity instead of being run.
 */
package app.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.RankTopActivity;
import com.tormedex.activity.store.CommonStorePageActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.store.Phb1ItemView;
import com.tormedex.view.store.Phb1TitleView;
import com.tormedex.view.store.SigleBooKViewV;
import com.tormedex.view.store.Sj3View;
import com.tormedex.view.store.Xm0HTView;
import com.yj.xskd.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.channel.ChannelPageFragment;
import server.StubServerRule;

/**
 * The store tab from the main screen: its channels and templets come from the stand-in server,
 * swiping shows the next channel, scrolling to the end loads the next page, and a book opens its
 * detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTabTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    /** Runs the main loop, 100 ms at a time, until the condition holds (5 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked first, so one that already holds returns at once. Otherwise
        // each round sleeps 50 ms of real time for background loads, then moves the main looper's
        // clock 100 ms to run posted and delayed tasks, for up to 100 rounds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        // This last check lets a condition that turns true in the final round still pass; a false
        // one fails the test with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // An INVISIBLE or GONE view hides its whole subtree, so nothing under it is collected even
        // when its children are visible.
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        // Empty text views are skipped; the order is depth-first, with a view's own text before
        // its children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    public static Main2Activity openStoreTab() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so the tab bar is laid out
        // before it is clicked.
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.layout_tab)).getChildAt(Main2Activity.TAB_STORE).performClick();
        final View content = main.findViewById(R.id.content_container);
        // "Bestsellers" on screen is taken as the sign that the store page arrived and its
        // templets were bound; the tests read channel 0 only after this.
        waitFor(() -> texts(content).contains("Bestsellers"));
        return main;
    }

    private ChannelPageFragment channel(Main2Activity main, int index) {
        // Precondition: the store tab was opened, since the fragment is found by the tag "tab"
        // plus TAB_STORE and a missing one gives null here. The pager adapter holds one
        // ChannelPageFragment per channel, looked up by position.
        MainStoreFragment store = (MainStoreFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + Main2Activity.TAB_STORE);
        ViewPager pager = store.getView().findViewById(R.id.store_pager);
        return (ChannelPageFragment) ((store.templet.TempletPagerAdapter) pager.getAdapter()).getFragment(index);
    }

    @Test
    public void storeTabShowsChannelsAndTheFirstChannelsTemplets() throws Exception {
        Main2Activity main = openStoreTab();
        List<String> shown = texts(main.findViewById(R.id.content_container));
        // The message prints every shown text, so a failure tells what did appear; channel names
        // and first-channel contents are checked in one list.
        assertTrue(shown.toString(), shown.containsAll(List.of("Picks", "Boys", "Girls", "Bestsellers", "Comet Season", "The Harbour Bell")));

        // swiping to the next channel loads it
        ViewPager pager = main.findViewById(R.id.store_pager);
        // Position 1 is the second entry in the channel row that starts with "Picks"; the wait is
        // on that page's own view, which fills only after it is selected.
        pager.setCurrentItem(1);
        waitFor(() -> texts(channel(main, 1).getView()).contains("Seaside"));
        assertEquals("ch_boys", channel(main, 1).getChannelID());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheLastWhoseClassicsOfferTheShortDrama() throws Exception {
        Main2Activity main = openStoreTab();
        final RecyclerView list = channel(main, 0).mRecyclerView;
        // A smooth scroll to the last row reaches the list's end, which makes the channel page
        // request its next page; the wait ends once the adapter holds a templet titled "Classics".
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> channel(main, 0).adapter.templets.stream().anyMatch(t -> "Classics".equals(t.title)));
        // the second page is the last one: its end says so
        assertEquals("", channel(main, 0).nextUrl);
        // The list has grown, so the last position is read again, and a jump rather than a smooth
        // scroll lays the new end rows out at once for rows() to find.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> texts(list).contains(main.getString(R.string.store_page_end)) && texts(list).contains("Harbour Lights"));
        // Only attached rows are searched, so the scroll above must have brought the Sj3View
        // holding "Harbour Lights" on screen; get() throws otherwise.
        rows(list, Sj3View.class).stream().filter(b -> texts(b).contains("Harbour Lights")).findFirst().get().performClick();
        // getNextStartedActivity returns the intent the click started, without running it; the
        // book id travels in EXTRA_BOOK_ID.
        assertEquals("6001", shadowOf(main).getNextStartedActivity().getStringExtra(BookDetailActivity.EXTRA_BOOK_ID));
    }

    /** The shown views of the type among the list's rows. */
    private static <T extends View> List<T> rows(RecyclerView list, Class<T> type) {
        List<T> found = new ArrayList<>();
        // RecyclerView children are only the rows laid out now, not every adapter item, so callers
        // scroll and wait first.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (type.isInstance(list.getChildAt(i))) {
                found.add(type.cast(list.getChildAt(i)));
            }
        }
        return found;
    }

    private static List<String> rankTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Phb1ItemView item : rows(list, Phb1ItemView.class)) {
            // A rank row's title carries its rank number before the book name, as in "1 The Jade
            // Sword Pavilion".
            titles.add(((TextView) item.findViewById(R.id.textview_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void rankRowNumbersItsBooksKeepsTheChosenTabAndOpensItsWholeChart() throws Exception {
        Main2Activity main = openStoreTab();
        ((ViewPager) main.findViewById(R.id.store_pager)).setCurrentItem(1);
        // The list field is null until the page's view is built, so it is tested before the
        // adapter is read.
        waitFor(() -> channel(main, 1).mRecyclerView != null && channel(main, 1).adapter.templets.size() > 3);
        final RecyclerView list = channel(main, 1).mRecyclerView;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> rankTitles(list).size() == 4);
        assertEquals(List.of("1 The Jade Sword Pavilion", "2 Dragon of the Western Hills", "3 Comet Season", "4 Code of the City"), rankTitles(list));

        // The rank header holds its own horizontal RecyclerView of tabs; child 1 is the second
        // tab.
        RecyclerView tabs = rows(list, Phb1TitleView.class).get(0).findViewById(R.id.recycler_view);
        tabs.getChildAt(1).performClick();
        // Choosing another tab refills the rank rows with that tab's books, here "The Harbour
        // Bell" at rank 2.
        waitFor(() -> rankTitles(list).contains("2 The Harbour Bell"));
        // The header is looked up again after the refill, since the list may now show it in
        // another view; the earlier tabs reference is still used for the marks.
        Phb1TitleView title = rows(list, Phb1TitleView.class).get(0);
        // Only the chosen tab shows its mark: the second becomes VISIBLE and the first, chosen
        // before, goes GONE.
        assertEquals(View.VISIBLE, tabs.getChildAt(1).findViewById(R.id.imageview_mark).getVisibility());
        assertEquals(View.GONE, tabs.getChildAt(0).findViewById(R.id.imageview_mark).getVisibility());

        title.findViewById(R.id.text_more).performClick();
        Intent chart = shadowOf(main).getNextStartedActivity();
        assertEquals(RankTopActivity.class.getName(), chart.getComponent().getClassName());
        // The chart activity is built from the captured intent, so it receives the extras the more
        // link put there.
        RankTopActivity ranks = Robolectric.buildActivity(RankTopActivity.class, chart).setup().get();
        // the finished books of the first rank group: no book still being written
        waitFor(() -> texts(ranks.getWindow().getDecorView()).contains("The Harbour Bell"));
        assertFalse(texts(ranks.getWindow().getDecorView()).contains("Comet Season"));
    }

    @Test
    public void aBookInTheMoodRowOpensTheRowsPageOnTheChosenTab() throws Exception {
        Main2Activity main = openStoreTab();
        ((ViewPager) main.findViewById(R.id.store_pager)).setCurrentItem(2);
        // Position 2 is the third channel; the wait holds until its list exists and an Xm0HTView
        // row is attached.
        waitFor(() -> channel(main, 2).mRecyclerView != null && !rows(channel(main, 2).mRecyclerView, Xm0HTView.class).isEmpty());
        RecyclerView list = channel(main, 2).mRecyclerView;
        // itemview2 chooses a tab in the Xm0HTView row; the test then waits until a SigleBooKViewV
        // row shows "Comet Season".
        rows(list, Xm0HTView.class).get(0).findViewById(R.id.itemview2).performClick();
        waitFor(() -> rows(list, SigleBooKViewV.class).stream().anyMatch(b -> texts(b).contains("Comet Season")));
        rows(list, SigleBooKViewV.class).stream().filter(b -> texts(b).contains("Comet Season")).findFirst().get().performClick();
        // A book in this row opens CommonStorePageActivity, not the book's detail page.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonStorePageActivity.class.getName(), page.getComponent().getClassName());
        CommonStorePageActivity mood = Robolectric.buildActivity(CommonStorePageActivity.class, page).setup().get();
        // The opened page must show its title "Stories by mood" and both tab names, Calm and
        // Bright.
        waitFor(() -> texts(mood.getWindow().getDecorView()).containsAll(List.of("Stories by mood", "Calm", "Bright")));
    }

    @Test
    public void tappingABookOpensItsDetailPage() throws Exception {
        Main2Activity main = openStoreTab();
        SigleBooKViewV book = null;
        RecyclerView list = channel(main, 0).mRecyclerView;
        // The loop has no break, so if several attached rows show "Comet Season" the last one is
        // used; no match leaves book null and fails the assert.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof SigleBooKViewV && "Comet Season".equals(((SigleBooKViewV) child).titleView.getText().toString())) {
                book = (SigleBooKViewV) child;
            }
        }
        assertNotNull(book);
        book.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        // "1004" is the id that the first channel's book templet gives "Comet Season".
        assertEquals("1004", next.getStringExtra(BookDetailActivity.EXTRA_BOOK_ID));
    }

    @Test
    public void withoutTheServerTheTabOffersARetryThatLoadsIt() throws Exception {
        // The server is stopped before the activity is built, so the tab's first request fails.
        server.stop();
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.layout_tab)).getChildAt(Main2Activity.TAB_STORE).performClick();
        // idle() runs the tab switch's pending main-thread tasks before the wait starts.
        shadowOf(Looper.getMainLooper()).idle();
        final DianzhongDefaultView failed = main.findViewById(R.id.defaultview_nonet);
        waitFor(() -> failed.getVisibility() == View.VISIBLE);

        // Once restarted, the server answers the retry. The retry view is found by its
        // string_reference text, and get(0) throws if no view carries it.
        server.start();
        ArrayList<View> retry = new ArrayList<>();
        failed.findViewsWithText(retry, main.getString(R.string.string_reference), View.FIND_VIEWS_WITH_TEXT);
        retry.get(0).performClick();
        // The check openStoreTab uses confirms that the retry loaded the store.
        waitFor(() -> texts(main.findViewById(R.id.content_container)).contains("Bestsellers"));
    }
}
