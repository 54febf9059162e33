/*
 * Builds the main screen through Robolectric, finds the shelf fragment by its tab tag and asks it
 * to show the login tip. The test then checks that the dialog is showing and not cancelable, and
 * that clicking its login button closes it and starts the login activity.
 */
package com.tormedex.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tormedex.activity.LoginActivity;
import com.tormedex.activity.Main2Activity;
import com.yj.xskd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ShelfLoginDialog;

/**
 * The shelf's login tip: a dialog that only its buttons close; its login button opens the login
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfLoginTipTest {

    @Test
    public void loginTipOpensTheLoginScreen() {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // The fragment is found by the tag "tab" plus the shelf tab constant, so the cast depends
        // on setup() having added the shelf under exactly that tag.
        MainShelfFragment shelf = (MainShelfFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + Main2Activity.TAB_SHELF);
        shelf.showLoginTip();
        ShelfLoginDialog dialog = (ShelfLoginDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.button_login).performClick();
        // The next started activity is read from the main activity's shadow, because the dialog
        // starts the login screen through that activity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }
}
