/*
 * Drives LoginActivity under Robolectric against the StubServerRule server and checks each outcome
 * through SpUtil's saved account, toasts, dialogs and event-bus messages. Each test first tells
 * SignInClient which account to return with setTestAccount. It then opens the screen through
 * openLogin, which waits for the login ways to be laid out before any click. setUp registers this
 * instance on the event bus and clears the shared SpUtil account, so no test sees another's login.
 * Request codes that arrive are collected in events for later assertions.
 */
package com.tormedex.activity;

import static app.home.fragment.StoreTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.tormedex.dialog.DialogCommonWithButton;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.yj.xskd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.util.SpUtil;
import server.StubServerRule;
import signin.SignInClient;

/**
 * The login screen against the server stand-in: the ways it offers, a cancelled sign-in, a
 * completed one that saves the account, and signing in with another user's account.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    /**
     * Request codes of the EventMessage posts received during one test. JUnit builds a new
     * instance for each test method, so the list starts empty every time.
     */
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Registration happens before any activity is opened, so a post made while a sign-in
        // completes is already caught.
        EventBusUtils.register(this);
        // SpUtil is one instance for the whole run: start each test logged out.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).clearAccount();
    }

    @After
    public void tearDown() {
        // Unregistering stops this finished test instance from collecting events posted by later
        // tests.
        EventBusUtils.unregister(this);
    }

    /**
     * Receiver for EventMessage posts; only the request code is kept, for tests to check with
     * contains.
     */
    public void onEventMainThread(EventMessage message) {
        events.add(message.getRequestCode());
    }

    /** Opens the login screen and waits until it shows the server's ways. */
    private LoginActivity openLogin() throws InterruptedException {
        // setup() drives the activity through create, start and resume. The login ways arrive in
        // the background, so the first way's layout is polled with waitFor before it is returned.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> login.findViewById(R.id.linearlayout_login_way1) != null);
        return login;
    }

    private static String wayText(LoginActivity login, int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersWaysAndCancelledSignInLeavesUserLoggedOut() throws Exception {
        LoginActivity login = openLogin();
        // The way texts come from the server's list. The first two have more text after the label,
        // and the first includes "+5". The third is the bare label.
        assertTrue(wayText(login, R.id.textview_login_way1).startsWith("Log in with Google"));
        assertTrue(wayText(login, R.id.textview_login_way1).contains("+5"));
        assertTrue(wayText(login, R.id.textview_login_way2).startsWith("Log in with Facebook"));
        assertEquals("Log in with LINE", wayText(login, R.id.textview_login_way3));
        // With three ways offered, the fourth slot stays GONE.
        assertEquals(View.GONE, login.findViewById(R.id.linear_login_way4).getVisibility());

        login.findViewById(R.id.linearlayout_login_way1).performClick();
        // This test sets no test account, and the sign-in ends as cancelled: a toast appears, no
        // account is saved and the screen stays open.
        waitFor(() -> "Login cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SpUtil.getInstance(login).isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void completedSignInIsBoundSavedAndAnnounced() throws Exception {
        // The account is set before the screen opens. The stored login type is later the first
        // argument as a string, so 18 gives "18".
        SignInClient.setTestAccount(18, "fb-4711", "Alice", "alice@example.com");
        LoginActivity login = openLogin();
        login.findViewById(R.id.linear_login_way2).performClick();
        // A completed sign-in finishes the screen, so this wait covers the whole round trip of
        // binding and saving.
        waitFor(login::isFinishing);
        SpUtil sp = SpUtil.getInstance(login);
        assertTrue(sp.isLoggedIn());
        // The stored user id is the server's own, beginning with "u", not the provider id
        // "fb-4711" passed to setTestAccount.
        assertTrue(sp.getUserId().startsWith("u"));
        assertFalse(sp.getUserToken().isEmpty());
        assertEquals("18", sp.getLoginType());
        assertEquals("Alice", sp.getNickname());
        assertTrue(events.contains(410009));
    }

    @Test
    public void anotherUsersAccountIsTakenOnlyAfterConfirming() throws Exception {
        SignInClient.setTestAccount(17, "g-1", "Ann", "");
        LoginActivity first = openLogin();
        first.findViewById(R.id.linearlayout_login_way1).performClick();
        waitFor(first::isFinishing);
        // Kept so later steps can tell whether another sign-in replaced the stored user.
        String firstUser = SpUtil.getInstance(first).getUserId();

        // Another account: the conflict dialog asks; cancel keeps the first user.
        SignInClient.setTestAccount(27, "line-2", "Bob", "");
        LoginActivity second = openLogin();
        second.findViewById(R.id.linear_login_way3).performClick();
        // The conflict dialog appears after the server's reply, so the wait polls both its type
        // and whether it is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogCommonWithButton && ShadowDialog.getLatestDialog().isShowing());
        Dialog conflict = ShadowDialog.getLatestDialog();
        conflict.findViewById(R.id.tv_cancel).performClick();
        assertFalse(conflict.isShowing());
        assertEquals(firstUser, SpUtil.getInstance(second).getUserId());

        // The same account is set again so the third screen signs in as it too.
        SignInClient.setTestAccount(27, "line-2", "Bob", "");
        LoginActivity third = openLogin();
        third.findViewById(R.id.linear_login_way3).performClick();
        // Comparing against conflict keeps the wait from passing on the cancelled dialog, which
        // ShadowDialog may still report as latest.
        waitFor(() -> ShadowDialog.getLatestDialog() != conflict && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(third::isFinishing);
        assertNotEquals(firstUser, SpUtil.getInstance(third).getUserId());
        assertEquals("Bob", SpUtil.getInstance(third).getNickname());
    }

    @Test
    public void withoutTheServerTheEmptySlotDoesNothing() throws Exception {
        // With the server stopped before opening, openLogin still returns, because it only waits
        // for the slot view to exist, not for the server to fill it.
        server.stop();
        LoginActivity login = openLogin();
        assertEquals(View.VISIBLE, login.findViewById(R.id.linearlayout_login_way1).getVisibility());
        login.findViewById(R.id.linearlayout_login_way1).performClick();
        assertFalse(SpUtil.getInstance(login).isLoggedIn());
        assertFalse(login.isFinishing());
    }
}
