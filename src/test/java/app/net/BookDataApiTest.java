/*
 * Checks the book data path against the StubServerRule server. A book and its chapter list are
 * stored through the ReaderActivityTest helper and read back with BookmarkUtils. CacheManager
 * loads a chapter's text into a chapter file, and a stopped server yields null for the callers'
 * error path.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tormedex.activity.reader.ReaderActivityTest;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;

import app.util.BookmarkUtils;
import f0.CacheManager;
import f0.ChapterLoadResult;
import server.StubServerRule;
import w0.ChapterLoadParams;

@RunWith(RobolectricTestRunner.class)
public class BookDataApiTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Stores the book and its chapters as the detail page does.
     */
    private BookInfo storeBook(String bookId) throws Exception {
        // Reads the book back from local storage after the helper stores it, so the tests see what
        // was saved rather than the server's answer.
        ReaderActivityTest.storeBook(bookId);
        return BookmarkUtils.findBookById(context, bookId);
    }

    @Test
    public void fetchedBookAndChaptersAreStoredAndReadBack() throws Exception {
        BookInfo book = storeBook("1001");
        assertEquals("The Harbour Bell", book.bookname);
        CatelogInfo first = BookmarkUtils.findCatalog(context, "1001", "1001_1");
        assertEquals("Fog", first.catelogname);
        // The next chapter follows list order, so "1001_2" comes after "1001_1".
        assertEquals("1001_2", BookmarkUtils.getNextCatelog(context, first).catelogid);

        ChapterLoadResult result = CacheManager.getInstance().loadChapter(context, book, first, new ChapterLoadParams("1", book));
        assertTrue(result.isSuccess());
        // The loaded chapter lands in the file CacheManager names for the book and chapter, as
        // UTF-8 text.
        String text = new String(Files.readAllBytes(CacheManager.getChapterFile(context, "1001", "1001_1").toPath()), "UTF-8");
        assertTrue(text.contains("harbour bell rang 1 times"));
        // After a successful load, the stored chapter entry reads as available.
        assertTrue(BookmarkUtils.findCatalog(context, "1001", "1001_1").isAvailable());
    }

    @Test
    public void paidChapterIsHeldBackAndNotStored() throws Exception {
        BookInfo book = storeBook("1001");
        CatelogInfo paid = BookmarkUtils.findCatalog(context, "1001", "1001_5");
        ChapterLoadResult result = CacheManager.getInstance().loadChapter(context, book, paid, new ChapterLoadParams("1", book));
        // "1001_5" is a paid chapter: the result says payment is needed and carries the message
        // shown to the reader.
        assertTrue(result.isNeedPay());
        assertEquals("This chapter must be bought first", result.getMessage(context));
        assertTrue(!CacheManager.getChapterFile(context, "1001", "1001_5").exists());
    }

    @Test
    public void stoppedServerGivesNullToTheCallersErrorPath() throws Exception {
        BookInfo book = storeBook("1002");
        CatelogInfo chapter = BookmarkUtils.findCatalog(context, "1002", "1002_1");
        // The server stops only after storing, so the book is already local; both calls then
        // return null and the stored book stays.
        server.stop();
        assertNull(BookDataApi.getInstance(context).getBookDetail("1002"));
        assertNull(CacheManager.getInstance().loadChapter(context, book, chapter, new ChapterLoadParams("1", book)));
        assertNotNull(BookmarkUtils.findBookById(context, "1002"));
    }
}
