/*
 * Follows ComicActivity and its ComicPresenter through the store tab, BookDetailActivity and the
 * chapters BookmarkUtils stores, with pictures fetched by Glide from the StubServerRule server.
 * openDetailFromTheStore scrolls the store tab until the comic's title shows and taps it. read
 * presses the detail page's read button and starts the intent it fires. open and openFirstChapter
 * build the reader intent from a book that storeBook saved locally. setUp clears the shelf and
 * tears Glide down, so no test sees another's stored books or cached pictures. Much of the work
 * runs in the background, so state is polled with waitFor or the main looper is idled between
 * scrolls.
 */
package com.tormedex.activity.comic;

import static com.tormedex.activity.person.ConsumeRecordsTest.find;
import static com.tormedex.activity.reader.ReaderActivityTest.storeBook;
import static com.tormedex.fragment.main.MainShelfFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.database.bean.ComicCatalogPic;
import com.tormedex.fragment.main.MainShelfFragmentTest;
import com.yj.xskd.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import app.home.fragment.StoreTabTest;
import app.net.BookDataApi;
import app.util.BookmarkUtils;
import comic.ComicUrlHelper;
import server.StubServerRule;

/**
 * Reading a comic: opened from its detail page, its pages come from the server stand-in, run on
 * into the next chapter, and the comic opens again where it was left.
 */
