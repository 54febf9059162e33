/*
 * Calls BookDataApi directly against the StubServerRule server and checks the lists that the
 * category, rank and search pages get back. Each filter call passes its strings in the same
 * positions. A failed request is followed through RankTopPresenterImpl into a hand-written
 * RankTopView that records which callback arrived.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.MainTypeDetailBean;
import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.bean.search.SearchResultInfo;
import com.tormedex.bean.search.SearchResultItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.presenter.RankTopPresenterImpl;
import app.view.RankTopView;
import server.StubServerRule;

/**
 * The rules the category, rank and search pages rest on: how the server's book lists follow the
 * filters, pages and words of a request, and what a page does when the server cannot be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogApiTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private BookDataApi api;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        api = BookDataApi.getInstance(context);
    }

    /**
     * Book ids are kept in list order, so the asserts check both membership and order.
     */
    private static List<String> ids(MainTypeDetailBean page) {
        List<String> ids = new ArrayList<>();
        for (MainTypeDetailBean.ListItemBean book : page.bookInfoList) {
            ids.add(book.bookId);
        }
        return ids;
    }

    @Test
    public void categoryBooksFollowSortStatusAndCategoryFilters() {
        assertEquals(List.of("1012", "1008", "1006"), ids(api.getMainTypeDetailByFilter("fantasy", "new", "", "", "1", "1", "10")));
        // Switching to "hot" with status "0" keeps two of the fantasy books, in a new order.
        assertEquals(List.of("1008", "1006"), ids(api.getMainTypeDetailByFilter("fantasy", "hot", "", "0", "1", "1", "10")));
        MainTypeDetailBean martial = api.getMainTypeDetailByFilter("fantasy", "hot", "martial", "", "1", "1", "10");
        // The "martial" mark gives its own list and order, and the answer also carries four marks.
        assertEquals(List.of("1005", "1008"), ids(martial));
        assertEquals(4, martial.categoryMarkList.size());
        // With these arguments the list comes back empty, not null.
        assertTrue(api.getMainTypeDetailByFilter("fantasy", "hot", "", "", "0", "2", "10").bookInfoList.isEmpty());
        // An unknown category still answers, with status "1" in publicBean.
        assertEquals("1", api.getMainTypeDetailByFilter("nothing", "", "", "", "1", "1", "10").publicBean.getStatus());
    }

    @Test
    public void rankBooksComeInPagesAndSearchMatchesTitlesAndAuthors() {
        RankTopResBeanInfo first = api.getRankBooks("popular", "hot", 1, 10);
        // Page 1 of size 10 is full and reports more data; page 2 holds the remaining 2, 12 in
        // all, and reports none.
        assertEquals(10, first.books.size());
        assertEquals("1005", first.books.get(0).bookId);
        assertTrue(first.isMoreData());
        RankTopResBeanInfo second = api.getRankBooks("popular", "hot", 2, 10);
        assertEquals(2, second.books.size());
        assertFalse(second.isMoreData());
        // The "finished" list holds only books whose status is "1".
        for (BookSimpleBean book : api.getRankBooks("popular", "finished", 1, 10).books) {
            assertEquals("1", book.status);
        }

        // The mixed-case query still matches. Only book items are kept, in the server's order, and
        // the list ends with a horizontal recommendation item.
        SearchResultInfo byAuthor = api.search("chen YU", 1, 10);
        List<String> found = new ArrayList<>();
        for (SearchResultItem item : byAuthor.items) {
            if (item.isBook()) {
                found.add(item.getSimpleBookInfo().getBookId());
            }
        }
        assertEquals(List.of("1001", "1009", "1003"), found);
        assertTrue(byAuthor.items.get(byAuthor.items.size() - 1).isHorizontalBookRecommend());
        SearchResultInfo none = api.search("zzz", 1, 10);
        assertTrue(none.items.isEmpty());
        // A query with no match still returns hot tags to offer.
        assertFalse(none.hotTags.isEmpty());
    }

    @Test
    public void unreachableServerShowsTheRankTabsFailureView() {
        server.stop();
        // With the server stopped, getRankTop returns null.
        assertNull(api.getRankTop());
        // A one-slot array lets the anonymous view record the result: null means no callback yet,
        // false a success and true a first-load failure.
        final Boolean[] failed = {null};
        new RankTopPresenterImpl(new RankTopView() {
            @Override
            public void setFirstLoadRankTopInfo(RankTopResBeanInfo info) {
                failed[0] = false;
            }

            @Override
            public void setLoadFail(Boolean isFirstLoading) {
                failed[0] = isFirstLoading;
            }

            @Override
            public void showLoadProgresss() {
            }

            @Override
            public void dismissProgress() {
            }
        }).loadRankTop(false, "", "");
        // The callback arrives on the main thread, so the loop idles the main looper until it
        // comes or 8 s of real time pass.
        long end = System.currentTimeMillis() + 8000;
        while (failed[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, failed[0]);
    }
}
