package com.tormedex.activity;

import static com.tormedex.activity.person.ConsumeRecordsTest.clickRow;
import static com.tormedex.activity.person.ConsumeRecordsTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.yj.xskd.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.StubServer;

/**
 * The rank screen: a failed load shows the no-network page, whose button loads the ranks again.
 */
@RunWith(RobolectricTestRunner.class)
public class RankTopActivityTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("xskd.server");
    }

    @Test
    public void failedLoadShowsNoNetPageWhoseButtonLoadsTheRanks() throws Exception {
        System.setProperty("xskd.server", "http://127.0.0.1:9/");
        RankTopActivity activity = Robolectric.buildActivity(RankTopActivity.class).setup().get();
        View retry = waitForText(activity, activity.getString(R.string.string_reference));

        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty("xskd.server", server.baseUrl());
        clickRow(retry);
        waitForText(activity, "Popular");
        assertEquals(View.GONE, activity.findViewById(R.id.defaultview_nonet).getVisibility());

        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