@RunWith(RobolectricTestRunner.class)
public class ComicActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Clears stored books so progress or downloads from an earlier test can't change where the
        // reader opens.
        MainShelfFragmentTest.clearShelf(context);
        // Glide keeps its disk cache in this test's own app folder
        Glide.tearDown();
    }

    /**
     * From the program's start: the store tab's "Newcomers" lists the comic, and a tap on it opens
     * its detail page.
     */
    private BookDetailActivity openDetailFromTheStore() throws Exception {
        final Main2Activity main = StoreTabTest.openStoreTab();
        final ViewGroup content = main.findViewById(R.id.content_container);
        // The title may lie below the first screen, so the list is scrolled 200 pixels at a time,
        // up to 20 times. After each scroll, 100 ms of main-looper time let the adapter bind the
        // new rows.
        View title = find(content, "Paper Lantern Patrol");
        for (int i = 0; i < 20 && title == null; i++) {
            findList(content).scrollBy(0, 200);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            title = find(content, "Paper Lantern Patrol");
        }
        assertNotNull(title);
        View item = title;
        // The title's TextView has no listener, so the loop climbs parents until it reaches the
        // view that handles the tap.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("5001", intent.getStringExtra(BookDetailActivity.EXTRA_BOOK_ID));
        final BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        final TextView read = detail.findViewById(R.id.tv_detail_read);
        // The read button is usable only once the detail has loaded, and a non-empty book name
        // shows that it has.
        waitFor(() -> read.isEnabled() && ((TextView) detail.findViewById(R.id.tv_detail_bookname)).getText().length() > 0);
        return detail;
    }

    /**
     * Depth-first search for the first shown RecyclerView whose layout manager scrolls vertically,
     * skipping hidden lists and sideways carousels. It returns null when there is none.
     */
    private static RecyclerView findList(View view) {
        if (view.isShown() && view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager() != null
                && ((RecyclerView) view).getLayoutManager().canScrollVertically()) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Presses "read" on the detail page and opens the comic reader it starts. */
    private ActivityController<ComicActivity> read(final BookDetailActivity detail) throws Exception {
        detail.findViewById(R.id.tv_detail_read).performClick();
        // The reader intent is fired after background work on the detail page, so it is peeked
        // until present, then taken.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ComicActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ComicActivity.class, intent).setup();
    }

    /** Opens the stored comic's chapter in the reader as ReaderUtils does. */
    private ActivityController<ComicActivity> open(String catalogId) {
        // Supplies the two extras ComicActivity reads, both looked up through BookmarkUtils, so
        // book 5001 must already be stored.
        Intent intent = new Intent(context, ComicActivity.class)
                .putExtra("bookInfo", BookmarkUtils.findBookById(context, "5001"))
                .putExtra("catalog", BookmarkUtils.findComicCatalog(context, "5001", catalogId));
        return Robolectric.buildActivity(ComicActivity.class, intent).setup();
    }

    private ComicActivity openFirstChapter() throws Exception {
        // Stores book 5001 so open can find it. The wait lasts until the presenter holds its first
        // items.
        storeBook("5001", 0);
        final ComicActivity comic = open("5001_1").get();
        waitFor(() -> comic.getPresenter().getItemSize() > 0);
        return comic;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void comicFromItsDetailPageRunsIntoTheNextChapterAndReopensWhereItWasLeft() throws Exception {
        BookDetailActivity detail = openDetailFromTheStore();
        ActivityController<ComicActivity> first = read(detail);
        final ComicPresenter presenter = first.get().getPresenter();
        final RecyclerView list = first.get().findViewById(R.id.recyclerView_comic);
        // chapter 1's four pages and the stub of chapter 2, shown top to bottom
        waitFor(() -> presenter.getItemSize() == 5 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Page URLs follow base URL + comic/<book>/<chapter>/<index>.png, so index 0 of chapter
        // 5001_1 gives comic/5001/5001_1/0.png.
        assertEquals(server.baseUrl() + "comic/5001/5001_1/0.png", ComicUrlHelper.getInstance().getImageUrl(presenter.getItem(0)));
        assertEquals(3, presenter.getItem(4).type);
        // the page's picture arrives and its placeholder goes
        final View place = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_place);
        // layout_place turns INVISIBLE once the picture has arrived, which shows the URL was
        // served.
        waitFor(() -> place.getVisibility() == View.INVISIBLE);

        // scrolling on loads chapter 2 ahead and runs into it
        list.scrollBy(0, 300);
        // Scrolling near the end of the chapter loads chapter 2. Position 4, where the type 3 item
        // was, now holds a chapter 2 item, and the count grows from 5 to at least 10.
        waitFor(() -> presenter.getItemSize() >= 10);
        assertEquals("5001_2", presenter.getItem(4).catalogId);
        // Scrolls up to ten more times until the presenter's current picture is in chapter 2; the
        // assert after the loop fails if it never gets there.
        for (int i = 0; i < 10 && !"5001_2".equals(presenter.getCurrentPic().catalogId); i++) {
            list.scrollBy(0, 300);
            idle();
        }
        ComicCatalogPic at = presenter.getCurrentPic();
        assertEquals("5001_2", at.catalogId);
        // Tearing the reader down saves its position, so the stored currentPage of 5001_2 must
        // equal the index of the last current picture.
        first.pause().stop().destroy();
        assertEquals(at.index, BookmarkUtils.getComicCatalog(context, "5001", "5001_2").currentPage);

        // the detail page opens it again at that page, with chapter 1 before it
        final ComicPresenter again = read(detail).get().getPresenter();
        // The reader opened again from the same detail page starts at the saved picture.
        waitFor(() -> again.getItemSize() > 0);
        assertEquals(at, again.getCurrentPic());
        assertEquals(2, again.getItem(0).type);
    }

    @Test
    public void theMenuTurnsTheSamePageSideways() throws Exception {
        ComicActivity comic = openFirstChapter();
        final ComicPresenter presenter = comic.getPresenter();
        // the third page is the last one in sight
        RecyclerView list = comic.findViewById(R.id.recyclerView_comic);
        // A 500-pixel scroll leaves the third page (index 2) as the last in sight, and the
        // presenter reports it as current.
        list.scrollBy(0, 500);
        idle();
        assertEquals(2, presenter.getCurrentPic().index);
        // a tap on the page shows the menu
        long now = SystemClock.uptimeMillis();
        // A down and an up at (160, 200), 50 ms apart, make one tap, and the tap opens the menu.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 160, 200, 0));
        assertEquals(View.VISIBLE, comic.findViewById(R.id.comicMenuPanel).getVisibility());
        TextView progress = comic.findViewById(R.id.tv_comic_progress);
        // The progress text ends with the page number over the page count: index 2 of 4 pages
        // reads 3/4.
        assertTrue(progress.getText().toString().endsWith("3/4"));

        comic.findViewById(R.id.menu_orientation).performClick();
        ViewPager pager = comic.findViewById(R.id.viewPager_comic);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, comic.findViewById(R.id.recyclerView_comic).getVisibility());
        assertEquals(View.GONE, comic.findViewById(R.id.comicMenuPanel).getVisibility());
        // Turning sideways swaps the list for the ViewPager, closes the menu and keeps the same
        // page, item 2.
        assertEquals(2, pager.getCurrentItem());
        // turning to the next page sideways moves the reading position with it
        pager.setCurrentItem(3);
        // Paging the ViewPager moves the presenter's current picture just as scrolling the list
        // does.
        assertEquals(3, presenter.getCurrentPic().index);
    }

    @Test
    public void leavingAComicNotOnTheShelfAsksToAddItAndSendsTheProgress() throws Exception {
        ComicActivity comic = openFirstChapter();
        // The stored book starts with isAddBook 1; after the confirm click, isAddedBook reports it
        // as on the shelf.
        assertEquals(1, BookmarkUtils.findBookById(context, "5001").isAddBook);
        comic.onBackPressed();
        // Confirming the dialog shown on back adds the book and finishes the reader.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(comic.isFinishing());
        assertTrue(BookmarkUtils.findBookById(context, "5001").isAddedBook());
        // the server now offers chapter 1 to a reader opening another chapter
        waitFor(() -> "5001_1".equals(BookDataApi.getInstance(context).getReadProgress("1", "5001", "5001_3", -10).chapterId));
    }

    @Test
    public void chaptersDownloadedFromTheDetailPageReadWithoutTheServer() throws Exception {
        final BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(context, BookDetailActivity.class).putExtra(BookDetailActivity.EXTRA_BOOK_ID, "5001")).setup().get();
        final TextView download = detail.findViewById(R.id.tv_detail_download);
        waitFor(() -> download.isEnabled() && ((TextView) detail.findViewById(R.id.tv_detail_bookname)).getText().length() > 0);
        download.performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // The rate is read right after the started activity appears, and by then chapter 5001_3
        // stands at 100.
        assertEquals(100, BookmarkUtils.findComicCatalog(context, "5001", "5001_3").getDownloadRate());

        // With the server stopped, the pictures of 5001_3 can only come from the downloaded files.
        // The second page's placeholder hiding shows they were read.
        server.stop();
        ComicActivity comic = open("5001_3").get();
        final RecyclerView list = comic.findViewById(R.id.recyclerView_comic);
        waitFor(() -> comic.getPresenter().getItemSize() == 4 && list.findViewHolderForAdapterPosition(1) != null);
        final View place = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_place);
        waitFor(() -> place.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void withoutTheServerAChapterReadBeforeStillOpensAndAnotherOffersToRetry() throws Exception {
        // Reading chapter 1 once while online leaves it readable offline. finish closes that first
        // reader.
        openFirstChapter().finish();
        server.stop();
        final ComicPresenter offline = open("5001_1").get().getPresenter();
        // Offline, chapter 1 still gives the same five items, starting with its own pages.
        waitFor(() -> offline.getItemSize() == 5);
        assertEquals("5001_1", offline.getItem(0).catalogId);

        final ComicActivity unread = open("5001_3").get();
        final View retry = unread.findViewById(R.id.comicLoadingView);
        // Waits until the loading view and its child at index 4 both show, while the presenter
        // stays empty.
        waitFor(() -> retry.isShown() && ((android.view.ViewGroup) retry).getChildAt(4).isShown());
        assertEquals(0, unread.getPresenter().getItemSize());
    }
}
