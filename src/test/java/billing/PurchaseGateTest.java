/*
 * Sets up store states with PlayStore and sends a payment notice directly through OrderNotifier,
 * then checks the returned error codes, the balances and what the store still owns. run() starts a
 * recharge from key/value pairs and waits up to 15 seconds for a callback. Unlike
 * RechargeManagerTest.waitFor, it does no final idle of the main loop. The second test first
 * completes a real grant and then replays that order with a new token.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.dzorder.bean.OrderNotifyBeanInfo;
import com.dzorder.constant.RechargeAction;
import com.tormedex.pay.Listener;
import com.tormedex.recharge.RechargeObserver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.pay.PayKeys;
import app.recharge.RechargeManager;
import paynotify.OrderNotifier;
import server.StubServerRule;

/**
 * The checks a purchase passes: an unfinished store purchase blocks buying the same product, the
 * server grants only purchases of orders it placed, and an order is granted once.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseGateTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        PlayStore.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This log-in passes false where RechargeManagerTest passes true; the tests here depend on
        // the resulting user as it is.
        server.logIn("gate-test", "Payer", false);
    }

    private static class Result implements Listener {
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

    /**
     * Arguments are read in pairs. The loop needs i + 1 < length, so an odd trailing key is
     * dropped: with five arguments, pairs 0–1 and 2–3 are used and the fifth is ignored.
     */
    private Result run(RechargeAction action, String... keysAndValues) throws InterruptedException {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        Result result = new Result();
        RechargeManager.getInstance().recharge(activity, params, action.ordinal(), new RechargeObserver(activity, result, action));
        // On timeout both fields stay null. The caller's fail.get then throws a
        // NullPointerException rather than failing with a message.
        long end = System.currentTimeMillis() + 15000;
        while (result.success == null && result.fail == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    @Test
    public void unfinishedPurchaseBlocksBuyingAndAForeignOrderIsNotGranted() throws Exception {
        long before = server.user().getLong("coins");
        // The store holds a paid purchase for an order this server never placed.
        PlayStore.payNextPurchase();
        // The held purchase is for xskd.coins.100. The second test shows that p100 is bought as
        // that same product, which is why buying p100 is blocked below.
        FlowParams flow = FlowParams.newBuilder().setObfuscatedAccountId("XO-foreign")
                .setProductDetailsParamsList(Collections.singletonList(FlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(new ProductDetails("xskd.coins.100", "inapp")).build())).build();
        Purchase held = PlayStore.completeLaunchedPurchase(flow);

        // Buying p100 fails with 10142, and restoring fails with 10222. The balance is unchanged,
        // and the store still owns exactly the held purchase, so neither path consumed it.
        Result buy = run(RechargeAction.RECHARGE, PayKeys.PAY_TYPE, "GOOGLE_PAY_V3", "pay_way_type", "1", PayKeys.RECHARGE_MONEY_ID, "p100");
        assertEquals("10142", buy.fail.get("err_code"));

        Result restore = run(RechargeAction.RESTORE_PAY, PayKeys.PAY_TYPE, "GOOGLE_PAY_RESTORE", "pay_way_type", "2");
        assertEquals("10222", restore.fail.get("err_code"));
        assertEquals(before, server.user().getLong("coins"));
        assertEquals(Collections.singletonList(held), PlayStore.owned("inapp"));
    }

    @Test
    public void grantedOrderIsNotGrantedAgain() throws Exception {
        // This first run must succeed. It supplies both the order number to replay and the balance
        // after the only grant.
        PlayStore.payNextPurchase();
        Result bought = run(RechargeAction.RECHARGE, PayKeys.PAY_TYPE, "GOOGLE_PAY_V3", "pay_way_type", "1", PayKeys.RECHARGE_MONEY_ID, "p100");
        assertNotNull(bought.success);
        long after = server.user().getLong("coins");

        String orderNum = bought.success.get("recharge_order_num");
        // The replayed purchase keeps the granted order number but uses a different token, so the
        // server can only recognise the repeat by its order.
        Purchase again = new Purchase("GPA.replay", "xskd.coins.100", "another-token", orderNum, Purchase.PURCHASED, "");
        HashMap<String, String> notify = new HashMap<>();
        notify.put("orderNum", orderNum);
        notify.put("result", "1");
        notify.put("resultInfo", again.O());
        notify.put("dataSignature", again.OO());
        // The notice list holds a single entry. The server answers pubStatus 5033, and the balance
        // stays at the value it had after the first grant.
        OrderNotifyBeanInfo answer = OrderNotifier.create(activity).sendNotify("GOOGLE_PAY_V3", 1,
                new ArrayList<>(Collections.singletonList(notify)), 3, 1);
        assertEquals("5033", answer.pubStatus);
        assertEquals(after, server.user().getLong("coins"));
    }
}
