/*
 * Robolectric tests of two dialogs reached from the personal tab, run against StubServerRule's
 * local server. Each test restarts the server with a user given as JSON, logs that user in and
 * opens the tab through PersonalFragmentTest.openPersonalTab. StoreTabTest.waitFor is used for
 * views filled by server replies. The first test checks that claiming the VIP daily vouchers
 * raises the server's voucher count and hides the card. The second calls the web page's JavaScript
 * bridge and checks the callback the page receives once a birthday is picked.
 */
package app.home.fragment;

import static app.home.fragment.PersonalFragmentTest.openPersonalTab;
import static app.home.fragment.StoreTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.net.WebManager;
import com.yj.xskd.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.BirthdayPickerDialog;
import app.dialog.VipDailyRewardDialog;
import app.util.SpUtil;
import server.StubServerRule;

/**
 * The dialogs the personal centre leads to: the VIP member's daily vouchers, and the birthday
 * task of the level page.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalDialogsTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private SpUtil sp;

    @Before
    public void setUp() {
        sp = SpUtil.getInstance(RuntimeEnvironment.getApplication());
        // The saved account is cleared and toasts are reset, so the login state and the latest
        // toast come only from this test.
        sp.clearAccount();
        ShadowToast.reset();
    }

    /** The server with the user of user.json as given, and that user logged in. */
    private void startAndLogIn(String userJson) throws Exception {
        server.restartWithUser(userJson);
        server.logIn("dialogs-test", "Mia", true);
    }

    @Test
    public void vipCardRedeemClaimsTodaysVouchersInTheDailyRewardDialog() throws Exception {
        startAndLogIn("{\"user_id\": \"u1001\", \"nickname\": \"Reader\", \"coins\": 500, \"vouchers\": 100, \"vip\": 1}");
        sp.setShowVipPop(false);
        Main2Activity main = openPersonalTab();
        View redeem = main.findViewById(R.id.redeem);
        waitFor(() -> redeem.getVisibility() == View.VISIBLE);

        redeem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof VipDailyRewardDialog && shown.isShowing());
        VipDailyRewardDialog dialog = (VipDailyRewardDialog) shown;
        // The stub user holds 100 vouchers and the dialog offers 10, so claiming must leave 110 on
        // the server, as checked below.
        assertEquals("10", dialog.vouchersText.getText().toString());

        dialog.claimButton.performClick();
        // The dialog closes only after the claim is answered, so the test waits for that before
        // reading the toast.
        waitFor(() -> !dialog.isShowing());
        assertEquals(main.getString(R.string.str_vip_award_received), ShadowToast.getTextOfLatestToast());
        assertEquals(110, server.user().getLong("vouchers"));
        // the card now counts down to tomorrow's vouchers
        waitFor(() -> redeem.getVisibility() == View.GONE);
    }

    @Test
    public void levelPageBirthdayTaskSendsThePickedBirthday() throws Exception {
        startAndLogIn("{\"user_id\": \"u1001\", \"nickname\": \"Reader\", \"coins\": 500, \"vouchers\": 100, \"vip\": 0}");
        Main2Activity main = openPersonalTab();
        // The grow row ignores taps that come within 500 ms of real time, so the test sleeps past
        // that window before tapping.
        Thread.sleep(510);
        main.findViewById(R.id.commonview_grow).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Robolectric does not start the next activity by itself, so the level page is built from
        // the intent the tap recorded.
        CenterDetailActivity page = Robolectric.buildActivity(CenterDetailActivity.class, next).setup().get();
        WebView web = page.findViewById(R.id.webview_center);

        // the page's birthday task asks the app through the bridge
        ((WebManager) shadowOf(web).getJavascriptInterface(WebManager.JS_NAME)).modifyBirthday();
        shadowOf(Looper.getMainLooper()).idle();
        BirthdayPickerDialog dialog = (BirthdayPickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Confirming closes the picker at once; the toast and the page callback come after the
        // server reply, so they are awaited.
        dialog.finishView.performClick();
        assertTrue(!dialog.isShowing());
        waitFor(() -> "设置成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The app must answer the page by loading a javascript: URL that calls window.taskCallback
        // only when the page defines it.
        assertEquals("javascript:window.taskCallback && window.taskCallback(21)", shadowOf(web).getLastLoadedUrl());
    }
}
