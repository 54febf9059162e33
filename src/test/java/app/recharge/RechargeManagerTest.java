/*
 * Drives RechargeManager through a RechargeObserver wrapped around a Result listener, then checks
 * both the extras the listener received and the coin balance that StubServerRule reports for the
 * logged-in user. buy() fills the purchase parameters, starts the recharge and blocks in waitFor
 * until a callback fires or 15 seconds pass. Whether the store pays is set up beforehand through
 * PlayStore: by default it does not, and after payNextPurchase it does. Each test resets PlayStore
 * and logs in again before it runs.
 */
package app.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dzorder.constant.RechargeAction;
import com.tormedex.pay.Listener;
import com.tormedex.recharge.RechargeObserver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.pay.PayKeys;
import app.util.SpUtil;
import billing.PlayStore;
import server.StubServerRule;

/**
 * The pay library against the billing stand-in and the server stand-in: a purchase the store does
 * not pay ends unpaid, one a test makes it pay is granted by the server once, and a restore with
 * nothing held reports so.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeManagerTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // PlayStore is reset before the activity exists, so a payment queued or a purchase held by
        // an earlier test cannot affect this one.
        PlayStore.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every test reads this user's coins through server.user() before and after a purchase, so
        // the log-in must come before those reads.
        server.logIn("pay-test", "Payer", true);
    }

    /** Runs the main loop until the listener has its result (the server answers on other threads). */
    static void waitFor(Result result) throws InterruptedException {
        // The 15-second bound turns a listener that never fires into two null fields. The
        // following assertNotNull then fails instead of hanging the run.
        long end = System.currentTimeMillis() + 15000;
        while (result.success == null && result.fail == null && System.currentTimeMillis() < end) {
            // idle() runs the main-looper tasks that the server threads have posted. The short
            // sleep gives those threads time to post more before the next pass.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // This last pass runs anything the callback itself queued on the main loop before the
        // assertions read any state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Records the extras of whichever callback fires. The success type is ignored. If both fields
     * are still null, no answer arrived within the wait.
     */
    static class Result implements Listener {
        Map<String, String> success;
        Map<String, String> fail;

        @Override
        public void onSuccess(int type, Map<String, String> extras) {
            success = extras;
        }

        @Override
        public void onFail(Map<String, String> extras) {
            fail = extras;
        }
    }

    private Result buy(String productId) throws InterruptedException {
        HashMap<String, String> params = new HashMap<>();
        params.put(PayKeys.PAY_TYPE, "GOOGLE_PAY_V3");
        params.put("pay_way_type", "1");
        params.put(PayKeys.RECHARGE_MONEY_ID, productId);
        Result result = new Result();
        // The same RechargeAction is passed twice: once as its ordinal to recharge and once to the
        // observer that reports to the listener.
        RechargeManager.getInstance().recharge(activity, params, RechargeAction.RECHARGE.ordinal(),
                new RechargeObserver(activity, result, RechargeAction.RECHARGE));
        waitFor(result);
        return result;
    }

    @Test
    public void purchaseTheStoreDoesNotPayEndsUnpaid() throws Exception {
        // Without payNextPurchase the store does not pay. The failure must carry code 10136 and
        // the pay library's string resource, and the balance must not move.
        long before = server.user().getLong("coins");
        Result result = buy("p500");
        assertNull(result.success);
        assertNotNull(result.fail);
        assertEquals("10136", result.fail.get("err_code"));
        assertEquals(activity.getString(com.dzpay.recharge.R.string.str_fail_google_cannel), result.fail.get("errdes"));
        assertEquals(before, server.user().getLong("coins"));
    }

    @Test
    public void paidPurchaseIsGrantedByTheServerAndClosed() throws Exception {
        long before = server.user().getLong("coins");
        // This must come before buy(), because it affects the purchase that buy() starts next.
        PlayStore.payNextPurchase();
        Result result = buy("p500");
        assertNotNull(result.fail == null ? "" : result.fail.toString(), result.success);
        // Product p500 grants 500 coins plus 50 vouchers. The vouchers are not added to the
        // balance: with 1000 coins before, remain_sum is "1500" and the server also holds 1500.
        assertEquals("500", result.success.get("recharge_this_time_sum"));
        assertEquals("50", result.success.get("recharge_this_time_vouchers_sum"));
        assertEquals(String.valueOf(before + 500), result.success.get("remain_sum"));
        assertEquals(before + 500, server.user().getLong("coins"));

        // The purchase was consumed, so there is nothing left to restore.
        HashMap<String, String> params = new HashMap<>();
        params.put(PayKeys.PAY_TYPE, "GOOGLE_PAY_RESTORE");
        params.put("pay_way_type", "2");
        Result restore = new Result();
        RechargeManager.getInstance().recharge(activity, params, RechargeAction.RESTORE_PAY.ordinal(),
                new RechargeObserver(activity, restore, RechargeAction.RESTORE_PAY));
        waitFor(restore);
        assertNotNull(restore.fail);
        assertEquals("10243", restore.fail.get("err_code"));
        // The balance is read again after the restore to show that the restore granted nothing a
        // second time.
        assertEquals(before + 500, server.user().getLong("coins"));
    }

    @Test
    public void unknownProductAndMissingUserAreRefused() throws Exception {
        Result unknown = buy("no-such-product");
        assertEquals("10120", unknown.fail.get("err_code"));

        // The unknown-product case runs while still logged in, so 10120 comes from the product id
        // alone. clearAccount then removes the stored account, so the next buy fails with 10130.
        SpUtil.getInstance(activity).clearAccount();
        Result loggedOut = buy("p100");
        assertEquals("10130", loggedOut.fail.get("err_code"));
    }
}
