/*
 * Exercises chapter ordering against a stub server, driving the app's activities through
 * Robolectric. A guest login and a stored book are prepared for each test. Activities are then
 * built from the intents the app queues, and helpers idle the main looper until results from
 * background threads arrive. Each test reads vouchers from the API before and after paying, to
 * check what a payment, a batch purchase, an unlock-task offer or the retain reward changed.
 * Chapter loads through BookDataApi confirm which chapters became readable.
 */
package com.tormedex.recharge.order;

import static com.tormedex.activity.reader.ReaderActivityTest.open;
import static com.tormedex.activity.reader.ReaderActivityTest.storeBook;
import static com.tormedex.activity.reader.ReaderActivityTest.tapRight;
import static com.tormedex.activity.reader.ReaderActivityTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.reader.widget.DzReaderLayout;
import com.tormedex.view.recharge.OrderLotChapterView;
import com.tormedex.view.recharge.OrderSingleChapterView;
import com.tormedex.view.recharge.OrderUnlockChapterView;
import com.tormedex.view.recharge.OrderUnlockTaskView;
import com.yj.xskd.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import app.dialog.ReaderOrderRetainDialog;
import app.net.BookDataApi;
import app.util.BookmarkUtils;
import app.util.SpUtil;
import reader.ConfigHelper;
import server.StubServerRule;

