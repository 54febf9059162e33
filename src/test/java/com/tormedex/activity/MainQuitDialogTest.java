/*
 * Checks Main2Activity's back press: it shows a QuitAppDialog instead of finishing. The dialog's
 * confirm button starts FreeAreaActivity with an id extra, closes the dialog and keeps the main
 * screen running. Its cancel button closes the app. Confirm dismisses the first dialog, so the
 * test presses back a second time to get a new one for cancel.
 */
package com.tormedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tormedex.dialog.QuitAppDialog;
import com.yj.xskd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Back on the main screen: the quit dialog opens the free area, or quits the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MainQuitDialogTest {

    @Test
    public void backAsksFirstThenOpensTheFreeAreaOrQuits() {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        main.onBackPressed();
        QuitAppDialog dialog = (QuitAppDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());

        dialog.findViewById(R.id.confirm).performClick();
        // getNextStartedActivity takes the intent the confirm click recorded; Robolectric does not
        // start that activity itself.
        Intent freeArea = shadowOf(main).getNextStartedActivity();
        assertEquals(FreeAreaActivity.class.getName(), freeArea.getComponent().getClassName());
        assertEquals("bs_plus_", freeArea.getStringExtra("id"));
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        QuitAppDialog again = (QuitAppDialog) ShadowDialog.getLatestDialog();
        again.findViewById(R.id.cancel).performClick();
        // Idling the main looper runs posted work first, so the dismissal and the finish are
        // settled before they are asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        assertTrue(main.isFinishing());
    }
}
