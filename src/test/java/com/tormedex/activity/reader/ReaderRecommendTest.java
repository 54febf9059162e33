package com.tormedex.activity.reader;

import static com.tormedex.activity.reader.ReaderActivityTest.storeBook;
import static com.tormedex.fragment.main.MainShelfFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.widget.DzReaderLayout;
import com.yj.xskd.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import reader.ConfigHelper;
import server.StubServerRule;

/**
 * The reader's recommendations and cell: leaving the reader offers the books the server
 * recommends, a chapter the server gives a card shows it in the middle of its first page, the end
 * of a book offers books to read next, and the bottom cell shows the server's activity, whose
 * reward a tap claims.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderRecommendTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private Application context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        ConfigHelper.getInstance(context).setAnimStyle(0);
    }

    /** Opens the chapter as the shelf does and waits for its page to show the text. */
    private static ReaderActivity open(String bookId, String chapterId, String text) throws InterruptedException {
        ReaderActivity activity = ReaderActivityTest.open(bookId, chapterId);
        ReaderActivityTest.waitForText(activity.getReader(), text);
        return activity;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    /** Runs the main loop until a screen of the class is started (work runs on io threads). */
    private Intent nextStarted(Class<?> screen) throws InterruptedException {
        Intent intent = startedWithin(screen, 300);
        if (intent == null) {
            throw new AssertionError("no " + screen.getSimpleName() + " started");
        }
        return intent;
    }

    private Intent startedWithin(Class<?> screen, int loops) throws InterruptedException {
        for (int i = 0; i < loops; i++) {
            Intent intent = shadowOf(context).getNextStartedActivity();
            if (intent != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
            idle();
        }
        return null;
    }

    @Test
    public void leavingTheReaderOffersBooksAndReadOpensOne() throws Exception {
        storeBook("1001");
        ReaderActivity reader = open("1001", "1001_1", "rang 1 times");

        reader.onBackPressed();
        assertTrue(reader.isFinishing());
        ReaderQuitReCommandActivity quit = Robolectric.buildActivity(ReaderQuitReCommandActivity.class,
                nextStarted(ReaderQuitReCommandActivity.class)).setup().get();
        // the book sharing the most with the one read comes first (stubs/server/data/readerx.json)
        assertEquals(View.VISIBLE, quit.reCommandView.getVisibility());
        assertEquals("The Last Ferry", ((TextView) quit.findViewById(R.id.tvTitle)).getText().toString());

        quit.findViewById(R.id.tvRead).performClick();
        AkDocInfo doc = nextStarted(ReaderActivity.class).getParcelableExtra("docInfo");
        assertEquals("1009", doc.title);
        assertEquals("1009_1", doc.chapterName);
    }

    @Test
    public void aChapterWithACardShowsItInItsPage() throws Exception {
        // the campaign's books have a card from chapter 2 on, every second chapter (readerx.json)
        storeBook("1003");
        ReaderActivity activity = open("1003", "1003_2", "rang 2 times");
        DzReaderLayout reader = activity.getReader();

        assertTrue(reader.getRenderManager().getCurrentPage().isLaidOut());
        assertNotNull(activity.centerCard);
        assertEquals("The Jade Sword Pavilion", activity.centerCard.nameView.getText().toString());
        assertEquals(View.VISIBLE, activity.centerCardHost.getVisibility());
    }

    @Test
    public void theEndOfABookOffersBooksToReadNext() throws Exception {
        storeBook("1003");
        ReaderActivity activity = open("1003", "1003_3", "rang 3 times");
        Intent end = null;
        for (int i = 0; i < 3 && end == null; i++) {
            ReaderActivityTest.tapRight(activity.getReader());
            end = startedWithin(ChaseRecommendActivity.class, 50);
        }
        assertNotNull(end);
        ChaseRecommendActivity chase = Robolectric.buildActivity(ChaseRecommendActivity.class, end).setup().get();
        waitFor(() -> !chase.modules.isEmpty());
        // the similar books, then the author's other books (readerx.json)
        assertEquals(2, chase.modules.size());
        assertEquals("Readers of this book also read", chase.modules.get(0).name);
        // the book is finished
        assertEquals(View.VISIBLE, chase.findViewById(R.id.tv_end).getVisibility());
    }

    @Test
    public void theCellShowsTheActivityAndATapClaimsItsReward() throws Exception {
        storeBook("1001");
        ReaderActivity activity = open("1001", "1001_1", "rang 1 times");
        waitFor(() -> activity.readerCell.activityBean != null);
        assertTrue(activity.readerCell.isCellVisible());
        assertEquals("Read 7 days in a row: vouchers for you", activity.readerCell.msgText.getText().toString());

        activity.readerCell.cellLayout.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("50 vouchers added to your account", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.readerCell.getVisibility());
    }
}
