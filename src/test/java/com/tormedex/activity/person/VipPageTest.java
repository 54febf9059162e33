/*
 * Drives the VIP page under Robolectric against a stub server and a fake PlayStore; before each
 * test the store is reset and a user logged in. Purchases go through a plan row's open button.
 * Without payNextPurchase the purchase fails, and each outcome is read from toasts through
 * waitForToast and from the server's user record. Two tests feed hand-built TempletInfo sections
 * to the page's VipTempletAdapter and idle the looper to lay them out. They check a section after
 * a book grid and a book card refilled with fewer books.
 */
package com.tormedex.activity.person;

import static com.tormedex.activity.person.ConsumeRecordsTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.vip.VipBookView;
import com.yj.xskd.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.adapter.VipTempletAdapter;
import billing.PlayStore;
import server.StubServerRule;

/**
 * The VIP page: it lists the server's plans; opening a plan the store does not pay fails with the
 * app's message, one a test makes it pay makes the user a VIP on the server; restoring with
 * nothing held says so.
 */
@RunWith(RobolectricTestRunner.class)
public class VipPageTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        PlayStore.reset();
        server.logIn("vip-test", "Reader", false);
    }

    /** Runs the main loop until a toast with the text is shown. */
    public static void waitForToast(String text) throws InterruptedException {
        // Polls for up to 15 seconds, idling the main looper, until the latest toast has the text.
        // Only the latest toast counts, so if that toast already has the text, the wait ends at
        // once.
        long end = System.currentTimeMillis() + 15000;
        while (!text.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void plansAreListedAndOnlyAPaidPlanMakesAVip() throws Exception {
        Activity page = Robolectric.buildActivity(PersonVipActivity.class).setup().get();
        waitForText(page, "3 months");
        // The yearly plan's own "open" button starts the purchase.
        View yearRow = (View) waitForText(page, "12 months").getParent();
        // The row is the parent of the plan's title text, so its own tv_open_vip is clicked rather
        // than the first one on the page.
        yearRow.findViewById(R.id.tv_open_vip).performClick();
        waitForToast(page.getString(R.string.str_vipopen_fail));
        // A failed purchase must leave the server's vip value at 0.
        assertEquals(0, server.user().getLong("vip"));

        // Once the store pays, the same button succeeds: the server value becomes 1 and the page
        // shows the member text.
        PlayStore.payNextPurchase();
        yearRow.findViewById(R.id.tv_open_vip).performClick();
        waitForToast(page.getString(R.string.str_vipopen_success));
        assertEquals(1, server.user().getLong("vip"));
        waitForText(page, page.getString(R.string.str_vip_top_member));
    }

    @Test
    public void restoreWithNothingHeldSaysSo() throws Exception {
        Activity page = Robolectric.buildActivity(PersonVipActivity.class).setup().get();
        waitForText(page, "1 month");
        page.findViewById(R.id.restore_order).performClick();
        // This message comes from the com.dzpay.recharge library's resources, not the app's.
        waitForToast(page.getString(com.dzpay.recharge.R.string.str_need_pay_null));
    }

    @Test
    public void aBookSectionOfAnUnknownTypeAfterABookGridIsLeftEmpty() throws Exception {
        Activity page = Robolectric.buildActivity(PersonVipActivity.class).setup().get();
        waitForText(page, "1 month");
        RecyclerView books = page.findViewById(R.id.vipBookRecyclerView);
        // A sj0 section followed by a vpt0 section. After layout the list must hold one child for
        // each, so adding the second neither throws nor drops a row.
        TempletInfo grid = new TempletInfo().parseJSON(new JSONObject("{\"type\":\"sj0\",\"title\":\"Exclusives\"}"));
        TempletInfo other = new TempletInfo().parseJSON(new JSONObject("{\"type\":\"vpt0\"}"));
        ((VipTempletAdapter) books.getAdapter()).addItem(Arrays.asList(grid, other));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, books.getChildCount());
    }

    /** A VIP books card (vipzx) of the books with these ids and titles, each with its cover. */
    private TempletInfo vipCard(String... idsAndTitles) throws Exception {
        // Arguments come in id, title pairs, read at i and i + 1. Each book's cover is a png path
        // under the stub server's base URL, and a comma goes before every item except the first.
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < idsAndTitles.length; i += 2) {
            items.append(i == 0 ? "" : ",").append(new JSONObject().put("id", idsAndTitles[i]).put("title", idsAndTitles[i + 1])
                    .put("img_url", new JSONArray().put(server.baseUrl() + "cover/" + idsAndTitles[i] + ".png")));
        }
        return new TempletInfo().parseJSON(new JSONObject("{\"type\":\"vipzx\",\"title\":\"Exclusives\",\"items\":[" + items + "]}"));
    }

    @Test
    public void aBookCardRefilledWithOneBookKeepsNoBookOfTheFormerFill() throws Exception {
        Activity page = Robolectric.buildActivity(PersonVipActivity.class).setup().get();
        waitForText(page, "1 month");
        RecyclerView books = page.findViewById(R.id.vipBookRecyclerView);
        VipTempletAdapter adapter = (VipTempletAdapter) books.getAdapter();
        // First fill: three books, so the second title slot shows the second book.
        adapter.addItem(Arrays.asList(vipCard("1001", "The Harbour Bell", "1002", "Letters in the Roses", "1003", "Lighthouse Winters")));
        shadowOf(Looper.getMainLooper()).idle();
        VipBookView card = (VipBookView) books.getChildAt(0);
        assertEquals("Letters in the Roses", card.itemTitle2.getText().toString());

        // Refills with a one-book card. assertSame shows the RecyclerView rebinds the same
        // VipBookView, so that view must clear the second slot rather than keep the former book.
        adapter.addItem(Arrays.asList(vipCard("1009", "The Last Ferry")));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(card, books.getChildAt(0));
        assertEquals("The Last Ferry", card.itemTitle1.getText().toString());
        assertEquals("", card.itemTitle2.getText().toString());
        card.itemTitle2.performClick();
        // Clicking the emptied slot must start no activity.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
