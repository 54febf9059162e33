/*
 * Robolectric tests of the personal centre tab in Main2Activity, run against StubServerRule's
 * local server. openPersonalTab builds the main activity and taps the personal tab, and
 * PersonalDialogsTest reuses it. nextScreen taps a row and returns the class name of the activity
 * that row started. The tests cover the user and balance shown when logged in and logged out, the
 * user id appearing after a login followed by a resume, each row's target screen, and the cloud
 * shelf's message when the server refuses it.
 */
package app.home.fragment;

import static app.home.fragment.StoreTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.person.CloudBookShelfActivity;
import com.yj.xskd.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import app.util.SpUtil;
import server.StubServerRule;

/**
 * The personal centre tab: the user and balance from the server, and the screen each row opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private SpUtil sp;

    @Before
    public void setUp() throws Exception {
        sp = SpUtil.getInstance(RuntimeEnvironment.getApplication());
        // Clears any account left in the shared preferences, so each test starts with no saved
        // account.
        sp.clearAccount();
    }

    /** The main screen's personal tab, opened by tapping it. */
    public static Main2Activity openPersonalTab() {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.layout_tab)).getChildAt(Main2Activity.TAB_PERSONAL).performClick();
        // Runs the work the tab switch posted before returning, so callers see the personal tab's
        // views filled in.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(Main2Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private String nextScreen(Main2Activity main, int rowId) throws InterruptedException {
        // The rows take one tap per 500 ms of real time.
        Thread.sleep(510);
        main.findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        // getNextStartedActivity removes the intent it returns, so each call sees only the screen
        // started by its own row. It returns null when the tap started nothing within the 600 ms
        // of looper time.
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loggedInUserAndBalanceComeFromTheServer() throws Exception {
        server.logIn("g-77", "Mia", true);
        String userId = sp.getUserId();
        Main2Activity main = openPersonalTab();
        // The balance arrives in a server reply, so the test waits for the coins first and reads
        // the other fields only after that.
        waitFor(() -> "500".equals(text(main, R.id.account_coins)));
        assertEquals("100", text(main, R.id.account_bonus));
        assertEquals("Mia", text(main, R.id.tv_user_nickname_or_id));
        // The expected id is read from SpUtil after logging in rather than written out, and the
        // label adds an "ID:" prefix.
        assertEquals("ID:" + userId, text(main, R.id.tv_userid));
        assertEquals(View.VISIBLE, main.findViewById(R.id.vipView).getVisibility());
    }

    @Test
    public void loggedOutUserIsAskedToLogIn() throws Exception {
        Main2Activity main = openPersonalTab();
        // While logged out, the card shows the log-in prompt and a zero balance without waiting
        // for the server.
        assertEquals("Tap to log in", text(main, R.id.tv_user_nickname_or_id));
        assertEquals("0", text(main, R.id.account_coins));
        assertEquals("com.tormedex.activity.LoginActivity", nextScreen(main, R.id.tv_user_nickname_or_id));
    }

    @Test
    public void loggingInShowsTheUserIdHiddenWhileLoggedOut() throws Exception {
        // The controller is kept so that the same activity can be paused and resumed after the
        // login below.
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class).setup();
        Main2Activity main = controller.get();
        ((ViewGroup) main.findViewById(R.id.layout_tab)).getChildAt(Main2Activity.TAB_PERSONAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.tv_userid).getVisibility());

        server.logIn("g-78", "Mia", true);
        String userId = sp.getUserId();
        // Pausing and resuming makes the tab show the account that logged in after it was opened,
        // which the test then waits for.
        controller.pause().resume();
        waitFor(() -> "Mia".equals(text(main, R.id.tv_user_nickname_or_id)));
        assertEquals("ID:" + userId, text(main, R.id.tv_userid));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_userid).getVisibility());
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        // Logs in through SpUtil alone, without the stub server, since the rows are only tapped
        // and not filled from server data.
        sp.saveAccount("u1", "t", "17");
        sp.setLoggedIn(true);
        Main2Activity main = openPersonalTab();
        assertEquals("com.tormedex.activity.person.PersonFeedBackActivity", nextScreen(main, R.id.commonview_feedback));
        assertEquals("com.tormedex.activity.person.PersonSetActivity", nextScreen(main, R.id.commonview_systemset));
        assertEquals("com.tormedex.activity.person.PersonReadPrefActivity", nextScreen(main, R.id.commonview_readpref));
        assertEquals("com.tormedex.activity.person.CloudBookShelfActivity", nextScreen(main, R.id.commonview_cloudself));
        assertEquals("com.sobot.chat.ChatActivity", nextScreen(main, R.id.phoneview));
        assertEquals("com.tormedex.activity.person.CouponActivity", nextScreen(main, R.id.commonview_red_envelope));
        // The grow and gift rows both open CenterDetailActivity, so only the class name is
        // compared for them.
        assertEquals("com.tormedex.activity.CenterDetailActivity", nextScreen(main, R.id.commonview_grow));
        assertEquals("com.tormedex.activity.CenterDetailActivity", nextScreen(main, R.id.commonview_gift));
        // the account card: recharge, the VIP page, and what the balance was spent on
        assertEquals("com.tormedex.recharge.ui.RechargeListActivity", nextScreen(main, R.id.textview_click));
        assertEquals("com.tormedex.activity.web.SubExclusiveActivity", nextScreen(main, R.id.vipView));
        assertEquals("com.tormedex.activity.person.ConsumeBookSumActivity", nextScreen(main, R.id.ll_my_account));
    }

    @Test
    public void cloudShelfTheServerRefusesShowsTheNetworkMessage() throws Exception {
        // logged out, so the server answers the cloud shelf with an error
        CloudBookShelfActivity cloud = Robolectric.buildActivity(CloudBookShelfActivity.class).setup().get();
        TextView empty = cloud.findViewById(R.id.tv_cloud_empty);
        // isShown is true only when the view and all of its parents are visible, so this waits
        // until the empty view is really on screen.
        waitFor(() -> empty.isShown());
        // The refusal must show the net_work_notcool string in the empty view.
        assertEquals(cloud.getString(R.string.net_work_notcool), empty.getText().toString());
    }
}
