/*
 * Tests local import from start to end: a text file and a PDF are written to a Books folder on
 * mounted external storage, and the shelf's title bar starts the import screen. The scan must list
 * only the text file. Selecting it and pressing the count button stores it as a local, added book
 * keyed by its absolute path, and clicking it again then starts the reader on that file. The
 * browse tab must show the Books folder and no PDF. waitFor, borrowed from MainShelfFragmentTest,
 * idles the main looper between checks so the background scan and save can land.
 */
package com.tormedex.activity.shelf;

import static com.tormedex.fragment.main.MainShelfFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.fragment.main.MainShelfFragmentTest;
import com.yj.xskd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.bean.BookItem;
import app.util.BookmarkUtils;

@RunWith(RobolectricTestRunner.class)
public class LocalImportActivityTest {

    @Test
    public void foundTextFileGoesOnTheShelfAndOpensInTheReader() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The book store persists between tests, so clearing it keeps the file from already
        // counting as added before the test selects it.
        MainShelfFragmentTest.clearShelf(context);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "Books");
        // Accepts a folder left by an earlier run as well as a new one, since mkdirs returns false
        // when the folder already exists.
        assertTrue(folder.isDirectory() || folder.mkdirs());
        File story = new File(folder, "Night Train.txt");
        try (FileOutputStream out = new FileOutputStream(story)) {
            out.write("The night train left at nine.".getBytes("UTF-8"));
        }
        // An empty PDF beside the text file: the count of 1 below only holds if the scan leaves
        // PDFs out.
        new File(folder, "notes.pdf").createNewFile();

        // Opened from the shelf's title bar.
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        main.findViewById(R.id.tv_shelf_menu_local_import).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        final LocalImportActivity local = Robolectric.buildActivity(LocalImportActivity.class, intent).setup().get();
        final ListView found = local.findViewById(R.id.listView_index);
        waitFor(() -> found.getAdapter().getCount() == 1);
        assertEquals("Night Train.txt", ((BookItem) found.getAdapter().getItem(0)).name);

        // The first click on the not-yet-added item selects it, which must enable the count button
        // that imports it.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        assertTrue(local.findViewById(R.id.textview_upload_num).isEnabled());
        local.findViewById(R.id.textview_upload_num).performClick();
        // The stored book's id is the file's absolute path, so a lookup by that path shows the
        // import has finished.
        waitFor(() -> BookmarkUtils.findBookById(context, story.getAbsolutePath()) != null);
        BookInfo book = BookmarkUtils.findBookById(context, story.getAbsolutePath());
        // The shelf name is the file name with its .txt extension dropped.
        assertEquals("Night Train", book.bookname);
        assertTrue(book.isLocalBook() && book.isAddedBook());

        // Once the row shows as added, the same click starts the reader instead of selecting the
        // row.
        waitFor(() -> ((BookItem) found.getAdapter().getItem(0)).added);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        Intent reader = shadowOf(local).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        AkDocInfo doc = reader.getParcelableExtra("docInfo");
        assertEquals(story.getAbsolutePath(), doc.filePath);

        // The browse page lists the folder with its text file only.
        local.findViewById(R.id.tv_local_tab_browse).performClick();
        final ListView files = local.findViewById(R.id.listView_local);
        waitFor(() -> files.getAdapter().getCount() > 0);
        boolean listsBooks = false;
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            BookItem item = (BookItem) files.getAdapter().getItem(i);
            // The flag accumulates over every row, so the folder may sit at any position, and each
            // row is also checked for a .pdf name.
            listsBooks |= item.type == BookItem.TYPE_FOLDER && item.name.equals("Books");
            assertTrue(!item.name.endsWith(".pdf"));
        }
        assertTrue(listsBooks);
    }
}
