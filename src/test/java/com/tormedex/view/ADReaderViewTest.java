/*
 * Drives the reader's ad view inside a real activity to check the free-VIP rewarded video. One
 * test plays the video to its end and expects the free-ad count and today's plays to be recorded
 * and the view to hide. The other fills the day's quota first and expects a toast and no loaded
 * ad.
 */
package com.tormedex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.tormedex.activity.Main2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util.AdManager;
import video.VideoPlayCounter;

/**
 * The reader's ad: its free-VIP button plays a rewarded video; played to its end, the ads stay
 * away for a while.
 */
@RunWith(RobolectricTestRunner.class)
public class ADReaderViewTest {
    private Main2Activity activity;
    private ADReaderView adView;

    @Before
    public void setUp() {
        // AdManager keeps static state across tests, so it is reset here so that neither a pending
        // ad nor a running load carries over.
        AdManager.pendingAd = null;
        AdManager.getInstance().setLoading(false);
        activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        adView = new ADReaderView(activity);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void videoPlayedToItsEndHidesTheAds() {
        // The skip button must sit inside baseLayout, or the click below would reach nothing
        // visible.
        assertSame(adView.baseLayout, adView.freeVipSkipAdView.getParent());
        adView.updateVisibility();
        assertEquals(View.VISIBLE, adView.getVisibility());

        adView.freeVipSkipAdView.performClick();
        idle(500);
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        idle(6000);
        video.dismiss();

        Context context = activity.getApplicationContext();
        // The test expects a full play to grant 30 as the free-ad count and to record one play
        // today.
        assertEquals(30, new VideoPlayCounter().getFreeAdCount(context));
        assertEquals(1, new VideoPlayCounter().getPlaysToday(context));
        adView.updateVisibility();
        assertEquals(View.GONE, adView.getVisibility());
    }

    @Test
    public void noVideoOnceTodaysPlaysAreUsed() {
        Context context = activity.getApplicationContext();
        // Recording MAX_PLAYS_PER_DAY plays directly uses up today's quota without showing any
        // video.
        for (int i = 0; i < VideoPlayCounter.MAX_PLAYS_PER_DAY; i++) {
            new VideoPlayCounter().addPlay(context, 0);
        }
        assertFalse(adView.canPlayVideo());
        adView.freeVipSkipAdView.performClick();
        idle(1000);
        // With the quota used up, the click only shows the out-of-plays toast and leaves no ad
        // pending.
        assertEquals("今日的视频播放次数用完了", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AdManager.pendingAd);
    }
}