/**
 * Chapter orders: reading into a paid chapter opens its order page, paying from the balance opens
 * the chapter in the reader, the batch page buys several chapters, a short balance leads to the
 * recharge page, an offer's unlock tasks free a chapter, and leaving an order unpaid offers the
 * order-retain reward, given once per book.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChapterOrderTest {
    /**
     * A new stub server is started for every test. One test restarts it with a user whose balance
     * is too small.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Sets the reader's animation style before any reader opens, so page turns behave the same
        // way in every test.
        ConfigHelper.getInstance(context).setAnimStyle(0);
    }

    /** The device's guest user, as the app keeps it after an automatic login. */
    private void logInAsGuest() {
        // Logs in through the API with a fixed device name, then saves the returned user id and
        // token so that later API calls and screens act as this guest.
        AccountOperateBeanInfo guest = BookDataApi.getInstance(context).autoLogin("test-device");
        SpUtil.getInstance(context).saveAccount(guest.userId, guest.token, "");
    }

    /** Runs the main loop until the condition holds (server calls run on io threads). */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Runs at most 300 rounds of idling the main looper and sleeping 10 ms, so about three
        // seconds in total. The loop stops as soon as the condition holds, and the final assert
        // reports the label if it never does.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /**
     * Takes the next activity the application was asked to start; the call removes it from the
     * queue and returns null when the queue is empty.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private int vouchers() {
        // Fetches the current user from the API, so the value always reflects the server's count
        // rather than a cached screen value.
        return BookDataApi.getInstance(context).getUserInfo().vouchers;
    }

    /** The order page of the chapter, opened as the reader opens it. */
    private SingleOrderActivity openOrderPage(String bookId, String chapterId) throws InterruptedException {
        // The book id, chapter id and is_reader "1" travel together as a single HashMap extra
        // under "params".
        HashMap<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("chapterId", chapterId);
        params.put("is_reader", "1");
        return openOrderPage(new Intent(context, SingleOrderActivity.class).putExtra("params", params));
    }

    /** The order page the intent opens, once its order is bound. */
    private static SingleOrderActivity openOrderPage(Intent intent) throws InterruptedException {
        // setup() runs the activity up to resume. Because the order info arrives asynchronously,
        // the page is returned only after the panel's orderInfo is set.
        final SingleOrderActivity page = Robolectric.buildActivity(SingleOrderActivity.class, intent).setup().get();
        final OrderSingleChapterView panel = page.findViewById(R.id.orderSingleChapterView);
        waitFor("order page bound", () -> panel.orderInfo != null);
        return page;
    }

    @Test
    public void readingIntoAPaidChapterOrdersItAndReadsOn() throws Exception {
        logInAsGuest();
        storeBook("1001");
        // Opens chapter 4 of book 1001 through the app's own entry point, then builds the reader
        // from the intent it queued.
        ReaderUtils.intoReader(context, BookmarkUtils.findCatalog(context, "1001", "1001_4"), 0);
        ActivityController<ReaderActivity> readerController = Robolectric.buildActivity(ReaderActivity.class, nextStarted()).setup();
        final DzReaderLayout reader = readerController.get().getReader();
        waitForText(reader, "rang 4 times");

        // turning on past chapter 4 opens chapter 5's order page
        Intent order = null;
        // Makes up to 10 taps, each followed by up to 30 idle-and-sleep rounds, and checks for a
        // started activity after every round. The first activity started stops both loops.
        for (int i = 0; i < 10 && order == null; i++) {
            tapRight(reader);
            for (int j = 0; j < 30 && order == null; j++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
                order = nextStarted();
            }
        }
        assertNotNull(order);
        assertEquals(SingleOrderActivity.class.getName(), order.getComponent().getClassName());
        final SingleOrderActivity page = openOrderPage(order);
        final OrderSingleChapterView panel = page.findViewById(R.id.orderSingleChapterView);
        assertEquals("Storm Warning", ((TextView) page.findViewById(R.id.textView_chapterName)).getText().toString());
        // A price of 10 is what the balance check after paying expects to be taken.
        assertEquals("10", panel.priceView.getText().toString());
        int before = vouchers();

        // paying from the balance: the page closes and the reader is opened on chapter 5
        panel.confirmButton.performClick();
        waitFor("page closed", page::isFinishing);
        assertEquals(before - 10, vouchers());
        Intent back = nextStarted();
        assertEquals(ReaderActivity.class.getName(), back.getComponent().getClassName());
        // The reader already exists, so the returned intent is delivered through newIntent. The
        // same reader layout then shows chapter 5.
        readerController.newIntent(back);
        waitForText(reader, "rang 5 times");
    }

    @Test
    public void batchOrderBuysTheChaptersLeft() throws Exception {
        logInAsGuest();
        storeBook("1001");
        SingleOrderActivity page = openOrderPage("1001", "1001_5");
        // Tapping the discount row finishes the single-order page at once and queues the batch
        // page.
        page.findViewById(R.id.layout_singleDiscount).performClick();
        assertTrue(page.isFinishing());
        Intent lot = nextStarted();
        assertEquals(LotOrderPageActivity.class.getName(), lot.getComponent().getClassName());

        final LotOrderPageActivity lotPage = Robolectric.buildActivity(LotOrderPageActivity.class, lot).setup().get();
        final OrderLotChapterView panel = lotPage.findViewById(R.id.orderLotChapterView);
        // selectedBean is set only after the batch list is bound, so the counts below are read
        // after the data has arrived.
        waitFor("batches bound", () -> panel.selectedBean != null);
        // chapters 5 and 6 are left: one batch of two, checked at once
        assertEquals(1, ((RecyclerView) lotPage.findViewById(R.id.recyclerView_lotItem)).getAdapter().getItemCount());
        assertEquals(2, panel.selectedBean.afterNum);
        int before = vouchers();

        panel.bottomStyle3View.performClick();
        waitFor("page closed", lotPage::isFinishing);
        // Two chapters at 10 each lower vouchers by 20, and both chapters then load successfully
        // from the API.
        assertEquals(before - 20, vouchers());
        assertTrue(BookDataApi.getInstance(context).loadChapter("1001", "1001_5", null, null).isSuccess());
        assertTrue(BookDataApi.getInstance(context).loadChapter("1001", "1001_6", null, null).isSuccess());
        assertEquals(ReaderActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tooLittleBalanceLeadsToRechargeAndPayingIsRefused() throws Exception {
        // a user with 5 coins and no vouchers; a chapter costs 10
        server.restartWithUser("{\"user_id\": \"u1001\", \"nickname\": \"Reader\", \"coins\": 5, \"vouchers\": 0, \"vip\": 0}");
        logInAsGuest();
        storeBook("1001");

        final SingleOrderActivity page = openOrderPage("1001", "1001_5");
        final OrderSingleChapterView panel = page.findViewById(R.id.orderSingleChapterView);
        // For this user the server's order carries action "4". With that action, the confirm
        // button opens the recharge list, named here by string, instead of paying.
        assertEquals("4", panel.orderInfo.orderPage.action);
        panel.confirmButton.performClick();
        assertEquals("com.tormedex.recharge.ui.RechargeListActivity", nextStarted().getComponent().getClassName());

        // paying anyway: the server refuses, the page says why and stays
        page.getPresenter().confirmOrder(panel.orderInfo, false);
        waitFor("refusal shown", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Not enough balance", ShadowToast.getTextOfLatestToast());
        assertTrue(!page.isFinishing());
        // After the refusal, chapter 5 still loads with response code 2, and the order panel stays
        // visible.
        assertEquals(2, BookDataApi.getInstance(context).loadChapter("1001", "1001_5", null, null).responseCode);
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void unlockTasksOfAnOfferReadTheChapterFree() throws Exception {
        logInAsGuest();
        storeBook("1004");
        final SingleOrderActivity page = openOrderPage("1004", "1004_3");
        // book 1004's offer: its tasks are still to do
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_unlockDisable).getVisibility());
        // Clicking the disabled-unlock row makes the task panel visible and binds two tasks.
        page.findViewById(R.id.layout_unlockDisable).performClick();
        final OrderUnlockChapterView tasks = page.findViewById(R.id.orderUnlockChapterView);
        waitFor("tasks shown", () -> tasks.getVisibility() == View.VISIBLE);
        assertEquals(2, tasks.taskInfo.taskList.size());

        // the in-app task is done, then its reward claimed; the link task is claimed once opened
        ((OrderUnlockTaskView) tasks.taskLayout.getChildAt(1)).btnSubmit.performClick();
        waitFor("task done", () -> tasks.taskInfo.taskList.get(0).status == 1);
        ((OrderUnlockTaskView) tasks.taskLayout.getChildAt(1)).btnSubmit.performClick();
        waitFor("task claimed", () -> tasks.taskInfo.taskList.get(0).status == 2);
        ((OrderUnlockTaskView) tasks.taskLayout.getChildAt(2)).btnSubmit.performClick();
        // The link task starts a VIEW intent, and the test then waits until taskInfo.time reaches
        // 0.
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        waitFor("all claimed", () -> tasks.taskInfo.time == 0);

        int before = vouchers();
        tasks.confirmButton.performClick();
        waitFor("page closed", page::isFinishing);
        // The chapter unlocks without any change in vouchers.
        assertEquals(before, vouchers());
        assertTrue(BookDataApi.getInstance(context).loadChapter("1004", "1004_3", null, null).isSuccess());
    }

    @Test
    public void leavingAnOrderUnpaidOffersTheRetainRewardOncePerBook() throws Exception {
        logInAsGuest();
        storeBook("1004");
        final ReaderActivity readerActivity = open("1004", "1004_1");
        // Waits until the reader cell reports that the retain offer may be shown.
        waitFor("retain cell shown", () -> readerActivity.readerCell.shouldShowRetain());
        int before = vouchers();

        // the order page left unpaid (410013): the reader offers the reward, and only once
        EventBusUtils.sendMessage(410013);
        shadowOf(Looper.getMainLooper()).idle();
        final ReaderOrderRetainDialog dialog = (ReaderOrderRetainDialog) ShadowDialog.getLatestDialog();
        // The dialog's time text shows "30". Once the dialog appears, shouldShowRetain returns
        // false.
        assertEquals("30", dialog.timeText.getText().toString());
        assertTrue(!readerActivity.readerCell.shouldShowRetain());
        dialog.getButton.performClick();
        waitFor("claimed", () -> !dialog.isShowing());
        // A successful claim adds 20 vouchers and closes the dialog.
        assertEquals(before + 20, vouchers());

        // a second claim for the book is refused: the dialog stays for another try or a close
        ShadowToast.reset();
        // Shows the same dialog again with 30, because the reader cell no longer offers it.
        dialog.showWithTime(30);
        dialog.getButton.performClick();
        waitFor("refusal shown", () -> ShadowToast.getLatestToast() != null);
        assertTrue(dialog.isShowing());
        // The refused claim leaves vouchers at the earlier total of before plus 20.
        assertEquals(before + 20, vouchers());
    }
}
