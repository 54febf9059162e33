/*
 * Drives the coupon screens under Robolectric against a stub server: the coupon list with its
 * unused and expired tabs, and the coupon picker reached from the recharge page. Before each test
 * the fake PlayStore is reset and a user logged in. Screens are reached through RechargePageTest's
 * helpers and the intents they start, while ConsumeRecordsTest's helpers wait for text and click
 * rows. The second test then pays a purchase through PlayStore and polls the server's user record
 * for the new coin balance.
 */
package com.tormedex.activity.person;

import static com.tormedex.activity.person.ConsumeRecordsTest.clickRow;
import static com.tormedex.activity.person.ConsumeRecordsTest.find;
import static com.tormedex.activity.person.ConsumeRecordsTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tormedex.recharge.ui.RechargeCouponActivity;
import com.tormedex.recharge.ui.RechargeListActivity;
import com.tormedex.recharge.ui.RechargePageTest;
import com.tormedex.view.recharge.RechargeCouponItemView;
import com.yj.xskd.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import billing.PlayStore;
import server.StubServerRule;

/**
 * My coupons: each tab lists the coupons of its status that the server holds for the user; "use"
 * on an unused one opens the recharge page with that coupon; a coupon chosen on the recharge page
 * adds its coins to a paid recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        // Clears the fake store's state before login, so each test starts from the store's reset
        // state.
        PlayStore.reset();
        server.logIn("coupon-test", "Reader", true);
    }

    @Test
    public void tabsListTheUsersCouponsAndUseOpensRecharge() throws Exception {
        // Opens the coupon page the way the personal tab does from its commonview_red_envelope
        // entry; the started intent must name CouponActivity.
        Intent intent = RechargePageTest.fromPersonalTab(R.id.commonview_red_envelope);
        assertEquals(CouponActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        waitForText(page, "Welcome coupon");
        waitForText(page, "Weekend coupon");
        // Spring coupon must not show on the default tab. find skips views that are not visible,
        // so a hidden row counts as absent.
        assertNull(find(page.getWindow().getDecorView(), "Spring coupon"));

        page.findViewById(R.id.tv_coupon_tab_expired).performClick();
        waitForText(page, "New year coupon");

        // Back on the unused tab, clicking a coupon's row starts the recharge list with that
        // coupon's id as selectedCouponId.
        page.findViewById(R.id.tv_coupon_tab_unused).performClick();
        clickRow(waitForText(page, "Welcome coupon"));
        Intent recharge = shadowOf(page).getNextStartedActivity();
        assertEquals(RechargeListActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("c1", recharge.getStringExtra("selectedCouponId"));
    }

    @Test
    public void aCouponChosenOnTheRechargePageAddsItsCoins() throws Exception {
        // The server balance is read before buying, so the amount added can be checked at the end.
        long before = server.user().getLong("coins");
        Activity page = RechargePageTest.openPage();
        waitForText(page, "US$4.99");
        page.findViewById(R.id.layout_coupon).performClick();
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(RechargeCouponActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(RechargeCouponActivity.class, pick).setup().get();
        // waitForText returns the text view; the loop climbs to the enclosing
        // RechargeCouponItemView, whose click picks the coupon.
        View item = waitForText(picker, "Welcome coupon");
        while (!(item instanceof RechargeCouponItemView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        // The picker sets result code 1001. receiveResult hands that code and the picker's result
        // intent to the recharge page as the answer to the pick intent.
        assertEquals(1001, shadowOf(picker).getResultCode());
        shadowOf(page).receiveResult(pick, 1001, shadowOf(picker).getResultIntent());

        // Makes the fake store pay the next purchase, so buying the US$4.99 item succeeds.
        PlayStore.payNextPurchase();
        RechargePageTest.buy(page, "US$4.99");
        // Polls for up to 15 seconds until the server balance changes, idling the main looper so
        // the purchase's callbacks run.
        long end = System.currentTimeMillis() + 15000;
        long coins = before;
        while (coins == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            coins = server.user().getLong("coins");
        }
        // 500 coins bought and the coupon's 50.
        assertEquals(before + 550, coins);
    }
}
