/*
 * Drives BookDetailActivity against the StubServerRule server. It checks the detail text, the
 * chapter list and its block sheet, the add-to-shelf and read buttons, and the no-network page.
 * openDetail goes through BookDetailActivity.launch from a Main2Activity, as other screens do.
 * Stored results are checked through BookmarkUtils, and setUp clears the shelf so each test starts
 * with no stored books. Views fill in after background loads, so each check is polled with waitFor
 * before it is asserted.
 */
package com.tormedex.activity.detail;

import static com.tormedex.fragment.main.MainShelfFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.fragment.main.MainShelfFragmentTest;
import com.yj.xskd.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.dialog.ChapterSelectDialog;
import app.util.BookmarkUtils;
import server.StubServerRule;

/**
 * Book 1011 has 60 chapters, which the detail splits into two blocks, 1-50 and 51-60.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        MainShelfFragmentTest.clearShelf(context);
    }

    /** Opens the detail page the way the store and the push do, through launch. */
    private BookDetailActivity openDetail(String bookId) {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // launch only records the intent on the starting activity. The test takes that intent back
        // from the shadow and builds the detail activity from it by hand.
        BookDetailActivity.launch(main, bookId);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Checks that launch puts the id under bookId, the extra BookDetailActivity reads.
        assertEquals(bookId, intent.getStringExtra("bookId"));
        return Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsTheServersBookAddsItToTheShelfAndReadsTheFirstChapter() throws Exception {
        final BookDetailActivity detail = openDetail("1001");
        final TextView name = detail.findViewById(R.id.tv_detail_bookname);
        waitFor(() -> "The Harbour Bell".equals(name.getText().toString()));
        assertEquals(6, ((LinearLayout) detail.findViewById(R.id.ll_detail_chapters)).getChildCount());

        final TextView addShelf = detail.findViewById(R.id.tv_detail_addshelf);
        // Adding to the shelf is enabled only after the detail has loaded. After the click the
        // button disables, which marks the book as stored.
        waitFor(() -> addShelf.isEnabled());
        addShelf.performClick();
        waitFor(() -> !addShelf.isEnabled());
        BookInfo stored = BookmarkUtils.findBookById(context, "1001");
        assertTrue(stored.isAddedBook());
        // Adding the book also stores all 6 of its chapters locally.
        assertEquals(6, BookmarkUtils.getCatelogList(context, "1001").size());

        // The shelf now shows it.
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        final RecyclerView grid = main.findViewById(R.id.rv_bookshelf);
        // A fresh Main2Activity reads the shelf from storage, so one item shows that the add was
        // saved.
        waitFor(() -> grid.getAdapter().getItemCount() == 1);

        detail.findViewById(R.id.tv_detail_read).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent reader = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        // The reader receives an AkDocInfo whose chapterName is 1001_1 and whose filePath points
        // at a chapter file already on disk.
        AkDocInfo doc = reader.getParcelableExtra("docInfo");
        assertEquals("1001_1", doc.chapterName);
        assertTrue(new File(doc.filePath).exists());
    }

    @Test
    public void paidChapterIsRefusedAndAMissingServerShowsTheNoNetworkPage() throws Exception {
        final BookDetailActivity detail = openDetail("1001");
        final LinearLayout chapters = detail.findViewById(R.id.ll_detail_chapters);
        waitFor(() -> chapters.getChildCount() == 6);
        // The chapter row at index 4 is refused: tapping it shows a toast and starts no reader.
        chapters.getChildAt(4).performClick();
        waitFor(() -> "This chapter must be bought first".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(detail).getNextStartedActivity());

        // With the server stopped, the load of book 1002 fails: the empty text shows the
        // no-network string and the bottom menu is GONE.
        server.stop();
        BookDetailActivity offline = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(context, BookDetailActivity.class).putExtra("bookId", "1002")).setup().get();
        final TextView empty = offline.findViewById(R.id.tv_detail_empty);
        waitFor(() -> empty.isShown());
        assertEquals(context.getString(R.string.str_detail_nonet), empty.getText().toString());
        assertEquals(View.GONE, offline.findViewById(R.id.ll_detail_menu).getVisibility());
    }

    @Test
    public void blockSheetPicksABlockAndTheDetailListsItsChapters() throws Exception {
        final BookDetailActivity detail = openDetail("1011");
        final LinearLayout chapters = detail.findViewById(R.id.ll_detail_chapters);
        // Book 1011 opens on its first block, 1-50, so 50 rows show.
        waitFor(() -> chapters.getChildCount() == 50);
        final TextView block = detail.findViewById(R.id.tv_detail_block);
        assertEquals(context.getString(R.string.str_detail_block, "1-50"), block.getText().toString());

        block.performClick();
        ChapterSelectDialog sheet = (ChapterSelectDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ListView rows = sheet.findViewById(R.id.chapter_list);
        // Sixty chapters give two rows in the sheet: 1-50 and 51-60.
        assertEquals(2, rows.getAdapter().getCount());
        // Picking row 1 dismisses the sheet and reloads the list with the 10 chapters from 51 on.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        assertFalse(sheet.isShowing());
        waitFor(() -> chapters.getChildCount() == 10);
        assertEquals("Amber Wave 51", ((TextView) chapters.getChildAt(0)).getText().toString());
        assertEquals(context.getString(R.string.str_detail_block, "51-60"), block.getText().toString());

        // Newest first stays in the picked block.
        detail.findViewById(R.id.tv_detail_chapter_order).performClick();
        // Reversing the order keeps the picked block: chapter 60 comes first and the count stays
        // 10.
        waitFor(() -> "Night Shift 60".equals(((TextView) chapters.getChildAt(0)).getText().toString()));
        assertEquals(10, chapters.getChildCount());
    }
}
