package com.tormedex.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormedex.activity.FreeAreaActivity;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.yj.xskd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The standalone store pages (a page by id, the VIP store) and the free area, each showing its
 * templets from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StorePagesTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty("xskd.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("xskd.server");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void storePageShowsItsTitleAndTemplets() throws Exception {
        Intent intent = new Intent().putExtra("type", "").putExtra("id", "page_winter").putExtra("title", "Winter reads");
        final CommonStorePageActivity page = open(CommonStorePageActivity.class, intent);
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("Longreads"));
        List<String> shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Winter reads", "Lighthouse Winters")));
    }

    @Test
    public void vipStoreShowsTheMemberCardAndVipBooks() throws Exception {
        Intent intent = new Intent().putExtra("type", "6").putExtra("id", "").putExtra("title", "VIP store");
        final CommonStorePageActivity page = open(CommonStorePageActivity.class, intent);
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("Exclusives"));
    }

    @Test
    public void unknownStorePageShowsTheEmptyView() throws Exception {
        Intent intent = new Intent().putExtra("type", "").putExtra("id", "no_such_page").putExtra("title", "Nothing");
        final CommonStorePageActivity page = open(CommonStorePageActivity.class, intent);
        waitFor(() -> texts(page.getWindow().getDecorView()).contains(page.getString(R.string.string_store_empty)));
    }

    @Test
    public void freeAreaShowsItsTempletsAndLoadsTheNextPage() throws Exception {
        final FreeAreaActivity free = open(FreeAreaActivity.class, new Intent().putExtra("id", "bs_plus_"));
        waitFor(() -> texts(free.getWindow().getDecorView()).contains("Free today"));
        assertTrue(texts(free.getWindow().getDecorView()).contains(free.getString(R.string.free_area_title)));

        PullLoadMoreRecyclerViewLinearLayout list = free.findViewById(R.id.pullLoadMoreRecyclerView);
        assertTrue(list.hasMore());
        list.loadMore();
        waitFor(() -> !list.hasMore());
        list.scrollToPosition(list.getRecyclerView().getAdapter().getItemCount() - 1);
        waitFor(() -> texts(free.getWindow().getDecorView()).contains("More in the store"));
        assertEquals(View.VISIBLE, free.findViewById(R.id.iv_returnTop).getVisibility());
    }
}
