/*
 * Opens CommonStorePageActivity and FreeAreaActivity directly from intents whose type, id and
 * title extras choose the page. Each test then waits on the visible texts of the decor view,
 * gathered by StoreTabTest.texts, until the server's templets appear. An empty type with an id
 * asks for a page by that id, type "6" with an empty id asks for the VIP store, and an id the
 * server lacks shows the empty text. The paid-VIP test logs in and makes the next PlayStore
 * purchase succeed, so that paying on the VIP page updates the store's member card.
 */
package com.tormedex.activity.store;

import static app.home.fragment.StoreTabTest.texts;
import static app.home.fragment.StoreTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tormedex.activity.person.ConsumeRecordsTest.waitForText;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tormedex.activity.FreeAreaActivity;
import com.tormedex.activity.person.PersonVipActivity;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.yj.xskd.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

import billing.PlayStore;
import server.StubServerRule;

/**
 * The standalone store pages (a page by id, the VIP store with its member card and entries) and
 * the free area, each showing its templets from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StorePagesTest {
    /**
     * A new instance is made for each test, and its baseUrl is where the VIP link must point.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so the page has started
        // loading before the test waits on it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void storePageShowsItsTitleAndTemplets() throws Exception {
        // An empty type with the id page_winter asks for that page by its id.
        Intent intent = new Intent().putExtra("type", "").putExtra("id", "page_winter").putExtra("title", "Winter reads");
        final CommonStorePageActivity page = open(CommonStorePageActivity.class, intent);
        // Waits for a templet title first, then checks that the page title and a book title are
        // shown too.
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("Longreads"));
        List<String> shown = texts(page.getWindow().getDecorView());
        // Passes the shown list as the message, so a failure prints what was on screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("Winter reads", "Lighthouse Winters")));
    }

    private static Intent vipStore() {
        // Type "6" with no id is the VIP store.
        return new Intent().putExtra("type", "6").putExtra("id", "").putExtra("title", "VIP store");
    }

    @Test
    public void vipStoreShowsTheMemberCardAndVipBooks() throws Exception {
        final CommonStorePageActivity page = open(CommonStorePageActivity.class, vipStore());
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("Exclusives"));
        // "My VIP" opens the VIP page that the server serves.
        page.findViewById(R.id.imageviewqy2).performClick();
        // The started intent's url extra must be the VIP page on the server.
        assertEquals(server.baseUrl() + "page/vip.html", shadowOf(page).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void memberCardShowsTheEndDateOfAPaidVip() throws Exception {
        PlayStore.reset();
        // A signed-in user, so the card can show an end date after the purchase.
        server.logIn("vip-store", "Reader", true);
        CommonStorePageActivity store = open(CommonStorePageActivity.class, vipStore());
        // The card opens the VIP page; the yearly plan, paid there, shows its end date on the card.
        ((View) waitForText(store, store.getString(R.string.order_open_vip_tips)).getParent()).performClick();
        Activity vip = Robolectric.buildActivity(PersonVipActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        // The plan bought next on the VIP page succeeds.
        PlayStore.payNextPurchase();
        ((View) waitForText(vip, "12 months").getParent()).findViewById(R.id.tv_open_vip).performClick();
        // The card must show an end date 365 days after today, in the ISO form of LocalDate
        // formatted into str_viptime.
        waitForText(store, store.getString(R.string.str_viptime, LocalDate.now().plusDays(365).toString()));
    }

    @Test
    public void unknownStorePageShowsTheEmptyView() throws Exception {
        Intent intent = new Intent().putExtra("type", "").putExtra("id", "no_such_page").putExtra("title", "Nothing");
        final CommonStorePageActivity page = open(CommonStorePageActivity.class, intent);
        // An id the server does not know leaves the page showing only the empty text.
        waitFor(() -> texts(page.getWindow().getDecorView()).contains(page.getString(R.string.string_store_empty)));
    }

    @Test
    public void freeAreaShowsItsTempletsAndLoadsTheNextPage() throws Exception {
        final FreeAreaActivity free = open(FreeAreaActivity.class, new Intent().putExtra("id", "bs_plus_"));
        waitFor(() -> texts(free.getWindow().getDecorView()).contains("Free today"));
        assertTrue(texts(free.getWindow().getDecorView()).contains(free.getString(R.string.free_area_title)));

        // the first page is longer than the screen: scrolling to its end loads the second
        PullLoadMoreRecyclerViewLinearLayout list = free.findViewById(R.id.pullLoadMoreRecyclerView);
        // The second page's templet is absent before scrolling.
        assertFalse(texts(free.getWindow().getDecorView()).contains("Short and free"));
        // Scrolling to the last item loads the next page, and hasMore turning false shows that the
        // last page has arrived.
        list.getRecyclerView().smoothScrollToPosition(list.getRecyclerView().getAdapter().getItemCount() - 1);
        waitFor(() -> !list.hasMore());
        // Scrolls again to the new last item so the added rows are laid out and their texts can be
        // read.
        list.scrollToPosition(list.getRecyclerView().getAdapter().getItemCount() - 1);
        waitFor(() -> texts(free.getWindow().getDecorView()).contains("More in the store"));
        // The return-to-top button shows once the list has been scrolled down.
        assertEquals(View.VISIBLE, free.findViewById(R.id.iv_returnTop).getVisibility());
    }
}
