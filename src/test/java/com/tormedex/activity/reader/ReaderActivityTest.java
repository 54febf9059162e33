/*
 * Drives the reader under Robolectric with native graphics against a stub server. It covers
 * opening a stored chapter, turning into the next chapter, font size and colour theme from the
 * menu, eye-care tint and night mode, bookmarks with the catalogue, and long-press copying. Each
 * test first stores a book, then opens a chapter the way the shelf does and loops the main looper
 * until the laid-out page shows the expected text. Page colours are checked by drawing the reader
 * into a bitmap and sampling one pixel. storeBook, open, waitForText and tapRight are static, so
 * other reader tests reuse them.
 */
package com.tormedex.activity.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.tormedex.activity.person.PersonReadSetActivity;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.view.reader.ReaderMarkView;
import com.tormedex.view.reader.ReaderNewTitle;
import com.yj.xskd.R;

import reader.CharGlyph;
import reader.ThemeColors;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.reader.widget.DzReaderLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.layout.LayoutPage;
import app.net.BookDataApi;
import app.presenter.BaseBookDetailPresenter;
import app.util.BookmarkUtils;
import reader.ConfigHelper;
import server.StubServerRule;

/**
 * Reading a stored book in the reader: the first page shows the chapter's text, and tapping the
 * right side at a chapter's end goes on into the next chapter.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Animation style 0 is set before any reader opens, so every test starts with it.
        context = RuntimeEnvironment.getApplication();
        // pages change at once, so a tap turns the page without waiting for a drawn animation
        ConfigHelper.getInstance(context).setAnimStyle(0);
    }

    /** Stores the book and its chapter list as the detail page does. */
    public static void storeBook(String bookId) throws Exception {
        storeBook(bookId, 2);
    }

    /** Stores the book and its chapter list as the detail page does, with the detail page's addBook. */
    public static void storeBook(String bookId, int addBook) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Fetches the book detail from the stub server through the app's API client; a failed
        // answer stops the test before anything is stored.
        BookInfoResBeanInfo answer = BookDataApi.getInstance(context).getBookDetail(bookId);
        assertTrue(answer.isSuccess());
        BookInfoResBeanInfo.BookInfoResBean bean = answer.getBookInfoBean();
        // open depends on this having run, because it looks the chapter up with
        // BookmarkUtils.findCatalog.
        BaseBookDetailPresenter.storeBook(context, bean.getBookDetailInfoResBean(), bean, addBook);
    }

    /** Opens the chapter as the shelf does (ReaderUtils.intoReader) and starts the reader. */
    public static ReaderActivity open(String bookId, String chapterId) {
        Context context = RuntimeEnvironment.getApplication();
        // intoReader starts the reader from the application context, so the started intent is read
        // from the application's shadow and must name ReaderActivity.
        CatelogInfo chapter = BookmarkUtils.findCatalog(context, bookId, chapterId);
        ReaderUtils.intoReader(context, chapter, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start, resume and visible, so it is laid out
        // before the test touches it.
        return Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
    }

    private static String pageText(DzReaderLayout reader) {
        // Before the first chapter is laid out there is no current page; that reads as empty text,
        // so the waits keep polling.
        LayoutPage page = reader.getRenderManager().getCurrentPage();
        return page == null ? "" : page.getText();
    }

    /** Runs the main loop until the page shows the text (chapter loads run on io threads). */
    public static void waitForText(DzReaderLayout reader, String text) throws InterruptedException {
        // Up to 300 passes, each sleeping 10 ms after idling the looper. The check is contains,
        // not equality, and the assertion after the loop reports the page text if the wanted text
        // never shows.
        for (int i = 0; i < 300 && !pageText(reader).contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("page shows \"" + text + "\": " + pageText(reader), pageText(reader).contains(text));
    }

    /** A tap on the right third of the page, as the finger gives it. */
    public static void tapRight(DzReaderLayout reader) {
        // Both events share the down time, and the up comes 50 ms later at the same point, so they
        // read as a short tap rather than a drag. x at 90% of the width falls in the right third,
        // y at mid-height; the looper is idled so the page turn runs before the method returns.
        long now = SystemClock.uptimeMillis();
        float x = reader.getWidth() * 0.9f;
        float y = reader.getHeight() / 2f;
        reader.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        reader.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openedChapterShowsItsTextAndTurningOnEntersTheNextChapter() throws Exception {
        storeBook("1001");
        ReaderActivity activity = open("1001", "1001_1");
        DzReaderLayout reader = activity.getReader();
        // A positive width shows the reader has been laid out, which tapRight needs to place its
        // tap.
        assertTrue(reader.getWidth() > 0);

        // the chapter is fetched from the server and laid out
        waitForText(reader, "The harbour bell rang 1 times");
        // chapterName holds the chapter id here, 1001_1.
        assertEquals("1001_1", activity.getPresenter().getDocInfo().chapterName);

        // the chapter fits on one page: the next tap goes on into chapter 2
        for (int i = 0; i < 5 && !pageText(reader).contains("rang 2 times"); i++) {
            tapRight(reader);
            waitForText(reader, "The harbour bell rang");
        }
        waitForText(reader, "The harbour bell rang 2 times");
        assertEquals("1001_2", activity.getPresenter().getDocInfo().chapterName);
        // the reading position is kept with the book
        assertEquals("1001_2", BookmarkUtils.findBookById(context, "1001").currentCatelogId);
        assertTrue(BookmarkUtils.findCatalog(context, "1001", "1001_2").isAvailable());
    }

    @Test
    public void fontSizeAndThemeFromTheMenuChangeThePage() throws Exception {
        storeBook("1001");
        ReaderActivity activity = open("1001", "1001_1");
        DzReaderLayout reader = activity.getReader();
        waitForText(reader, "rang 1 times");
        // The first laid-out item's height at the default size is the baseline for the larger
        // font.
        float height = reader.getRenderManager().getCurrentPage().getFirstItem().height;

        activity.setMenuState(4);
        activity.showMenuPanel();
        activity.findViewById(R.id.textView_textSizeUp).performClick();
        activity.findViewById(R.id.textView_textSizeUp).performClick();
        // The size change re-lays the page later, so this polls up to 300 times until the first
        // item is taller, then checks the chapter text is still shown.
        for (int i = 0; i < 300 && reader.getRenderManager().getCurrentPage().getFirstItem().height <= height; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(reader.getRenderManager().getCurrentPage().getFirstItem().height > height);
        waitForText(reader, "rang 1 times");

        // colorStyle2 must store colour style 2, and the page's edge must then draw that theme's
        // background colour.
        activity.findViewById(R.id.textView_colorStyle2).performClick();
        assertEquals(2, ConfigHelper.getInstance(context).getColorStyle());
        assertEquals(ThemeColors.create(context, 2).backgroundColor, pagePixel(reader));
    }

    /** The colour the page shows at its left edge, beside the text. */
    private static int pagePixel(DzReaderLayout reader) {
        // Draws the whole reader into an ARGB bitmap, which yields real pixels only under the
        // native graphics mode the class runs in, and samples x = 2 at mid-height.
        Bitmap shot = Bitmap.createBitmap(reader.getWidth(), reader.getHeight(), Bitmap.Config.ARGB_8888);
        reader.draw(new Canvas(shot));
        return shot.getPixel(2, reader.getHeight() / 2);
    }

    @Test
    public void eyeCareFromTheBrightnessMenuTintsThePageAndIsKeptOnReopening() throws Exception {
        storeBook("1001");
        ReaderActivity activity = open("1001", "1001_1");
        waitForText(activity.getReader(), "rang 1 times");
        // Style 0's background is the colour the page must show before eye care is turned on.
        int day = ThemeColors.create(context, 0).backgroundColor;
        assertEquals(day, pagePixel(activity.getReader()));

        activity.toggleMenu();
        activity.findViewById(R.id.menu_brightness).performClick();
        activity.findViewById(R.id.switchButton_eyeMode).performClick();
        // The pixel is read right after the click with no looper idle, so the tint must already be
        // applied.
        int tinted = pagePixel(activity.getReader());
        // warmer and dimmer, still light under the dark text
        assertTrue(Color.blue(tinted) < Color.blue(day) - 30 && Color.red(tinted) < Color.red(day));
        assertTrue(Color.luminance(tinted) > 0.5f);

        // reopened, the page keeps the tint; night mode set in the personal centre shows at once
        activity = open("1001", "1001_1");
        waitForText(activity.getReader(), "rang 1 times");
        assertEquals(tinted, pagePixel(activity.getReader()));
        // Night mode is switched on in a separately built settings screen. The reader, still open,
        // must turn dark, with luminance below 0.1, without being reopened.
        Robolectric.buildActivity(PersonReadSetActivity.class).setup().get().findViewById(R.id.switch_night).performClick();
        int nightTinted = pagePixel(activity.getReader());
        assertTrue(Color.luminance(nightTinted) < 0.1f);

        activity.toggleMenu();
        activity.findViewById(R.id.menu_brightness).performClick();
        activity.findViewById(R.id.switchButton_eyeMode).performClick();
        // Turning eye care off while in night mode must leave the plain background of
        // ConfigHelper.NIGHT_COLOR_STYLE, with no tint.
        assertEquals(ThemeColors.create(context, ConfigHelper.NIGHT_COLOR_STYLE).backgroundColor, pagePixel(activity.getReader()));
    }

    @Test
    public void bookmarkFromTheTitleShowsInTheCatalogueWhichOpensChapters() throws Exception {
        storeBook("1001");
        ReaderActivity activity = open("1001", "1001_1");
        waitForText(activity.getReader(), "rang 1 times");

        ReaderNewTitle title = activity.findViewById(R.id.readerNewTitle);
        // The bookmark toggle sits in the title's more-popup, so the popup is shown first; one
        // click stores one bookmark for the book.
        title.showMorePopup();
        title.markToggle.performClick();
        assertEquals(1, BookmarkUtils.getBookMarks(context, "1001").size());

        AkDocInfo doc = activity.getPresenter().getDocInfo();
        // The catalogue is opened with the reader's current AkDocInfo as its docInfo extra.
        Intent intent = new Intent(context, ReaderCatelogActivity.class).putExtra("docInfo", doc);
        ReaderCatelogActivity catalogue = Robolectric.buildActivity(ReaderCatelogActivity.class, intent).setup().get();
        catalogue.findViewById(R.id.textView_tabMark).performClick();
        ReaderMarkView marks = catalogue.findViewById(R.id.readerMarkView);
        assertEquals(View.VISIBLE, marks.getVisibility());
        assertEquals(1, marks.adapter.getCount());
        // The bookmark's showText starts with the text of the page it was set on.
        assertTrue(marks.adapter.getItem(0).showText.startsWith("The harbour bell rang 1 times"));

        // choosing chapter 3 in the list opens it in the reader
        ListView chapters = catalogue.findViewById(R.id.listView_chapter);
        // The stored book has six chapters. getView(2) builds the third row, and clicking it
        // starts the reader with 1001_3.
        assertEquals(6, chapters.getAdapter().getCount());
        chapters.getAdapter().getView(2, null, chapters).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AkDocInfo target = opened.getParcelableExtra("docInfo");
        assertEquals("1001_3", target.chapterName);
        // The started intent is handed to the reader that is already running, through onNewIntent,
        // instead of building a new activity.
        activity.onNewIntent(opened);
        waitForText(activity.getReader(), "rang 3 times");
    }

    @Test
    public void longPressSelectsAParagraphAndCopyPutsItOnTheClipboard() throws Exception {
        storeBook("1001");
        ReaderActivity activity = open("1001", "1001_1");
        DzReaderLayout reader = activity.getReader();
        waitForText(reader, "rang 1 times");

        // Takes the page's glyph at index 4 and presses 1 px past its x, midway between its top
        // and bottom, so the point falls on that glyph.
        CharGlyph glyph = reader.getRenderManager().getCurrentPage().getItems().get(4);
        int x = (int) (glyph.x + 1);
        int y = (int) ((glyph.top + glyph.bottom) / 2);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // Calls the long-press handlers directly with one down event instead of going through
        // gesture detection; after press and release the selection popup must be showing.
        reader.onLongPress(event, x, y);
        reader.onLongPressUp(event, x, y);
        assertTrue(reader.touchHelper.isPopupShowing());

        // Copy in the popup puts the selection on the clipboard. The whole first paragraph is
        // expected, from its opening words to its last sentence.
        reader.touchHelper.getMenu().getContentView().findViewById(R.id.textView_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("The harbour bell rang 1 times before the fog lifted"));
        assertTrue(copied, copied.endsWith("counted each one."));
    }
}
