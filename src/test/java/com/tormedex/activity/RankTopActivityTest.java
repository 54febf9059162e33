/*
 * Opens RankTopActivity with the StubServerRule server stopped and waits for the no-network page's
 * retry view, found by its text. It then restarts the server and presses that view with the
 * ConsumeRecordsTest helpers. Finally it checks that the ranks load, that the no-network page
 * hides and that the back image finishes the screen.
 */
package com.tormedex.activity;

import static com.tormedex.activity.person.ConsumeRecordsTest.clickRow;
import static com.tormedex.activity.person.ConsumeRecordsTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.yj.xskd.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

/**
 * The rank screen: a failed load shows the no-network page, whose button loads the ranks again.
 */
@RunWith(RobolectricTestRunner.class)
public class RankTopActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void failedLoadShowsNoNetPageWhoseButtonLoadsTheRanks() throws Exception {
        server.stop();
        RankTopActivity activity = Robolectric.buildActivity(RankTopActivity.class).setup().get();
        // waitForText returns the view that shows the given text. That view is the one clickRow
        // presses after the server is back.
        View retry = waitForText(activity, activity.getString(R.string.string_reference));

        server.start();
        clickRow(retry);
        // "Popular" showing means the ranks were fetched again after the retry.
        waitForText(activity, "Popular");
        assertEquals(View.GONE, activity.findViewById(R.id.defaultview_nonet).getVisibility());

        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
