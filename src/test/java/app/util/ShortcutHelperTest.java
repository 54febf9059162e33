package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;

import com.tormedex.activity.LogoActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.detail.BookDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.List;

import server.StubServer;

/**
 * A book's shortcut pinned from the share dialog's helper starts the app on that book.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutHelperTest {

    @Test
    public void pinnedShortcutStartsTheAppOnItsBook() throws Exception {
        StubServer server = StubServer.start(0, new File("stubs/server/data"));
        try {
            Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
            ShortcutHelper.addShortcutWithImage(main, "The Harbour Bell", "1001", server.baseUrl() + "cover/1001.png");
            ShortcutManager shortcuts = main.getSystemService(ShortcutManager.class);
            for (int i = 0; i < 200 && shortcuts.getPinnedShortcuts().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            List<ShortcutInfo> pinned = shortcuts.getPinnedShortcuts();
            assertEquals(1, pinned.size());
            assertEquals("1001", pinned.get(0).getId());
            Intent launch = pinned.get(0).getIntent();

            LogoActivity logo = Robolectric.buildActivity(LogoActivity.class, launch).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(logo).getNextStartedActivity();
            Main2Activity started = Robolectric.buildActivity(Main2Activity.class, next).setup().get();
            Intent detail = shadowOf(started).getNextStartedActivity();
            assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("1001", detail.getStringExtra("bookId"));
        } finally {
            server.stop();
        }
    }
}
