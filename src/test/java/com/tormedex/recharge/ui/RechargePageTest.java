package com.tormedex.recharge.ui;

import static com.tormedex.activity.person.ConsumeRecordsTest.waitForText;
import static com.tormedex.activity.person.VipPageTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.tormedex.activity.Main2Activity;
import com.yj.xskd.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.EmailFeedbackDialog;
import app.home.fragment.PersonalFragmentTest;
import app.home.fragment.StoreTabTest;
import billing.PlayStore;
import server.StubServerRule;

/**
 * The recharge page, opened from the main screen's personal tab: it lists the server's products; a
 * purchase the store does not pay ends with the app's message and the balance unchanged, one a
 * test makes it pay is granted by the server and offers the email award until an email is given
 * (a refused address keeps the dialog open, a taken one adds the award once);
 * restoring with nothing held says so; only a paid subscription makes the user a VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargePageTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        PlayStore.reset();
        server.logIn("recharge-test", "Reader", true);
    }

    /** Taps a row of the main screen's personal tab and gives the screen it starts. */
    public static Intent fromPersonalTab(int rowId) {
        Main2Activity main = PersonalFragmentTest.openPersonalTab();
        main.findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The recharge page, opened from the personal tab's account card. */
    public static Activity openPage() {
        Intent intent = fromPersonalTab(R.id.textview_click);
        assertEquals(RechargeListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RechargeListActivity.class, intent).setup().get();
    }

    /** Selects the product showing the text and taps the recharge button. */
    public static void buy(Activity page, String product) throws InterruptedException {
        com.tormedex.activity.person.ConsumeRecordsTest.clickRow(waitForText(page, product));
        page.findViewById(R.id.tv_recharge_now).performClick();
    }

    @Test
    public void listsTheServersProducts() throws Exception {
        Activity page = openPage();
        waitForText(page, "US$0.99");
        waitForText(page, "US$19.99");
        waitForText(page, "US$6.99 / month");
        // The second group opens on a page of its own.
        waitForText(page, page.getString(R.string.str_recharge_more_group, "Large packs")).performClick();
        Intent second = shadowOf(page).getNextStartedActivity();
        assertEquals(RechargeTwoPageActivity.class.getName(), second.getComponent().getClassName());
        waitForText(Robolectric.buildActivity(RechargeTwoPageActivity.class, second).setup().get(), "US$49.99");
    }

    @Test
    public void unpaidPurchaseLeavesTheBalance() throws Exception {
        long before = server.user().getLong("coins");
        Activity page = openPage();
        buy(page, "US$4.99");
        waitForToast(page.getString(com.dzpay.recharge.R.string.str_fail_google_cannel));
        assertEquals(before, server.user().getLong("coins"));
    }

    /** Runs the main loop until the latest dialog is a shown one of the type. */
    public static Dialog waitForDialog(Class<? extends Dialog> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!(type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing())) {
            assertTrue("no " + type.getSimpleName(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void paidPurchaseRaisesTheBalanceAndOffersTheEmailAwardUntilAnEmailIsGiven() throws Exception {
        long before = server.user().getLong("coins");
        Activity page = openPage();
        PlayStore.payNextPurchase();
        buy(page, "US$4.99");
        Dialog email = waitForDialog(EmailFeedbackDialog.class);
        assertEquals("Leave your email to get 20 vouchers", ((TextView) email.findViewById(R.id.claimTitle)).getText().toString());
        // A refused address keeps the dialog open for another try.
        ((EditText) email.findViewById(R.id.editEmail)).setText("not an address");
        email.findViewById(R.id.submit).performClick();
        StoreTabTest.waitFor(() -> "Please enter a valid email address".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(email.isShowing());
        ((EditText) email.findViewById(R.id.editEmail)).setText("me@example.com");
        email.findViewById(R.id.submit).performClick();
        Dialog result = waitForDialog(RechargeResultDialog.class);
        assertEquals("Thanks: 20 vouchers added to your account", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 500, server.user().getLong("coins"));
        // "Continue" stays on the page, which shows the new balance: 50 vouchers bought, 20 awarded.
        result.findViewById(R.id.tv_recharge_continue).performClick();
        waitForText(page, page.getString(R.string.str_recharge_balance, before + 500, "coins", 170L, "vouchers"));

        // With the email stored, the next purchase goes straight to its result (a tap per 500 ms)
        // and awards nothing more.
        Thread.sleep(510);
        PlayStore.payNextPurchase();
        buy(page, "US$0.99");
        waitForDialog(RechargeResultDialog.class);
        assertEquals(170L, server.user().getLong("vouchers"));
    }

    @Test
    public void restoreWithNothingHeldSaysSo() throws Exception {
        Activity page = openPage();
        waitForText(page, "US$0.99");
        page.findViewById(R.id.tv_restore).performClick();
        waitForToast(page.getString(com.dzpay.recharge.R.string.str_need_pay_null));
    }

    @Test
    public void onlyAPaidSubscriptionMakesAVip() throws Exception {
        Activity page = openPage();
        com.tormedex.activity.person.ConsumeRecordsTest.clickRow(waitForText(page, "US$6.99 / month"));
        waitForToast("訂閱失敗");
        assertEquals(0, server.user().getLong("vip"));

        // The page takes one purchase tap per 500 ms.
        Thread.sleep(510);
        PlayStore.payNextPurchase();
        com.tormedex.activity.person.ConsumeRecordsTest.clickRow(waitForText(page, "US$6.99 / month"));
        waitForToast(page.getString(R.string.str_vip_sub_success));
        assertEquals(1, server.user().getLong("vip"));
    }
}
