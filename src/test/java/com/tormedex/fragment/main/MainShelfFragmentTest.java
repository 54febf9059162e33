/*
 * Tests the shelf tab of Main2Activity. A book added through BaseBookDetailPresenter.addToShelf,
 * with details fetched from BookDataApi, appears in the shelf grid and opens the reader at its
 * first chapter. sortBooks is checked by name and by time. The empty shelf's store button must
 * switch to the store tab. The file also provides clearShelf and waitFor for other tests: setUp
 * calls clearShelf because the book store persists, and waitFor idles the main looper between
 * checks so work posted back to it can land.
 */
package com.tormedex.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.activity.BookRcbActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.view.navigation.NavigationTabView;
import com.yj.xskd.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import app.net.BookDataApi;
import app.presenter.BaseBookDetailPresenter;
import app.presenter.MainShelfPresenterImpl;
import app.util.BookmarkUtils;
import server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class MainShelfFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        clearShelf(context);
    }

    /** The local store outlives a test: each test starts from an empty shelf. */
    public static void clearShelf(Context context) {
        // Deletes each book by its bookid from the list that was read at the start of the loop.
        for (BookInfo book : BookmarkUtils.getBookList(context)) {
            BookmarkUtils.deleteBook(context, book.bookid);
        }
    }

    /** Runs the main loop until the condition holds (background work lands there). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Checks up to 300 times, sleeping 10 ms and idling the looper between checks, so it waits
        // about three seconds plus idle time.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Evaluates once more after the loop, so a condition first met on the last pass still
        // passes and any other outcome fails with a message.
        assertTrue("condition not reached", condition.call());
    }

    private void addToShelf(String bookId) throws Exception {
        // Fetches the book's detail from the server and stores it on the shelf the same way the
        // detail page does.
        BookInfoResBeanInfo.BookInfoResBean bean = BookDataApi.getInstance(context).getBookDetail(bookId).getBookInfoBean();
        BaseBookDetailPresenter.addToShelf(context, bean.getBookDetailInfoResBean(), bean);
    }

    @Test
    public void shelfTabListsStoredBooksAndOpensOneInTheReader() throws Exception {
        addToShelf("1002");
        final Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        final RecyclerView grid = main.findViewById(R.id.rv_bookshelf);
        // Also waits for the view holder, since the adapter may count the item before its cell is
        // laid out.
        waitFor(() -> grid.getAdapter().getItemCount() == 1 && grid.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(0);
        assertEquals("Letters in the Roses", ((TextView) cell.itemView.findViewById(R.id.tv_shelf_bookitem_bookname)).getText().toString());

        cell.itemView.performClick();
        // peekNextStartedActivity leaves the intent in the queue, so the next line can still take
        // it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        AkDocInfo doc = reader.getParcelableExtra("docInfo");
        // The reader opens at chapter 1002_1, and that chapter's file already exists on disk.
        assertEquals("1002_1", doc.chapterName);
        assertTrue(new File(doc.filePath).exists());

        // The shelf's picks open from the title bar.
        main.findViewById(R.id.tv_shelf_title_rcb).performClick();
        assertEquals(BookRcbActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shelfSortsByNameAndAsksForTheStoreTab() throws Exception {
        BookInfo a = new BookInfo();
        a.bookname = "comet";
        BookInfo b = new BookInfo();
        b.bookname = "Anchor";
        BookInfo unnamed = new BookInfo();
        List<BookInfo> byName = MainShelfPresenterImpl.sortBooks(Arrays.asList(unnamed, a, b), MainShelfPresenterImpl.SORT_NAME);
        // By name, Anchor comes before comet and the book with no name comes last.
        assertEquals(Arrays.asList(b, a, unnamed), byName);
        // SORT_TIME on books that have no times set returns them in the order given.
        assertEquals(Arrays.asList(unnamed, a, b), MainShelfPresenterImpl.sortBooks(Arrays.asList(unnamed, a, b), MainShelfPresenterImpl.SORT_TIME));

        // The empty shelf's store button sends the store message, which the shelf turns into the store tab.
        final Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // The empty view shows because setUp cleared the shelf.
        waitFor(() -> main.findViewById(R.id.ll_shelf_empty).isShown());
        main.findViewById(R.id.tv_shelf_go_store).performClick();
        // Runs the posted store message so that the tab switch happens before the check.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = main.findViewById(R.id.layout_tab);
        // Only the store tab's title view is checked for selection.
        assertTrue(((NavigationTabView) tabs.getChildAt(Main2Activity.TAB_STORE)).titleView.isSelected());
        // The button switched tabs without adding any book.
        assertTrue(BookmarkUtils.getBookList(context).isEmpty());
    }
}
