/*
 * Walks from Main2Activity to the BookDetailActivity of book 1001, opens its ShareDialog and taps
 * the Facebook item, then pins a shortcut and replays its intent through LogoActivity and
 * Main2Activity. Robolectric only records the activities that are started, so each next screen is
 * built from the intent the previous one recorded with getNextStartedActivity. The polling waitFor
 * is borrowed from MainShelfFragmentTest, because the book data and the pinned shortcut both
 * arrive asynchronously.
 */
package app.util;

import static com.tormedex.fragment.main.MainShelfFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.widget.TextView;

import com.tormedex.activity.LogoActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.yj.xskd.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.dialog.ShareDialog;
import server.StubServerRule;

/**
 * The share sheet of a book's detail page: without Facebook installed it says so and stays open;
 * its shortcut item pins a shortcut to the book, and the shortcut starts the app on that book.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutHelperTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void shareSheetPinsAShortcutThatStartsTheAppOnItsBook() throws Exception {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        BookDetailActivity.launch(main, "1001");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final TextView name = detail.findViewById(R.id.tv_detail_bookname);
        // The title is the sign that the detail has loaded from the server. Sharing before that
        // point would act on a page with no book data yet.
        waitFor(() -> "The Harbour Bell".equals(name.getText().toString()));

        detail.findViewById(R.id.tv_detail_share).performClick();
        ShareDialog sheet = (ShareDialog) ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.share_facebook_layout).performClick();
        assertEquals("您还未安装Facebook应用", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());

        sheet.findViewById(R.id.tv_add_shortcut).performClick();
        final ShortcutManager shortcuts = detail.getSystemService(ShortcutManager.class);
        // The test waits until any shortcut is pinned, then requires exactly one, with the book id
        // as its shortcut id.
        waitFor(() -> !shortcuts.getPinnedShortcuts().isEmpty());
        List<ShortcutInfo> pinned = shortcuts.getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("1001", pinned.get(0).getId());
        Intent launch = pinned.get(0).getIntent();

        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class, launch).setup().get();
        // Advancing the main looper clock two seconds lets LogoActivity's posted or delayed work
        // run before its started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(logo).getNextStartedActivity();
        Main2Activity started = Robolectric.buildActivity(Main2Activity.class, next).setup().get();
        // The shortcut intent reaches Main2Activity through LogoActivity. Main2Activity in turn
        // opens the detail page, carrying bookId 1001 over from the shortcut.
        Intent opened = shadowOf(started).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1001", opened.getStringExtra("bookId"));
    }
}
